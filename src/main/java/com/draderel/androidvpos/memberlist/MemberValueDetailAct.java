/*
 * Shows a member's stored-value history: the available and total amounts above a paged list of
 * records, fetched 20 at a time from MemberListModel for the member guid passed in the intent
 * bundle. The first load shows a dialog, keeps the returned ValueDetailBean and then shows either
 * the empty layout or the list. Later pulls only replace or extend the adapter's rows. pageIndex
 * is shared by the pull listener, the request and the failure path, which together keep it on the
 * last page loaded. Tapping a record opens MemberPointOrValueDetailAct for that record.
 */
package com.draderel.androidvpos.memberlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.memberlist.adapter.ValueDetailAdapter;
import com.draderel.androidvpos.memberlist.bean.ValueDetailBean;
import com.draderel.androidvpos.utils.ArithHelper;

public class MemberValueDetailAct extends BaseActivity implements ValueDetailAdapter.OnItemClickLitener {

    @BindView(R.id.membervaluedetail_tv_point)
    TextView tvValue;
    @BindView(R.id.membervaluedetail_tv_total)
    TextView tvTotal;
    @BindView(R.id.membervaluedetail_lv_pull)
    PullToRefreshListView lvContent;
    @BindView(R.id.membervaluedetail_ll_content)
    LinearLayout llContent;
    @BindView(R.id.membervaluedetail_rl_empty)
    RelativeLayout rlEmpty;

    private MemberListModel model;
    private Bundle bundle;

    /**
     * Set only by the first load, so its page count and amounts stay those of that response;
     * refreshes never replace it.
     */
    private ValueDetailBean valueDetailBean;

    private ValueDetailAdapter adapter;
    /**
     * Zero-based page of the latest request; the server offset sent is pageIndex * 20.
     */
    private int pageIndex = 0;

    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Reset before the request so that onSuccess replaces the rows instead of appending
            // them.
            pageIndex = 0;
            GetMemberValueNote(true, false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Update the LastUpdatedLabel 用于刷新时显示上次更新时间
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Example: with an indexsize of 3, successive pulls move pageIndex to 1, 2 and 3 and
            // request offsets 20, 40 and 60; the next pull finds 3 equal to indexsize and stops.
            if (pageIndex == valueDetailBean.getIndexsize()) {
                ShowToast("没有更多明细了");
                // No request is made on this path, so the handler ends the pull indicator on a
                // later pass of the main looper.
                mHandler.sendEmptyMessage(1);
            } else {
                pageIndex++;
                GetMemberValueNote(true, false);
            }
        }
    };
    /**
     * Bound to the looper of the thread that creates the activity; every message, whatever its
     * code, refreshes the adapter and closes the pull indicator.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
            lvContent.onRefreshComplete();
        }
    };

    /**
     * isRefresh picks how a success is used: true merges the page into the existing adapter, false
     * treats it as the first load. isLoading shows the progress dialog and restarts at page 0.
     */
    private void GetMemberValueNote(final Boolean isRefresh, final Boolean isLoading) {
        if (isLoading) {
            showDialoge("加载中...", true);
            pageIndex = 0;
        }
        model.GetMemberValueNote(bundle.getString("guid"), pageIndex * 20, new CallbackListener<ValueDetailBean>() {
            @Override
            public void onSuccess(ValueDetailBean data) {
                if (isRefresh) {
                    // Page 0 comes from a pull-down and replaces the rows; any later page is
                    // appended.
                    if (pageIndex == 0) {
                        adapter.setList(data.getList());
                    } else {
                        adapter.addList(data.getList());
                    }
                    lvContent.onRefreshComplete();
                } else {
                    dissMissDialoge();
                    valueDetailBean = data;

                    // With an indexsize of 0 the list is never built and only the empty layout
                    // shows.
                    if (valueDetailBean.getIndexsize() == 0) {
                        llContent.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llContent.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                        initValueDetail();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                loadFailed(isRefresh);
                showMsg(msg);
            }

            @Override
            public void onError() {
                loadFailed(isRefresh);
                ShowToast("网络异常");
            }
        });
    }

    /** A failed load: a pull gives its page number back and ends; a first load closes its dialog. */
    private void loadFailed(boolean isRefresh) {
        if (isRefresh) {
            // Example: a failed pull-up to page 2 returns pageIndex to 1, so the next pull retries
            // page 2; a failed pull-down stays at 0.
            if (pageIndex > 0) pageIndex--;
            lvContent.onRefreshComplete();
        } else {
            dissMissDialoge();
        }
    }

    private void initValueDetail() {
        tvValue.setText("¥ " + ArithHelper.strDown(valueDetailBean.getAvailableValue() + "", 2));
        tvTotal.setText("¥ " + ArithHelper.strDown(valueDetailBean.getTotalValue() + "", 2));

        // Created only here, after the first successful load. The pull listener is attached in
        // this same method, so pulling cannot reach the adapter before it exists.
        adapter = new ValueDetailAdapter(context, valueDetailBean.getList());
        adapter.setOnItemClickLitener(this);
        lvContent.setAdapter(adapter);

        lvContent.setOnRefreshListener(listener2);
        registerForContextMenu(lvContent.getRefreshableView());

        // A single page allows pull-down refresh only; more pages also enable pull-up paging.
        if (valueDetailBean.getIndexsize() == 0) {
            lvContent.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (valueDetailBean.getIndexsize() == 1) {
            lvContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_membervaluedetail;
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();

        // Must be read before the first request, which takes the member guid from this bundle.
        bundle = getIntent().getBundleExtra("intent_bundle");

        GetMemberValueNote(false, true);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("储值记录", true);
    }

    @Override
    public void onItemClick(String guid) {
        // This local bundle shadows the field; it carries type 1 and the tapped record's guid to
        // the detail screen.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("key", guid);
        switchToActivity(this, MemberPointOrValueDetailAct.class, bundle);
    }
}
