package com.draderel.androidvpos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when one is full, and remembers
 * which child is chosen (-1 for none).
 */
public class StatisFlowLayout extends ViewGroup {
    private int selectPos = -1;
    private final int spacing;

    public StatisFlowLayout(Context context) {
        this(context, null);
    }

    public StatisFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (!unbounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += w + spacing;
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
