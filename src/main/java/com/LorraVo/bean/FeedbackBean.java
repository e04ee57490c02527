/*
 * Holds one piece of user feedback on an order, with the rating, its message and email, and the
 * reviewer's name and photo, as ten public string fields with direct getters and setters. RATING
 * is text, so averaging or range-checking ratings needs parsing by the caller, and nothing here
 * limits it to any scale.
 */
package com.LorraVo.bean;

public class FeedbackBean {
    public String UF_ID;
    public String USER_ID;
    public String ORDER_ID;
    public String RATING;
    public String RATING_MESSAGE;
    public String RATING_EMAIL;
    public String STATUS;
    public String REG_DATE;
    /**
     * FULL_NAME and PROFILE_PHOTO are stored alongside USER_ID but are not derived from it; each
     * must be set on its own, so they can disagree with the user the ID names.
     */
    public String FULL_NAME;
    public String PROFILE_PHOTO;

    /**
     * All fields start null.
     */
    public FeedbackBean() {
    }

    public String getUF_ID() {
        return UF_ID;
    }

    public void setUF_ID(String UF_ID) {
        this.UF_ID = UF_ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getRATING() {
        return RATING;
    }

    public void setRATING(String RATING) {
        this.RATING = RATING;
    }

    public String getRATING_MESSAGE() {
        return RATING_MESSAGE;
    }

    public void setRATING_MESSAGE(String RATING_MESSAGE) {
        this.RATING_MESSAGE = RATING_MESSAGE;
    }

    public String getRATING_EMAIL() {
        return RATING_EMAIL;
    }

    public void setRATING_EMAIL(String RATING_EMAIL) {
        this.RATING_EMAIL = RATING_EMAIL;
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

    public String getFULL_NAME() {
        return FULL_NAME;
    }

    public void setFULL_NAME(String FULL_NAME) {
        this.FULL_NAME = FULL_NAME;
    }

    public String getPROFILE_PHOTO() {
        return PROFILE_PHOTO;
    }

    public void setPROFILE_PHOTO(String PROFILE_PHOTO) {
        this.PROFILE_PHOTO = PROFILE_PHOTO;
    }
}
