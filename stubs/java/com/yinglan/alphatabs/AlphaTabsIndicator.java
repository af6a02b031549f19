/*
 * Stand-in for AlphaTabsIndicator (com.yinglan.alphatabs.AlphaTabsIndicator): a horizontal bar
 * whose child views are the tabs. Tapping a child selects it (setSelected, so selectors show the
 * chosen tab), unselects the others and tells the listener the child's index. The first tab
 * starts selected.
 */
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AlphaTabsIndicator extends LinearLayout {

    private OnTabChangedListner listener;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> select(index));
        }
        if (getChildCount() > 0) {
            markSelected(0);
        }
    }

    public void setOnTabChangedListner(OnTabChangedListner listener) {
        this.listener = listener;
    }

    private void select(int index) {
        markSelected(index);
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    private void markSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
        }
    }
}
