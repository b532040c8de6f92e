package com.torletia.mryd.event;

import io.rong.imlib.model.Message;

/**
 * An IM message arrived; left is the number of messages still to come in this batch.
 */
public class RongEvent {
    public Message message;
    /**
     * Passed on unchanged from onReceived; a subscriber can wait for 0 to react once per batch.
     */
    public int left;

    public RongEvent(Message message, int left) {
        this.message = message;
        this.left = left;
    }
}
