/*
 * Holds a sub-category's id, name and image value as three public String fields with plain getters
 * and setters. Each field stays null until it is set.
 */
package com.LorraVo.bean;

public class ProductSubCategory {
    public String SCAT_ID;
    public String SCAT_NAME;
    public String SCAT_IMAGE;

    public String getSCAT_ID() {
        return SCAT_ID;
    }

    public void setSCAT_ID(String SCAT_ID) {
        this.SCAT_ID = SCAT_ID;
    }

    public String getSCAT_NAME() {
        return SCAT_NAME;
    }

    public void setSCAT_NAME(String SCAT_NAME) {
        this.SCAT_NAME = SCAT_NAME;
    }

    public String getSCAT_IMAGE() {
        return SCAT_IMAGE;
    }

    public void setSCAT_IMAGE(String SCAT_IMAGE) {
        this.SCAT_IMAGE = SCAT_IMAGE;
    }
}
