/*
 * Holds one set of plot schedule values as strings and keeps one shared instance in a static
 * field. The two getFertilizerDetailInstance factories create that shared instance on their first
 * call and return the same object on every later call. getFertilizerDetail and setFertilizerDetail
 * read or replace the shared instance without building one. Whichever factory runs first decides
 * the starting field values. Each value can be reached through its public field or its getter and
 * setter, and both routes use the same storage.
 */
package com.synozo.grapesmaster.beans;

public class FertilizerDetail {
    /**
     * Shared instance for the class; it stays null until a factory or setFertilizerDetail assigns
     * it, and setFertilizerDetail(null) makes the next factory call build a fresh object.
     */
    private static FertilizerDetail fertilizerDetail;

    public String userId;
    public String plotScheduleId;
    public String plotScheduleTitle;
    public String  plotScheduleMessage;

    public String secreatcodeId;
    public String plotScheduleDate;
    public String days;
    public String image;
    public String pdf;
    public String deleteCount;

    /**
     * Returns the shared instance, creating one with every field null when none exists yet; an
     * instance made earlier by the ten-argument factory is returned with its values intact.
     */
    public static FertilizerDetail getFertilizerDetailInstance() {
        if (fertilizerDetail == null) {

            fertilizerDetail = new FertilizerDetail();

        }
        return fertilizerDetail;
    }

    /**
     * The ten arguments are used only when no shared instance exists; once one does, they are
     * ignored, so a call with title "A" followed by a call with title "B" leaves
     * getPlotScheduleTitle() returning "A". Use the setters or setFertilizerDetail to change an
     * existing instance.
     */
    public static FertilizerDetail getFertilizerDetailInstance(String userId,String plotScheduleId, String plotScheduleTitle, String plotScheduleMessage, String secreatcodeId, String plotScheduleDate, String days, String image, String pdf,String deleteCount) {
        if (fertilizerDetail == null) {

            fertilizerDetail = new FertilizerDetail( userId, plotScheduleId,  plotScheduleTitle,  plotScheduleMessage,  secreatcodeId,  plotScheduleDate,  days,  image,  pdf, deleteCount);

        }
        return fertilizerDetail;
    }

    /**
     * Copies the ten arguments into the fields in parameter order; all are strings, so swapped
     * arguments at a call site still compile. An object built here is separate from the shared
     * instance until it is passed to setFertilizerDetail.
     */
    public FertilizerDetail(String userId,String plotScheduleId, String plotScheduleTitle, String plotScheduleMessage, String secreatcodeId, String plotScheduleDate, String days, String image, String pdf ,String deleteCount) {
        this.userId = userId;
        this.plotScheduleId = plotScheduleId;
        this.plotScheduleTitle = plotScheduleTitle;
        this.plotScheduleMessage = plotScheduleMessage;
        this.secreatcodeId = secreatcodeId;
        this.plotScheduleDate = plotScheduleDate;
        this.days = days;
        this.image = image;
        this.pdf = pdf;
        this.deleteCount = deleteCount;
    }

    public FertilizerDetail() {
    }

    /**
     * Returns the stored instance without creating one, so it gives null before any factory or
     * setFertilizerDetail call.
     */
    public static FertilizerDetail getFertilizerDetail() {
        return fertilizerDetail;
    }

    public static void setFertilizerDetail(FertilizerDetail fertilizerDetail) {
        FertilizerDetail.fertilizerDetail = fertilizerDetail;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getPlotScheduleMessage() {
        return plotScheduleMessage;
    }

    public void setPlotScheduleMessage(String plotScheduleMessage) {
        this.plotScheduleMessage = plotScheduleMessage;
    }

    public String getSecreatcodeId() {
        return secreatcodeId;
    }

    public void setSecreatcodeId(String secreatcodeId) {
        this.secreatcodeId = secreatcodeId;
    }

    public String getPlotScheduleDate() {
        return plotScheduleDate;
    }

    public void setPlotScheduleDate(String plotScheduleDate) {
        this.plotScheduleDate = plotScheduleDate;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(String deleteCount) {
        this.deleteCount = deleteCount;
    }
}
