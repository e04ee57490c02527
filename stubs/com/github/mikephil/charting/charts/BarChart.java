/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not
 * serve: a view that draws the bars it is given. Each x position gets one slot, shared side by
 * side by the data sets; values are written above the bars, the x labels below them, and a legend
 * of the data sets at the bottom. Without data it says so.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Unlike MPAndroidChart, this stub handles no touch, so it has no zoom, drag or tap highlighting.
 * It draws no y-axis value labels on either side, and mAxisRight is only handed out, never read
 * when drawing.
 */
public class BarChart extends View {

    public static final String NO_DATA_TEXT = "No chart data available.";

    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private Description mDescription = new Description();
    private float mPhaseY = 1f;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint();

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mGridPaint.setColor(Color.LTGRAY);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The library draws the description text in a corner when it is enabled, with "Description
     * Label" as the default text. This stub never draws it, so its enabled flag changes nothing.
     */
    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    /**
     * Lets the bars grow from the bottom over the given time.
     */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = mTextPaint.getTextSize();
        if (mData == null || mData.getDataSets().isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        List<IBarDataSet> sets = mData.getDataSets();

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0f, minY = 0f;
        for (IBarDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
                minY = Math.min(minY, e.getY());
            }
        }
        if (minX > maxX) {
            minX = maxX = 0f;
        }
        if (maxY == minY) {
            maxY = minY + 1f;
        }
        int slots = Math.round(maxX - minX) + 1;

        // Room for the rotated x labels under the bars.
        float labelHeight = textHeight;
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        for (int s = 0; s < slots; s++) {
            float w = mTextPaint.measureText(xLabel(minX + s));
            labelHeight = Math.max(labelHeight, (float) (Math.abs(w * Math.sin(angle)) + Math.abs(textHeight * Math.cos(angle))));
        }

        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + textHeight * 1.5f;
        float bottom = getHeight() - getPaddingBottom() - labelHeight - textHeight * 2.5f;
        float slotWidth = (right - left) / slots;
        float barWidth = slotWidth * 0.8f / sets.size();

        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            // This stub always draws four bands, whereas the library spaces its grid lines by the
            // axis label count it computes.
            for (int g = 0; g <= 4; g++) {
                float y = bottom - (bottom - top) * g / 4f;
                canvas.drawLine(left, y, right, y, mGridPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (int s = 0; s <= slots; s++) {
                canvas.drawLine(left + s * slotWidth, top, left + s * slotWidth, bottom, mGridPaint);
            }
        }

        float zeroY = bottom - (0f - minY) / (maxY - minY) * (bottom - top);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int d = 0; d < sets.size(); d++) {
            IBarDataSet set = sets.get(d);
            mBarPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                int slot = Math.round(e.getX() - minX);
                float x0 = left + slot * slotWidth + slotWidth * 0.1f + d * barWidth;
                float yTop = zeroY - (e.getY() / (maxY - minY)) * (bottom - top) * mPhaseY;
                canvas.drawRect(x0, Math.min(yTop, zeroY), x0 + barWidth, Math.max(yTop, zeroY), mBarPaint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(format(set.getValueFormatter(), e.getY()), x0 + barWidth / 2f, Math.min(yTop, zeroY) - textHeight / 4f, mTextPaint);
                }
            }
        }

        if (mXAxis.isEnabled()) {
            mTextPaint.setTextAlign(mXAxis.getLabelRotationAngle() == 0f ? Paint.Align.CENTER
                    : mXAxis.getLabelRotationAngle() < 0f ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int s = 0; s < slots; s++) {
                float x = left + s * slotWidth + slotWidth / 2f;
                float y = bottom + textHeight;
                canvas.save();
                canvas.rotate(mXAxis.getLabelRotationAngle(), x, y);
                canvas.drawText(xLabel(minX + s), x, y, mTextPaint);
                canvas.restore();
            }
        }

        // Legend: a colour square and the label of each data set.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float lx = left;
        float ly = getHeight() - getPaddingBottom() - textHeight / 2f;
        for (IBarDataSet set : sets) {
            mBarPaint.setColor(set.getColor());
            canvas.drawRect(lx, ly - textHeight * 0.8f, lx + textHeight * 0.8f, ly, mBarPaint);
            lx += textHeight * 1.2f;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, lx, ly, mTextPaint);
            lx += mTextPaint.measureText(label) + textHeight;
        }
    }

    private String xLabel(float x) {
        ValueFormatter formatter = mXAxis.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(x);
        }
        List<String> labels = mData.getXLabels();
        int index = Math.round(x);
        if (labels != null) {
            return index >= 0 && index < labels.size() ? labels.get(index) : "";
        }
        return String.valueOf(index);
    }

    private String format(ValueFormatter formatter, float value) {
        if (formatter != null) {
            return formatter.getFormattedValue(value);
        }
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
