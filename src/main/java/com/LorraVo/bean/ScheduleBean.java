/*
 * Holds one schedule record as plain String fields, each both public and wrapped by a getter and
 * setter, so reading or writing either way has the same effect. No field is parsed or checked: the
 * dates, day, status and completion flag stay as the text they were given, and any field never set
 * stays null. Row sits apart from the schedule columns and has its own accessor pair.
 */
package com.LorraVo.bean;

public class ScheduleBean {

    /**
     * Set only through setRow or direct access; nothing else in the class reads it or derives it.
     */
    public String Row;

    public String getRow() {return Row;}
    public void setRow(String row) {Row = row;}

    /**
     * There is no constructor taking these columns, so callers fill them one by one and a fresh
     * instance has every one null.
     */
    public String SCHEDULE_ID;
    public String SCHEDULE_TITLE;
    public String DESCRIPTION;
    public String SCHEDULE_DAY;
    public String SCHEDULE_IMAGE;
    public String PLOT_IMPORT_EXPORT;
    public String SCHEDULE_VIDEO;
    public String SCHEDULE_TYPE;
    public String DISEASE_PEST;
    public String FUNCTIONAL_COMPONANT;
    public String PHI;
    public String STATUS;
    /**
     * REG_DATE and SCHEDULE_DATE are separate strings with no format rule here, so comparing or
     * sorting them needs parsing by the caller.
     */
    public String REG_DATE;
    public String SCHEDULE_DATE;

    public String getSCHEDULE_ID() {return SCHEDULE_ID;}
    public void setSCHEDULE_ID(String SCHEDULE_ID) {this.SCHEDULE_ID = SCHEDULE_ID;}

    public String getSCHEDULE_TITLE() {return SCHEDULE_TITLE;}
    public void setSCHEDULE_TITLE(String SCHEDULE_TITLE) {this.SCHEDULE_TITLE = SCHEDULE_TITLE;}

    public String getDESCRIPTION() {return DESCRIPTION;}
    public void setDESCRIPTION(String DESCRIPTION) {this.DESCRIPTION = DESCRIPTION;}

    public String getSCHEDULE_DAY() {return SCHEDULE_DAY;}
    public void setSCHEDULE_DAY(String SCHEDULE_DAY) {this.SCHEDULE_DAY = SCHEDULE_DAY;}

    public String getSCHEDULE_IMAGE() {return SCHEDULE_IMAGE;}
    public void setSCHEDULE_IMAGE(String SCHEDULE_IMAGE) {this.SCHEDULE_IMAGE = SCHEDULE_IMAGE;}

    public String getPLOT_IMPORT_EXPORT() {return PLOT_IMPORT_EXPORT;}
    public void setPLOT_IMPORT_EXPORT(String PLOT_IMPORT_EXPORT) {this.PLOT_IMPORT_EXPORT = PLOT_IMPORT_EXPORT;}

    public String getSCHEDULE_VIDEO() {return SCHEDULE_VIDEO;}
    public void setSCHEDULE_VIDEO(String SCHEDULE_VIDEO) {this.SCHEDULE_VIDEO = SCHEDULE_VIDEO;}

    public String getSCHEDULE_TYPE() {return SCHEDULE_TYPE;}
    public void setSCHEDULE_TYPE(String SCHEDULE_TYPE) {this.SCHEDULE_TYPE = SCHEDULE_TYPE;}

    public String getDISEASE_PEST() {return DISEASE_PEST;}
    public void setDISEASE_PEST(String DISEASE_PEST) {this.DISEASE_PEST = DISEASE_PEST;}

    public String getFUNCTIONAL_COMPONANT() {return FUNCTIONAL_COMPONANT;}
    public void setFUNCTIONAL_COMPONANT(String FUNCTIONAL_COMPONANT) {this.FUNCTIONAL_COMPONANT = FUNCTIONAL_COMPONANT;}

    public String getPHI() {return PHI;}
    public void setPHI(String PHI) {this.PHI = PHI;}

    public String getSTATUS() {return STATUS;}
    public void setSTATUS(String STATUS) {this.STATUS = STATUS;}

    public String getREG_DATE() {return REG_DATE;}
    public void setREG_DATE(String REG_DATE) {this.REG_DATE = REG_DATE;}

    public String getSCHEDULE_DATE() {return SCHEDULE_DATE;}
    public void setSCHEDULE_DATE(String SCHEDULE_DATE) {this.SCHEDULE_DATE = SCHEDULE_DATE;}

    /**
     * Declared after the other accessors but behaves like every other column: a public String,
     * null until set.
     */
    public String IS_COMPLETED;
    public String getIS_COMPLETED() {return IS_COMPLETED;}
    public void setIS_COMPLETED(String IS_COMPLETED) {this.IS_COMPLETED = IS_COMPLETED;}

}
