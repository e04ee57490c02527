/*
 * Holds one banner's ID, title, image, type and URL as public strings, built either all at once by
 * the five-argument constructor or empty and filled by setters. BANNER_IMG is text, unlike the
 * Drawable held by BannerBean, so loading the image is left to the caller.
 */
package com.LorraVo.bean;

public class BannerModel {
    public String BANNER_ID, BANNER_TITLE, BANNER_IMG, BANNER_TYPE, BANNER_URL;

    /**
     * Arguments map by position only, so swapping two strings compiles without error and silently
     * mislabels the banner.
     */
    public BannerModel(String BANNER_ID, String BANNER_TITLE, String BANNER_IMG, String BANNER_TYPE, String BANNER_URL) {
        this.BANNER_ID = BANNER_ID;
        this.BANNER_TITLE = BANNER_TITLE;
        this.BANNER_IMG = BANNER_IMG;
        this.BANNER_TYPE = BANNER_TYPE;
        this.BANNER_URL = BANNER_URL;
    }

    public String getBANNER_URL() {
        return BANNER_URL;
    }

    public void setBANNER_URL(String BANNER_URL) {
        this.BANNER_URL = BANNER_URL;
    }

    /**
     * All five fields stay null until set.
     */
    public BannerModel() {
    }

    public String getBANNER_TYPE() {
        return BANNER_TYPE;
    }

    public void setBANNER_TYPE(String BANNER_TYPE) {
        this.BANNER_TYPE = BANNER_TYPE;
    }

    public String getBANNER_ID() {
        return BANNER_ID;
    }

    public void setBANNER_ID(String BANNER_ID) {
        this.BANNER_ID = BANNER_ID;
    }

    public String getBANNER_TITLE() {
        return BANNER_TITLE;
    }

    public void setBANNER_TITLE(String BANNER_TITLE) {
        this.BANNER_TITLE = BANNER_TITLE;
    }

    public String getBANNER_IMG() {
        return BANNER_IMG;
    }

    public void setBANNER_IMG(String BANNER_IMG) {
        this.BANNER_IMG = BANNER_IMG;
    }
}
