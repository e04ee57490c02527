/*
 * Holds one soil schedule entry as public strings: parameter, quantity, unit and method, plus
 * user, plot and report ids and a delete count. Either getSoilScheduleDetailInstance overload
 * lazily makes a shared object in the static field; getSoilScheduleDetail reads it and
 * setSoilScheduleDetail replaces it. Both overloads are instance methods, so a caller needs some
 * object to call them, even though they return the shared one.
 */
package com.synozo.grapesmaster.beans;

public class SoilScheduleDetail {

    public String parameter;
    public String quantity;
    public String unit;
    public String method;
    /**
     * Stays null until a getSoilScheduleDetailInstance overload or setSoilScheduleDetail assigns
     * it; getSoilScheduleDetail never creates it.
     */
    private static SoilScheduleDetail soilScheduleDetail;
    public String userId, plotId, deleteCount, plotReportId;

    public SoilScheduleDetail getSoilScheduleDetailInstance() {
        if (soilScheduleDetail == null) {
            soilScheduleDetail = new SoilScheduleDetail();
        }
        return soilScheduleDetail;
    }

    /**
     * The arguments are used only when no shared object exists yet. Once one does, they are
     * ignored and the existing object comes back unchanged. Example: calling with parameter "A"
     * and then with "B" returns the same object, still holding "A".
     */
    public SoilScheduleDetail getSoilScheduleDetailInstance(String parameter, String quantity,
                                                            String unit, String method,
                                                            String userId, String plotId,
                                                            String deleteCount, String plotReportId) {
        if (soilScheduleDetail == null) {
            soilScheduleDetail = new SoilScheduleDetail(parameter, quantity, unit, method, userId, plotId, deleteCount, plotReportId);

        }
        return soilScheduleDetail;
    }

    /**
     * The argument order matches the field declaration order, from parameter through plotReportId.
     */
    public SoilScheduleDetail(String parameter, String quantity, String unit, String method,
                              String userId, String plotId, String deleteCount, String plotReportId) {
        this.parameter = parameter;
        this.quantity = quantity;
        this.unit = unit;
        this.method = method;
        this.userId = userId;
        this.plotId = plotId;
        this.deleteCount = deleteCount;
        this.plotReportId = plotReportId;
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

    public String getPlotReportId() {
        return plotReportId;
    }

    public void setPlotReportId(String plotReportId) {
        this.plotReportId = plotReportId;
    }

    public String getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(String deleteCount) {
        this.deleteCount = deleteCount;
    }

    public SoilScheduleDetail() {

    }

    public static SoilScheduleDetail getSoilScheduleDetail() {
        return soilScheduleDetail;
    }

    public static void setSoilScheduleDetail(SoilScheduleDetail soilScheduleDetail) {
        SoilScheduleDetail.soilScheduleDetail = soilScheduleDetail;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
