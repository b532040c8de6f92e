/*
 * Plain holder pairing an int detailId with a String detailValue, each with a setter and getter
 * and no other logic.
 */
package com.torletia.mryd.model;

public class DetailMedicalModel {
    private int detailId;
    private String detailValue;

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setDetailValue(String detailValue) {
        this.detailValue = detailValue;
    }

    public int getDetailId() {
        return detailId;
    }

    public String getDetailValue() {
        return detailValue;
    }
}
