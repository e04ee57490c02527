/*
 * Builds one crop entry from a JSONObject by reading CROP_ID, CROP_NAME, CROP_IMAGE, STATUS and
 * REG_DATE. Each is stored under the same name as a public string. After construction the bean is
 * a plain holder whose setters overwrite values without touching the JSON.
 */
package com.LorraVo.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursesCropsCategoreyModel {
    public String CROP_ID;
    public String CROP_NAME;
    public String CROP_IMAGE;
    public String STATUS;
    public String REG_DATE;

    /**
     * All five keys must be present. A missing one throws JSONException from getString, which is
     * rethrown as RuntimeException, so one bad item in a list being parsed stops the caller's loop
     * unless the caller catches it.
     */
    public CoursesCropsCategoreyModel(JSONObject jsonObject) {
        try {
            this.CROP_ID = jsonObject.getString("CROP_ID");
            this.CROP_NAME = jsonObject.getString("CROP_NAME");
            this.CROP_IMAGE = jsonObject.getString("CROP_IMAGE");
            this.STATUS = jsonObject.getString("STATUS");
            // Values come back through getString as strings, so a numeric CROP_ID of 7 is stored
            // as "7".
            this.REG_DATE = jsonObject.getString("REG_DATE");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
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

    public String getCROP_IMAGE() {
        return CROP_IMAGE;
    }

    public void setCROP_IMAGE(String CROP_IMAGE) {
        this.CROP_IMAGE = CROP_IMAGE;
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
}
