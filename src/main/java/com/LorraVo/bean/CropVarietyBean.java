/*
 * Pairs CROPVARIETY_ID with CROPVARIETY_NAME as public strings whose accessors store and return
 * them unchanged. Both start null until set.
 */
package com.LorraVo.bean;

public class CropVarietyBean {
    public String CROPVARIETY_ID, CROPVARIETY_NAME;

    public String getCROPVARIETY_ID() {
        return CROPVARIETY_ID;
    }

    public void setCROPVARIETY_ID(String CROPVARIETY_ID) {
        this.CROPVARIETY_ID = CROPVARIETY_ID;
    }

    public String getCROPVARIETY_NAME() {
        return CROPVARIETY_NAME;
    }

    public void setCROPVARIETY_NAME(String CROPVARIETY_NAME) {
        this.CROPVARIETY_NAME = CROPVARIETY_NAME;
    }
}
