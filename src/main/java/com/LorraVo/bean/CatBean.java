/*
 * Holds PCAT_ID, PCAT_NAME and PCAT_IMAGE as public strings with getters and setters that store or
 * return them unchanged.
 */
package com.LorraVo.bean;

public class CatBean {
    public String PCAT_ID;

    public String getPCAT_ID() {
        return PCAT_ID;
    }

    public void setPCAT_ID(String PCAT_ID) {
        this.PCAT_ID = PCAT_ID;
    }

    public String getPCAT_NAME() {
        return PCAT_NAME;
    }

    public void setPCAT_NAME(String PCAT_NAME) {
        this.PCAT_NAME = PCAT_NAME;
    }

    public String getPCAT_IMAGE() {
        return PCAT_IMAGE;
    }

    public void setPCAT_IMAGE(String PCAT_IMAGE) {
        this.PCAT_IMAGE = PCAT_IMAGE;
    }

    /**
     * Declared after the accessors; field order in Java doesn't affect the methods above, and both
     * fields start null.
     */
    public String PCAT_NAME, PCAT_IMAGE;
}
