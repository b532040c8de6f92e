package com.llchyan.bean;

import java.util.Date;

/**
 * A user stored on this device by UserHelper. A User with id 0 stands for "nobody signed in".
 */
public class User {
    private long id;
    private String phone;
    private String avatar;
    private String name;
    private String token;
    private String password;
    /**
     * UserHelper's Gson stores this as text in the form "yyyy-MM-dd HH:mm:ss.SSS"; stored text it
     * cannot parse makes the whole stored list read as empty.
     */
    private Date date;        //last sign-in or change
    private boolean isOnline;
    private int status;       //certification status

    public User() {
    }

    public User(long id) {
        this.id = id;
    }

    /**
     * True for the placeholder UserHelper gives when nobody is signed in.
     */
    public boolean isNot() {
        // Id 0 is also what new User() starts with, so a real signed-in user must never have id 0.
        return id == 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
