/*
 * Pairs a QA_ID with an ANSWER, both public Strings that the plain getters and setters store and
 * return unchanged.
 */
package com.LorraVo.bean;

public class OptionBean {
    public String ANSWER;
    public String QA_ID;

    public String getQA_ID() {
        return this.QA_ID;
    }

    public void setQA_ID(String qA_ID) {
        this.QA_ID = qA_ID;
    }

    public String getANSWER() {
        return this.ANSWER;
    }

    public void setANSWER(String aNSWER) {
        this.ANSWER = aNSWER;
    }
}
