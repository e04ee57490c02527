/*
 * Holds one question record as public String fields. These cover the question text and
 * description, status and time values, image, video and audio values, a category name, a like
 * status and date, and an answer. Each field has a getter and setter that copy the reference
 * straight through with no checks, and every field is null until set.
 */
package com.LorraVo.bean;

public class QuestionBean  {

    /**
     * Names such as NEWQUETION and QUESTIO_TIME are used exactly as spelled. Because the fields
     * are public, other code may reference them directly, so renaming one breaks those references.
     */
    public String Row;
    public String NEWQUETION_ID;
    public String NEWQUETION;
    public String DESCRIPTION;
    public String REG_DATE;
    public String STATUS;
    public String QUESTIO_TIME;
    public String IMAGE_URL;
    public String ADMIN_IMG;
    public String SOLVED_DATETIME;
    public String VIDEO_URL;
    public String AUDIO_URL;
    public String FAQC_NAME;
    /**
     * LIKE_STATUS is a String rather than a boolean, so callers compare its text and must handle
     * null.
     */
    public String LIKE_STATUS;

    public String getAUDIO_URL() {
        return AUDIO_URL;
    }

    public void setAUDIO_URL(String AUDIO_URL) {
        this.AUDIO_URL = AUDIO_URL;
    }

    public String getFAQC_NAME() {
        return FAQC_NAME;
    }

    public void setFAQC_NAME(String FAQC_NAME) {
        this.FAQC_NAME = FAQC_NAME;
    }

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getNEWQUETION_ID() {
        return NEWQUETION_ID;
    }

    public void setNEWQUETION_ID(String NEWQUETION_ID) {
        this.NEWQUETION_ID = NEWQUETION_ID;
    }

    public String getNEWQUETION() {
        return NEWQUETION;
    }

    public void setNEWQUETION(String NEWQUETION) {
        this.NEWQUETION = NEWQUETION;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getQUESTIO_TIME() {
        return QUESTIO_TIME;
    }

    public void setQUESTIO_TIME(String QUESTIO_TIME) {
        this.QUESTIO_TIME = QUESTIO_TIME;
    }

    public String getIMAGE_URL() {
        return IMAGE_URL;
    }

    public void setIMAGE_URL(String IMAGE_URL) {
        this.IMAGE_URL = IMAGE_URL;
    }

    public String getADMIN_IMG() {
        return ADMIN_IMG;
    }

    public void setADMIN_IMG(String ADMIN_IMG) {
        this.ADMIN_IMG = ADMIN_IMG;
    }

    public String getSOLVED_DATETIME() {
        return SOLVED_DATETIME;
    }

    public void setSOLVED_DATETIME(String SOLVED_DATETIME) {
        this.SOLVED_DATETIME = SOLVED_DATETIME;
    }

    public String getVIDEO_URL() {
        return VIDEO_URL;
    }

    public void setVIDEO_URL(String VIDEO_URL) {
        this.VIDEO_URL = VIDEO_URL;
    }

    public String getLIKE_STATUS() {
        return LIKE_STATUS;
    }

    public void setLIKE_STATUS(String LIKE_STATUS) {
        this.LIKE_STATUS = LIKE_STATUS;
    }

    public String getLIKE_DATE() {
        return LIKE_DATE;
    }

    public void setLIKE_DATE(String LIKE_DATE) {
        this.LIKE_DATE = LIKE_DATE;
    }

    /**
     * Declared after its accessors. Java resolves fields regardless of order, so moving it changes
     * nothing.
     */
    public String LIKE_DATE;

    public String getQUE_ANSWER() {
        return QUE_ANSWER;
    }

    public void setQUE_ANSWER(String QUE_ANSWER) {
        this.QUE_ANSWER = QUE_ANSWER;
    }

    /**
     * Like LIKE_DATE, it is placed after its accessors and starts as null until an answer is set.
     */
    public String QUE_ANSWER;



}
