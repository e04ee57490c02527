/*
 * Holds a report id and name as public Strings with pass-through accessors. Both start null.
 */
package com.LorraVo.bean;

public class ReportListBean {
    public String REPORT_ID;

    public String getREPORT_ID() {
        return REPORT_ID;
    }

    public void setREPORT_ID(String REPORT_ID) {
        this.REPORT_ID = REPORT_ID;
    }

    public String getREPORT_NAME() {
        return REPORT_NAME;
    }

    public void setREPORT_NAME(String REPORT_NAME) {
        this.REPORT_NAME = REPORT_NAME;
    }

    public String REPORT_NAME;

}
