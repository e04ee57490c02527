/*
 * Holds one scheduled work item in ten String fields and offers a lazily created shared instance
 * alongside ordinary construction. The two getTommorowWorkInstance methods create the shared
 * object only when the static slot is null; otherwise they return the object already there.
 * setTommorowWork can replace or clear that slot directly. Objects built with new are independent
 * of the shared one.
 */
package com.synozo.grapesmaster.beans;

public class TommorowWork {
    private static TommorowWork tommorowWork;
    public String today;//====1
    public String plotScheduleId;//=====2
    public String plotScheduleTitle;//===3
    public String days;//======4
    public String plotScheduleMessage;//5
    public String plotScheduleDate;//=======6
    public String status;//=======7
    /**
     * Creates an empty instance on the first call and returns that same object on every later
     * call, until setTommorowWork replaces the slot.
     */
    public static TommorowWork getTommorowWorkInstance()
    {
        if(tommorowWork==null)
            tommorowWork = new TommorowWork();
        return tommorowWork;
    }
    /**
     * Arguments take effect only when the slot is empty. If an instance already exists, for
     * example one made by the no-argument variant, all ten values are ignored and the old object
     * comes back unchanged.
     */
    public static TommorowWork getTommorowWorkInstance(String today, String plotScheduleId, String plotScheduleTitle, String days, String plotScheduleMessage, String plotScheduleDate, String status,String userId,String plotId,String deleteCount) {
        if(tommorowWork==null)
            tommorowWork = new TommorowWork(today, plotScheduleId, plotScheduleTitle, days, plotScheduleMessage, plotScheduleDate, status,userId,plotId,deleteCount);
        return tommorowWork;
    }
    public TommorowWork() {
    }

    /**
     * Parameter deleteCount maps to the field of the same name. userId, plotId and deleteCount are
     * declared below this constructor but are ordinary instance fields set here.
     */
    public TommorowWork(String today, String plotScheduleId, String plotScheduleTitle, String days, String plotScheduleMessage, String plotScheduleDate, String status,String userId,String plotId,String deleteCount) {
        this.today = today;
        this.plotScheduleId = plotScheduleId;
        this.plotScheduleTitle = plotScheduleTitle;
        this.days = days;
        this.plotScheduleMessage = plotScheduleMessage;
        this.plotScheduleDate = plotScheduleDate;
        this.status = status;
       this.userId = userId;
        this.plotId = plotId;
        this. deleteCount = deleteCount;
    }
    public String userId;//=======8
    public String plotId;//=======9
    public  String deleteCount;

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

    public static TommorowWork getTommorowWork() {
        return tommorowWork;
    }

    /**
     * Replaces the shared slot; setting null makes the next getTommorowWorkInstance call build a
     * fresh object.
     */
    public static void setTommorowWork(TommorowWork tommorowWork) {
        TommorowWork.tommorowWork = tommorowWork;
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
