package com.draderel.androidvpos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The frame of the barcode scanner: shows the last scanned picture and sweeps a scan line over
 * it while it is visible.
 */
public class ScanImageView extends androidx.appcompat.widget.AppCompatImageView {
    private static final long SWEEP_MS = 2000;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final long start = System.currentTimeMillis();

    public ScanImageView(Context context) {
        this(context, null);
    }

    public ScanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFF00C853);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float phase = ((System.currentTimeMillis() - start) % SWEEP_MS) / (float) SWEEP_MS;
        float y = getHeight() * phase;
        canvas.drawLine(0, y, getWidth(), y, linePaint);
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(30);
        }
    }
}
