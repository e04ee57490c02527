/*
 * Holds one audio item: its ID, title, URL, description, image, type, status, registration date
 * and a Row value. Each is a public string with a getter and setter that pass it through
 * unchanged. Nothing here plays or fetches audio; AUDIO_URL and IMAGE are just text for other code
 * to load. Fields start null, and no setter checks its input.
 */
package com.LorraVo.bean;

public class CropAudioBean {
    public String Row;
    /**
     * AUDIO_TYPE and STATUS are free text, so any check against them must match exact strings.
     */
    public String AUDIO_ID, AUDIO_TITLE, AUDIO_URL, AUDIO_DESCRIPTION, IMAGE, AUDIO_TYPE, STATUS, REG_DATE;

    public String getRow() {
        return Row;
    }

    /**
     * Parameter row and field Row differ only in case, so this plain assignment sets the field.
     */
    public void setRow(String row) {
        Row = row;
    }

    public String getAUDIO_ID() {
        return AUDIO_ID;
    }

    public void setAUDIO_ID(String AUDIO_ID) {
        this.AUDIO_ID = AUDIO_ID;
    }

    public String getAUDIO_TITLE() {
        return AUDIO_TITLE;
    }

    public void setAUDIO_TITLE(String AUDIO_TITLE) {
        this.AUDIO_TITLE = AUDIO_TITLE;
    }

    public String getAUDIO_URL() {
        return AUDIO_URL;
    }

    public void setAUDIO_URL(String AUDIO_URL) {
        this.AUDIO_URL = AUDIO_URL;
    }

    public String getAUDIO_DESCRIPTION() {
        return AUDIO_DESCRIPTION;
    }

    public void setAUDIO_DESCRIPTION(String AUDIO_DESCRIPTION) {
        this.AUDIO_DESCRIPTION = AUDIO_DESCRIPTION;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }

    public String getAUDIO_TYPE() {
        return AUDIO_TYPE;
    }

    public void setAUDIO_TYPE(String AUDIO_TYPE) {
        this.AUDIO_TYPE = AUDIO_TYPE;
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
}
