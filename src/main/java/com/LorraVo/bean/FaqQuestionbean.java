/*
 * Holds one FAQ question as five public strings, each with a getter and setter that store or
 * return it unchanged.
 */
package com.LorraVo.bean;

public class FaqQuestionbean {
    public String Row;
    public String FAQ_ID;
    public String FAQ_NAME;
    public String FAQ_DESCRIPTION;
    public String DR_IMG;

    public FaqQuestionbean() {
    }

    public String getDR_IMG() {
        return DR_IMG;
    }

    public void setDR_IMG(String DR_IMG) {
        this.DR_IMG = DR_IMG;
    }

    public String getRow() {
        return Row;
    }

    /**
     * The parameter is lower-case row, so assigning Row without this still targets the field;
     * naming the parameter Row would make this line assign the parameter to itself.
     */
    public void setRow(String row) {
        Row = row;
    }

    public String getFAQ_ID() {
        return FAQ_ID;
    }

    public void setFAQ_ID(String FAQ_ID) {
        this.FAQ_ID = FAQ_ID;
    }

    public String getFAQ_NAME() {
        return FAQ_NAME;
    }

    public void setFAQ_NAME(String FAQ_NAME) {
        this.FAQ_NAME = FAQ_NAME;
    }

    public String getFAQ_DESCRIPTION() {
        return FAQ_DESCRIPTION;
    }

    public void setFAQ_DESCRIPTION(String FAQ_DESCRIPTION) {
        this.FAQ_DESCRIPTION = FAQ_DESCRIPTION;
    }
}
