/*
 * Carries one entry of a scorer listing: user id, name, photo, rank, points and state name, all as
 * Strings exposed both as public fields and through getter and setter pairs.
 */
package com.LorraVo.bean;

public class ScorerBean {
    public String USER_ID;
    public String FULL_NAME;
    public String PROFILE_PHOTO;
    /**
     * Rank and points are kept as text, so numeric ordering or arithmetic needs the caller to
     * parse them first, and a fresh instance has them null.
     */
    public String FARMER_RANK;
    public String FARMER_POINT;
    public String STATE_NAME;

    public String getUSER_ID() {return USER_ID;}
    public void setUSER_ID(String USER_ID) {this.USER_ID = USER_ID;}

    public String getFULL_NAME() {return FULL_NAME;}
    public void setFULL_NAME(String FULL_NAME) {this.FULL_NAME = FULL_NAME;}

    public String getPROFILE_PHOTO() {return PROFILE_PHOTO;}
    public void setPROFILE_PHOTO(String PROFILE_PHOTO) {this.PROFILE_PHOTO = PROFILE_PHOTO;}

    public String getFARMER_RANK() {return FARMER_RANK;}
    public void setFARMER_RANK(String FARMER_RANK) {this.FARMER_RANK = FARMER_RANK;}

    public String getFARMER_POINT() {return FARMER_POINT;}
    public void setFARMER_POINT(String FARMER_POINT) {this.FARMER_POINT = FARMER_POINT;}

    public String getSTATE_NAME() {return STATE_NAME;}
    public void setSTATE_NAME(String STATE_NAME) {this.STATE_NAME = STATE_NAME;}
}
