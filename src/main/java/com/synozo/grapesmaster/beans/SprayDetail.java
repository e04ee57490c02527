/*
 * Holds the detail of one spray schedule as ten public strings: user and schedule ids, title,
 * message, secreatcodeId, date, days, image, pdf and delete count. A single shared SprayDetail
 * lives in a static field. The two static getSprayDetailInstance factories create it on first use,
 * getSprayDetail reads it without creating it, and setSprayDetail replaces it. Instances built
 * with new stay separate from the shared one.
 */
package com.synozo.grapesmaster.beans;

public class SprayDetail {

    public String userId       ;
    public String plotScheduleId;
    public String plotScheduleTitle;
    public String plotScheduleMessage;
    public String secreatcodeId;
    public String plotScheduleDate;
    public String days;
    public String image;
    public String pdf;
    public String deleteCount;


    /**
     * Null until a factory or setSprayDetail assigns it.
     */
    private static SprayDetail sprayDetail;
    /**
     * Builds the shared object with the empty constructor on the first call, leaving all ten
     * fields null for the caller to set.
     */
    public static SprayDetail getSprayDetailInstance() {
        if(sprayDetail == null) {
            sprayDetail = new SprayDetail();
        }
        return sprayDetail;
    }
    /**
     * Uses its ten arguments only when no shared object exists yet; otherwise they are discarded
     * and the earlier object is returned as it was. Example: a first call with title "Spray 1" and
     * a second with "Spray 2" both return the object holding "Spray 1".
     */
    public static SprayDetail getSprayDetailInstance(String userId,    String plotScheduleId,    String plotScheduleTitle,
    String plotScheduleMessage,
     String secreatcodeId,
   String plotScheduleDate,  String days,
    String image ,String pdf,String deleteCount) {
        if(sprayDetail == null) {
            sprayDetail = new SprayDetail(userId,    plotScheduleId,    plotScheduleTitle,
                    plotScheduleMessage,
                    secreatcodeId,
                     plotScheduleDate,  days,
                     image,pdf,deleteCount);
        }
        return sprayDetail;
    }
    /**
     * The arguments follow the field declaration order, from userId to deleteCount.
     */
    public SprayDetail(String userId,    String plotScheduleId,    String plotScheduleTitle,
     String plotScheduleMessage,
      String secreatcodeId,
                       String plotScheduleDate,  String days,
     String image,String pdf,String deleteCount) {

        this.userId = userId;
        this.plotScheduleId = plotScheduleId;
        this.plotScheduleTitle = plotScheduleTitle;
        this.plotScheduleMessage = plotScheduleMessage;
        this.secreatcodeId = secreatcodeId;
        this.plotScheduleDate = plotScheduleDate;
        this.days = days;
        this.image = image;
        this.pdf = pdf;
        this.deleteCount= deleteCount;
    }


    /**
     * Leaves every field null.
     */
    public SprayDetail() {

    }
    /**
     * Returns null when neither a factory nor setSprayDetail has run.
     */
    public static SprayDetail getSprayDetail() {
        return sprayDetail;
    }

    public static void setSprayDetail(SprayDetail sprayDetail) {
        SprayDetail.sprayDetail = sprayDetail;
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
