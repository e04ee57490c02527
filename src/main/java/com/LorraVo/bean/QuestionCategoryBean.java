/*
 * Pairs a category id with its FAQC_NAME. Both are public Strings with plain accessors and are
 * null until set.
 */
package com.LorraVo.bean;

public class QuestionCategoryBean {
    public String FQC_ID;

    public String getFQC_ID() {
        return FQC_ID;
    }

    public void setFQC_ID(String FQC_ID) {
        this.FQC_ID = FQC_ID;
    }

    public String FAQC_NAME;

    public String getFAQC_NAME() {
        return FAQC_NAME;
    }

    public void setFAQC_NAME(String FAQC_NAME) {
        this.FAQC_NAME = FAQC_NAME;
    }
}
