package com.draderel.androidvpos.widget.marqueen;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Marquee items that are plain texts.
 */
public class SimpleMF extends MarqueeFactory<TextView, String> {

    public SimpleMF(Context context) {
        super(context);
    }

    @Override
    protected TextView generateMarqueeItemView(String data) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setText(data);
        return tv;
    }
}
