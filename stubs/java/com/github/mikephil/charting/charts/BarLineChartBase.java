/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Charts with an x (label) axis and a y (value) axis. It works out the value range and its labels,
 * the plot rectangle, and draws the grid background, grid lines and axis lines.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = true;
    private boolean mPinchZoom;
    private int mMaxVisibleValueCount = 100;
    protected final RectF mPlot = new RectF();
    /** Value range of the plot and the value labels, set by computeAxis. */
    protected float mYMin;
    protected float mYMax;
    protected float[] mYLabels = new float[0];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** With pinch zoom, both axes zoom together; zooming needs touch, which this stand-in leaves to the caller. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Value labels are written only while the chart has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
        invalidate();
    }

    protected boolean drawValuesAllowed() {
        return mData.getEntryCount() < mMaxVisibleValueCount;
    }

    /**
     * Value range: from the axis minimum (or 0, or the lowest value when it is below 0) to the
     * highest value plus some head room; then the labels of the left axis, either exactly
     * labelCount evenly spaced ones (forced) or round steps.
     */
    protected void computeAxis() {
        Float fixedMin = mAxisLeft.getAxisMinValue();
        float dataMin = mData.getYMin();
        float dataMax = mData.getYMax();
        mYMin = fixedMin != null ? fixedMin : Math.min(0f, dataMin);
        mYMax = Math.max(dataMax, mYMin);
        float range = mYMax - mYMin;
        if (range == 0f) range = Math.abs(mYMax) > 0 ? Math.abs(mYMax) : 1f;
        mYMax = mYMax + range * 0.1f;
        int count = mAxisLeft.getLabelCount();
        if (mAxisLeft.isForceLabelsEnabled()) {
            mYLabels = new float[count];
            float step = (mYMax - mYMin) / (count - 1);
            for (int i = 0; i < count; i++) mYLabels[i] = mYMin + step * i;
        } else {
            double raw = (mYMax - mYMin) / (count - 1);
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double step = Math.ceil(raw / magnitude) * magnitude;
            mYMax = (float) (Math.ceil(mYMax / step) * step);
            int n = (int) Math.round((mYMax - mYMin) / step) + 1;
            mYLabels = new float[n];
            for (int i = 0; i < n; i++) mYLabels[i] = (float) (mYMin + step * i);
        }
    }

    protected String formatAxisValue(float value) {
        if (Math.abs(value - Math.round(value)) < 0.005f) return String.valueOf(Math.round(value));
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    protected void prepareText(float sizeDp, int color) {
        mTextPaint.setTextSize(dp(sizeDp));
        mTextPaint.setColor(color);
        mTextPaint.setTypeface(null);
    }

    protected void drawGridBackground(Canvas canvas) {
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mPlot, mPaint);
        }
    }

    protected void prepareLinePaint(int color) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(color);
    }

    /** Index of every label to write so that labels keep spaceBetweenLabels characters apart. */
    protected int labelStep(List<String> labels, float slot) {
        float widest = 0;
        for (String s : labels) widest = Math.max(widest, mTextPaint.measureText(s == null ? "" : s));
        float need = widest + mXAxis.getSpaceBetweenLabels() * mTextPaint.measureText("0");
        return slot <= 0 ? 1 : Math.max(1, (int) Math.ceil(need / slot));
    }

    protected void drawSetLegend(Canvas canvas) {
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        String[] labels = new String[sets.size()];
        int[] colors = new int[sets.size()];
        for (int i = 0; i < sets.size(); i++) {
            labels[i] = sets.get(i).getLabel();
            colors[i] = sets.get(i).getColor();
        }
        prepareText(10f, Color.DKGRAY);
        drawLegend(canvas, labels, colors);
    }
}
