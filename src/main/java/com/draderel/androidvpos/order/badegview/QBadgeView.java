package com.draderel.androidvpos.order.badegview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A small badge (unread count) drawn over a target view. bindTarget puts the target into a frame
 * together with this view, which then draws the number in a filled round box at the chosen corner.
 * A number of 0 draws nothing; counts over 99 show "99+".
 */
public class QBadgeView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(10));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Wraps target in a frame (taking its place and layout params in the parent) and lays this
     * badge over it.
     */
    public QBadgeView bindTarget(View target) {
        if (target == null) {
            throw new IllegalStateException("target view can not be null");
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null && this.target != target) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
        this.target = target;
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    /**
     * Offsets from the badge's corner; isDpValue says whether they are dp (else pixels).
     */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (number == 0) {
            return;
        }
        String text = number > 99 ? "99+" : String.valueOf(number);
        float height = dp(16);
        float width = Math.max(height, textPaint.measureText(text) + dp(8));
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = offsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2f + offsetX;
        } else {
            left = getWidth() - width - offsetX;
        }
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - offsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2f + offsetY;
        } else {
            top = offsetY;
        }
        box.set(left, top, left + width, top + height);
        canvas.drawRoundRect(box, height / 2f, height / 2f, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, box.centerX(), box.centerY() - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
