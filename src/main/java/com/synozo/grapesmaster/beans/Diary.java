/*
 * Describes one memo entry with thirteen string fields: a row, memo, user and plot ids, title,
 * date, day, time, delete count, description and three further text fields. The first
 * getDiaryInstance call creates one static shared Diary, and every later call returns that same
 * object. getDiary and setDiary read and replace the same slot. Both constructors and the argument
 * overload take their values in one positional order, so a change to that order must be made in
 * all of them.
 */
package com.synozo.grapesmaster.beans;

public class Diary {

    public String row;
    public String userMemoId;
    public String memoTitle;
    public String memoDate;
    public String day;
    public String time;
    public String userId;

    public String plotId;
    public String deleteCount;
    public String memoDescription;
    public String funParameter;
    public String deseasePest;
    public String phi;



    /**
     * Static slot shared by every caller; null until getDiaryInstance or setDiary fills it.
     */
    static private Diary diary = null;



    static public Diary getDiaryInstance()
    {
        if(diary==null)
            diary = new Diary();
        return diary;
    }
    /**
     * Creates the shared Diary from these thirteen values only if none exists yet; otherwise the
     * values are ignored and the existing object is returned, possibly holding different content.
     */
    static public Diary getDiaryInstance(String row, String userMemoId, String memoTitle,String memoDate,String day,String time,String userId,
                                         String plotId, String deleteCount,String memoDescription,
                                         String funParameter,String deseasePest,String phi)
    {
        if(diary==null)
            diary = new Diary( row, userMemoId, memoTitle,memoDate,day,time,userId, plotId,deleteCount,memoDescription,funParameter,deseasePest,phi);
        return diary;
    }

    public Diary(){}

    /**
     * Each parameter is copied straight into the field of the same name without checks, so null or
     * empty strings are stored as given.
     */
    public Diary(String row, String userMemoId, String memoTitle, String memoDate, String day,
                     String time, String userId, String plotId, String deleteCount, String memoDescription,
                     String funParameter, String deseasePest, String phi) {

        this.row = row;
        this.userMemoId = userMemoId;
        this.memoTitle = memoTitle;
        this.memoDate = memoDate;
        this.day = day;
        this.time = time;
        this.userId = userId;
        this.plotId = plotId;
        this.deleteCount = deleteCount;
        this.memoDescription = memoDescription;
        this.funParameter = funParameter;
        this.deseasePest = deseasePest;
        this.phi = phi;
    }

    public String getFunParameter() {
        return funParameter;
    }

    public void setFunParameter(String funParameter) {
        this.funParameter = funParameter;
    }

    public String getDeseasePest() {
        return deseasePest;
    }

    public void setDeseasePest(String deseasePest) {
        this.deseasePest = deseasePest;
    }

    public String getPhi() {
        return phi;
    }

    public void setPhi(String phi) {
        this.phi = phi;
    }

    public String getMemoDescription() {
        return memoDescription;
    }

    public void setMemoDescription(String memoDescription) {
        this.memoDescription = memoDescription;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlotId() {
        return plotId;
    }

    public void setPlotId(String plotId) {
        this.plotId = plotId;
    }

    public String getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(String deleteCount) {
        this.deleteCount = deleteCount;
    }

    static public Diary getDiary() {
        return diary;
    }

    /**
     * Passing null clears the slot, and the next getDiaryInstance call then builds a new object.
     */
    public static void setDiary(Diary diary) {
        Diary.diary = diary;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getUserMemoId() {
        return userMemoId;
    }

    public void setUserMemoId(String userMemoId) {
        this.userMemoId = userMemoId;
    }

    public String getMemoTitle() {
        return memoTitle;
    }

    public void setMemoTitle(String memoTitle) {
        this.memoTitle = memoTitle;
    }

    public String getMemoDate() {
        return memoDate;
    }

    public void setMemoDate(String memoDate) {
        this.memoDate = memoDate;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
