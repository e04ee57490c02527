/*
 * Describes one taluka with its own id and name, the ids of its state and district, and a status,
 * all as public Strings with accessors.
 */
package com.LorraVo.bean;

public class TalukaBean {
    public String STATE_ID;
    public String TALUKA_ID;
    public String TALUKA_NAME;
    public String STATUS;
    public String DISTRICT_ID;

    public String getTALUKA_NAME()  {  return TALUKA_NAME;  }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setTALUKA_NAME(String TALUKA_NAME) {this.TALUKA_NAME = TALUKA_NAME;}

    public String getSTATE_ID() { return STATE_ID;}

    public void setSTATE_ID(String STATE_ID) {this.STATE_ID = STATE_ID;}

    /**
     * The static talukaBean field is shared by every instance; setTalukaBean replaces it, and
     * getTalukaBean returns whatever was set last, or null before any set.
     */
    public static TalukaBean getTalukaBean() { return talukaBean; }

    public static void setTalukaBean(TalukaBean talukaBean) {TalukaBean.talukaBean = talukaBean;}

    private static TalukaBean talukaBean;

    public String getTALUKA_ID() { return TALUKA_ID;}

    public void setTALUKA_ID(String TALUKA_ID) {this.TALUKA_ID = TALUKA_ID;}

    public String getDISTRICT_ID() { return DISTRICT_ID;}

    public void setDISTRICT_ID(String DISTRICT_ID) { this.DISTRICT_ID = DISTRICT_ID;}




}
