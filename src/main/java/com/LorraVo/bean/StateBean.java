/*
 * Describes a state by id and two name fields, with a no-argument constructor and one that sets
 * only STATE_ID and STATE_NAME_M, leaving STATE_NAME null until setSTATE_NAME is called.
 */
package com.LorraVo.bean;

public class StateBean {
    public String STATE_ID;
    public String STATE_NAME_M;
    public String STATE_NAME;

    public String getSTATE_NAME() {
        return STATE_NAME;
    }

    public void setSTATE_NAME(String STATE_NAME) {
        this.STATE_NAME = STATE_NAME;
    }



    public StateBean(String STATE_ID, String STATE_NAME_M) {
        this.STATE_ID = STATE_ID;
        this.STATE_NAME_M = STATE_NAME_M;
    }

    public StateBean() {
    }

    /**
     * Static, so one value is shared by every StateBean, and getStateBean returns it as is.
     */
    private static StateBean stateBean;

    public static StateBean getStateBean() {
        return stateBean;
    }

    public String getSTATE_ID() {
        return STATE_ID;
    }

    public void setSTATE_ID(String STATE_ID) {
        this.STATE_ID = STATE_ID;
    }

    public String getSTATE_NAME_M() {
        return STATE_NAME_M;
    }

    public void setSTATE_NAME_M(String STATE_NAME_M) {
        this.STATE_NAME_M = STATE_NAME_M;
    }
}
