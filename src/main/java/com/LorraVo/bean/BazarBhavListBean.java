/*
 * Carries one row of crop price data: crop name and image, minimum and maximum price, a
 * registration date, BB_ID and Row. Each is a public string with accessors that store and return
 * it unchanged.
 */
package com.LorraVo.bean;

public class BazarBhavListBean {
    /**
     * MIN_PRICE and MAX_PRICE are text, so comparing them as strings orders "100" before "20".
     * Parse them before any arithmetic or sorting.
     */
    public String Row, MIN_PRICE, MAX_PRICE, REG_DATE, BB_ID, CROP_NAME, CROP_IMAGE;

    public String getRow() {
        return Row;
    }

    /**
     * The field Row differs from the parameter only in case, so no this is needed.
     */
    public void setRow(String row) {
        Row = row;
    }

    public String getBB_ID() {
        return BB_ID;
    }

    public void setBB_ID(String BB_ID) {
        this.BB_ID = BB_ID;
    }

    public String getCROP_NAME() {
        return CROP_NAME;
    }

    public void setCROP_NAME(String CROP_NAME) {
        this.CROP_NAME = CROP_NAME;
    }

    public String getCROP_IMAGE() {
        return CROP_IMAGE;
    }

    public void setCROP_IMAGE(String CROP_IMAGE) {
        this.CROP_IMAGE = CROP_IMAGE;
    }

    public String getMIN_PRICE() {
        return MIN_PRICE;
    }

    public void setMIN_PRICE(String MIN_PRICE) {
        this.MIN_PRICE = MIN_PRICE;
    }

    public String getMAX_PRICE() {
        return MAX_PRICE;
    }

    public void setMAX_PRICE(String MAX_PRICE) {
        this.MAX_PRICE = MAX_PRICE;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }
}
