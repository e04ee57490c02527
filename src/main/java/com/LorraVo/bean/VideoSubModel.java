/*
 * Holds one media item as nine public String fields, MediaTitle through RegDate, each with a
 * getter and setter and none filled by a constructor, so a new instance starts with all of them
 * null.
 */
package com.LorraVo.bean;

public class VideoSubModel {

    /**
     * Duration and MediaSize are kept as given text with no unit or format enforced here, so any
     * display or arithmetic must parse them outside this class.
     */
    public String MediaTitle,MediaType,TypeID,CourseChapterID,MediaURL, Duration, MediaSize, Status, RegDate;
    public String getMediaTitle() {
        return MediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        MediaTitle = mediaTitle;
    }

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getCourseChapterID() {
        return CourseChapterID;
    }

    public void setCourseChapterID(String courseChapterID) {
        CourseChapterID = courseChapterID;
    }

    /**
     * MediaURL is returned unchanged, and nothing here checks its form.
     */
    public String getMediaURL() {
        return MediaURL;
    }

    public void setMediaURL(String mediaURL) {
        MediaURL = mediaURL;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getMediaSize() {
        return MediaSize;
    }

    public void setMediaSize(String mediaSize) {
        MediaSize = mediaSize;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }
}
