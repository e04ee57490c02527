/*
 * Carries one question record as nineteen public String fields, each with a getter and setter that
 * store or return it unchanged. Nothing is parsed: IDs, dates, times and the image URL stay text,
 * so any numeric or date handling falls to the caller. The fields are public, so writes can skip
 * the setters, and no setter trims, checks or rejects null.
 */
package com.LorraVo.bean;

public class AgronomistQuestionBean {
    /**
     * Row is text like the rest, not an int, so ordering by it as a string puts "10" before "9".
     */
    public String Row;
    /**
     * REG_DATE and QUESTIO_TIME are separate strings; combining them into one point in time is up
     * to the caller.
     */
    public String NEWQUETION_ID, NEWQUETION, REG_DATE, QUESTIO_TIME, IMAGE_URL, USER_ID, FULL_NAME, MOBILE_NUMBER, PLOT_NAME, STATUS;
    /**
     * PLOT_ID and CROPVARIETY_NAME link this record to plot and variety data only by string value,
     * and no object reference is held.
     */
    public String CROP_NAME, CHATANI_TYPE, PLOT_DAY,ST_NAME,CROPVARIETY_NAME,LANG_ID,EXPORT_LOCAL,PLOT_ID;

    public String getPLOT_ID() {
        return PLOT_ID;
    }

    public void setPLOT_ID(String PLOT_ID) {
        this.PLOT_ID = PLOT_ID;
    }

    public String getEXPORT_LOCAL() {
        return EXPORT_LOCAL;
    }

    public void setEXPORT_LOCAL(String EXPORT_LOCAL) {
        this.EXPORT_LOCAL = EXPORT_LOCAL;
    }

    public String getLANG_ID() {
        return LANG_ID;
    }

    public void setLANG_ID(String LANG_ID) {
        this.LANG_ID = LANG_ID;
    }

    public String getCROPVARIETY_NAME() {
        return CROPVARIETY_NAME;
    }

    public void setCROPVARIETY_NAME(String CROPVARIETY_NAME) {
        this.CROPVARIETY_NAME = CROPVARIETY_NAME;
    }

    public String getST_NAME() {
        return ST_NAME;
    }

    public void setST_NAME(String ST_NAME) {
        this.ST_NAME = ST_NAME;
    }

    public String getPLOT_DAY() {
        return PLOT_DAY;
    }

    public void setPLOT_DAY(String PLOT_DAY) {
        this.PLOT_DAY = PLOT_DAY;
    }

    public String getCHATANI_TYPE() {
        return CHATANI_TYPE;
    }

    public void setCHATANI_TYPE(String CHATANI_TYPE) {
        this.CHATANI_TYPE = CHATANI_TYPE;
    }

    public String getCROP_NAME() {
        return CROP_NAME;
    }

    public void setCROP_NAME(String CROP_NAME) {
        this.CROP_NAME = CROP_NAME;
    }

    public String getRow() {
        return Row;
    }

    /**
     * The parameter differs from the field only in case, so this plain assignment reaches the
     * field Row without needing this.
     */
    public void setRow(String row) {
        Row = row;
    }

    public String getNEWQUETION_ID() {
        return NEWQUETION_ID;
    }

    public void setNEWQUETION_ID(String NEWQUETION_ID) {
        this.NEWQUETION_ID = NEWQUETION_ID;
    }

    public String getNEWQUETION() {
        return NEWQUETION;
    }

    public void setNEWQUETION(String NEWQUETION) {
        this.NEWQUETION = NEWQUETION;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getQUESTIO_TIME() {
        return QUESTIO_TIME;
    }

    public void setQUESTIO_TIME(String QUESTIO_TIME) {
        this.QUESTIO_TIME = QUESTIO_TIME;
    }

    public String getIMAGE_URL() {
        return IMAGE_URL;
    }

    /**
     * Stores the URL text as given; an empty or null value is kept as is, so display code has to
     * handle both.
     */
    public void setIMAGE_URL(String IMAGE_URL) {
        this.IMAGE_URL = IMAGE_URL;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getFULL_NAME() {
        return FULL_NAME;
    }

    public void setFULL_NAME(String FULL_NAME) {
        this.FULL_NAME = FULL_NAME;
    }

    public String getMOBILE_NUMBER() {
        return MOBILE_NUMBER;
    }

    /**
     * Kept as a String, so leading zeros or a plus sign survive where a numeric type would drop
     * them.
     */
    public void setMOBILE_NUMBER(String MOBILE_NUMBER) {
        this.MOBILE_NUMBER = MOBILE_NUMBER;
    }

    public String getPLOT_NAME() {
        return PLOT_NAME;
    }

    public void setPLOT_NAME(String PLOT_NAME) {
        this.PLOT_NAME = PLOT_NAME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
