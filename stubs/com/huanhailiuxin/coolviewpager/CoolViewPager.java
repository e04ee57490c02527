/*
 * Stand-in for coolviewpager (com.huanhailiuxin.view:coolviewpager), which the registry does not
 * serve: a horizontal pager. The callers use only what every ViewPager has.
 */
package com.huanhailiuxin.coolviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CoolViewPager extends ViewPager {

    public CoolViewPager(Context context) {
        super(context);
    }

    public CoolViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
