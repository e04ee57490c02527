/*
 * Stores thirty-one String values describing one plot: identifiers, crop and variety data, two
 * coordinate pairs, water and cultivation details, names and status flags. Every field is public
 * and also has a getter and setter that read or write that same field unchanged, so both routes
 * see one value. Nothing is parsed, checked or derived, and a field never set stays null.
 */
package com.LorraVo.bean;

public class Plotbean {
    /**
     * CHATANI_ID and CHATANI_TYPE are independent; setting one does not look up or clear the
     * other.
     */
    public String CHATANI_ID;
    public String CHATANI_TYPE;
    /**
     * IDs and display values are kept side by side (CROP_ID, CROPVARIETY_ID, CROP_NAME,
     * CROP_IMAGE). Changing an ID leaves the matching name and image as they were, so callers must
     * update them together.
     */
    public String CROPVARIETY_ID;
    public String CROP_DISTANCE;
    public String CROP_ID;
    public String CROP_IMAGE;
    public String CROP_NAME;
    public String CULTIVATION_TYPE;
    /**
     * EDIT_STATUS and STATUS are separate strings; compare them with equals, since == on Strings
     * compares references.
     */
    public String EDIT_STATUS;
    public String EXPORT_LOCAL;
    /**
     * IsCropHarvesting is a String, not a boolean, so its getter is getIsCropHarvesting and the
     * caller decides which text counts as true; for example, "true".equals(value) gives false for
     * null.
     */
    public String IsCropHarvesting;
    /**
     * The two coordinate pairs are plain text with no range or pairing check; the accessor names
     * copy the field spelling exactly, so the second longitude is read with getLONGTUDE_2.
     */
    public String LATITUDE_1;
    public String LATITUDE_2;
    public String LONGITUDE_1;
    public String LONGTUDE_2;
    public String METHOD_OF_WATER;
    /**
     * NEW_PLOT_NAME and PLOT_NAME are distinct fields; setting one never changes the other.
     */
    public String NEW_PLOT_NAME;
    /**
     * PLOT_AREA and CROP_DISTANCE are text, so numeric use needs parsing by the caller, which
     * throws for empty or non-numeric input.
     */
    public String PLOT_AREA;
    public String PLOT_ID;
    public String PLOT_NAME;
    public String PLOT_SRUCTURE;
    public String PREVIOUS_YEAR_PROBLEM;
    public String REG_DATE;
    public String Row;
    /**
     * SOWING_DATE and REG_DATE are unparsed text; date arithmetic or ordering needs the caller to
     * parse them.
     */
    public String SOWING_DATE;
    public String STATUS;
    /**
     * ST_ID and ST_NAME are stored apart, like the ID and name pairs above, with nothing keeping
     * them consistent.
     */
    public String ST_ID;
    public String ST_NAME;
    public String USER_ID;
    public String V_NAME;
    public String WATER_SOURCE;

    public String getIsCropHarvesting() {
        return this.IsCropHarvesting;
    }

    public void setIsCropHarvesting(String isCropHarvesting) {
        this.IsCropHarvesting = isCropHarvesting;
    }

    public String getNEW_PLOT_NAME() {
        return this.NEW_PLOT_NAME;
    }

    public void setNEW_PLOT_NAME(String NEW_PLOT_NAME) {
        // The parameter shares the field's name, so this. is what makes the assignment reach the
        // field; without it the parameter would be assigned to itself and the field would stay
        // unchanged.
        this.NEW_PLOT_NAME = NEW_PLOT_NAME;
    }

    public String getEDIT_STATUS() {
        return this.EDIT_STATUS;
    }

    public void setEDIT_STATUS(String EDIT_STATUS) {
        // Same shadowing as setNEW_PLOT_NAME: dropping this. would leave EDIT_STATUS untouched.
        this.EDIT_STATUS = EDIT_STATUS;
    }

    public String getCROP_IMAGE() {
        return this.CROP_IMAGE;
    }

    public void setCROP_IMAGE(String cROP_IMAGE) {
        this.CROP_IMAGE = cROP_IMAGE;
    }

    public String getPLOT_ID() {
        return this.PLOT_ID;
    }

    public void setPLOT_ID(String pLOT_ID) {
        this.PLOT_ID = pLOT_ID;
    }

    public String getCROP_ID() {
        return this.CROP_ID;
    }

    public void setCROP_ID(String cROP_ID) {
        this.CROP_ID = cROP_ID;
    }

    public String getCROPVARIETY_ID() {
        return this.CROPVARIETY_ID;
    }

    public void setCROPVARIETY_ID(String cROPVARIETY_ID) {
        this.CROPVARIETY_ID = cROPVARIETY_ID;
    }

    public String getUSER_ID() {
        return this.USER_ID;
    }

    public void setUSER_ID(String uSER_ID) {
        this.USER_ID = uSER_ID;
    }

    public String getCROP_NAME() {
        return this.CROP_NAME;
    }

