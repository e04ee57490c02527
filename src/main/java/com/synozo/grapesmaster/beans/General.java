/*
 * Holds one plot schedule row as thirteen string fields, each reachable as a public field or
 * through a getter and setter. These include status, plot id, admin image and video. Unlike the
 * detail beans, it has no lazy factory. A static slot declared at the end of the class is filled
 * only by setGeneral and read by getGeneral. An object is built either by the thirteen-argument
 * constructor or empty and then filled through setters.
 */
package com.synozo.grapesmaster.beans;

public class General {
    public String row;
    public String plotScheduleId;
    public String plotScheduleTitle;
    public String days;
    public String plotScheduleDate;
    public String imageUrl;
    public String status;
    public String userId;
    public String plotId;
    public String deleteCount;
    public String plotScheduleMessage;
    public String imageByAdmin;
    public String scheduleVideo;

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

    /**
     * Assigns the thirteen arguments in order: row, schedule id, title, days, date, image url,
     * status, user id, plot id, delete count, message, admin image, video. All are strings, so two
     * swapped arguments compile and land in the wrong fields. Keep every call site in this order.
     */
    public General(String row, String plotScheduleId, String plotScheduleTitle, String days, String plotScheduleDate, String imageUrl, String status, String userId, String plotId, String deleteCount, String plotScheduleMessage, String imageByAdmin, String scheduleVideo ) {
        this.row = row;
        this.plotScheduleId = plotScheduleId;
        this.plotScheduleTitle = plotScheduleTitle;
        this.days = days;
        this.plotScheduleDate = plotScheduleDate;
        this.imageUrl = imageUrl;
        this.status = status;
        this.userId = userId;
        this.plotId = plotId;
        this.deleteCount = deleteCount;
        this.plotScheduleMessage = plotScheduleMessage;
        this.imageByAdmin = imageByAdmin;
        this.scheduleVideo = scheduleVideo;

    }

    public String getPlotScheduleMessage() {
        return plotScheduleMessage;
    }

    public void setPlotScheduleMessage(String plotScheduleMessage) {
        this.plotScheduleMessage = plotScheduleMessage;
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

    public String getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(String deleteCount) {
        this.deleteCount = deleteCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Leaves every field null until setters or the public fields fill it.
     */
    public General() {
    }

    /**
     * Returns whatever setGeneral last stored, or null if it was never called; no instance is
     * created here.
     */
    public static General getGeneral() {
        return general;
    }

    public static void setGeneral(General general) {
        General.general = general;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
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

    public String getPlotScheduleDate() {
        return plotScheduleDate;
    }

    public void setPlotScheduleDate(String plotScheduleDate) {
        this.plotScheduleDate = plotScheduleDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Shared slot behind getGeneral and setGeneral; declaring it after the methods works because a
     * static field is visible throughout the class body.
     */
    private static General general;
}
