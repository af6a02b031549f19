package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.view.View;

/**
 * Click on a list row: the row's view and the item it shows.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item);
}
