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
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * A pie: one slice per entry in the data set's colours, starting at the rotation angle, with a
 * hole, a translucent ring around it, the centre text, value labels (as percentages of the total
 * when usePercentValues is on) and a legend of the slice names.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private Typeface mCenterTextTypeface;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mHighlightPerTap = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private int[] mHighlighted;
    private final RectF mCircle = new RectF();
    private final TextPaint mCenterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        mCenterTextTypeface = typeface;
        invalidate();
    }

    /** Angle, in degrees clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    /** Whether a drag turns the pie; the turning itself needs touch, which the caller owns. */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** Moves the slices with these x indexes out of the pie; null clears. */
    public void highlightValues(int[] xIndexes) {
        mHighlighted = xIndexes;
        invalidate();
    }

    private boolean isHighlighted(int xIndex) {
        if (mHighlighted == null) return false;
        for (int i : mHighlighted) if (i == xIndex) return true;
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getEntries();
        float total = set.getYValueSum();
        float shift = dp(set.getSelectionShift());
        float legend = legendHeight();
        float width = getWidth() - mExtraOffsets.left - mExtraOffsets.right;
        float height = getHeight() - mExtraOffsets.top - mExtraOffsets.bottom - legend;
        float radius = Math.max(0f, Math.min(width, height) / 2f - shift);
        float cx = mExtraOffsets.left + width / 2f;
        float cy = mExtraOffsets.top + height / 2f;
        mCircle.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float angle = mRotationAngle;
        float gapDegrees = radius > 0 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
        float[] mid = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = total == 0 ? 0 : Math.abs(e.getVal()) / total * 360f * mPhaseY;
            mid[i] = angle + sweep / 2f;
            float drawn = sweep > gapDegrees ? sweep - gapDegrees : sweep;
            RectF oval = mCircle;
            if (isHighlighted(e.getXIndex())) {
                double rad = Math.toRadians(mid[i]);
                oval = new RectF(mCircle);
                oval.offset((float) (Math.cos(rad) * shift), (float) (Math.sin(rad) * shift));
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + (sweep - drawn) / 2f, drawn, true, mPaint);
            angle += sweep;
        }

        if (mDrawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setAlpha(255);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        }

        if (set.isDrawValuesEnabled()) {
            prepareValueText();
            float labelRadius = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.7f;
            for (int i = 0; i < entries.size(); i++) {
                float value = entries.get(i).getVal();
                if (mUsePercentValues) value = total == 0 ? 0 : value / total * 100f;
                double rad = Math.toRadians(mid[i]);
                canvas.drawText(mData.formatValue(value), cx + (float) Math.cos(rad) * labelRadius,
                        cy + (float) Math.sin(rad) * labelRadius, mTextPaint);
            }
        }

        if (mDrawCenterText && !TextUtils.isEmpty(mCenterText)) {
            mCenterPaint.setTextSize(dp(12f));
            mCenterPaint.setColor(Color.BLACK);
            mCenterPaint.setTypeface(mCenterTextTypeface);
            int textWidth = (int) Math.max(1, radius * (mDrawHole ? mHoleRadiusPercent / 100f : 1f) * 1.6f);
            StaticLayout layout = new StaticLayout(mCenterText, mCenterPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - textWidth / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }

        List<String> names = mData.getXVals();
        String[] labels = new String[entries.size()];
        int[] colors = new int[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            int x = entries.get(i).getXIndex();
            labels[i] = x >= 0 && x < names.size() ? names.get(x) : "";
            colors[i] = set.getColor(i);
        }
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTypeface(null);
        drawLegend(canvas, labels, colors);
    }

    private void prepareValueText() {
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTypeface(mData.getValueTypeface());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }
}
