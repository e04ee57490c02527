/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not
 * serve: one bar, its position x and its height y. Both forms of the library's constructor are
 * here: (x, y) as in 3.x and (value, xIndex) as in 2.x.
 */
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public BarEntry(float value, int xIndex) {
        this.x = xIndex;
        this.y = value;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
