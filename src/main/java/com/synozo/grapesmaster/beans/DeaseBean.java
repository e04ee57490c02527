/*
 * Keeps one record's id, name, description and image string plus a row value, reachable both as
 * public upper-case fields and through getters and setters.
 */
package com.synozo.grapesmaster.beans;

public class DeaseBean {

    public String DR_ID;
    public String DR_NAME;
    public String DR_DESC;
    public String DR_IMG;
    public String Row;

    public String getRow() {
        return Row;
    }

    /**
     * The field is upper case and the parameter lower case, so Java treats them as different names
     * and the assignment needs no qualifier.
     */
    public void setRow(String row) {
        Row = row;
    }

    public String getDR_ID() {
        return DR_ID;
    }

    public void setDR_ID(String DR_ID) {
        this.DR_ID = DR_ID;
    }

    public String getDR_NAME() {
        return DR_NAME;
    }

    public void setDR_NAME(String DR_NAME) {
        this.DR_NAME = DR_NAME;
    }

    public String getDR_DESC() {
        return DR_DESC;
    }

    public void setDR_DESC(String DR_DESC) {
        this.DR_DESC = DR_DESC;
    }

    public String getDR_IMG() {
        return DR_IMG;
    }

    public void setDR_IMG(String DR_IMG) {
        this.DR_IMG = DR_IMG;
    }
}
