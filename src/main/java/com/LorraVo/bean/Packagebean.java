/*
 * Stores seven String values describing a package as public fields, with getters and setters that
 * pass values through unchanged and validate nothing.
 */
package com.LorraVo.bean;

public class Packagebean {
    /**
     * AMOUNT and PACKAGE_DAY are text; to use them as a price or a day count, a caller parses
     * them, and an empty or non-numeric value fails there.
     */
    public String AMOUNT;
    /**
     * CROP_IMAGE and PACKAGE_IMG are separate fields, so setting one leaves the other null or
     * unchanged.
     */
    public String CROP_IMAGE;
    public String PACKAGE_DAY;
    public String PACKAGE_DESCRIPTION;
    public String PACKAGE_ID;
    public String PACKAGE_IMG;
    public String PACKAGE_NAME;

    public String getCROP_IMAGE() {
        return this.CROP_IMAGE;
    }

    public void setCROP_IMAGE(String cROP_IMAGE) {
        this.CROP_IMAGE = cROP_IMAGE;
    }

    public String getPACKAGE_ID() {
        return this.PACKAGE_ID;
    }

    public void setPACKAGE_ID(String pACKAGE_ID) {
        this.PACKAGE_ID = pACKAGE_ID;
    }

    public String getPACKAGE_NAME() {
        return this.PACKAGE_NAME;
    }

    public void setPACKAGE_NAME(String pACKAGE_NAME) {
        this.PACKAGE_NAME = pACKAGE_NAME;
    }

    public String getPACKAGE_DESCRIPTION() {
        return this.PACKAGE_DESCRIPTION;
    }

    public void setPACKAGE_DESCRIPTION(String pACKAGE_DESCRIPTION) {
        this.PACKAGE_DESCRIPTION = pACKAGE_DESCRIPTION;
    }

    public String getPACKAGE_IMG() {
        return this.PACKAGE_IMG;
    }

    public void setPACKAGE_IMG(String pACKAGE_IMG) {
        this.PACKAGE_IMG = pACKAGE_IMG;
    }

    public String getPACKAGE_DAY() {
        return this.PACKAGE_DAY;
    }

    public void setPACKAGE_DAY(String pACKAGE_DAY) {
        this.PACKAGE_DAY = pACKAGE_DAY;
    }

    public String getAMOUNT() {
        return this.AMOUNT;
    }

    public void setAMOUNT(String aMOUNT) {
        this.AMOUNT = aMOUNT;
    }
}
