/*
 * Stand-in for yyydjk's DropDownMenu (com.yyydjk.library.DropDownMenu): a row of tabs above a
 * content view. Tapping a tab drops its popup view down over the content (with a dimming mask);
 * tapping the same tab, the mask or calling closeMenu() folds it up again. setTabText renames the
 * tab whose popup is (or was last) open.
 */
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DropDownMenu extends LinearLayout {

    private static final int TEXT_SELECTED = 0xFF2A8AF0;
    private static final int TEXT_UNSELECTED = 0xFF111111;

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /** Index of the tab whose popup is open, or -1. */
    private int currentTabPosition = -1;
    /** Index of the tab that setTabText renames. */
    private int lastTabPosition = 0;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View underLine = new View(context);
        underLine.setBackgroundColor(0xFFCCCCCC);
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per text, each opening the popup view at the same index, and places the
     * content view under them. The popup views get layout params here.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        for (String text : tabTexts) {
            addTab(text);
        }
        containerView.addView(contentView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(v -> closeMenu());
        maskView.setVisibility(GONE);
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTab(String text) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(TEXT_UNSELECTED);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding, padding, padding);
        tab.setText(text + " ▾");
        tab.setOnClickListener(this::switchMenu);
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
    }

    /** Opens the popup of the tapped tab, or closes it when it is already open. */
    protected void switchMenu(View target) {
        int index = tabMenuView.indexOfChild(target);
        if (index < 0) {
            return;
        }
        if (currentTabPosition == index) {
            closeMenu();
            return;
        }
        currentTabPosition = index;
        lastTabPosition = index;
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(i == index ? TEXT_SELECTED : TEXT_UNSELECTED);
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    /** Renames the tab whose popup is (or was last) open. */
    public void setTabText(String text) {
        if (lastTabPosition < tabMenuView.getChildCount()) {
            TextView tab = (TextView) tabMenuView.getChildAt(lastTabPosition);
            tab.setText(text + " ▾");
        }
    }

    /** Folds the open popup up again; nothing happens when none is open. */
    public void closeMenu() {
        if (currentTabPosition == -1) {
            return;
        }
        ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(TEXT_UNSELECTED);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTabPosition = -1;
    }
}
