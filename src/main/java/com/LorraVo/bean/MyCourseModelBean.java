/*
 * Builds one course record from a JSON object by reading twenty-two string keys in its
 * constructor, then exposes each as a public field with a getter and setter. Construction is
 * all-or-nothing: the first missing key throws, and the JSONException is wrapped in a
 * RuntimeException, so callers never receive a partly filled bean. After construction the fields
 * are plain mutable strings. Setters overwrite them without checks, and nothing is written back to
 * the JSON.
 */
package com.LorraVo.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseModelBean {

    public String CourseID;
    public String CourseCatID;
    public String Category_Title;
    public String CropID;
    public String VideoByID;
    public String PersonName;
    public String CourseTitle;
    public String Description;
    public String CourseDetails;
    public String InstructorPhotoUrl;
    public String InstructorDetails;
    public String VideoURL;
    public String Thambnail;
    public String CourseTime;
    public String Status;
    public String COURSE_RATING;
    public String CourseSyllabus;
    public String Requirement;
    public String LanguageID;
    public String LANG_NAME;
    public String Validity;
    public String RegDate;

    /**
     * The only constructor, so every instance needs a JSON object; a null argument fails on the
     * first getString call with a NullPointerException, which the catch does not intercept.
     */
    public MyCourseModelBean(JSONObject jsonObject) {


            try {
                // Keys are read in field order and must match the JSON's keys exactly, including
                // the casing of COURSE_RATING and LANG_NAME and the key Thambnail; org.json
                // lookups are case-sensitive, so a key sent as courseid would make this line
                // throw.
                this.CourseID = jsonObject.getString("CourseID");
                this.CourseCatID = jsonObject.getString("CourseCatID");
                this.Category_Title = jsonObject.getString("Category_Title");
                this.CropID = jsonObject.getString("CropID");
                this.VideoByID = jsonObject.getString("VideoByID");
                this.PersonName = jsonObject.getString("PersonName");
                this.CourseTitle = jsonObject.getString("CourseTitle");
                this.Description = jsonObject.getString("Description");
                this.CourseDetails = jsonObject.getString("CourseDetails");
                // InstructorPhotoUrl, and VideoURL below, are stored as given; no URL format is
                // checked, so an empty or relative string passes through.
                this.InstructorPhotoUrl = jsonObject.getString("InstructorPhotoUrl");
                this.InstructorDetails = jsonObject.getString("InstructorDetails");

                this.VideoURL = jsonObject.getString("VideoURL");
                this.Thambnail = jsonObject.getString("Thambnail");
                this.CourseTime = jsonObject.getString("CourseTime");
                this.Status = jsonObject.getString("Status");
                // COURSE_RATING, CourseTime and Validity are stored as strings, so any arithmetic
                // or comparison on them must parse first; compared as strings, "10" sorts before
                // "9".
                this.COURSE_RATING = jsonObject.getString("COURSE_RATING");
                this.CourseSyllabus = jsonObject.getString("CourseSyllabus");
                this.Requirement = jsonObject.getString("Requirement");
                // LanguageID and LANG_NAME are read separately, and nothing checks that they
                // agree.
                this.LanguageID = jsonObject.getString("LanguageID");
                this.LANG_NAME = jsonObject.getString("LANG_NAME");
                this.Validity = jsonObject.getString("Validity");
                this.RegDate = jsonObject.getString("RegDate");

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }



    /**
     * These getters and setters touch only the in-memory field; changing a value never updates the
     * source JSONObject, and re-reading the JSON requires constructing a new bean.
     */
    public String getCourseID() {
        return CourseID;
    }

    public void setCourseID(String CourseID) {
        this.CourseID = CourseID;
    }

    public String getCourseCatID() {
        return CourseCatID;
    }

    public void setCourseCatID(String CourseCatID) {
        this.CourseCatID = CourseCatID;
    }

    public String getCategory_Title() {
        return Category_Title;
    }

    public void setCategory_Title(String Category_Title) {
        this.Category_Title = Category_Title;
    }

    public String getCropID() {
        return CropID;
    }

    public void setCropID(String CropID) {
        this.CropID = CropID;
    }

    public String getVideoByID() {
        return VideoByID;
    }

    public void setVideoByID(String VideoByID) {
        this.VideoByID = VideoByID;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String PersonName) {
        this.PersonName = PersonName;
    }

    public String getCourseTitle() {
        return CourseTitle;
    }

    public void setCourseTitle(String CourseTitle) {
        this.CourseTitle = CourseTitle;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getCourseDetails() {
        return CourseDetails;
    }

    public void setCourseDetails(String CourseDetails) {
        this.CourseDetails = CourseDetails;
    }

    public String getInstructorPhotoUrl() {
        return InstructorPhotoUrl;
    }

    public void setInstructorPhotoUrl(String InstructorPhotoUrl) {
        this.InstructorPhotoUrl = InstructorPhotoUrl;
    }

    public String getInstructorDetails() {
        return InstructorDetails;
    }

    public void setInstructorDetails(String InstructorDetails) {
        this.InstructorDetails = InstructorDetails;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String VideoURL) {
        this.VideoURL = VideoURL;
    }

    public String getThambnail() {
        return Thambnail;
    }

    public void setThambnail(String Thambnail) {
        this.Thambnail = Thambnail;
    }

    public String getCourseTime() {
        return CourseTime;
    }

    public void setCourseTime(String CourseTime) {
        this.CourseTime = CourseTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getCOURSE_RATING() {
        return COURSE_RATING;
    }

    public void setCOURSE_RATING(String COURSE_RATING) {
        this.COURSE_RATING = COURSE_RATING;
    }

    public String getCourseSyllabus() {
        return CourseSyllabus;
    }

    public void setCourseSyllabus(String CourseSyllabus) {
        this.CourseSyllabus = CourseSyllabus;
    }

    public String getRequirement() {
        return Requirement;
    }

    public void setRequirement(String Requirement) {
        this.Requirement = Requirement;
    }

    public String getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(String LanguageID) {
        this.LanguageID = LanguageID;
    }

    public String getLANG_NAME() {
        return LANG_NAME;
    }

    public void setLANG_NAME(String LANG_NAME) {
        this.LANG_NAME = LANG_NAME;
    }

    public String getValidity() {
        return Validity;
    }

    public void setValidity(String Validity) {
        this.Validity = Validity;
    }

    public String getRegDate() {
        return RegDate;
    }

    /**
     * Like the other setters, it accepts null, which replaces the value read from JSON.
     */
    public void setRegDate(String RegDate) {
        this.RegDate = RegDate;
    }
}
