package com.torletia.mryd.base;

public class RongCloudEvent {
    private static RongCloudEvent instance;

    public static RongCloudEvent getInstance() {
        if (instance == null) {
            instance = new RongCloudEvent();
        }
        return instance;
    }

    public void iniRongIM() {
    }
}
