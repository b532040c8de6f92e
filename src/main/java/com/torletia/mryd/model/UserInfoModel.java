/*
 * Public-field profile record that UserFragment fills from the "usr" object of the qryusr reply,
 * reading mobile, name, imgHead, status and icode. Unset strings are null and numbers are 0.
 */
package com.torletia.mryd.model;

public class UserInfoModel {

    public String name;
    public int sex;
    public String address;
    public String realname;
    public int status;
    public long regTime;
    public String devToken;
    public String mobile;
    public int lat;
    public String devId;
    public int isPush;
    public int lon;
    public String imgHead;
    public int type;
    public long birthday;
    public String devOs;
    public String invitor;
    public int id;
    public int devType;
    public String icode;
    public String uid;
}
