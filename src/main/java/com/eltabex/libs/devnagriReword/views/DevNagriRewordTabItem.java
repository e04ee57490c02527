/*
 * A TabItem that also keeps its context, attributes and an optional text resource id, which
 * DevNagriRewordTabLayout reads to set the tab's text.
 */
package com.eltabex.libs.devnagriReword.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabItem;

public class DevNagriRewordTabItem extends TabItem {
    Context context;
    AttributeSet attrs;
    /**
     * Stays null unless the three-argument constructor is used; the layout unboxes it to an int,
     * so a null id throws NullPointerException there.
     */
    public Integer textResourceId;

    public DevNagriRewordTabItem(Context context) {
        super(context);

    }

    public DevNagriRewordTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
    }

    public DevNagriRewordTabItem(Context context, AttributeSet attrs, Integer textResourceId) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        this.textResourceId = textResourceId;
    }

    public Integer getTextResourceId() {
        return textResourceId;
    }
}
