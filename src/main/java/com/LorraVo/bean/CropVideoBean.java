/*
 * Holds one video record as plain strings. Each value is exposed both as a public field and
 * through a matching getter and setter, so callers may read or write either way with the same
 * effect. No method validates, converts or copies a value, and each setter stores its argument as
 * given, including null.
 */
package com.LorraVo.bean;

public class CropVideoBean {
    /**
     * Row is kept as text like every other field; nothing here parses it, so any numeric use must
     * convert it at the caller.
     */
    public String Row;
    public String VIDEO_ID;
    public String VIDEO_TITLE;
    public String STATUS;
    public String REG_DATE;
    public String VIDEO_DESCRIPTION;
    public String VIDEO_URL;
    public String VIDEO_TYPE;
    public String VIDEO_IMAGE;

    /**
     * The no-argument constructor leaves every field null until a setter or direct assignment
     * fills it.
     */
    public CropVideoBean() {
    }

    public String getRow() {
        return Row;
    }

    public void setRow(String Row) {
        this.Row = Row;
    }

    public String getVIDEO_ID() {
        return VIDEO_ID;
    }

    public void setVIDEO_ID(String VIDEO_ID) {
        this.VIDEO_ID = VIDEO_ID;
    }

    public String getVIDEO_TITLE() {
        return VIDEO_TITLE;
    }

    public void setVIDEO_TITLE(String VIDEO_TITLE) {
        this.VIDEO_TITLE = VIDEO_TITLE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getVIDEO_DESCRIPTION() {
        return VIDEO_DESCRIPTION;
    }

    public void setVIDEO_DESCRIPTION(String VIDEO_DESCRIPTION) {
        this.VIDEO_DESCRIPTION = VIDEO_DESCRIPTION;
    }

    public String getVIDEO_URL() {
        return VIDEO_URL;
    }

    public void setVIDEO_URL(String VIDEO_URL) {
        this.VIDEO_URL = VIDEO_URL;
    }

    public String getVIDEO_TYPE() {
        return VIDEO_TYPE;
    }

    public void setVIDEO_TYPE(String VIDEO_TYPE) {
        this.VIDEO_TYPE = VIDEO_TYPE;
    }

    public String getVIDEO_IMAGE() {
        return VIDEO_IMAGE;
    }

    public void setVIDEO_IMAGE(String VIDEO_IMAGE) {
        this.VIDEO_IMAGE = VIDEO_IMAGE;
    }
}
