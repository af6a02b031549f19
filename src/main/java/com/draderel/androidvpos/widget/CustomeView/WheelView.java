package com.draderel.androidvpos.widget.CustomeView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: offset empty rows pad the top and the bottom so that every item can
 * reach the middle row. When a scroll stops, the wheel settles on the nearest row and tells the
 * listener that row's index counted with the padding (item i is reported as offset + i).
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int SELECTED_COLOR = 0xFF0288CE;
    private static final int NORMAL_COLOR = 0xFFBBBBBB;

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex = 1;
    private OnWheelViewListener listener;
    private final Runnable scrollerTask = this::checkScrollStopped;
    private int lastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // The wheel shows offset rows above and below the chosen one.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(params);
        }
        selectedIndex = offset;
        scrollTo(0, 0);
        refreshItemView();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(NORMAL_COLOR);
        tv.setBackgroundColor(Color.TRANSPARENT);
        return tv;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView();
    }

    /** Colours the middle row; the row index is the scroll position in whole rows plus offset. */
    private void refreshItemView() {
        int position = Math.round(getScrollY() / (float) itemHeight) + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    private void startScrollerTask() {
        lastScrollY = getScrollY();
        postDelayed(scrollerTask, 50);
    }

    /** Once the fling has stopped, snaps to the nearest row and reports it. */
    private void checkScrollStopped() {
        int y = getScrollY();
        if (y != lastScrollY) {
            startScrollerTask();
            return;
        }
        int rows = Math.round(y / (float) itemHeight);
        int maxRows = Math.max(0, items.size() - offset * 2 - 1);
        rows = Math.max(0, Math.min(rows, maxRows));
        smoothScrollTo(0, rows * itemHeight);
        selectedIndex = rows + offset;
        if (listener != null && selectedIndex < items.size()) {
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }
}
