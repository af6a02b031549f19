package com.draderel.androidvpos.widget.ViewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Tabs above a ViewPager: one title per page, the current one highlighted and underlined; the
 * underline follows the pager as it scrolls and tapping a title turns to its page.
 */
public class ViewPagerIndicator extends LinearLayout {
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF2A8AF0;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private float offset;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(COLOR_SELECTED);
    }

    /** Builds one tab per title. */
    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setText(titles.get(i));
            tv.setTextColor(COLOR_NORMAL);
            tv.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            });
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        highlight(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    /** Renames the tabs in order, e.g. to add counts. */
    public void reSettext(List<String> titles) {
        for (int i = 0; i < getChildCount() && i < titles.size(); i++) {
            ((TextView) getChildAt(i)).setText(titles.get(i));
        }
    }

    public void setViewPager(ViewPager pager, int position) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                offset = pos + positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pos) {
                highlight(pos);
            }
        });
        pager.setCurrentItem(position);
        offset = position;
        highlight(position);
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) count;
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        float left = tabWidth * offset + tabWidth / 4;
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth / 2, getHeight(), linePaint);
    }
}
