package com.draderel.androidvpos.widget.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows text items one at a time; startFlipping() turns to the next item every few seconds. A tap
 * tells the listener the item shown.
 */
public class SimpleMarqueeView extends ViewFlipper {
    private static final int FLIP_INTERVAL_MS = 3000;

    private OnItemClickListener<TextView, String> listener;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MS);
    }

    public void setMarqueeFactory(MarqueeFactory<TextView, String> factory) {
        stopFlipping();
        removeAllViews();
        final List<TextView> views = factory.getMarqueeViews();
        final List<String> data = factory.getData();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            final TextView view = views.get(i);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(view, data.get(position), position);
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, String> listener) {
        this.listener = listener;
    }
}
