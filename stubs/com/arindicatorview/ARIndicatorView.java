/*
 * Stand-in for ARIndicatorView (JitPack), which the registry does not serve: a row of dots, one
 * per item of the attached RecyclerView, with the dot of the item in view drawn dark. With
 * isPager the list snaps to one item at a time, like a pager.
 */
package com.arindicatorview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ARIndicatorView extends LinearLayout {

    private RecyclerView recyclerView;
    private int selected = 0;

    public ARIndicatorView(Context context) {
        super(context);
        init();
    }

    public ARIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void attachTo(RecyclerView recyclerView, boolean isPager) {
        this.recyclerView = recyclerView;
        if (isPager) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                buildDots();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                buildDots();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                buildDots();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int position = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (position != RecyclerView.NO_POSITION) {
                    selected = position;
                    colourDots();
                }
            }
        });
        buildDots();
    }

    private void buildDots() {
        removeAllViews();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            addView(dot, params);
        }
        colourDots();
    }

    private void colourDots() {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
        }
    }
}
