/*
 * Carries three String values, readable through the public fields or the matching getters and
 * setters. There is no constructor with arguments, so all three start null.
 */
package com.synozo.grapesmaster.beans;

public class VideoCaatagoryBean {
    public String VC_ID;
    public String VC_IMG;
    public String VC_NAME;

    public String getVC_ID() {
        return VC_ID;
    }

    public void setVC_ID(String VC_ID) {
        this.VC_ID = VC_ID;
    }

    public String getVC_IMG() {
        return VC_IMG;
    }

    public void setVC_IMG(String VC_IMG) {
        this.VC_IMG = VC_IMG;
    }

    public String getVC_NAME() {
        return VC_NAME;
    }

    public void setVC_NAME(String VC_NAME) {
        this.VC_NAME = VC_NAME;
    }
}
