/*
 * Groups a course category ID and title with a list of CourseSubModel entries, forming one section
 * of grouped course data.
 */
package com.LorraVo.bean;

import java.util.ArrayList;

public class CourseMainModel {
    public String courseCatID;
    public String categoryTitle;
    /**
     * The setter stores the list reference itself, so later changes made through either reference
     * show up in both. The field is null until set.
     */
    public ArrayList<CourseSubModel> courseDetailsList;

    public String getCourseCatID() {
        return courseCatID;
    }

    public void setCourseCatID(String courseCatID) {
        this.courseCatID = courseCatID;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public ArrayList<CourseSubModel> getCourseDetailsList() {
        return courseDetailsList;
    }

    public void setCourseDetailsList(ArrayList<CourseSubModel> courseDetailsList) {
        this.courseDetailsList = courseDetailsList;
    }
}
