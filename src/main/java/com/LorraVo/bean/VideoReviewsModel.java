/*
 * Builds one course review from a JSONObject, copying eight keys into public String fields that
 * getters and setters then expose.
 */
package com.LorraVo.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoReviewsModel {
    public String CourseReviewID, CourseID, UserID, FULL_NAME, Rating, Review, Status, RegDate;

    /**
     * Reads every key with getString, so the JSON must hold all eight; the first absent key raises
     * JSONException, which is rethrown as an unchecked RuntimeException, and no object is
     * produced.
     */
    public VideoReviewsModel(JSONObject json) {

        try {
            CourseReviewID = json.getString("CourseReviewID");
            CourseID = json.getString("CourseID");
            UserID = json.getString("UserID");
            FULL_NAME = json.getString("FULL_NAME");
            // Rating is stored as text, so a caller wanting a number must parse it.
            Rating = json.getString("Rating");
            Review = json.getString("Review");
            Status = json.getString("Status");
            RegDate = json.getString("RegDate");
        } catch (JSONException e) {
            // Wrapping keeps the constructor free of a throws clause, so callers need no try block
            // but must expect the unchecked exception.
            throw new RuntimeException(e);
        }
    }
    public String getCourseReviewID() { return CourseReviewID;}
    public void setCourseReviewID(String CourseReviewID) {this.CourseReviewID = CourseReviewID;}
    public String getCourseID() {return CourseID;}
    public void setCourseID(String CourseID) {this.CourseID = CourseID;}
    public String getUserID() {return UserID;}
    public void setUserID(String UserID) {this.UserID = UserID;}
    public String getRating() {return Rating;}
    public void setRating(String Rating) {this.Rating = Rating;}
    public String getReview() {return Review;}
    public void setReview(String Review) {this.Review = Review;}
    public String getStatus() {return Status;}
    public void setStatus(String Status) {this.Status = Status;}
    public String getRegDate() {return RegDate;}
    public void setRegDate(String RegDate) {this.RegDate = RegDate;}
    public String getFULL_NAME() { return FULL_NAME;}
    public void setFULL_NAME(String FULL_NAME) {this.FULL_NAME = FULL_NAME;}
}
