package com.draderel.androidvpos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The drop-down menu of the library, with a callback told the index of every tab that is tapped
 * (a screen may open its own popup for a tab, e.g. the operator tab of NewStatisticAct).
 */
public class DropDownMenu extends com.yyydjk.library.DropDownMenu {

    public interface DropDownCallBack {
        void onClick(int res);
    }

    private DropDownCallBack callBack;

    public DropDownMenu(Context context) {
        super(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView, DropDownCallBack callBack) {
        this.callBack = callBack;
        setDropDownMenu(tabTexts, popupViews, contentView);
    }

    /** Renames the tab at tabIndex (the first child of the menu is its row of tabs). */
    public void setTabText(String text, int tabIndex) {
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        if (tabIndex >= 0 && tabIndex < tabs.getChildCount()) {
            ((TextView) tabs.getChildAt(tabIndex)).setText(text + " ▾");
        }
    }

    @Override
    protected void switchMenu(View target) {
        super.switchMenu(target);
        if (callBack != null) {
            callBack.onClick(((ViewGroup) target.getParent()).indexOfChild(target));
        }
    }
}
