/*
 * Stand-in for simple-item-decoration (com.bignerdranch.android:simple-item-decoration), which
 * the registry does not serve: draws the horizontal divider under every row but the last and the
 * vertical divider between the columns of a grid.
 */
package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mHorizontalDivider;
    private final Drawable mVerticalDivider;
    private final int mNumColumns;

    public GridDividerItemDecoration(Drawable horizontalDivider, Drawable verticalDivider, int numColumns) {
        mHorizontalDivider = horizontalDivider;
        mVerticalDivider = verticalDivider;
        mNumColumns = numColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position % mNumColumns < mNumColumns - 1) {
            outRect.right = Math.max(mVerticalDivider.getIntrinsicWidth(), 0);
        }
        if (position / mNumColumns < (count - 1) / mNumColumns) {
            outRect.bottom = Math.max(mHorizontalDivider.getIntrinsicHeight(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position % mNumColumns < mNumColumns - 1) {
                int left = child.getRight();
                mVerticalDivider.setBounds(left, child.getTop(), left + Math.max(mVerticalDivider.getIntrinsicWidth(), 0), child.getBottom());
                mVerticalDivider.draw(canvas);
            }
            if (position / mNumColumns < (count - 1) / mNumColumns) {
                int top = child.getBottom();
                mHorizontalDivider.setBounds(child.getLeft(), top, child.getRight(), top + Math.max(mHorizontalDivider.getIntrinsicHeight(), 0));
                mHorizontalDivider.draw(canvas);
            }
        }
    }
}
