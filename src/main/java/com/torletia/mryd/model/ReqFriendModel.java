/*
 * Plain data holder with the same five fields as FriendModel plus an int relation, each with a
 * setter and getter. Unlike FriendModel, it has no head, type or isSelected fields and no setHead
 * or toString, so it carries no display state.
 */
package com.torletia.mryd.model;

public class ReqFriendModel {
    private int id;
    private String imgHead;
    private String mobile;
    private String name;
    private String realname;
    private int relation;

    public void setId(int id) {
        this.id = id;
    }

    public void setImgHead(String imgHead) {
        this.imgHead = imgHead;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getId() {
        return id;
    }

    public String getImgHead() {
        return imgHead;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getRealname() {
        return realname;
    }

    public int getRelation() {
        return relation;
    }
}
