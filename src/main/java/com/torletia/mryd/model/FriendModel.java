/*
 * Holds a friend's id, avatar, mobile and names, plus public type, head and isSelected fields.
 * setHead sets head to a one-character label taken from the first character of name through
 * HanziToPinyin, so name must be set first. toString prints only type, head and name.
 */
package com.torletia.mryd.model;

import com.torletia.mryd.util.HanziToPinyin;

public class FriendModel {

    private int id;
    private String imgHead;
    private String mobile;
    private String name;
    private String realname;

    public int type;
    public String head;
    /**
     * Starts false, and nothing in this class changes it.
     */
    public boolean isSelected;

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

    /**
     * Needs a non-empty name, because charAt(0) throws on "" and on null. UNKNOWN tokens go under
     * "#"; any other type uses the upper-cased first letter of its target.
     */
    public void setHead() {
        HanziToPinyin.Token token = HanziToPinyin.getInstance().getToken(name.charAt(0));
        if (token.type == HanziToPinyin.Token.UNKNOWN) {//类型3的字符归为#
            this.head = "#";
        } else {
            // Only the first letter is kept, so a token whose target is "abc" gives "A", and an
            // empty target makes substring throw.
            this.head = token.target.toUpperCase().substring(0, 1);
        }
    }

    @Override
    public String toString() {
        return "FriendModel{" +
                "type=" + type +
                ", head='" + head + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
