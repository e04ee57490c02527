/*
 * Holds one area record of four String values (row, areaId, talukaId and areaName) and keeps a
 * lazily created shared instance in a private static slot. getVillageInstance builds that instance
 * only when the slot is null, and setVillage replaces or clears it.
 */
package com.synozo.grapesmaster.beans;

public class Village {
    private static Village village;
    public String row;
    public static Village getVillageInstance()
    {
        if(village==null)
            village = new Village();
        return village;
    }
    /**
     * Arguments take effect only on first creation. Once the slot holds an object, the four values
     * are ignored and the existing object is returned.
     */
    public static Village getVillageInstance(String row, String areaId, String talukaId, String areaName) {
        if(village==null)
            village = new Village(row, areaId, talukaId, areaName);
        return village;
    }
    public Village()
    {

    }
    public Village(String row, String areaId, String talukaId, String areaName) {
        this.row = row;
        this.areaId = areaId;
        this.talukaId = talukaId;
        this.areaName = areaName;
    }

    public static Village getVillage() {
        return village;
    }

    public static void setVillage(Village village) {
        Village.village = village;

    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getTalukaId() {
        return talukaId;
    }

    public void setTalukaId(String talukaId) {
        this.talukaId = talukaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Declared after their accessors; as instance fields they are still set by the four-argument
     * constructor.
     */
    public  String areaId;
    public  String talukaId;
    public  String areaName;
}
