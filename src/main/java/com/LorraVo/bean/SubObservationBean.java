/*
 * Pairs one question, by Q_ID and QUESTION text, with its ANSWER; all three are public Strings
 * that start null and also have getters and setters.
 */
package com.LorraVo.bean;

public class SubObservationBean {

    public String Q_ID;
    public String QUESTION;
    public String ANSWER;

    public String getANSWER() { return ANSWER;}

    public void setANSWER(String ANSWER) {this.ANSWER = ANSWER;}

    public String getQ_ID() { return Q_ID;}

    public void setQ_ID(String Q_ID) {this.Q_ID = Q_ID;}

    public String getQUESTION() {return QUESTION;}

    public void setQUESTION(String QUESTION) {this.QUESTION = QUESTION;}
}
