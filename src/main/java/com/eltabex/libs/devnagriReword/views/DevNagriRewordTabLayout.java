/*
 * A TabLayout that finishes each tab after the superclass turns a TabItem child into a new tab.
 * Every addView overload calls the superclass first and then treats the newest tab, at index
 * getTabCount() - 1, as the one made from the child. It copies the child's R.id.view_tag tag onto
 * that tab's view and sets the tab's text from the child's text resource id. Children must be
 * DevNagriRewordTabItem instances with a non-null id.
 */
package com.eltabex.libs.devnagriReword.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltabex.R;
import com.google.android.material.tabs.TabLayout;

public class DevNagriRewordTabLayout extends TabLayout {

    public DevNagriRewordTabLayout(@NonNull Context context) {
        super(context);

    }

    public DevNagriRewordTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DevNagriRewordTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // The index argument of the other overloads is not used here either; each assumes the new
        // tab was appended last. Example: adding a third item gives getTabCount() 3, so tab 2 is
        // updated.
        copyRewordTagAndUpdateText(child, getTabCount() - 1);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        copyRewordTagAndUpdateText(child, getTabCount() - 1);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        copyRewordTagAndUpdateText(child, getTabCount() - 1);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        copyRewordTagAndUpdateText(child, getTabCount() - 1);
    }

    private void copyRewordTagAndUpdateText(View child, int index) {
        copyRewordTag(child, index);
        updateText(child, index);
    }

    private void copyRewordTag(View child, int index) {
        // Copying the tag onto the TabView lets code that looks for R.id.view_tag find it on the
        // view that is actually shown, since the TabItem is not kept as a child view.
        TabLayout.TabView tabView = getTabAt(index).view;
        tabView.setTag(R.id.view_tag, child.getTag(R.id.view_tag));
    }

    private void updateText(View child, int index) {
        // A child of any other class throws ClassCastException here, and a null id throws
        // NullPointerException on unboxing.
        int textResourceId = ((DevNagriRewordTabItem) child).getTextResourceId();
        getTabAt(index).setText(getContext().getResources().getText(textResourceId));
    }
}
