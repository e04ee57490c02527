/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not
 * serve: labels position i of the axis with the i-th given text ("" outside the list).
 */
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final ArrayList<String> mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.size()) {
            return "";
        }
        return mValues.get(index);
    }
}
