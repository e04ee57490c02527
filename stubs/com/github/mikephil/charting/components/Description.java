/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not
 * serve: the chart's description label. The callers only switch it off, so it holds no text.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
