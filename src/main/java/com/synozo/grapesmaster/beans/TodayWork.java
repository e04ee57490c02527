/*
 * Holds one scheduled work item for a plot as plain String fields, filled either by the
 * sixteen-argument constructor or by the no-argument constructor followed by setters. Each
 * instance field is public and also has a getter and setter, so code can read or write it either
 * way and both reach the same value. A private static slot lets one instance be stored with
 * setTodayWork and read back with getTodayWork anywhere in the process. Nothing in the class fills
 * that slot, so it stays null until set.
 */
package com.synozo.grapesmaster.beans;

public class TodayWork {
    /**
     * Shared slot for a single instance, separate from any object built with new. A later
     * setTodayWork call replaces the earlier value, and the slot is never filled lazily.
     */
    private static TodayWork todayWork;
    /**
     * Fields marked 1 to 9 follow the order of the first nine constructor parameters. Values such
     * as days or counts are kept as text, so any arithmetic needs parsing where they are used.
     */
    public String today;//====1
    public String plotScheduleId;//=====2
    public String plotScheduleTitle;//===3
    public String days;//======4
    public String plotScheduleMessage;//5
    public String plotScheduleDate;//=======6
    public String status;//=======7
    public String userId;//=======8
    public String plotId;//=======9
    public String deleCount;
    public  String affParameter;
    public String desease;
    public String phi;
    public String scheduleImageUrl;
    public String imageByAdmin;

    public String getImageByAdmin() {
        return imageByAdmin;
    }

    public void setImageByAdmin(String imageByAdmin) {
        this.imageByAdmin = imageByAdmin;
    }

    public String getScheduleVideo() {
        return scheduleVideo;
    }

    public void setScheduleVideo(String scheduleVideo) {
        this.scheduleVideo = scheduleVideo;
    }

    public  String scheduleVideo;


    /**
     * Arguments are positional and all of type String, so swapping two of them compiles without
     * complaint. The order is the nine numbered fields, then deleCount, affParameter, desease,
     * phi, scheduleImageUrl, imageByAdmin and scheduleVideo.
     */
    public TodayWork(String today, String plotScheduleId, String plotScheduleTitle, String days, String plotScheduleMessage, String plotScheduleDate, String status, String userId, String plotId, String deleCount, String affParameter, String desease, String phi, String scheduleImageUrl, String imageByAdmin, String scheduleVideo) {
        this.today = today;
        this.plotScheduleId = plotScheduleId;
        this.plotScheduleTitle = plotScheduleTitle;
        this.days = days;
        this.plotScheduleMessage = plotScheduleMessage;
        this.plotScheduleDate = plotScheduleDate;
        this.status = status;
        this.userId = userId;
        this.plotId = plotId;
        this.deleCount = deleCount;
        this.affParameter = affParameter;
        this.desease = desease;
        this.phi = phi;
        this.scheduleImageUrl = scheduleImageUrl;
        this.imageByAdmin = imageByAdmin;
        this.scheduleVideo = scheduleVideo;
    }

    public String getScheduleImageUrl() {
        return scheduleImageUrl;
    }

    public void setScheduleImageUrl(String scheduleImageUrl) {
        this.scheduleImageUrl = scheduleImageUrl;
    }

    public String getAffParameter() {
        return affParameter;
    }

    public void setAffParameter(String affParameter) {
        this.affParameter = affParameter;
    }

    public String getDesease() {
        return desease;
    }

    public void setDesease(String desease) {
        this.desease = desease;
    }

    public String getPhi() {
        return phi;
    }

    public void setPhi(String phi) {
        this.phi = phi;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlotId() {
        return plotId;
    }

    public void setPlotId(String plotId) {
        this.plotId = plotId;
    }

    public String getDeleCount() {
        return deleCount;
    }

    public void setDeleCount(String deleCount) {
        this.deleCount = deleCount;
    }

    /**
     * Leaves every field null, to be filled through setters or the public fields.
     */
    public TodayWork() {

    }

    public static TodayWork getTodayWork() {
        return todayWork;
    }

    /**
     * Overwrites the shared slot; passing null clears it, after which getTodayWork returns null.
     */
    public static void setTodayWork(TodayWork todayWork) {
        TodayWork.todayWork = todayWork;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getPlotScheduleId() {
        return plotScheduleId;
    }

    public void setPlotScheduleId(String plotScheduleId) {
        this.plotScheduleId = plotScheduleId;
    }

    public String getPlotScheduleTitle() {
        return plotScheduleTitle;
    }

    public void setPlotScheduleTitle(String plotScheduleTitle) {
        this.plotScheduleTitle = plotScheduleTitle;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getPlotScheduleMessage() {
        return plotScheduleMessage;
    }

    public void setPlotScheduleMessage(String plotScheduleMessage) {
        this.plotScheduleMessage = plotScheduleMessage;
    }

    public String getPlotScheduleDate() {
        return plotScheduleDate;
    }

    public void setPlotScheduleDate(String plotScheduleDate) {
        this.plotScheduleDate = plotScheduleDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
