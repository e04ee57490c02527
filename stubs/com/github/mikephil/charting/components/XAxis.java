/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not
 * serve: the category axis under the bars. BarChart writes one label under each bar position,
 * turned by the rotation angle.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private float mLabelRotationAngle = 0f;
    private ValueFormatter mValueFormatter;

    /**
     * The labels are drawn below the bars, the only position callers ask for.
     */
    public void setPosition(XAxisPosition position) {
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    /**
     * Bars sit at whole positions here and each gets its label, so labels always step by 1.
     */
    public void setGranularity(float granularity) {
    }

    /**
     * Every bar position gets a label here, whatever the count.
     */
    public void setLabelCount(int count) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
