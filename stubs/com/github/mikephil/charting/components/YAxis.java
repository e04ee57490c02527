/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not
 * serve: a value axis. BarChart draws the horizontal grid lines of its left axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
