package com.draderel.androidvpos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small triangle pointing up at the chosen one of two tabs: under the left half or the right
 * half of the view.
 */
public class TrangleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean isLeft = true;

    public TrangleView(Context context) {
        this(context, null);
    }

    public TrangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    /** true points at the left tab, false at the right one. */
    public void setVariable(boolean isLeft) {
        this.isLeft = isLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float centre = isLeft ? w / 4f : w * 3 / 4f;
        path.reset();
        path.moveTo(centre - h, h);
        path.lineTo(centre, 0);
        path.lineTo(centre + h, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
