/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshListView):
 * a ListView inside a PullToRefreshBase.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The container keeps the id and the other XML attributes; the list gets the framework's
        // list id.
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        // As in the library (its list extras are on by default), the list carries a header row for
        // the pull indicator, so the positions it reports to item listeners start at 1.
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
