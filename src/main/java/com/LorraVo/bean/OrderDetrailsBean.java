/*
 * Stores twelve String values for one item of an order. They are exposed both as public fields and
 * through getter and setter pairs that pass values through unchanged. There is no validation, so
 * unset fields stay null.
 */
package com.LorraVo.bean;

public class OrderDetrailsBean {
    /**
     * PRICE, DISCOUNT and QTY are text, so any line total is the caller's job after parsing;
     * nothing here multiplies or subtracts.
     */
    public String DISCOUNT;
    public String OD_ID;
    /**
     * ORDER_ID has the same name as a field in OrderHistoryBean, but nothing links the two
     * objects; grouping items under an order means comparing these strings with equals, not ==.
     */
    public String ORDER_ID;
    public String PRICE;
    public String PRODUCT_ID;
    public String PRODUCT_IMAGE;
    public String PRODUCT_NAME;
    public String PS_ID;
    public String QTY;
    public String REG_DATE;
    /**
     * STATUS and REG_DATE belong to this object alone; OrderHistoryBean has fields of the same
     * names, and setting one never changes the other.
     */
    public String STATUS;
    public String UNIT;

    public String getPRODUCT_IMAGE() {
        return this.PRODUCT_IMAGE;
    }

    public void setPRODUCT_IMAGE(String pRODUCT_IMAGE) {
        this.PRODUCT_IMAGE = pRODUCT_IMAGE;
    }

    public String getOD_ID() {
        return this.OD_ID;
    }

    public void setOD_ID(String oD_ID) {
        this.OD_ID = oD_ID;
    }

    public String getORDER_ID() {
        return this.ORDER_ID;
    }

    public void setORDER_ID(String oRDER_ID) {
        this.ORDER_ID = oRDER_ID;
    }

    public String getPRODUCT_ID() {
        return this.PRODUCT_ID;
    }

    public void setPRODUCT_ID(String pRODUCT_ID) {
        this.PRODUCT_ID = pRODUCT_ID;
    }

    public String getPRODUCT_NAME() {
        return this.PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String pRODUCT_NAME) {
        this.PRODUCT_NAME = pRODUCT_NAME;
    }

    public String getPS_ID() {
        return this.PS_ID;
    }

    public void setPS_ID(String pS_ID) {
        this.PS_ID = pS_ID;
    }

    public String getUNIT() {
        return this.UNIT;
    }

    public void setUNIT(String uNIT) {
        this.UNIT = uNIT;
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

    public String getSTATUS() {
        return this.STATUS;
    }

    public void setSTATUS(String sTATUS) {
        this.STATUS = sTATUS;
    }

    public String getREG_DATE() {
        return this.REG_DATE;
    }

    public void setREG_DATE(String rEG_DATE) {
        this.REG_DATE = rEG_DATE;
    }
}
