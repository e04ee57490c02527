/*
 * Pairs a full name with a first mobile number; the two upper-case public fields and their getters
 * and setters are its only state.
 */
package com.synozo.grapesmaster.beans;

public class ContactusBean {

    public String FULL_NAME;
    public String MOBILE_NO1;

    public String getFULL_NAME() {
        return FULL_NAME;
    }

    public void setFULL_NAME(String FULL_NAME) {
        this.FULL_NAME = FULL_NAME;
    }

    public String getMOBILE_NO1() {
        return MOBILE_NO1;
    }

    public void setMOBILE_NO1(String MOBILE_NO1) {
        this.MOBILE_NO1 = MOBILE_NO1;
    }
}
