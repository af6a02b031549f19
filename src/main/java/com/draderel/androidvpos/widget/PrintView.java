package com.draderel.androidvpos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view a receipt is laid out in before it is captured for printing. It tells its
 * DisplayFinish once it has drawn a page with content, so the capture sees the whole receipt.
 */
public class PrintView extends WebView {

    public interface DisplayFinish {
        void After();
    }

    private DisplayFinish df;

    public PrintView(Context context) {
        super(context);
    }

    public PrintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDf(DisplayFinish df) {
        this.df = df;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (df != null && getContentHeight() > 0) {
            DisplayFinish finish = df;
            // Told once per setDf.
            df = null;
            finish.After();
        }
    }
}
