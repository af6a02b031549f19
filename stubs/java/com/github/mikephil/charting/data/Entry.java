/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.data;

/**
 * One value and the index of its x label.
 */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    /**
     * data is an object a chart library may keep with the entry; no chart here reads it.
     */
    public Entry(float val, int xIndex, Object data) {
        this(val, xIndex);
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
