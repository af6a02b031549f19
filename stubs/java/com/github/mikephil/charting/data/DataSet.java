/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A labelled series of entries with its colours. With several colours, entry i takes colour
 * i modulo their count.
 */
public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? Collections.<T>emptyList() : entries;
        this.label = label;
        colors.add(Color.rgb(74, 144, 226));
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int[] newColors) {
        colors.clear();
        for (int c : newColors) {
            colors.add(c);
        }
    }

    public int getColor() {
        return colors.get(0);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : entries) min = Math.min(min, e.getVal());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) max = Math.max(max, e.getVal());
        return max;
    }

    public float getYValueSum() {
        float sum = 0;
        for (T e : entries) sum += e.getVal();
        return sum;
    }
}
