/*
 * Holds one district record with its city, state and status strings. It also offers a single
 * class-wide static slot where any code can store one DistrictBean instance and later fetch it.
 * That slot is shared by every caller and stays null until setDistrictBean stores an instance.
 */
package com.LorraVo.bean;

public class DistrictBean {
    public DistrictBean() {
    }

    /**
     * Belongs to the class, not to any instance, so a later setDistrictBean replaces what every
     * reader of getDistrictBean sees.
     */
    private static DistrictBean districtBean;

    public static DistrictBean getDistrictBean() {
        return districtBean;
    }

    public static void setDistrictBean(DistrictBean districtBean) {
        DistrictBean.districtBean = districtBean;
    }

    public String CITY_ID,DISTRICT_NAME,DISTRICT_ID,STATE_ID;
    public String STATUS;
    public String CITY_NAME;

    public String getCITY_ID() {
        return CITY_ID;
    }

    public void setCITY_ID(String CITY_ID) {
        this.CITY_ID = CITY_ID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getCITY_NAME() {
        return CITY_NAME;
    }

    public void setCITY_NAME(String CITY_NAME) {
        this.CITY_NAME = CITY_NAME;
    }

    public String getDISTRICT_NAME() {
        return DISTRICT_NAME;
    }

    public void setDISTRICT_NAME(String DISTRICT_NAME) {
        this.DISTRICT_NAME = DISTRICT_NAME;
    }

    /**
     * Fills only the district ID, name and state ID; CITY_ID, CITY_NAME and STATUS stay null until
     * set separately.
     */
    public DistrictBean(String districtId, String districtName, String stateId) {
        this.DISTRICT_ID = districtId;
        this.DISTRICT_NAME = districtName;
        this.STATE_ID = stateId;
    }

    public String getDISTRICT_ID() {
        return DISTRICT_ID;
    }

    public void setDISTRICT_ID(String DISTRICT_ID) {
        this.DISTRICT_ID = DISTRICT_ID;
    }

    public String getSTATE_ID() {
        return STATE_ID;
    }

    public void setSTATE_ID(String STATE_ID) {
        this.STATE_ID = STATE_ID;
    }

}
