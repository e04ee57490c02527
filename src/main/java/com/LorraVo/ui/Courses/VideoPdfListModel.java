/*
 * Holds one chapter's PDF record as five public string fields with getters and setters. The JSON
 * constructor fills all five from same-named keys, while the no-argument constructor leaves them
 * null for the setters to fill.
 */
package com.LorraVo.ui.Courses;

import org.json.JSONObject;

public class VideoPdfListModel {

    public String CourseChapterID;

    public String getCourseChapterID() {
        return CourseChapterID;
    }

    public void setCourseChapterID(String Value){
        CourseChapterID=Value;
    }

    public String PDF_URL;
    public String getPDF_URL() {
        return PDF_URL;
    }
    public void setPDF_URL(String Value){
        PDF_URL=Value;
    }
    public String PDF_Pages;
    public String getPDF_Pages() {
        return PDF_Pages;
    }
    public void setPDF_Pages(String Value){
        PDF_Pages=Value;
    }
    public String Status;
    public String getStatus() {
        return Status;
    }
    public void setStatus(String Value){
        Status=Value;
    }
    public String RegDate;
    public String getRegDate() {
        return RegDate;
    }
    public void setRegDate(String Value){
        RegDate=Value;
    }

    /**
     * getString throws when a key is missing, and the exception is rethrown unchecked, so callers
     * get a RuntimeException instead of a half-filled model.
     */
    public VideoPdfListModel(JSONObject jsonObject) {
        try {
            this.CourseChapterID = jsonObject.getString("CourseChapterID");
            this.PDF_URL = jsonObject.getString("PDF_URL");
            this.PDF_Pages = jsonObject.getString("PDF_Pages");
            this.Status = jsonObject.getString("Status");
            this.RegDate = jsonObject.getString("RegDate");



        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Fields stay null until set through the setters or directly.
     */
    public VideoPdfListModel() {

    }


}
