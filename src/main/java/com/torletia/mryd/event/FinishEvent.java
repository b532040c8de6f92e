package com.torletia.mryd.event;

/**
 * Asks open screens to finish; class_name names the screen meant.
 */
public class FinishEvent {
    private String class_name;
    /**
     * Private with getters only, so subscribers cannot change the event after it is posted.
     */
    private boolean finish;

    public FinishEvent(String class_name, boolean finish) {
        this.class_name = class_name;
        this.finish = finish;
    }

    public String getClass_name() {
        return class_name;
    }

    public boolean isFinish() {
        return finish;
    }
}
