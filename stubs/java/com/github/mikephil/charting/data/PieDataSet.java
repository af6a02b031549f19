/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie: the gap between slices and how far a highlighted slice moves out, in dp.
 */
public class PieDataSet extends DataSet<Entry> {
    private float sliceSpace;
    private float selectionShift = 12f;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float space) {
        this.sliceSpace = Math.max(0f, Math.min(20f, space));
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