    public void setCROP_NAME(String cROP_NAME) {
        this.CROP_NAME = cROP_NAME;
    }

    public String getCHATANI_TYPE() {
        return this.CHATANI_TYPE;
    }

    public void setCHATANI_TYPE(String cHATANI_TYPE) {
        this.CHATANI_TYPE = cHATANI_TYPE;
    }

    public String getV_NAME() {
        return this.V_NAME;
    }

    public void setV_NAME(String v_NAME) {
        this.V_NAME = v_NAME;
    }

    public String getST_NAME() {
        return this.ST_NAME;
    }

    public void setST_NAME(String sT_NAME) {
        this.ST_NAME = sT_NAME;
    }

    public String getPLOT_NAME() {
        return this.PLOT_NAME;
    }

    public void setPLOT_NAME(String pLOT_NAME) {
        this.PLOT_NAME = pLOT_NAME;
    }

    public String getSOWING_DATE() {
        return this.SOWING_DATE;
    }

    public void setSOWING_DATE(String sOWING_DATE) {
        this.SOWING_DATE = sOWING_DATE;
    }

    public String getPLOT_AREA() {
        return this.PLOT_AREA;
    }

    public void setPLOT_AREA(String pLOT_AREA) {
        this.PLOT_AREA = pLOT_AREA;
    }

    public String getLATITUDE_1() {
        return this.LATITUDE_1;
    }

    public void setLATITUDE_1(String lATITUDE_1) {
        this.LATITUDE_1 = lATITUDE_1;
    }

    public String getLONGITUDE_1() {
        return this.LONGITUDE_1;
    }

    public void setLONGITUDE_1(String lONGITUDE_1) {
        this.LONGITUDE_1 = lONGITUDE_1;
    }

    public String getLATITUDE_2() {
        return this.LATITUDE_2;
    }

    public void setLATITUDE_2(String lATITUDE_2) {
        this.LATITUDE_2 = lATITUDE_2;
    }

    public String getLONGTUDE_2() {
        return this.LONGTUDE_2;
    }

    public void setLONGTUDE_2(String lONGTUDE_2) {
        this.LONGTUDE_2 = lONGTUDE_2;
    }

    public String getSTATUS() {
        return this.STATUS;
    }

    public void setSTATUS(String sTATUS) {
        this.STATUS = sTATUS;
    }

    public String getREG_DATE() {
        return this.REG_DATE;
    }

    public void setREG_DATE(String rEG_DATE) {
        this.REG_DATE = rEG_DATE;
    }

    public String getCHATANI_ID() {
        return this.CHATANI_ID;
    }

    public void setCHATANI_ID(String cHATANI_ID) {
        this.CHATANI_ID = cHATANI_ID;
    }

    public String getWATER_SOURCE() {
        return this.WATER_SOURCE;
    }

    public void setWATER_SOURCE(String wATER_SOURCE) {
        this.WATER_SOURCE = wATER_SOURCE;
    }

    public String getCROP_DISTANCE() {
        return this.CROP_DISTANCE;
    }

    public void setCROP_DISTANCE(String cROP_DISTANCE) {
        this.CROP_DISTANCE = cROP_DISTANCE;
    }

    public String getPREVIOUS_YEAR_PROBLEM() {
        return this.PREVIOUS_YEAR_PROBLEM;
    }

    public void setPREVIOUS_YEAR_PROBLEM(String pREVIOUS_YEAR_PROBLEM) {
        this.PREVIOUS_YEAR_PROBLEM = pREVIOUS_YEAR_PROBLEM;
    }

    public String getPLOT_SRUCTURE() {
        return this.PLOT_SRUCTURE;
    }

    public void setPLOT_SRUCTURE(String pLOT_SRUCTURE) {
        this.PLOT_SRUCTURE = pLOT_SRUCTURE;
    }

    public String getCULTIVATION_TYPE() {
        return this.CULTIVATION_TYPE;
    }

    public void setCULTIVATION_TYPE(String cULTIVATION_TYPE) {
        this.CULTIVATION_TYPE = cULTIVATION_TYPE;
    }

    public String getMETHOD_OF_WATER() {
        return this.METHOD_OF_WATER;
    }

    public void setMETHOD_OF_WATER(String mETHOD_OF_WATER) {
        this.METHOD_OF_WATER = mETHOD_OF_WATER;
    }

    public String getEXPORT_LOCAL() {
        return this.EXPORT_LOCAL;
    }

    public void setEXPORT_LOCAL(String eXPORT_LOCAL) {
        this.EXPORT_LOCAL = eXPORT_LOCAL;
    }

    public String getRow() {
        return this.Row;
    }

    public void setRow(String row) {
        this.Row = row;
    }

    public String getST_ID() {
        return this.ST_ID;
    }

    public void setST_ID(String ST_ID) {
        // The parameter shadows the field here too, so this. is required for the field to change.
        this.ST_ID = ST_ID;
    }
}
