package com.LorraVo.bean;

import android.graphics.drawable.Drawable;

/**
 * One page of the intro: its picture, set through the field.
 */
public class IntroBean {
    public Drawable img;

    public Drawable getImg() {
        return img;
    }
}
