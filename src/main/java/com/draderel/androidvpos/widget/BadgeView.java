package com.draderel.androidvpos.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A small red round count badge (e.g. goods in the cart). show() and hide() make it appear and
 * disappear; the position (1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre) sets
 * where its text sits in it.
 */
public class BadgeView extends androidx.appcompat.widget.AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(10 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int padH = (int) (5 * density);
        setPadding(padH, 0, padH, 0);
        setMinWidth((int) (18 * density));
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void setBadgePosition(int position) {
        switch (position) {
            case 1:
                setGravity(Gravity.TOP | Gravity.START);
                break;
            case 2:
                setGravity(Gravity.TOP | Gravity.END);
                break;
            case 3:
                setGravity(Gravity.BOTTOM | Gravity.START);
                break;
            case 4:
                setGravity(Gravity.BOTTOM | Gravity.END);
                break;
            default:
                setGravity(Gravity.CENTER);
                break;
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
