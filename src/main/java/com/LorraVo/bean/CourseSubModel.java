package com.LorraVo.bean;

/**
 * One course of a course category. The fields are filled directly by the parser; the getters
 * read the same fields.
 */
public class CourseSubModel {
    public String courseID;
    public String cropID;
    public String videoByID;
    public String personName;
    public String videoURL;
    public String courseTitle;
    public String instructorPhotoUrl;
    public String description;
    public String validity;
    public String courseDetails;
    public String courseTime;
    public String coursePrice;
    public String status;
    public String regDate;
    public String thambnail;

    public String getCourseID() {
        return courseID;
    }

    public String getPersonName() {
        return personName;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getInstructorPhotoUrl() {
        return instructorPhotoUrl;
    }

    public String getCoursePrice() {
        return coursePrice;
    }
}
