package com.example.a1card1uilib.customeView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing a layout in the given style, full width at the bottom of the screen;
 * getView() gives the inflated layout to look its views up.
 */
public class PopDialoge extends Dialog {
    private final View view;

    public PopDialoge(Context context, int layoutId, int style) {
        super(context, style);
        view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public View getView() {
        return view;
    }
}
