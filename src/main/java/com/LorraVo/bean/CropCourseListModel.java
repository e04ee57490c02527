/*
 * Builds one course listing from a JSONObject, copying twenty-four keys into public string fields
 * in the constructor. After that it acts as a plain holder with a getter and setter for each
 * field. The record covers the course itself, its category and crop, the instructor, the video,
 * price, rating, syllabus, language, validity and view count. Everything, including price, rating
 * and counts, is stored as text, so formatting, arithmetic and sorting are the caller's job.
 * Setters change the fields without touching the source object.
 */
package com.LorraVo.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CropCourseListModel {
    /**
     * CourseCatID and CropID link the course to category and crop records only by matching string
     * values.
     */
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
    /**
     * VideoURL and Thambnail are text; loading the video or image is left to other code.
     */
    public String VideoURL;
    public String Thambnail;
    public String CourseTime;
    /**
     * CoursePrice stays a string, so a price of 499 reads back as "499" and must be parsed before
     * any sum or comparison.
     */
    public String CoursePrice;
    public String Status;
    /**
     * COURSE_RATING and USER_RATING_COUNT arrive as separate strings. A rating like "4.5" and a
     * count like "12" are not combined or checked against each other here.
     */
    public String COURSE_RATING;
    public String USER_RATING_COUNT;
    public String CourseSyllabus;
    public String LanguageID;
    public String LANG_NAME;
    public String Validity;
    public String Courseview;
    public String RegDate;

    /**
     * Every one of the twenty-four keys is required. org.json getString throws JSONException for
     * an absent key, and the catch rethrows it as RuntimeException, so one missing field, for
     * example Courseview, aborts the whole object instead of leaving that field null. Key names
     * are case-sensitive and must match exactly, mixing forms such as Category_Title,
     * COURSE_RATING and Courseview.
     */
    public CropCourseListModel(JSONObject jsonObject) {
        try {
            this.CourseID = jsonObject.getString("CourseID");
            this.CourseCatID = jsonObject.getString("CourseCatID");
            this.Category_Title = jsonObject.getString("Category_Title");
            this.CropID = jsonObject.getString("CropID");
            // Keys are read in a different order from the field declarations, but each key fills
            // only its own field, so the order here doesn't change the result.
            this.InstructorPhotoUrl = jsonObject.getString("InstructorPhotoUrl");
            this.VideoByID = jsonObject.getString("VideoByID");
            this.PersonName = jsonObject.getString("PersonName");
            this.CourseTitle = jsonObject.getString("CourseTitle");
            this.Description = jsonObject.getString("Description");
            this.CourseDetails = jsonObject.getString("CourseDetails");
            this.InstructorDetails = jsonObject.getString("InstructorDetails");
            this.VideoURL = jsonObject.getString("VideoURL");
            this.Thambnail = jsonObject.getString("Thambnail");
            this.CourseTime = jsonObject.getString("CourseTime");
            this.CoursePrice = jsonObject.getString("CoursePrice");
            this.Status = jsonObject.getString("Status");
            this.COURSE_RATING = jsonObject.getString("COURSE_RATING");
            this.USER_RATING_COUNT = jsonObject.getString("USER_RATING_COUNT");
            this.CourseSyllabus = jsonObject.getString("CourseSyllabus");
            this.LanguageID = jsonObject.getString("LanguageID");
            this.LANG_NAME = jsonObject.getString("LANG_NAME");
            this.Validity = jsonObject.getString("Validity");
            this.Courseview = jsonObject.getString("Courseview");
            // getString turns numeric JSON values into their string form, so a rating or date sent
            // as a number still loads as text.
            this.RegDate = jsonObject.getString("RegDate");
        } catch (JSONException e) {
            // The JSONException is kept as the cause of the rethrown error.
            throw new RuntimeException(e);
        }
    }

    public String getCourseID() {
        return CourseID;
    }

    public void setCourseID(String courseID) {
        CourseID = courseID;
    }

    public String getCourseCatID() {
        return CourseCatID;
    }

    public void setCourseCatID(String courseCatID) {
        CourseCatID = courseCatID;
    }

    public String getCategory_Title() {
        return Category_Title;
    }

    public void setCategory_Title(String category_Title) {
        Category_Title = category_Title;
    }

    public String getCropID() {
        return CropID;
    }

    public void setCropID(String cropID) {
        CropID = cropID;
    }

    public String getVideoByID() {
        return VideoByID;
    }

    public void setVideoByID(String videoByID) {
        VideoByID = videoByID;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public String getCourseTitle() {
        return CourseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        CourseTitle = courseTitle;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCourseDetails() {
        return CourseDetails;
    }

    public void setCourseDetails(String courseDetails) {
        CourseDetails = courseDetails;
    }

    public String getInstructorPhotoUrl() {
        return InstructorPhotoUrl;
    }

    public void setInstructorPhotoUrl(String instructorPhotoUrl) {
        InstructorPhotoUrl = instructorPhotoUrl;
    }

    public String getInstructorDetails() {
        return InstructorDetails;
    }

    public void setInstructorDetails(String instructorDetails) {
        InstructorDetails = instructorDetails;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public String getThambnail() {
        return Thambnail;
    }

    public void setThambnail(String thambnail) {
        Thambnail = thambnail;
    }

    public String getCourseTime() {
        return CourseTime;
    }

    public void setCourseTime(String courseTime) {
        CourseTime = courseTime;
    }

    public String getCoursePrice() {
        return CoursePrice;
    }

    /**
     * Like the other setters, this stores any string unchanged, including null or a value that
     * isn't a number.
     */
    public void setCoursePrice(String coursePrice) {
        CoursePrice = coursePrice;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCOURSE_RATING() {
        return COURSE_RATING;
    }

    public void setCOURSE_RATING(String COURSE_RATING) {
        this.COURSE_RATING = COURSE_RATING;
    }

    public String getUSER_RATING_COUNT() {
        return USER_RATING_COUNT;
    }

    public void setUSER_RATING_COUNT(String USER_RATING_COUNT) {
        this.USER_RATING_COUNT = USER_RATING_COUNT;
    }

    public String getCourseSyllabus() {
        return CourseSyllabus;
    }

    public void setCourseSyllabus(String courseSyllabus) {
        CourseSyllabus = courseSyllabus;
    }

    public String getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(String languageID) {
        LanguageID = languageID;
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

    public void setValidity(String validity) {
        Validity = validity;
    }

    public String getCourseview() {
        return Courseview;
    }

    /**
     * Courseview holds the view count as text, so incrementing it means parsing, adding and
     * writing back a new string.
     */
    public void setCourseview(String courseview) {
        Courseview = courseview;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }
}
