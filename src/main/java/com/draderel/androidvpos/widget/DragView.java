package com.draderel.androidvpos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.draderel.androidvpos.widget.DeleteRecyclerView.SwipeLayout;

/**
 * A list row that slides open to show its back view (e.g. delete): the first child is the back,
 * the second the front. The listener hears it open and close and taps on either side.
 */
public class DragView extends SwipeLayout {

    public interface DragStateListener {
        void onOpened(DragView dv);

        void onClosed(DragView dv);

        void onForegroundViewClick(DragView dv, View foreground);

        void onBackgroundViewClick(DragView dv, View foreground);
    }

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragStateListener(final DragStateListener listener) {
        setSwipeLayoutListener(new OnSwipeLayoutListener() {
            @Override
            public void onStartOpen(SwipeLayout view) {
            }

            @Override
            public void onOpen(SwipeLayout view) {
                listener.onOpened(DragView.this);
            }

            @Override
            public void onStartClose(SwipeLayout view) {
            }

            @Override
            public void onClose(SwipeLayout view) {
                listener.onClosed(DragView.this);
            }

            @Override
            public void onDraging(SwipeLayout view) {
            }
        });
        if (getChildCount() >= 2) {
            final View back = getChildAt(0);
            final View front = getChildAt(getChildCount() - 1);
            front.setOnClickListener(v -> listener.onForegroundViewClick(DragView.this, front));
            back.setOnClickListener(v -> listener.onBackgroundViewClick(DragView.this, front));
        }
    }
}
