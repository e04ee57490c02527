/*
 * Groups a list of SubObservationBean entries under one observation ID and day.
 */
package com.LorraVo.bean;

import java.util.ArrayList;

public class MainObservationBean {
    public String COD_ID;
    public String COD_DAY;
    /**
     * Starts null, not empty, so iterate only after a setter call; the setter stores the caller's
     * list reference, so later changes to that list show here.
     */
    public ArrayList<SubObservationBean> subCatagoryModels;

    public MainObservationBean() {
    }

    public String getCOD_ID() {
        return COD_ID;
    }

    public void setCOD_ID(String COD_ID) {
        this.COD_ID = COD_ID;
    }

    public String getCOD_DAY() {
        return COD_DAY;
    }

    public void setCOD_DAY(String COD_DAY) {
        this.COD_DAY = COD_DAY;
    }

    public ArrayList<SubObservationBean> getSubCatagoryModels() {
        return subCatagoryModels;
    }

    public void setSubCatagoryModels(ArrayList<SubObservationBean> subCatagoryModels) {
        this.subCatagoryModels = subCatagoryModels;
    }
}
