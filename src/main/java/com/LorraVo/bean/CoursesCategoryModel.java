/*
 * Builds one course category from a JSONObject, reading five keys into public string fields that
 * the accessors then return or replace unchanged. The JSON is read only in the constructor. The
 * fields declared below the accessors are still filled there.
 */
package com.LorraVo.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursesCategoryModel {

    public String CourseCatLangID;

    public String getCourseCatLangID() {
        return CourseCatLangID;
    }

    public void setCourseCatLangID(String courseCatLangID) {
        CourseCatLangID = courseCatLangID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getCourseCatID() {
        return CourseCatID;
    }

    public void setCourseCatID(String courseCatID) {
        CourseCatID = courseCatID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String TITLE;
    public String CourseCatID;
    public String STATUS;
    public String RegDate;

    /**
     * JSON keys are case-sensitive. The language ID is read from "courseCatLangID" with a
     * lowercase c, while the other four keys match their field names exactly, so a response
     * spelling it CourseCatLangID would throw here.
     */
    public CoursesCategoryModel(JSONObject jsonObject) {
        try{
            this.CourseCatLangID = jsonObject.getString("courseCatLangID");
            this.TITLE = jsonObject.getString("TITLE");
            this.CourseCatID = jsonObject.getString("CourseCatID");
            this.STATUS = jsonObject.getString("STATUS");
            this.RegDate = jsonObject.getString("RegDate");
        }catch (JSONException e){
            // Any absent key makes getString throw, and the catch rethrows it unchecked, so
            // callers never get a partly filled object.
            throw new RuntimeException(e);
        }
    }

}
