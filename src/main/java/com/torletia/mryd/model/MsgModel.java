package com.torletia.mryd.model;

/**
 * A message of the message list (key "msg").
 */
public class MsgModel {
    private int id;
    private String title;
    private String msg;
    private String msgTime;   //epoch milliseconds as text

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * This is the raw text. Parse it to long milliseconds before formatting a time.
     */
    public String getMsgTime() {
        return msgTime;
    }
}
