/*
 * Stores thirteen String values about a product entry and computes or checks nothing. Every field
 * is public and also has a getter and setter that read or write that same field, so direct access
 * and accessor calls see one value. Nothing is converted on the way in or out, and a field never
 * set stays null.
 */
package com.LorraVo.bean;

public class NewCartBean {
    /**
     * Amounts and counts such as DISCOUNT, PRICE and QTY are held as text, so a caller doing
     * arithmetic must parse them first; an empty or non-numeric value fails at that parse, not
     * here.
     */
    public String DISCOUNT;
    public String PRICE;
    public String PRODUCT_ID;
    public String PRODUCT_IMAGE;
    public String PRODUCT_NAME;
    public String PSIZE_ID;
    public String QTY;
    public String Row;
    /**
     * SHIPPING_CHARGES, TOTAL_COUPEN_COUNT and WALLETE_AMOUNT live on each instance, so a list of
     * these objects carries a separate copy per element and nothing here keeps those copies equal.
     */
    public String SHIPPING_CHARGES;
    public String SIZE_NAME;
    public String TOTAL_COUPEN_COUNT;
    public String UNIT_NAME;
    /**
     * Spelled WALLETE_AMOUNT here but WALLET_AMOUNT in OrderHistoryBean, so code copying between
     * the two must pair the fields explicitly.
     */
    public String WALLETE_AMOUNT;

    public String getWALLETE_AMOUNT() {
        return this.WALLETE_AMOUNT;
    }

    public void setWALLETE_AMOUNT(String wALLETE_AMOUNT) {
        this.WALLETE_AMOUNT = wALLETE_AMOUNT;
    }

    public String getTOTAL_COUPEN_COUNT() {
        return this.TOTAL_COUPEN_COUNT;
    }

    public void setTOTAL_COUPEN_COUNT(String tOTAL_COUPEN_COUNT) {
        this.TOTAL_COUPEN_COUNT = tOTAL_COUPEN_COUNT;
    }

    public String getSHIPPING_CHARGES() {
        return this.SHIPPING_CHARGES;
    }

    public void setSHIPPING_CHARGES(String sHIPPING_CHARGES) {
        this.SHIPPING_CHARGES = sHIPPING_CHARGES;
    }

    public String getPRODUCT_ID() {
        return this.PRODUCT_ID;
    }

    public void setPRODUCT_ID(String pRODUCT_ID) {
        this.PRODUCT_ID = pRODUCT_ID;
    }

    public String getRow() {
        return this.Row;
    }

    public void setRow(String row) {
        this.Row = row;
    }

    public String getPSIZE_ID() {
        return this.PSIZE_ID;
    }

    public void setPSIZE_ID(String pSIZE_ID) {
        this.PSIZE_ID = pSIZE_ID;
    }

    public String getSIZE_NAME() {
        return this.SIZE_NAME;
    }

    public void setSIZE_NAME(String sIZE_NAME) {
        this.SIZE_NAME = sIZE_NAME;
    }

    public String getUNIT_NAME() {
        return this.UNIT_NAME;
    }

    public void setUNIT_NAME(String uNIT_NAME) {
        this.UNIT_NAME = uNIT_NAME;
    }

    public String getPRICE() {
        return this.PRICE;
    }

    public void setPRICE(String pRICE) {
        this.PRICE = pRICE;
    }

    public String getDISCOUNT() {
        return this.DISCOUNT;
    }

    public void setDISCOUNT(String dISCOUNT) {
        this.DISCOUNT = dISCOUNT;
    }

    public String getQTY() {
        return this.QTY;
    }

    public void setQTY(String qTY) {
        this.QTY = qTY;
    }

    public String getPRODUCT_IMAGE() {
        return this.PRODUCT_IMAGE;
    }

    public void setPRODUCT_IMAGE(String pRODUCT_IMAGE) {
        this.PRODUCT_IMAGE = pRODUCT_IMAGE;
    }

    public String getPRODUCT_NAME() {
        return this.PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String pRODUCT_NAME) {
        this.PRODUCT_NAME = pRODUCT_NAME;
    }
}
