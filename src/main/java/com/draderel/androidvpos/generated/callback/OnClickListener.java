package com.draderel.androidvpos.generated.callback;

/**
 * A callback class for UI events. Implements {@link android.view.View.OnClickListener} and can be
 * used for various user interface events.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    /**
     * Every click is forwarded with sourceId, so one Listener can serve many views and tell them
     * apart by that id.
     */
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public static interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
