/*
 * Carries one memo with its message text, plus a row, memo, user and plot ids, title, date, day,
 * time and delete count, all as strings. It keeps one static DiaryDetail shared by all callers.
 * getDiaryDetailInstance creates it on first use and returns it on every later call, while
 * getDiaryDetail and setDiaryDetail read and replace the slot directly.
 */
package com.synozo.grapesmaster.beans;

public class DiaryDetail {

    public String row;
    public String userMemoId;
    public String memoTitle;
    public String memoMessage;
    public String memoDate;
    public String day;
    public String time;
    public String userId;

    public String plotId;
    public String deleteCount;



    /**
     * Shared by every caller; it starts null.
     */
    static private DiaryDetail diaryDetail = null;



    static public DiaryDetail getDiaryDetailInstance()
    {
        if(diaryDetail==null)
            diaryDetail = new DiaryDetail();
        return diaryDetail;
    }
    /**
     * The ten arguments take effect only while the slot is empty; after that the existing object
     * is returned as it is.
     */
    static public DiaryDetail getDiaryDetailInstance(String row, String userMemoId, String memoTitle,String memoMessage,String memoDate,String day,String time,String userId,
                                                     String plotId, String deleteCount)
    {
        if(diaryDetail==null)
            diaryDetail = new DiaryDetail( row, userMemoId, memoTitle,memoMessage,memoDate,day,time,userId, plotId,deleteCount);
        return diaryDetail;
    }

    /**
     * Values are stored as passed, nulls included.
     */
    public DiaryDetail(String row, String userMemoId, String memoTitle,String memoMessage,String memoDate,String day,
                           String time,String userId, String plotId, String deleteCount) {
        this.row = row;
        this.userMemoId = userMemoId;
        this.memoTitle = memoTitle;
        this.memoMessage = memoMessage;
        this.memoDate = memoDate;
        this.day = day;
        this.time = time;
        this.userId = userId;
        this.plotId = plotId;
        this.deleteCount = deleteCount;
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

    /**
     * Leaves all ten fields null.
     */
    public DiaryDetail(){}

    static public DiaryDetail getDiaryDetail() {
        return diaryDetail;
    }

    public static void setDiaryDetail(DiaryDetail diaryDetail) {
        DiaryDetail.diaryDetail = diaryDetail;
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

    public String getMemoMessage() {
        return memoMessage;
    }

    public void setMemoMessage(String memoMessage) {
        this.memoMessage = memoMessage;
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
