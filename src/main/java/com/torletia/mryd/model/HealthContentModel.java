/*
 * Plain data holder for one health entry, with five private fields, each with a setter and getter
 * and no logic. healthId and healthValue are set separately, so nothing here ties a value to its
 * id. Unset ints read 0 and healthValue reads null.
 */
package com.torletia.mryd.model;

public class HealthContentModel {

    private int id;
    private int usrId;
    private int isValid;
    private String healthValue;
    private int healthId;

    public void setId(int id) {
        this.id = id;
    }

    public void setUsrId(int usrId) {
        this.usrId = usrId;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setHealthValue(String healthValue) {
        this.healthValue = healthValue;
    }

    public void setHealthId(int healthId) {
        this.healthId = healthId;
    }

    public int getId() {
        return id;
    }

    public int getUsrId() {
        return usrId;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getHealthValue() {
        return healthValue;
    }

    public int getHealthId() {
        return healthId;
    }
}
