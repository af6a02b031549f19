/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Bars lying down: one row per x label (index 0 at the bottom) with its label on the left, bar
 * lengths along the value axis, whose labels sit at the top (inside the plot for INSIDE_CHART).
 */
public class HorizontalBarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A grey shadow behind each bar over the whole row. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    private float xOfValue(float value) {
        return mPlot.left + (value - mYMin) / (mYMax - mYMin) * mPlot.width();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeAxis();
        List<String> xVals = mData.getXVals();
        int rows = Math.max(1, xVals.size());
        prepareText(10f, Color.DKGRAY);
        mTextPaint.setTypeface(mXAxis.getTypeface());
        float labelWidth = 0;
        for (String s : xVals) labelWidth = Math.max(labelWidth, mTextPaint.measureText(s == null ? "" : s));
        float textH = mTextPaint.getFontSpacing();
        boolean inside = mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float left = mExtraOffsets.left + dp(6) + (mXAxis.isEnabled() ? labelWidth + dp(6) : 0);
        float right = getWidth() - mExtraOffsets.right - dp(16);
        float top = mExtraOffsets.top + dp(6) + (mAxisLeft.isEnabled() && !inside ? textH + dp(2) : 0);
        float bottom = getHeight() - mExtraOffsets.bottom - dp(6) - legendHeight();
        mPlot.set(left, top, right, bottom);
        drawGridBackground(canvas);

        // value axis along the top
        mTextPaint.setTypeface(mAxisLeft.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : mYLabels) {
            float x = xOfValue(v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                prepareLinePaint(Color.LTGRAY);
                canvas.drawLine(x, mPlot.top, x, mPlot.bottom, mPaint);
            }
            if (mAxisLeft.isEnabled()) {
                float y = inside ? mPlot.top + textH : mPlot.top - dp(4);
                canvas.drawText(formatAxisValue(v), x, y, mTextPaint);
            }
        }
        prepareLinePaint(Color.GRAY);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) canvas.drawLine(mPlot.left, mPlot.top, mPlot.right, mPlot.top, mPaint);
        if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, mPaint);

        // row labels
        float rowHeight = mPlot.height() / rows;
        mTextPaint.setTypeface(mXAxis.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        int step = Math.max(1, (int) Math.ceil((textH + mXAxis.getSpaceBetweenLabels() * dp(1)) / rowHeight));
        for (int i = 0; i < xVals.size(); i += step) {
            float cy = mPlot.bottom - rowHeight * (i + 0.5f);
            if (mXAxis.isDrawGridLinesEnabled()) {
                prepareLinePaint(Color.LTGRAY);
                canvas.drawLine(mPlot.left, cy, mPlot.right, cy, mPaint);
            }
            if (mXAxis.isEnabled()) {
                canvas.drawText(xVals.get(i) == null ? "" : xVals.get(i), mPlot.left - dp(6), cy + textH / 3, mTextPaint);
            }
        }

        // the bars
        List<BarDataSet> sets = mData.getDataSets();
        float barSpace = rowHeight * 0.7f / Math.max(1, sets.size());
        float zero = xOfValue(Math.max(mYMin, 0f));
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float rowTop = mPlot.bottom - rowHeight * (e.getXIndex() + 1) + rowHeight * 0.15f + barSpace * s;
                if (mDrawBarShadow) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(mPlot.left, rowTop, mPlot.right, rowTop + barSpace, mPaint);
                }
                float end = zero + (xOfValue(e.getVal()) - zero) * mPhaseY;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(Math.min(zero, end), rowTop, Math.max(zero, end), rowTop + barSpace, mPaint);
                if (set.isDrawValuesEnabled() && drawValuesAllowed()) {
                    prepareText(mData.getValueTextSize(), mData.getValueTextColor());
                    mTextPaint.setTypeface(mData.getValueTypeface());
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(mData.formatValue(e.getVal()), Math.max(zero, end) + dp(3), rowTop + barSpace / 2 + mTextPaint.getTextSize() / 3, mTextPaint);
                }
            }
        }
        drawSetLegend(canvas);
    }
}
