/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.formatter;

/**
 * Turns a drawn value into its label.
 */
public interface ValueFormatter {
    String getFormattedValue(float value);
}
