/*
 * Holds one size entry of a product as public String fields with getters and setters that pass
 * values through unchanged. Fields start null, and nothing here checks or converts them.
 */
package com.LorraVo.bean;

public class ProductSize {
    public String Row;
    public String PSIZE_ID;

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    /**
     * This field sits between accessors, which has no effect in Java.
     */
    public String PRODUCT_ID;
    public String getPSIZE_ID() {
        return PSIZE_ID;
    }

    public void setPSIZE_ID(String PSIZE_ID) {
        this.PSIZE_ID = PSIZE_ID;
    }

    public String getSIZE_NAME() {
        return SIZE_NAME;
    }

    public void setSIZE_NAME(String SIZE_NAME) {
        this.SIZE_NAME = SIZE_NAME;
    }

    public String getUNIT_NAME() {
        return UNIT_NAME;
    }

    public void setUNIT_NAME(String UNIT_NAME) {
        this.UNIT_NAME = UNIT_NAME;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getDISCOUNT() {
        return DISCOUNT;
    }

    public void setDISCOUNT(String DISCOUNT) {
        this.DISCOUNT = DISCOUNT;
    }

    public String SIZE_NAME;
    public String UNIT_NAME;
    /**
     * PRICE, DISCOUNT and QTY are text, so any total needs parsing by the caller, and a null or
     * non-numeric value must be handled before the arithmetic.
     */
    public String PRICE;
    public String DISCOUNT;
    public String QTY;

    public String getQTY() {
        return QTY;
    }

    public void setQTY(String QTY) {
        this.QTY = QTY;
    }
}
