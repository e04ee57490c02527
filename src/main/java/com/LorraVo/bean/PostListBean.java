/*
 * Carries one post record as public String fields, each with a getter and setter that read or
 * write the field directly, with no checks or conversion. Counts such as LIKE_COUNT and
 * COMMENT_COUNT and the IS_LIKE flag are kept as text, so any arithmetic or test on them is left
 * to the caller. Every field starts as null until something sets it.
 */
package com.LorraVo.bean;

public class PostListBean {

    /**
     * Because every field is public, other code may read or assign it directly and skip the
     * setters. Renaming a field or making it private breaks that direct access.
     */
    public String Row;
    public String POST_ID;
    public String FULL_NAME;
    public String MOBILE_NUMBER;
    public String PROFILE_PHOTO;
    public String POST_IMAGE;
    public String POST_DESCRIPTION;
    public String POST_TITLE;
    public String REG_DATE;
    public String CROP_NAME;
    /**
     * Stored as text, not a number. A caller that adds to it must parse it first and handle null,
     * which is its value until a setter runs.
     */
    public String LIKE_COUNT;
    public String COMMENT_COUNT;
    public String IS_LIKE;

    public String getR_TYPE() {
        return R_TYPE;
    }

    public void setR_TYPE(String r_TYPE) {
        R_TYPE = r_TYPE;
    }

    /**
     * Declared below its accessors, as CROP_ID is further down. Java ignores member order, so the
     * getter above still reads this field.
     */
    public String R_TYPE;
    public String getCROP_ID() {
        return CROP_ID;
    }

    public void setCROP_ID(String CROP_ID) {
        this.CROP_ID = CROP_ID;
    }

    public String CROP_ID;
    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getPOST_ID() {
        return POST_ID;
    }

    public void setPOST_ID(String POST_ID) {
        this.POST_ID = POST_ID;
    }

    public String getFULL_NAME() {
        return FULL_NAME;
    }

    public void setFULL_NAME(String FULL_NAME) {
        this.FULL_NAME = FULL_NAME;
    }

    public String getMOBILE_NUMBER() {
        return MOBILE_NUMBER;
    }

    public void setMOBILE_NUMBER(String MOBILE_NUMBER) {
        this.MOBILE_NUMBER = MOBILE_NUMBER;
    }

    public String getPROFILE_PHOTO() {
        return PROFILE_PHOTO;
    }

    public void setPROFILE_PHOTO(String PROFILE_PHOTO) {
        this.PROFILE_PHOTO = PROFILE_PHOTO;
    }

    public String getPOST_IMAGE() {
        return POST_IMAGE;
    }

    public void setPOST_IMAGE(String POST_IMAGE) {
        this.POST_IMAGE = POST_IMAGE;
    }

    public String getPOST_DESCRIPTION() {
        return POST_DESCRIPTION;
    }

    public void setPOST_DESCRIPTION(String POST_DESCRIPTION) {
        this.POST_DESCRIPTION = POST_DESCRIPTION;
    }

    public String getPOST_TITLE() {
        return POST_TITLE;
    }

    public void setPOST_TITLE(String POST_TITLE) {
        this.POST_TITLE = POST_TITLE;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getCROP_NAME() {
        return CROP_NAME;
    }

    public void setCROP_NAME(String CROP_NAME) {
        this.CROP_NAME = CROP_NAME;
    }

    public String getLIKE_COUNT() {
        return LIKE_COUNT;
    }

    public void setLIKE_COUNT(String LIKE_COUNT) {
        this.LIKE_COUNT = LIKE_COUNT;
    }

    public String getCOMMENT_COUNT() {
        return COMMENT_COUNT;
    }

    public void setCOMMENT_COUNT(String COMMENT_COUNT) {
        this.COMMENT_COUNT = COMMENT_COUNT;
    }

    public String getIS_LIKE() {
        return IS_LIKE;
    }

    public void setIS_LIKE(String IS_LIKE) {
        this.IS_LIKE = IS_LIKE;
    }
}
