/*
 * Holds one quiz option row as six public String fields with getter and setter pairs, none of them
 * checked here or linked to each other.
 */
package com.LorraVo.bean;

public class SubQuizBean {

    public String FO_ID;
    public String FARMER_ANSWER;
    public String FOO_ID;
    public String F_OPTION;
    /**
     * IS_ANSWER and FARMER_ANSWER are plain text, so any comparison that marks an option as right
     * or as chosen happens outside this class.
     */
    public String IS_ANSWER;
    public String ANSWER_ID;

    public String getFO_ID() {return FO_ID;}

    public void setFO_ID(String FO_ID) {this.FO_ID = FO_ID;}

    public String getFARMER_ANSWER() {return FARMER_ANSWER;}

    public void setFARMER_ANSWER(String FARMER_ANSWER) {this.FARMER_ANSWER = FARMER_ANSWER;}

    public String getFOO_ID() {return FOO_ID;}
    public void setFOO_ID(String FOO_ID) { this.FOO_ID = FOO_ID;}

    public String getF_OPTION() {return F_OPTION;}
    public void setF_OPTION(String F_OPTION) {this.F_OPTION = F_OPTION;}

    public String getIS_ANSWER() {return IS_ANSWER;}
    public void setIS_ANSWER(String IS_ANSWER) {this.IS_ANSWER = IS_ANSWER;}

    public String getANSWER_ID() {return ANSWER_ID;}
    public void setANSWER_ID(String ANSWER_ID) {this.ANSWER_ID = ANSWER_ID;}
}
