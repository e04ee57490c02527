/*
 * Holds one taluka entry as four public strings: row, talukaId, cityId and talukaName. A shared
 * Taluka is kept in a static field. Either static getTalukaInstance overload creates it lazily,
 * getTaluka reads it, and setTaluka replaces it.
 */
package com.synozo.grapesmaster.beans;

public class Taluka {

    public String row, talukaId, cityId, talukaName;

    private static Taluka taluka;
    public static Taluka getTalukaInstance() {
        if (taluka == null){
            taluka = new Taluka();
        }
            return taluka;
    }
    /**
     * The four arguments are used only when no shared object exists; later calls return the first
     * object unchanged.
     */
    public static Taluka getTalukaInstance(String row, String talukaId, String cityId , String talukaName) {
        if (taluka == null){
            taluka = new Taluka(row, talukaId,  cityId , talukaName);
        }
        return taluka;
    }

    public Taluka(String row, String talukaId, String cityId , String talukaName) {
        this.row = row;
        this.talukaId = talukaId;
        this.cityId = cityId;
        this.talukaName = talukaName;
    }

    /**
     * Returns null until a factory or setTaluka has run.
     */
    public static Taluka getTaluka() {
        return taluka;
    }

    public static void setTaluka(Taluka taluka) {
        Taluka.taluka = taluka;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getTalukaId() {
        return talukaId;
    }

    public void setTalukaId(String talukaId) {
        this.talukaId = talukaId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getTalukaName() {
        return talukaName;
    }

    public void setTalukaName(String talukaName) {
        this.talukaName = talukaName;
    }

    public Taluka() {

    }
}
