package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap between RecyclerView items, in dp: horizontal before every item but the first of a
 * horizontal list, vertical above every item but the first of a vertical list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            float density = view.getResources().getDisplayMetrics().density;
            outRect.left = Math.round(horizontalSpace * density);
            outRect.top = Math.round(verticalSpace * density);
        }
    }
}
