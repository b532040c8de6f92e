/*
 * Holds an account's amount and ids, plus an amount string that is formatted on first request.
 */
package com.torletia.mryd.model;

import android.text.TextUtils;

import java.math.BigDecimal;

public class AccountModel {
    private double amount;
    private int id;
    private int usrId;
    private String sAmount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Formats on the first successful call and caches the text in sAmount, so a later setAmount
     * does not change it. For example, 12345 becomes "123.45" and 5 becomes "0.05". doubleValue
     * drops trailing zeros, so 12300 gives "123.0". A NaN or infinite amount makes BigDecimal
     * throw, and the method then returns an empty string.
     */
    public String getsAmount() {
        String value;
        try {
            if (TextUtils.isEmpty(sAmount)) {
                //金额以分为单位，转换为元
                sAmount = String.valueOf(new BigDecimal(amount).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
            }
            value = sAmount;
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUsrId() {
        return usrId;
    }

    public void setUsrId(int usrId) {
        this.usrId = usrId;
    }
}
