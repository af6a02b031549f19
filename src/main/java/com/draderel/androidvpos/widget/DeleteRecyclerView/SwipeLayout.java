package com.draderel.androidvpos.widget.DeleteRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row that slides open to the left: its first child is the back (e.g. a delete button, at the
 * right edge), its second the front. Dragging the front left reveals the back; on release the row
 * snaps open when more than half is shown, else closed. The listener hears each step.
 */
public class SwipeLayout extends FrameLayout {

    public interface OnSwipeLayoutListener {
        void onStartOpen(SwipeLayout view);

        void onOpen(SwipeLayout view);

        void onStartClose(SwipeLayout view);

        void onClose(SwipeLayout view);

        void onDraging(SwipeLayout view);
    }

    private OnSwipeLayoutListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeLayoutListener(OnSwipeLayoutListener listener) {
        this.listener = listener;
    }

    private View front() {
        return getChildAt(getChildCount() - 1);
    }

    private int range() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() >= 2) {
            View back = getChildAt(0);
            int w = back.getMeasuredWidth();
            back.layout(right - left - w, back.getTop(), right - left, back.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = getChildCount() < 2 ? 0 : front().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (listener != null) {
                        if (dx < 0 && !open) {
                            listener.onStartOpen(this);
                        } else if (dx > 0 && open) {
                            listener.onStartClose(this);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                onInterceptTouchEvent(ev);
                if (dragging) {
                    float t = Math.max(-range(), Math.min(0, startTranslation + ev.getX() - downX));
                    front().setTranslationX(t);
                    if (listener != null) {
                        listener.onDraging(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (-front().getTranslationX() > range() / 2f) {
                        open();
                    } else {
                        close();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Slides the row fully open. */
    public void open() {
        if (getChildCount() < 2) {
            return;
        }
        front().animate().translationX(-range()).setDuration(150).start();
        if (!open) {
            open = true;
            if (listener != null) {
                listener.onOpen(this);
            }
        }
    }

    /** Slides the row shut. */
    public void close() {
        if (getChildCount() < 2) {
            return;
        }
        front().animate().translationX(0).setDuration(150).start();
        if (open) {
            open = false;
            if (listener != null) {
                listener.onClose(this);
            }
        }
    }
}
