/*
 * Holds one plot schedule entry as ten string fields and keeps one shared instance in a static
 * field. The two getGeneralDetailInstance factories build that instance on their first call and
 * hand back the same object afterwards. getGeneralDetail and setGeneralDetail read or replace it
 * without creating one. The fields mirror those of FertilizerDetail but live in a separate static
 * slot. Filling one class therefore never changes the other.
 */
package com.synozo.grapesmaster.beans;

public class GeneralDetail {
    /**
     * Starts null; a factory or setGeneralDetail assigns it, and setting it to null lets the next
     * factory call build a new object.
     */
    private static GeneralDetail generalDetail;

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
     * Creates an instance with every field null only when none exists; otherwise it returns the
     * stored object with whatever values it already has.
     */
    public static GeneralDetail getGeneralDetailInstance() {
        if (generalDetail == null) {

           generalDetail = new GeneralDetail();

        }
        return generalDetail;
    }

    /**
     * The ten arguments take effect only on the call that creates the shared instance; later calls
     * ignore them. For example, a first call with days "5" and a second with days "9" leaves
     * getDays() at "5". Change an existing instance through its setters or with setGeneralDetail.
     */
    public static GeneralDetail getGeneralDetailInstance(String userId, String plotScheduleId, String plotScheduleTitle, String plotScheduleMessage, String secreatcodeId, String plotScheduleDate, String days, String image, String pdf, String deleteCount) {
        if (generalDetail == null) {

            generalDetail = new GeneralDetail( userId, plotScheduleId,  plotScheduleTitle,  plotScheduleMessage,  secreatcodeId,  plotScheduleDate,  days,  image,  pdf, deleteCount);

        }
        return generalDetail;
    }

    /**
     * Copies the ten arguments into the fields in parameter order; since all are strings, a
     * swapped pair compiles unnoticed. The new object is not shared until it is passed to
     * setGeneralDetail.
     */
    public GeneralDetail(String userId,String plotScheduleId, String plotScheduleTitle, String plotScheduleMessage, String secreatcodeId, String plotScheduleDate, String days, String image, String pdf ,String deleteCount) {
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

    public GeneralDetail() {
    }

    /**
     * Returns the stored instance or null; unlike the factories it never creates one.
     */
    public static GeneralDetail getGeneralDetail() {
        return generalDetail;
    }

    public static void setGeneralDetail(GeneralDetail generalDetail) {
        GeneralDetail.generalDetail = generalDetail;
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
