/*
 * Holds one diary entry as ten public string fields, each with a getter and setter that read or
 * assign it directly. The entry combines descriptive text with a day name and a registration date,
 * all kept as strings. No ordering by day or date happens here, so callers must parse them before
 * sorting or comparing.
 */
package com.LorraVo.bean;

public class DiaryBean {
    public String Row;
    public String PD_ID;
    public String TITLE;
    public String DESCRIPTION;
    public String FUN_PARAMETER;
    public String DISEASE_PEST;
    public String PHI;
    public String STATUS;
    /**
     * DAY_NAME and REG_DATE are independent fields; setting one never updates the other, so a
     * caller that changes the date must also set the day name if both are shown.
     */
    public String DAY_NAME;
    public String REG_DATE;

    public DiaryBean() {
    }

    public String getRow() {
        return Row;
    }

    public void setRow(String Row) {
        this.Row = Row;
    }

    public String getPD_ID() {
        return PD_ID;
    }

    public void setPD_ID(String PD_ID) {
        this.PD_ID = PD_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getFUN_PARAMETER() {
        return FUN_PARAMETER;
    }

    public void setFUN_PARAMETER(String FUN_PARAMETER) {
        this.FUN_PARAMETER = FUN_PARAMETER;
    }

    public String getDISEASE_PEST() {
        return DISEASE_PEST;
    }

    public void setDISEASE_PEST(String DISEASE_PEST) {
        this.DISEASE_PEST = DISEASE_PEST;
    }

    public String getPHI() {
        return PHI;
    }

    public void setPHI(String PHI) {
        this.PHI = PHI;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getDAY_NAME() {
        return DAY_NAME;
    }

    public void setDAY_NAME(String DAY_NAME) {
        this.DAY_NAME = DAY_NAME;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }
}
