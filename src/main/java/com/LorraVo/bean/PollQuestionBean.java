/*
 * Stores one question with exactly two option slots, each holding its text, an id and an average.
 * All values are public String fields, with getters and setters that pass them through unchanged.
 */
package com.LorraVo.bean;

public class PollQuestionBean {
    /**
     * FO_ID is separate from F_OPTION_1_ID and F_OPTION_2_ID, and nothing here relates the three.
     */
    public String FO_ID;
    /**
     * Only two option slots exist, so a question with a third option has nowhere to store it
     * without new fields.
     */
    public String F_OPTION_1;
    /**
     * The averages are text, and nothing checks their range or that they add up to any total. A
     * caller using them as numbers must parse each, so "40" and "60" become 40 and 60.
     */
    public String F_OPTION_1_AVG;
    public String F_OPTION_1_ID;
    public String F_OPTION_2;
    public String F_OPTION_2_AVG;
    public String F_OPTION_2_ID;
    public String QUESTION;
    public String REG_DATE;

    public String getFO_ID() {
        return this.FO_ID;
    }

    public void setFO_ID(String fO_ID) {
        this.FO_ID = fO_ID;
    }

    public String getREG_DATE() {
        return this.REG_DATE;
    }

    public void setREG_DATE(String rEG_DATE) {
        this.REG_DATE = rEG_DATE;
    }

    public String getQUESTION() {
        return this.QUESTION;
    }

    public void setQUESTION(String qUESTION) {
        this.QUESTION = qUESTION;
    }

    public String getF_OPTION_1() {
        return this.F_OPTION_1;
    }

    public void setF_OPTION_1(String f_OPTION_1) {
        this.F_OPTION_1 = f_OPTION_1;
    }

    public String getF_OPTION_2() {
        return this.F_OPTION_2;
    }

    public void setF_OPTION_2(String f_OPTION_2) {
        this.F_OPTION_2 = f_OPTION_2;
    }

    public String getF_OPTION_1_ID() {
        return this.F_OPTION_1_ID;
    }

    public void setF_OPTION_1_ID(String f_OPTION_1_ID) {
        this.F_OPTION_1_ID = f_OPTION_1_ID;
    }

    public String getF_OPTION_2_ID() {
        return this.F_OPTION_2_ID;
    }

    public void setF_OPTION_2_ID(String f_OPTION_2_ID) {
        this.F_OPTION_2_ID = f_OPTION_2_ID;
    }

    public String getF_OPTION_1_AVG() {
        return this.F_OPTION_1_AVG;
    }

    public void setF_OPTION_1_AVG(String f_OPTION_1_AVG) {
        this.F_OPTION_1_AVG = f_OPTION_1_AVG;
    }

    public String getF_OPTION_2_AVG() {
        return this.F_OPTION_2_AVG;
    }

    public void setF_OPTION_2_AVG(String f_OPTION_2_AVG) {
        this.F_OPTION_2_AVG = f_OPTION_2_AVG;
    }
}
