/*
 * Holds one leaf schedule detail row as nine strings: the same eight values as LeafSchedule plus a
 * type. The row has public fields and accessors. One shared row is kept in a static field, reached
 * through the static getLeafScheduleDetail and setLeafScheduleDetail. The two
 * getLeafScheduleDetailInstance methods also create and return that shared row. They are instance
 * methods, though, so a caller needs an existing LeafScheduleDetail object to reach them.
 */
package com.synozo.grapesmaster.beans;

public class LeafScheduleDetail {

    /**
     * Null until getLeafScheduleDetailInstance or setLeafScheduleDetail assigns it. Every object
     * of this class shares it.
     */
    private static LeafScheduleDetail leafScheduleDetail;

    /**
     * Builds the shared row with all fields null on the first call and returns it. The object this
     * is called on is neither read nor changed.
     */
    public LeafScheduleDetail getLeafScheduleDetailInstance(){
        if (leafScheduleDetail==null){
            leafScheduleDetail = new LeafScheduleDetail();
        }
        return leafScheduleDetail;
    }
    /**
     * Uses the arguments only when no shared row exists; otherwise they are ignored and the
     * existing row is returned. For example, after a call with type "A", a call with type "B"
     * still yields the row whose type is "A".
     */
    public LeafScheduleDetail getLeafScheduleDetailInstance(String parameter,
                                                            String quantity,
                                                            String unit,
                                                            String method,
                                                            String userId,
                                                            String plotId,
                                                            String deleteCount,
                                                            String leafReportId,
                                                            String type){
        if (leafScheduleDetail==null){
            leafScheduleDetail = new LeafScheduleDetail( parameter,  quantity,  unit,  method,  userId,  plotId,  deleteCount,  leafReportId,  type);
        }
        return leafScheduleDetail;
    }
    /**
     * The fields are public strings and can be changed without the setters; no value is checked or
     * converted.
     */
    public String parameter;
    public String quantity;
    public String unit;
    public String method;
    public String userId;
    public String plotId;
    public String deleteCount;
    public String leafReportId;
    public String type;
    
    /**
     * Copies the arguments in order into the matching fields, with type last. Because every
     * parameter is a string, a swapped pair still compiles.
     */
    public LeafScheduleDetail(String parameter, String quantity, String unit, String method, String userId, String plotId, String deleteCount, String leafReportId, String type) {
        this.parameter = parameter;
        this.quantity = quantity;
        this.unit = unit;
        this.method = method;
        this.userId = userId;
        this.plotId = plotId;
        this.deleteCount = deleteCount;
        this.leafReportId = leafReportId;
        this.type = type;
    }
    
    public LeafScheduleDetail() {
    }
    
    /**
     * Returns null until a row is created or set.
     */
    public static LeafScheduleDetail getLeafScheduleDetail() {
        return leafScheduleDetail;
    }
    
    /**
     * Setting null lets the next getLeafScheduleDetailInstance call build a new shared row.
     */
    public static void setLeafScheduleDetail(LeafScheduleDetail leafScheduleDetail) {
        LeafScheduleDetail.leafScheduleDetail = leafScheduleDetail;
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
    
    public String getLeafReportId() {
        return leafReportId;
    }
    
    public void setLeafReportId(String leafReportId) {
        this.leafReportId = leafReportId;
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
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
