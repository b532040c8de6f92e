/*
 * Plain data holder for one comment. It has seven private fields with getters and setters, plus
 * public pictures, name and imgHead with no accessors and no logic.
 */
package com.torletia.mryd.model;

import java.util.ArrayList;

public class CommentModel {

    private int id;
    private String text;
    private int usrId;
    private int isValid;
    private int postsId;
    /**
     * commentTime is a long while the other numbers are ints, so it can hold values beyond the int
     * range.
     */
    private long commentTime;
    private int usrTo;
    /**
     * These three public fields have no initializer, so they stay null until assigned, and callers
     * reading pictures must allow for null.
     */
    public ArrayList<String> pictures;
    public String name;
    public String imgHead;

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getPostsId() {
        return postsId;
    }

    public void setPostsId(int postsId) {
        this.postsId = postsId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getUsrId() {
        return usrId;
    }

    public void setUsrId(int usrId) {
        this.usrId = usrId;
    }

    public int getUsrTo() {
        return usrTo;
    }

    public void setUsrTo(int usrTo) {
        this.usrTo = usrTo;
    }
}
