/*
 * Holds one schedule entry's title, message, days, affected parameter, disease and phi text, and
 * each object may refer to another DiaryEnglish. That reference is a public instance field, not a
 * static one, so objects share nothing. It is filled only by the full constructor, setDiaryEnglish
 * or direct assignment.
 */
package com.synozo.grapesmaster.beans;

public class DiaryEnglish {

    /**
     * Null unless set through the full constructor, the setter or direct assignment.
     */
    public  DiaryEnglish diaryEnglish=null;

    public String pseTitle;     //Schedule Title
    public String pseMessage;  //Schedule Message
    public String pseDays;     //Schedule Days
    public String pseAffParameter;
    public String pseDisease;
    public String psePhi;

    public DiaryEnglish() {
    }

    /**
     * The first argument becomes the linked object; the six strings follow in field order.
     */
    public DiaryEnglish(DiaryEnglish diaryEnglish, String pseTitle, String pseMessage, String pseDays, String pseAffParameter, String pseDisease, String psePhi) {
        this.diaryEnglish = diaryEnglish;
        this.pseTitle = pseTitle;
        this.pseMessage = pseMessage;
        this.pseDays = pseDays;
        this.pseAffParameter = pseAffParameter;
        this.pseDisease = pseDisease;
        this.psePhi = psePhi;
    }

    public DiaryEnglish getDiaryEnglish() {
        return diaryEnglish;
    }

    public void setDiaryEnglish(DiaryEnglish diaryEnglish) {
        this.diaryEnglish = diaryEnglish;
    }

    public String getPseTitle() {
        return pseTitle;
    }

    public void setPseTitle(String pseTitle) {
        this.pseTitle = pseTitle;
    }

    public String getPseMessage() {
        return pseMessage;
    }

    public void setPseMessage(String pseMessage) {
        this.pseMessage = pseMessage;
    }

    public String getPseDays() {
        return pseDays;
    }

    public void setPseDays(String pseDays) {
        this.pseDays = pseDays;
    }

    public String getPseAffParameter() {
        return pseAffParameter;
    }

    public void setPseAffParameter(String pseAffParameter) {
        this.pseAffParameter = pseAffParameter;
    }

    public String getPseDisease() {
        return pseDisease;
    }

    public void setPseDisease(String pseDisease) {
        this.pseDisease = pseDisease;
    }

    public String getPsePhi() {
        return psePhi;
    }

    public void setPsePhi(String psePhi) {
        this.psePhi = psePhi;
    }
}
