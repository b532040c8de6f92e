/*
 * Plain data holder with an int id and two strings, imgTurn and urlHtml, each with a setter and
 * getter and no other logic.
 */
package com.torletia.mryd.model;

public class ImgTurnModel {
    private int id;
    private String imgTurn;
    private String urlHtml;

    public void setId(int id) {
        this.id = id;
    }

    public void setImgTurn(String imgTurn) {
        this.imgTurn = imgTurn;
    }

    public void setUrlHtml(String urlHtml) {
        this.urlHtml = urlHtml;
    }

    public int getId() {
        return id;
    }

    public String getImgTurn() {
        return imgTurn;
    }

    public String getUrlHtml() {
        return urlHtml;
    }
}
