/*
 * Describes one village by VC_ID and VILLAGE_NAME, plus taluka and city ids and names, a state id,
 * a farmer count and a status. All nine are public Strings with getter and setter pairs, and with
 * no constructor each starts null.
 */
package com.LorraVo.bean;

public class VillageBean {
    public String STATE_ID;
    public String CITY_ID;
    public String TALUKA_ID;
    /**
     * FARMER_CNT is text, not a number, so totals or sorting by count need parsing by the caller,
     * and a missing value is null rather than zero.
     */
    public String FARMER_CNT;
    public String VC_ID;
    public String VILLAGE_NAME;
    public String STATUS;
    /**
     * The names are stored beside the ids with no link between them here, so changing an id leaves
     * the matching name as it was.
     */
    public String TALUKA_NAME;
    public String CITY_NAME;

    public String getCITY_NAME() {
        return CITY_NAME;
    }

    public String getTALUKA_NAME() {
        return TALUKA_NAME;
    }

    public void setTALUKA_NAME(String TALUKA_NAME) {
        this.TALUKA_NAME = TALUKA_NAME;
    }

    public void setCITY_NAME(String CITY_NAME) {
        this.CITY_NAME = CITY_NAME;
    }

    public String getSTATE_ID() {
        return STATE_ID;
    }

    public void setSTATE_ID(String STATE_ID) {
        this.STATE_ID = STATE_ID;
    }

    public String getCITY_ID() {
        return CITY_ID;
    }

    public void setCITY_ID(String CITY_ID) {
        this.CITY_ID = CITY_ID;
    }

    public String getTALUKA_ID() {
        return TALUKA_ID;
    }

    public void setTALUKA_ID(String TALUKA_ID) {
        this.TALUKA_ID = TALUKA_ID;
    }

    public String getFARMER_CNT() {
        return FARMER_CNT;
    }

    public void setFARMER_CNT(String FARMER_CNT) {
        this.FARMER_CNT = FARMER_CNT;
    }

    public String getVC_ID() {
        return VC_ID;
    }

    public void setVC_ID(String VC_ID) {
        this.VC_ID = VC_ID;
    }

    public String getVILLAGE_NAME() {
        return VILLAGE_NAME;
    }

    public void setVILLAGE_NAME(String VILLAGE_NAME) {
        this.VILLAGE_NAME = VILLAGE_NAME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
