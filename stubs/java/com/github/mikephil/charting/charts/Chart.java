/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from the calls the
 * statistics screens make. It keeps the data it is given and draws it on a Canvas.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/**
 * Base of the charts: holds the data, the description, the legend and the Y animation phase, and
 * leaves the plot to the subclass. Without data (or with no entries) it writes the no-data text.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected float mPhaseY = 1f;
    protected final Legend mLegend = new Legend();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mExtraOffsets = new RectF();
    private String mDescription = "";
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;
    private ValueAnimator mAnimator;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10f));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    /** Drops the data: the chart shows the no-data text. */
    public void clear() {
        setData(null);
    }

    /** The data the chart draws. */
    public T getData() {
        return mData;
    }

    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
        invalidate();
    }

    /** When false the chart takes no touches, so they reach the views around it. */
    public void setTouchEnabled(boolean enabled) {
        setClickable(enabled);
        setLongClickable(enabled);
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Extra room around the plot, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets.set(dp(left), dp(top), dp(right), dp(bottom));
        invalidate();
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.EasingOption.Linear);
    }

    /** Grows the values from 0 to their size over the given time. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.setInterpolator(easing.interpolator());
        mAnimator.addUpdateListener(animation -> {
            mPhaseY = (Float) animation.getAnimatedValue();
            invalidate();
        });
        mPhaseY = 0f;
        mAnimator.start();
    }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float y = getHeight() / 2f;
            canvas.drawText(mNoDataText, getWidth() / 2f, y, mTextPaint);
            if (!TextUtils.isEmpty(mNoDataTextDescription)) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, y + mTextPaint.getFontSpacing(), mTextPaint);
            }
            return;
        }
        drawChart(canvas);
        if (!TextUtils.isEmpty(mDescription)) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - dp(5), getHeight() - dp(5), mTextPaint);
        }
    }

    /** Draws the plot; called only when there is data. */
    protected abstract void drawChart(Canvas canvas);

    /** Height the legend takes at the bottom, or 0 when it is off. */
    protected float legendHeight() {
        return mLegend.isEnabled() ? mTextPaint.getFontSpacing() + dp(6) : 0f;
    }

    /**
     * Draws the legend along the bottom edge: a colour box and label per entry, wrapping to the
     * width.
     */
    protected void drawLegend(Canvas canvas, String[] labels, int[] colors) {
        if (!mLegend.isEnabled()) return;
        float box = dp(8);
        float x = dp(5) + mExtraOffsets.left;
        float y = getHeight() - dp(5) - mExtraOffsets.bottom;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i] == null ? "" : labels[i];
            float w = box + dp(4) + mTextPaint.measureText(label) + dp(10);
            if (x + w > getWidth() && x > dp(5)) {
                break;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors[i]);
            canvas.drawRect(x, y - box, x + box, y, mPaint);
            canvas.drawText(label, x + box + dp(4), y, mTextPaint);
            x += w;
        }
    }
}
