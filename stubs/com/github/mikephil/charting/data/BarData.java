/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not
 * serve: the sets of bars a BarChart shows. Made from data sets alone (3.x) or, as in 2.x, with
 * the x labels first.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> mDataSets;
    private final List<String> mXLabels;

    public BarData(IBarDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        mXLabels = null;
    }

    public BarData(List<String> xLabels, List<IBarDataSet> dataSets) {
        mDataSets = new ArrayList<>(dataSets);
        mXLabels = xLabels;
    }

    public List<IBarDataSet> getDataSets() {
        return mDataSets;
    }

    /**
     * The x labels given with the data, or null.
     */
    public List<String> getXLabels() {
        return mXLabels;
    }
}
