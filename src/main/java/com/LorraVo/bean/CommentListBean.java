/*
 * Carries one comment entry: PC_ID, the remark text, the commenter's full name and profile photo,
 * a registration date and Row. Each is a public string passed through unchanged by its accessors.
 * Nothing checks for null, so a name or photo that was never set reaches the caller as null.
 */
package com.LorraVo.bean;

public class CommentListBean {
    public String Row, PC_ID, REMARK, FULL_NAME, PROFILE_PHOTO, REG_DATE;

    public String getRow() {
        return Row;
    }

    /**
     * Field Row and parameter row differ only in case, so plain assignment reaches the field.
     */
    public void setRow(String row) {
        Row = row;
    }

    public String getPC_ID() {
        return PC_ID;
    }

    public void setPC_ID(String PC_ID) {
        this.PC_ID = PC_ID;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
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

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }
}
