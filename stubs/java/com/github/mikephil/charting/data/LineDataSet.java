/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A line: its width and the circles on its points, in dp.
 */
public class LineDataSet extends DataSet<Entry> {
    private float lineWidth = 1f;
    private float circleSize = 4f;
    private int circleColor;
    private int circleColorHole = 0xFFFFFFFF;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
        circleColor = getColor();
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleSize(float size) {
        this.circleSize = size;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColorHole(int color) {
        this.circleColorHole = color;
    }

    public int getCircleColorHole() {
        return circleColorHole;
    }
}
