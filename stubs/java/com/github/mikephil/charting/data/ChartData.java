/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

/**
 * The x labels and the data sets of one chart, and how their values are written.
 */
public abstract class ChartData<S extends DataSet<? extends Entry>> {
    private final List<String> xVals;
    private final List<S> dataSets;
    private float valueTextSize = 9f;
    private Typeface valueTypeface;
    private int valueTextColor = Color.DKGRAY;
    private ValueFormatter valueFormatter;
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.##");

    public ChartData(List<String> xVals, List<S> dataSets) {
        this.xVals = xVals == null ? Collections.<String>emptyList() : xVals;
        this.dataSets = dataSets == null ? Collections.<S>emptyList() : dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (S set : dataSets) count += set.getEntries().size();
        return count;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (S set : dataSets) if (!set.getEntries().isEmpty()) min = Math.min(min, set.getYMin());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (S set : dataSets) if (!set.getEntries().isEmpty()) max = Math.max(max, set.getYMax());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    /** Text size of the value labels, in dp. */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public String formatValue(float value) {
        return valueFormatter == null ? defaultFormat.format(value) : valueFormatter.getFormattedValue(value);
    }
}
