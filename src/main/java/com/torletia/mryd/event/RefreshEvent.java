package com.torletia.mryd.event;

/**
 * Asks the screen named by TAG ("user", "account", "vitas") to reload.
 */
public class RefreshEvent {
    /**
     * Public and mutable; every subscriber of one post sees the same object.
     */
    public String TAG;

    public RefreshEvent(String TAG) {
        this.TAG = TAG;
    }
}
