/*
 * Adapts the two pull-to-refresh list callbacks to two abstract hooks: pulling down calls fresh()
 * and pulling up calls more(), which subclasses implement to reload or to load further items. Each
 * direction first stamps the loading layout with the current date and time.
 */
package com.draderel.androidvpos.order.view;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draderel.androidvpos.base.BaseApplication;

public abstract class OnPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public abstract void fresh();

    public abstract void more();

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(
                BaseApplication.getApplication(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // The abbreviated date-and-time label is set before fresh() is called, so a subclass that
        // updates the list sees the new label already in place.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        fresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(
                BaseApplication.getApplication(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Same stamp as for a pull down, set before more() is called.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        more();
    }
}
