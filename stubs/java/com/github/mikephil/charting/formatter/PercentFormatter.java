/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Labels a value as a percentage with one decimal, e.g. 12.5 becomes "12.5 %".
 */
public class PercentFormatter implements ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
