/*
 * Stores ten String values, among them a title, message, image and date, as public fields plus
 * getter and setter pairs that pass values through unchanged; no method validates, parses or
 * derives anything, and unset fields stay null.
 */
package com.LorraVo.bean;

public class NotificationBean {
    public String NIMAGE;
    /**
     * NOTE_LIKE, NOTIFICATION_LIKE and NOTE_VIEW are separate fields with separate accessors, so
     * setting one leaves the others as they were.
     */
    public String NOTE_LIKE;
    public String NOTE_VIEW;
    public String NOTIFICATION_ID;
    public String NOTIFICATION_LIKE;
    public String NOTIFICATION_MESSAGE;
    public String NOTIFICATION_TITLE;
    /**
     * REG_DATE is kept as raw text, so sorting or comparing by date needs the caller to parse it;
     * plain string order matches date order only for a fixed-width format written most significant
     * part first.
     */
    public String REG_DATE;
    public String Row;
    /**
     * UNSEEN_COUNT is held per instance like any other field; nothing here ties it to how many
     * instances exist or updates it when other fields change.
     */
    public String UNSEEN_COUNT;

    public String getNOTE_LIKE() {
        return this.NOTE_LIKE;
    }

    public void setNOTE_LIKE(String nOTE_LIKE) {
        this.NOTE_LIKE = nOTE_LIKE;
    }

    public String getUNSEEN_COUNT() {
        return this.UNSEEN_COUNT;
    }

    public void setUNSEEN_COUNT(String uNSEEN_COUNT) {
        this.UNSEEN_COUNT = uNSEEN_COUNT;
    }

    public String getRow() {
        return this.Row;
    }

    public void setRow(String row) {
        this.Row = row;
    }

    public String getNOTIFICATION_ID() {
        return this.NOTIFICATION_ID;
    }

    public void setNOTIFICATION_ID(String nOTIFICATION_ID) {
        this.NOTIFICATION_ID = nOTIFICATION_ID;
    }

    public String getNOTIFICATION_TITLE() {
        return this.NOTIFICATION_TITLE;
    }

    public void setNOTIFICATION_TITLE(String nOTIFICATION_TITLE) {
        this.NOTIFICATION_TITLE = nOTIFICATION_TITLE;
    }

    public String getNOTIFICATION_MESSAGE() {
        return this.NOTIFICATION_MESSAGE;
    }

    public void setNOTIFICATION_MESSAGE(String nOTIFICATION_MESSAGE) {
        this.NOTIFICATION_MESSAGE = nOTIFICATION_MESSAGE;
    }

    public String getNIMAGE() {
        return this.NIMAGE;
    }

    public void setNIMAGE(String nIMAGE) {
        this.NIMAGE = nIMAGE;
    }

    public String getREG_DATE() {
        return this.REG_DATE;
    }

    public void setREG_DATE(String rEG_DATE) {
        this.REG_DATE = rEG_DATE;
    }

    public String getNOTIFICATION_LIKE() {
        return this.NOTIFICATION_LIKE;
    }

    public void setNOTIFICATION_LIKE(String nOTIFICATION_LIKE) {
        this.NOTIFICATION_LIKE = nOTIFICATION_LIKE;
    }

    public String getNOTE_VIEW() {
        return this.NOTE_VIEW;
    }

    public void setNOTE_VIEW(String nOTE_VIEW) {
        this.NOTE_VIEW = nOTE_VIEW;
    }
}
