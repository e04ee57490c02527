/*
 * Holds one FAQ category as an ID, a name and an image string, each read and written directly
 * through its getter and setter; the no-argument constructor leaves all three null.
 */
package com.LorraVo.bean;

public class FaqCatbean {
    public String FQC_ID;
    public String FQC_NAME;
    public String FQC_IMAGE;

    public FaqCatbean() {
    }

    public String getFQC_ID() {
        return FQC_ID;
    }

    public void setFQC_ID(String FQC_ID) {
        this.FQC_ID = FQC_ID;
    }

    public String getFQC_NAME() {
        return FQC_NAME;
    }

    public void setFQC_NAME(String FQC_NAME) {
        this.FQC_NAME = FQC_NAME;
    }

    public String getFQC_IMAGE() {
        return FQC_IMAGE;
    }

    public void setFQC_IMAGE(String FQC_IMAGE) {
        this.FQC_IMAGE = FQC_IMAGE;
    }
}
