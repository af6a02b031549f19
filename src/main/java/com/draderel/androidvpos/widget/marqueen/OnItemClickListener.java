package com.draderel.androidvpos.widget.marqueen;

import android.view.View;

/**
 * Told which item of a marquee was tapped: its view, its data and its position.
 */
public interface OnItemClickListener<V extends View, E> {
    void onItemClick(V mView, E mData, int mPosition);
}
