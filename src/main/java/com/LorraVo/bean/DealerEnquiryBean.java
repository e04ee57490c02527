/*
 * Carries one enquiry about a dealer product, combining product details with the enquirer's
 * contact details in a single flat object of public string fields with matching accessors. Every
 * accessor reads or writes its field directly, so direct field access and getter or setter calls
 * are interchangeable, and no value is checked, trimmed or converted.
 */
package com.LorraVo.bean;

public class DealerEnquiryBean {
    public String SPE_ID;
    public String PRODUCT_DESCRIPTION;
    public String BRAND_NAME;
    public String PRODUCT_NAME;
    public String PRODUCT_PHOTO;
    public String STATUS;
    public String REG_DATE;

    /**
     * The name, mobile number and address fields are set independently of the product fields;
     * nothing ties them to a product value or requires both groups to be filled.
     */
    public String FULL_NAME;
    public String MOBILE_NUMBER;
    public String ADDRESS;

    /**
     * Starts with all ten fields null; callers fill them one by one.
     */
    public DealerEnquiryBean() {
    }

    public String getSPE_ID() {
        return SPE_ID;
    }

    public void setSPE_ID(String SPE_ID) {
        this.SPE_ID = SPE_ID;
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

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getPRODUCT_PHOTO() {
        return PRODUCT_PHOTO;
    }

    public void setPRODUCT_PHOTO(String PRODUCT_PHOTO) {
        this.PRODUCT_PHOTO = PRODUCT_PHOTO;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getFULL_NAME() {
        return FULL_NAME;
    }

    public void setFULL_NAME(String FULL_NAME) {
        this.FULL_NAME = FULL_NAME;
    }

    public String getMOBILE_NUMBER() {
        return MOBILE_NUMBER;
    }

    public void setMOBILE_NUMBER(String MOBILE_NUMBER) {
        this.MOBILE_NUMBER = MOBILE_NUMBER;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }
}
