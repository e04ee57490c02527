/*
 * Wraps a single Drawable for display; the constructor sets it and the accessors replace or return
 * that same object.
 */
package com.LorraVo.bean;

import android.graphics.drawable.Drawable;

public class BannerBean {


    public Drawable getBanner() {
        return banner;
    }

    public void setBanner(Drawable banner) {
        this.banner = banner;
    }

    /**
     * Package-private, so other classes in com.LorraVo.bean can reach it directly.
     */
    Drawable banner;

    public BannerBean(Drawable banner) {
        this.banner = banner;
    }
}
