package com.draderel.androidvpos.order.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built around a content view. create() measures the content, so getHeight() and
 * getWidth() are known before the popup is shown (to place it above an anchor, for example).
 */
public class CustomPopWindow {

    private View contentView;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private int height;
    private PopupWindow popupWindow;

    private CustomPopWindow() {
    }

    private CustomPopWindow build() {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        height = contentView.getMeasuredHeight();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        // A background is needed for touches outside the content to close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);
        return this;
    }

    public int getHeight() {
        return height;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow window;

        public PopupWindowBuilder(Context context) {
            window = new CustomPopWindow();
        }

        public PopupWindowBuilder setView(View view) {
            window.contentView = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            window.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            window.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            return window.build();
        }
    }
}
