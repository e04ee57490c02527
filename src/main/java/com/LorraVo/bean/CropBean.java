/*
 * Holds CROP_ID, CROP_NAME and CROP_IMAGE as public strings whose accessors return or overwrite
 * them as given. The image stays a text value for other code to load.
 */
package com.LorraVo.bean;

public class CropBean {
    public String CROP_ID, CROP_NAME, CROP_IMAGE;

    public String getCROP_IMAGE() {
        return CROP_IMAGE;
    }

    public void setCROP_IMAGE(String CROP_IMAGE) {
        this.CROP_IMAGE = CROP_IMAGE;
    }

    public String getCROP_ID() {
        return CROP_ID;
    }

    public void setCROP_ID(String CROP_ID) {
        this.CROP_ID = CROP_ID;
    }

    public String getCROP_NAME() {
        return CROP_NAME;
    }

    public void setCROP_NAME(String CROP_NAME) {
        this.CROP_NAME = CROP_NAME;
    }
}
