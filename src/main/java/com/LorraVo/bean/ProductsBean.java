/*
 * Carries one product record as public String fields with plain accessors, plus two extra text
 * values, discountedPrice and youSave, that start as empty strings instead of null. Nothing in
 * this class derives those two from PRODUCT_PRICE and DISCOUNT, so they stay empty until a caller
 * sets them.
 */
package com.LorraVo.bean;

public class ProductsBean {
    public String Row;
    public String PRODUCT_ID;
    public String PRODUCT_NAME;
    public String PRODUCT_DESCRIPTION;
    public String CHEMICAL_NAME;
    public String PRODUCT_IMAGE;
    public String PRODUCT_SIZE;
    /**
     * Price, discount and rating are text. Callers must parse them and handle null, which is the
     * starting value of these fields.
     */
    public String PRODUCT_PRICE;
    public String DISCOUNT;
    public String PRODUCT_RATING;

    /**
     * Starts as an empty string, so reading it before a setter runs gives "" rather than null. A
     * caller testing for a missing value should check for emptiness, not only for null.
     */
    public String discountedPrice="";

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getYouSave() {
        return youSave;
    }

    public void setYouSave(String youSave) {
        this.youSave = youSave;
    }

    /**
     * Declared after its accessors, which Java allows. Like discountedPrice, it defaults to ""
     * rather than null.
     */
    public String youSave="";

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

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getPRODUCT_DESCRIPTION() {
        return PRODUCT_DESCRIPTION;
    }

    public void setPRODUCT_DESCRIPTION(String PRODUCT_DESCRIPTION) {
        this.PRODUCT_DESCRIPTION = PRODUCT_DESCRIPTION;
    }

    public String getCHEMICAL_NAME() {
        return CHEMICAL_NAME;
    }

    public void setCHEMICAL_NAME(String CHEMICAL_NAME) {
        this.CHEMICAL_NAME = CHEMICAL_NAME;
    }

    public String getPRODUCT_IMAGE() {
        return PRODUCT_IMAGE;
    }

    public void setPRODUCT_IMAGE(String PRODUCT_IMAGE) {
        this.PRODUCT_IMAGE = PRODUCT_IMAGE;
    }

    public String getPRODUCT_SIZE() {
        return PRODUCT_SIZE;
    }

    public void setPRODUCT_SIZE(String PRODUCT_SIZE) {
        this.PRODUCT_SIZE = PRODUCT_SIZE;
    }

    public String getPRODUCT_PRICE() {
        return PRODUCT_PRICE;
    }

    public void setPRODUCT_PRICE(String PRODUCT_PRICE) {
        this.PRODUCT_PRICE = PRODUCT_PRICE;
    }

    public String getDISCOUNT() {
        return DISCOUNT;
    }

    public void setDISCOUNT(String DISCOUNT) {
        this.DISCOUNT = DISCOUNT;
    }

    public String getPRODUCT_RATING() {
        return PRODUCT_RATING;
    }

    public void setPRODUCT_RATING(String PRODUCT_RATING) {
        this.PRODUCT_RATING = PRODUCT_RATING;
    }
}
