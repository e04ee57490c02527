/*
 * Holds one spray schedule entry as sixteen public strings, including schedule id, title, message,
 * date, days, status, two image references, a video reference, affected parameter, disease and
 * phi. It is filled through the sixteen-argument constructor, or through the empty one plus
 * setters. A static field can hold one shared Spray, but unlike the other beans here there is no
 * lazy factory: getSpray returns only what setSpray stored.
 */
package com.synozo.grapesmaster.beans;

public class Spray {

    /**
     * Declared in the same order as the constructor's parameters, which is the order callers have
     * to follow.
     */
    public String row,plotScheduleId,plotScheduleTitle,days,plotScheduleDate,imageUrl,status, userId,plotId,deleteCount,plotScheduleMessage,
            affParameter,desease,phi, imageByAdmin, scheduleVideo;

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
     * Each of the sixteen fields is assigned from the argument in the same position. Because all
     * are plain strings, a misplaced argument, such as days and plotScheduleDate swapped, compiles
     * and is stored silently.
     */
    public Spray(String row, String plotScheduleId, String plotScheduleTitle, String days, String plotScheduleDate, String imageUrl, String status, String userId, String plotId, String deleteCount, String plotScheduleMessage, String affParameter, String desease, String phi, String imageByAdmin, String scheduleVideo) {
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
        this.affParameter = affParameter;
        this.desease = desease;
        this.phi = phi;
        this.imageByAdmin = imageByAdmin;
        this.scheduleVideo = scheduleVideo;
    }

    public String getPlotScheduleMessage() {
        return plotScheduleMessage;
    }

    public void setPlotScheduleMessage(String plotScheduleMessage) {
        this.plotScheduleMessage = plotScheduleMessage;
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
     * Leaves every field null until a setter or direct assignment fills it.
     */
    public Spray() {

    }

    /**
     * Null until setSpray is called; getSpray never creates an instance, so callers get null
     * before that.
     */
    private static Spray spray;
    public static Spray getSpray() {
        return spray;
    }

    public static void setSpray(Spray spray) {
        Spray.spray = spray;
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
}
