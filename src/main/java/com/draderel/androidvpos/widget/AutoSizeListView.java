/*
 * ListView whose measure pass gets an effectively unlimited AT_MOST height, so it sizes itself to
 * the full height of all its rows instead of a scrolling viewport.
 */
package com.draderel.androidvpos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 自定义不可滑动Listview，高度随内容展开
 */
public class AutoSizeListView extends ListView {

    public AutoSizeListView(Context context) {
        super(context);
    }

    public AutoSizeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size inside the 30 bits that MeasureSpec leaves for size.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
