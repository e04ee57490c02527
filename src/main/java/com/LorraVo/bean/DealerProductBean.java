/*
 * Describes one dealer product together with the employee linked to it, as twelve public string
 * fields with paired getters and setters that read or assign directly. Availability, measure of
 * use and price are held as text, so any flag or numeric meaning must be parsed by the caller, and
 * a null or malformed value passes through unchanged.
 */
package com.LorraVo.bean;

public class DealerProductBean {
    public String Row;
    public String SP_ID;
    public String PRODUCT_NAME;
    public String PRODUCT_DESCRIPTION;
    public String BRAND_NAME;
    public String PRODUCT_PHOTO;
    public String EMPLOYEE_NAME;
    public String EMPLOYEE_MOBILE_NO;
    public String EMPLOYEE_PHOTO;
    /**
     * IS_AVAILABLE is a String rather than a boolean, so comparisons must use the exact text the
     * producer wrote; no normalisation happens here.
     */
    public String IS_AVAILABLE;
    public String MEASURE_OF_USE;
    /**
     * PRICE stays as text, so summing or comparing prices requires parsing first; compared as
     * strings, "12.50" would sort before "9".
     */
    public String PRICE;

    /**
     * All fields begin null.
     */
    public DealerProductBean() {
    }

    public String getMEASURE_OF_USE() {
        return MEASURE_OF_USE;
    }

    public void setMEASURE_OF_USE(String MEASURE_OF_USE) {
        this.MEASURE_OF_USE = MEASURE_OF_USE;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
        this.EMPLOYEE_NAME = EMPLOYEE_NAME;
    }

    public String getEMPLOYEE_MOBILE_NO() {
        return EMPLOYEE_MOBILE_NO;
    }

    public void setEMPLOYEE_MOBILE_NO(String EMPLOYEE_MOBILE_NO) {
        this.EMPLOYEE_MOBILE_NO = EMPLOYEE_MOBILE_NO;
    }

    public String getEMPLOYEE_PHOTO() {
        return EMPLOYEE_PHOTO;
    }

    public void setEMPLOYEE_PHOTO(String EMPLOYEE_PHOTO) {
        this.EMPLOYEE_PHOTO = EMPLOYEE_PHOTO;
    }

    public String getIS_AVAILABLE() {
        return IS_AVAILABLE;
    }

    public void setIS_AVAILABLE(String IS_AVAILABLE) {
        this.IS_AVAILABLE = IS_AVAILABLE;
    }

    public String getRow() {
        return Row;
    }

    public void setRow(String Row) {
        this.Row = Row;
    }

    public String getSP_ID() {
        return SP_ID;
    }

    public void setSP_ID(String SP_ID) {
        this.SP_ID = SP_ID;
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

    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    public void setBRAND_NAME(String BRAND_NAME) {
        this.BRAND_NAME = BRAND_NAME;
    }

    public String getPRODUCT_PHOTO() {
        return PRODUCT_PHOTO;
    }

    public void setPRODUCT_PHOTO(String PRODUCT_PHOTO) {
        this.PRODUCT_PHOTO = PRODUCT_PHOTO;
    }

}
