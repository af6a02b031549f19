/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Lines over x labels: value labels on the left, x labels below (or above), one polyline with
 * circles per data set, and the legend.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float xOf(int index, int count) {
        if (count <= 1) return mPlot.centerX();
        return mPlot.left + mPlot.width() * index / (count - 1);
    }

    private float yOf(float value) {
        return mPlot.bottom - (value - mYMin) / (mYMax - mYMin) * mPlot.height() * mPhaseY;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeAxis();
        prepareText(10f, Color.DKGRAY);
        mTextPaint.setTypeface(mAxisLeft.getTypeface());
        float labelWidth = 0;
        for (float v : mYLabels) labelWidth = Math.max(labelWidth, mTextPaint.measureText(formatAxisValue(v)));
        float textH = mTextPaint.getFontSpacing();
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float left = mExtraOffsets.left + dp(8) + (mAxisLeft.isEnabled() ? labelWidth + dp(4) : 0);
        float right = getWidth() - mExtraOffsets.right - dp(12) - (mAxisRight.isEnabled() ? labelWidth + dp(4) : 0);
        float top = mExtraOffsets.top + dp(10) + (xBottom ? 0 : textH);
        float bottom = getHeight() - mExtraOffsets.bottom - dp(6) - legendHeight() - (xBottom ? textH + dp(4) : 0);
        mPlot.set(left, top, right, bottom);
        drawGridBackground(canvas);

        // value axis labels and grid lines
        for (float v : mYLabels) {
            float y = mPlot.bottom - (v - mYMin) / (mYMax - mYMin) * mPlot.height();
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                prepareLinePaint(Color.LTGRAY);
                canvas.drawLine(mPlot.left, y, mPlot.right, y, mPaint);
            }
            if (mAxisLeft.isEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(formatAxisValue(v), mPlot.left - dp(4), y + textH / 3, mTextPaint);
            }
            if (mAxisRight.isEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(formatAxisValue(v), mPlot.right + dp(4), y + textH / 3, mTextPaint);
            }
        }
        prepareLinePaint(Color.GRAY);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, mPaint);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) canvas.drawLine(mPlot.right, mPlot.top, mPlot.right, mPlot.bottom, mPaint);

        // x labels, skipping labels that would crowd each other
        List<String> xVals = mData.getXVals();
        int count = xVals.size();
        mTextPaint.setTypeface(mXAxis.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        int step = labelStep(xVals, count > 1 ? mPlot.width() / (count - 1) : mPlot.width());
        for (int i = 0; i < count; i += step) {
            float x = xOf(i, count);
            if (mXAxis.isDrawGridLinesEnabled()) {
                prepareLinePaint(Color.LTGRAY);
                canvas.drawLine(x, mPlot.top, x, mPlot.bottom, mPaint);
            }
            float y = xBottom ? mPlot.bottom + textH : mPlot.top - dp(4);
            canvas.drawText(xVals.get(i) == null ? "" : xVals.get(i), x, y, mTextPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            prepareLinePaint(Color.GRAY);
            float y = xBottom ? mPlot.bottom : mPlot.top;
            canvas.drawLine(mPlot.left, y, mPlot.right, y, mPaint);
        }

        // the lines
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = xOf(e.getXIndex(), Math.max(count, 1));
                float y = yOf(e.getVal());
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            float radius = dp(set.getCircleSize());
            prepareText(mData.getValueTextSize(), mData.getValueTextColor());
            mTextPaint.setTypeface(mData.getValueTypeface());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                float x = xOf(e.getXIndex(), Math.max(count, 1));
                float y = yOf(e.getVal());
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, mPaint);
                mPaint.setColor(set.getCircleColorHole());
                canvas.drawCircle(x, y, radius / 2f, mPaint);
                if (set.isDrawValuesEnabled() && drawValuesAllowed()) {
                    canvas.drawText(mData.formatValue(e.getVal()), x, y - radius - dp(3), mTextPaint);
                }
            }
        }
        drawSetLegend(canvas);
    }
}
