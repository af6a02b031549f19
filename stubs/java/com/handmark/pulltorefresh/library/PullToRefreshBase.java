/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshBase).
 * A vertical container holding a header, the refreshable view and a footer. Dragging the
 * refreshable view down from its top (or up from its end) opens the header (footer); releasing it
 * past the threshold calls the OnRefreshListener2 and keeps the header open until
 * onRefreshComplete().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which directions may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Called when the user releases a pull past the threshold. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final ILoadingLayout proxy;
    private T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private final int touchSlop;
    private final int threshold;

    private float initialY;
    private boolean beingDragged;
    private boolean pullingStart;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (56 * context.getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        footer = new LoadingLayout(context, "上拉加载更多", "松开加载", "正在加载...");
        proxy = label -> {
            header.setLastUpdatedLabel(label);
            footer.setLastUpdatedLabel(label);
        };
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Makes the view that is pulled; attrs are those given to this container in XML. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Sets the labels of both the header and the footer. */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return proxy;
    }

    /** Ends a refresh: the header/footer close and the view can be pulled again. */
    public final void onRefreshComplete() {
        refreshing = false;
        beingDragged = false;
        header.show(0, LoadingLayout.PULL);
        footer.show(0, LoadingLayout.PULL);
    }

    private boolean isReadyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
                    beingDragged = true;
                    pullingStart = true;
                } else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
                    beingDragged = true;
                    pullingStart = false;
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    return false;
                }
                int distance = (int) (Math.abs(event.getY() - initialY) / FRICTION);
                int state = distance >= threshold ? LoadingLayout.RELEASE : LoadingLayout.PULL;
                (pullingStart ? header : footer).show(distance, state);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                int pulled = (int) (Math.abs(event.getY() - initialY) / FRICTION);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= threshold) {
                    startRefresh(pullingStart);
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return false;
        }
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        (fromStart ? header : footer).show(threshold, LoadingLayout.REFRESHING);
        if (listener != null) {
            if (fromStart) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    /** Header/footer: a state line and the last-updated line. */
    private static class LoadingLayout extends LinearLayout implements ILoadingLayout {
        static final int PULL = 0;
        static final int RELEASE = 1;
        static final int REFRESHING = 2;

        private final String[] texts;
        private final TextView stateText;
        private final TextView updatedText;

        LoadingLayout(Context context, String pull, String release, String refreshing) {
            super(context);
            texts = new String[]{pull, release, refreshing};
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            stateText = new TextView(context);
            updatedText = new TextView(context);
            updatedText.setVisibility(GONE);
            stateText.setText(pull);
            addView(stateText);
            addView(updatedText);
        }

        void show(int height, int state) {
            stateText.setText(texts[state]);
            LayoutParams params = (LayoutParams) getLayoutParams();
            params.height = height;
            setLayoutParams(params);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            updatedText.setText(label);
            updatedText.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }
    }
}
