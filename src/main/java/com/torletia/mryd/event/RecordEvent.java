package com.torletia.mryd.event;

/**
 * A health record changed; index 0 is the family health record.
 */
public class RecordEvent {
    /**
     * HealthContentActivity posts 0; the field is public and shared by all subscribers of one
     * post.
     */
    public int index;

    public RecordEvent(int index) {
        this.index = index;
    }
}
