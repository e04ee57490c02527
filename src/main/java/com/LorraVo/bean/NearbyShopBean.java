/*
 * Holds one shop entry for a nearby-shop listing: identity, address parts, coordinates, distance,
 * contact number, dealer and owner photo, all as public strings with direct getters and setters.
 * Fields and accessors are interleaved rather than grouped, but each field is independent and
 * nothing computes one from another. TOTAL_DISTANCE in particular is stored as given, not worked
 * out from LATITUDE and LONGITUDE.
 */
package com.LorraVo.bean;

public class NearbyShopBean {
    public String Row;
    public String SHOP_ID;
    public String SHOP_NAME;
    public String ADDRESS;
    public String STATE_NAME;
    public String CITY_NAME;
    public String SHOP_IMAGE;
    /**
     * Coordinates are text, so any map or distance use needs parsing; Double.parseDouble turns
     * "18.52" into 18.52 but throws NumberFormatException on an empty or non-numeric string.
     */
    public String LATITUDE;
    public String LONGITUDE;
    public String DEALER_NAME;

    public String VILLAGE;

    public String getVILLAGE() {
        return VILLAGE;
    }

    public void setVILLAGE(String VILLAGE) {
        this.VILLAGE = VILLAGE;
    }

    public String getTALUKA_NAME() {
        return TALUKA_NAME;
    }

    public void setTALUKA_NAME(String TALUKA_NAME) {
        this.TALUKA_NAME = TALUKA_NAME;
    }

    /**
     * Declared below its accessors; Java allows this because field order does not affect methods.
     */
    public String TALUKA_NAME;

    public String getCONTACT_NUMBER() {
        return CONTACT_NUMBER;
    }

    public void setCONTACT_NUMBER(String CONTACT_NUMBER) {
        this.CONTACT_NUMBER = CONTACT_NUMBER;
    }

    public String CONTACT_NUMBER;

    /**
     * Distance is a string, so sorting shops by it as text misorders them, with "12.3" before
     * "9.8"; parse it before comparing.
     */
    public String TOTAL_DISTANCE;

    public String getSHOP_OWNER_PHOTO() {
        return SHOP_OWNER_PHOTO;
    }

    public void setSHOP_OWNER_PHOTO(String SHOP_OWNER_PHOTO) {
        this.SHOP_OWNER_PHOTO = SHOP_OWNER_PHOTO;
    }

    public String SHOP_OWNER_PHOTO;
    /**
     * All fields start null.
     */
    public NearbyShopBean() {
    }

    public String getDEALER_NAME() {
        return DEALER_NAME;
    }

    public void setDEALER_NAME(String DEALER_NAME) {
        this.DEALER_NAME = DEALER_NAME;
    }

    public String getRow() {
        return Row;
    }

    public void setRow(String Row) {
        this.Row = Row;
    }

    public String getSHOP_ID() {
        return SHOP_ID;
    }

    public void setSHOP_ID(String SHOP_ID) {
        this.SHOP_ID = SHOP_ID;
    }

    public String getTOTAL_DISTANCE() {
        return TOTAL_DISTANCE;
    }

    public void setTOTAL_DISTANCE(String TOTAL_DISTANCE) {
        this.TOTAL_DISTANCE = TOTAL_DISTANCE;
    }

    public String getSHOP_NAME() {
        return SHOP_NAME;
    }

    public void setSHOP_NAME(String SHOP_NAME) {
        this.SHOP_NAME = SHOP_NAME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getSHOP_IMAGE() {
        return SHOP_IMAGE;
    }

    public void setSHOP_IMAGE(String SHOP_IMAGE) {
        this.SHOP_IMAGE = SHOP_IMAGE;
    }

    public String getSTATE_NAME() {
        return STATE_NAME;
    }

    public void setSTATE_NAME(String STATE_NAME) {
        this.STATE_NAME = STATE_NAME;
    }

    public String getCITY_NAME() {
        return CITY_NAME;
    }

    public void setCITY_NAME(String CITY_NAME) {
        this.CITY_NAME = CITY_NAME;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }
}
