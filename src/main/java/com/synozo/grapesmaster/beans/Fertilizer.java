/*
 * Represents one plot schedule entry with sixteen string fields. They hold a row, a schedule id,
 * title, days, date, two image URLs, status, plot and user ids, delete count, message, affected
 * parameter, disease, phi and a video reference. There is no lazy creator: getFertilizer only
 * reads the static slot and setFertilizer only writes it. The full constructor takes all sixteen
 * values by position, so its parameter order is the order in which callers must supply them.
 */
package com.synozo.grapesmaster.beans;

public class Fertilizer {
    public String row;
    public String plotScheduleId;
    public String plotScheduleTitle;     //Schedule Title
    public String days;                   //Schedule days
    public String plotScheduleDate;     //Schedule Date
    /**
     * Kept apart from imageUrlAdmin; the two image URLs are stored and returned independently.
     */
    public String imageUrl;
    /**
     * A free-form string; nothing here limits which values it may take.
     */
    public String status;
    public String plotId;
    public String userId;
    public String deleteCount;
    public String plotscheduleMessage;
    public String affParameter;
    public String desease;
    public String phi;
    public String imageUrlAdmin;
    public String scheduleVideo;



    /**
     * Static; getFertilizer returns null until setFertilizer stores an object, and each later set
     * overwrites it for all callers.
     */
    static private Fertilizer fertilizer = null;

    /**
     * Sixteen parameters of one type in a fixed order, so a swapped pair still compiles but lands
     * in the wrong fields; values are copied as passed, so null and empty strings are kept.
     */
    public Fertilizer( String row, String plotScheduleId, String plotScheduleTitle, String days, String plotScheduleDate,
                      String imageUrl,String status,String plotId,String userId, String deleteCount, String plotscheduleMessage,
                      String affParameter,String desease,String phi,String imageUrlAdmin, String scheduleVideo) {
        this.row = row;
        this.plotScheduleId = plotScheduleId;
        this.plotScheduleTitle = plotScheduleTitle;
        this.days = days;
        this.plotScheduleDate = plotScheduleDate;
        this.imageUrl = imageUrl;
        this.status = status;
        this.plotId = plotId;
        this.userId = userId;
        this.deleteCount = deleteCount;
        this.plotscheduleMessage = plotscheduleMessage;
        this.affParameter = affParameter;
        this.desease = desease;
        this.phi = phi;
        this.imageUrlAdmin = imageUrlAdmin;
        this.scheduleVideo = scheduleVideo;
    }

    public String getImageUrlAdmin() {
        return imageUrlAdmin;
    }

    public void setImageUrlAdmin(String imageUrlAdmin) {
        this.imageUrlAdmin = imageUrlAdmin;
    }

    public String getScheduleVideo() {
        return scheduleVideo;
    }

    public void setScheduleVideo(String scheduleVideo) {
        this.scheduleVideo = scheduleVideo;
    }

    public String getPlotscheduleMessage() {
        return plotscheduleMessage;
    }

    public void setPlotscheduleMessage(String plotscheduleMessage) {
        this.plotscheduleMessage = plotscheduleMessage;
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

    /**
     * Every field starts null and is filled by the setters or by direct public field access.
     */
    public Fertilizer(){}

    public String getPlotId() {
        return plotId;
    }

    public void setPlotId(String plotId) {
        this.plotId = plotId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(String deleteCount) {
        this.deleteCount = deleteCount;
    }

    static public Fertilizer getFertilizer() {
        return fertilizer;
    }

    /**
     * Passing null empties the shared slot again, and getFertilizer then returns null.
     */
    public static void setFertilizer(Fertilizer fertilizer) {
        Fertilizer.fertilizer = fertilizer;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
