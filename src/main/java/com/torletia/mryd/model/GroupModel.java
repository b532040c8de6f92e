/*
 * Plain data holder for a group record, with five private fields, each with a setter and getter
 * and no other logic. Until set, the ints read 0 and name and imgGroup read null.
 */
package com.torletia.mryd.model;

public class GroupModel {
    private int id;
    private int usrId;
    private String name;
    private String imgGroup;
    private int isValid;

    public void setId(int id) {
        this.id = id;
    }

    public void setImgGroup(String imgGroup) {
        this.imgGroup = imgGroup;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsrId(int usrId) {
        this.usrId = usrId;
    }

    public int getId() {
        return id;
    }

    public String getImgGroup() {
        return imgGroup;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getName() {
        return name;
    }

    public int getUsrId() {
        return usrId;
    }
}
