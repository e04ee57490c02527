/*
 * Pairs BAHAR_ID with BAHAR_NAME, built either in one step through the two-argument constructor or
 * left empty and filled through the setters.
 */
package com.LorraVo.bean;

public class BaharTypeBean {
    public String BAHAR_ID, BAHAR_NAME;

    public BaharTypeBean(String BAHAR_ID, String BAHAR_NAME) {
        this.BAHAR_ID = BAHAR_ID;
        this.BAHAR_NAME = BAHAR_NAME;
    }

    /**
     * Leaves both fields null, so callers using this form must set them before reading.
     */
    public BaharTypeBean() {
    }

    public String getBAHAR_ID() {
        return BAHAR_ID;
    }

    public void setBAHAR_ID(String BAHAR_ID) {
        this.BAHAR_ID = BAHAR_ID;
    }

    public String getBAHAR_NAME() {
        return BAHAR_NAME;
    }

    public void setBAHAR_NAME(String BAHAR_NAME) {
        this.BAHAR_NAME = BAHAR_NAME;
    }
}
