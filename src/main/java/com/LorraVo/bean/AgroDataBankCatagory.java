/*
 * Pairs DT_ID with DT_NAME as plain strings. The getters return exactly what the setters or direct
 * field writes last stored, and both values are null until set.
 */
package com.LorraVo.bean;

public class AgroDataBankCatagory {
    public String DT_ID, DT_NAME;

    public String getDT_ID() {
        return DT_ID;
    }

    public void setDT_ID(String DT_ID) {
        this.DT_ID = DT_ID;
    }

    public String getDT_NAME() {
        return DT_NAME;
    }

    public void setDT_NAME(String DT_NAME) {
        this.DT_NAME = DT_NAME;
    }
}
