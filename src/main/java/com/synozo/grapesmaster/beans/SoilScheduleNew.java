/*
 * Holds one soil schedule entry with the same eight string fields as SoilScheduleDetail:
 * parameter, quantity, unit, method, user and plot ids, delete count and report id. Here the two
 * getSoilScheduleNewInstance factories are static. The first call of either factory creates the
 * shared object, and later calls of both return it. getSoilScheduleNew reads it without creating
 * it, and setSoilScheduleNew swaps it.
 */
package com.synozo.grapesmaster.beans;

public class SoilScheduleNew {

    public String parameter;
    public String quantity;
    public String unit;
    public String method;
    /**
     * Null until a factory or setSoilScheduleNew assigns it; setting it back to null makes the
     * next factory call build a new one.
     */
    private static SoilScheduleNew soilScheduleNew;
    public String userId, plotId, deleteCount, plotReportId;

    public static SoilScheduleNew getSoilScheduleNewInstance() {
        if (soilScheduleNew == null) {
            soilScheduleNew = new SoilScheduleNew();
        }
        return soilScheduleNew;
    }

    /**
     * If a shared object already exists, all eight arguments are dropped and the earlier object is
     * returned with its old values. Setting the shared object to null first lets this call build a
     * new one from these values.
     */
    public static SoilScheduleNew getSoilScheduleNewInstance(String parameter, String quantity,
                                                             String unit, String method,
                                                             String userId, String plotId,
                                                             String deleteCount, String plotReportId) {
        if (soilScheduleNew == null) {
            soilScheduleNew = new SoilScheduleNew(parameter, quantity, unit, method, userId, plotId, deleteCount, plotReportId);

        }
        return soilScheduleNew;
    }

    public SoilScheduleNew() {

    }

    /**
     * The arguments follow the field order, so the eight strings are passed as parameter,
     * quantity, unit, method, userId, plotId, deleteCount, plotReportId.
     */
    public SoilScheduleNew(String parameter, String quantity, String unit, String method,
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

    public String getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(String deleteCount) {
        this.deleteCount = deleteCount;
    }

    public String getPlotReportId() {
        return plotReportId;
    }

    public void setPlotReportId(String plotReportId) {
        this.plotReportId = plotReportId;
    }

    public static SoilScheduleNew getSoilScheduleNew() {
        return soilScheduleNew;
    }

    public static void setSoilScheduleNew(SoilScheduleNew soilScheduleNew) {
        SoilScheduleNew.soilScheduleNew = soilScheduleNew;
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
