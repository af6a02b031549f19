package com.draderel.androidvpos.widget.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the views of a marquee from its data, one view per item.
 */
public abstract class MarqueeFactory<V extends View, E> {
    protected final Context mContext;
    private final List<E> data = new ArrayList<>();
    private final List<V> views = new ArrayList<>();

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    /** Makes the view of one item. */
    protected abstract V generateMarqueeItemView(E data);

    public void setData(List<E> list) {
        data.clear();
        views.clear();
        if (list != null) {
            data.addAll(list);
            for (E item : list) {
                views.add(generateMarqueeItemView(item));
            }
        }
    }

    List<V> getMarqueeViews() {
        return views;
    }

    List<E> getData() {
        return data;
    }
}
