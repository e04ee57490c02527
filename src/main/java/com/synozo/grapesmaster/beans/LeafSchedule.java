/*
 * Holds one leaf schedule entry as eight strings: parameter, quantity, unit, method, user, plot,
 * delete count and leaf report ID. The entry has public fields and matching accessors. A static
 * field keeps one shared entry. The getInstanceLeafSchedule overloads create it on first use and
 * return the same object on every later call, and setLeafSchedule replaces or clears it.
 */
package com.synozo.grapesmaster.beans;

public class LeafSchedule {

    /**
     * Stays null until a getInstanceLeafSchedule call or setLeafSchedule assigns it.
     */
    private static LeafSchedule leafSchedule;

    /**
     * On the first call, creates the shared entry with all fields null; later calls return that
     * same entry.
     */
    public static LeafSchedule getInstanceLeafSchedule(){
        if (leafSchedule==null){
            leafSchedule=new LeafSchedule();
        }
    
        return leafSchedule;
    }
    
    /**
     * Only the first call that finds no shared entry uses these arguments. Once an entry exists
     * they are ignored, so a call with plotId "7" after one with "3" still returns the entry whose
     * plotId is "3".
     */
    public static LeafSchedule getInstanceLeafSchedule(String parameter,
                                                       String quantity,
                                                       String unit,
                                                       String method,
                                                       String userId,
                                                       String plotId,
                                                       String deleteCount,
                                                       String leafReportId){
        if (leafSchedule==null){
            leafSchedule=new LeafSchedule(  parameter,  quantity,  unit,  method,  userId,  plotId,  deleteCount,  leafReportId);
        }
    
        return leafSchedule;
    }
    
    /**
     * The fields are public and typed as strings, so quantity is neither checked nor converted
     * here.
     */
    public String parameter;
    public String quantity;
    public String unit;
    public String method;
    public String userId;
    public String plotId;
    public String deleteCount;
    public String leafReportId;
    
    /**
     * Arguments are assigned in declaration order. Because all of them are strings, swapping two
     * compiles silently.
     */
    public LeafSchedule(String parameter, String quantity, String unit, String method, String userId, String plotId, String deleteCount, String leafReportId) {
        this.parameter = parameter;
        this.quantity = quantity;
        this.unit = unit;
        this.method = method;
        this.userId = userId;
        this.plotId = plotId;
        this.deleteCount = deleteCount;
        this.leafReportId = leafReportId;
    }
    
    public String getLeafReportId() {
        return leafReportId;
    }
    
    public void setLeafReportId(String leafReportId) {
        this.leafReportId = leafReportId;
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
    
    public LeafSchedule() {
    }

    /**
     * Returns the shared entry as it is, which is null before any creation or set.
     */
    public static LeafSchedule getLeafSchedule() {
        return leafSchedule;
    }

    /**
     * Passing null clears the shared entry, so the next getInstanceLeafSchedule call builds a new
     * one.
     */
    public static void setLeafSchedule(LeafSchedule leafSchedule) {
        LeafSchedule.leafSchedule = leafSchedule;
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
