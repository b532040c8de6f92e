package com.torletia.mryd.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * A bank card of the account (key "bankcard").
 */
public class BankCardModel {
    private int id;
    private String name;      //持卡人
    private String bank;      //银行
    private String card;      //卡号
    private String mobile;    //预留手机

    /**
     * The model in a Gson text, or null when the text is null or not a card.
     */
    public static BankCardModel fromGson(String json) {
        if (json == null) return null;
        try {
            // Gson fills the fields by name, so renaming a field changes which JSON key it reads.
            // A key missing from the text leaves 0 or null.
            return new Gson().fromJson(json, BankCardModel.class);
        } catch (JsonParseException e) {
            // Malformed or mismatched text gives null, as a null text does, so callers need only
            // one check.
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public String getBank() {
        return bank;
    }

    public String getCard() {
        return card;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The card as the withdrawal screens show it. Guards against empty and short card numbers: ""
     * shows "~", "123" is shown whole, and longer numbers show only their last four characters.
     */
    public String getCardTail() {
        // For example, "6222021234" shows "尾号1234".
        if (TextUtils.isEmpty(card))
            return "~";
        else if (card.length() < 4)
            return card;
        else
            return String.format("尾号%s", card.substring(card.length() - 4, card.length()));
    }
}
