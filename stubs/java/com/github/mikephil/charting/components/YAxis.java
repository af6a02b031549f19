/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.components;

/**
 * The value axis: how many labels, whether the count is forced, an optional fixed minimum and
 * whether labels sit outside or inside the plot area.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private int labelCount = 6;
    private boolean forceLabels;
    private Float axisMinValue;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, count);
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }

    public Float getAxisMinValue() {
        return axisMinValue;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }
}
