package com.draderel.androidvpos.widget.DeleteRecyclerView;

import android.content.Context;

/**
 * The system list divider between the rows of a RecyclerView; orientation 1 is vertical, 0
 * horizontal.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
