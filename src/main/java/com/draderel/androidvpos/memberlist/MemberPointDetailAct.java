/*
 * Shows a member's point history: a first load fills the available and total-consumed point
 * figures and a pull-to-refresh list, or shows an empty panel when the result reports an indexsize
 * of 0. Every fetch goes through GetMemberPointNote, and its two flags choose the path: a first
 * load behind a dialog, or a pull that either replaces the rows (page 0) or appends to them.
 * pageIndex is shared by the pull listener, the fetch and loadFailed, and each request's offset is
 * twenty times it. Tapping a row opens the detail screen for that entry's guid.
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
import com.draderel.androidvpos.memberlist.adapter.PointDetailAdapter;
import com.draderel.androidvpos.memberlist.bean.PointDetailBean;
import com.draderel.androidvpos.utils.ArithHelper;

public class MemberPointDetailAct extends BaseActivity implements PointDetailAdapter.OnItemClickLitener
{
    @BindView(R.id.memberpointdetail_tv_point)TextView tvPoint;
    @BindView(R.id.memberpointdetail_tv_total)TextView tvTotal;

    @BindView(R.id.memberpointdetail_lv_pull)PullToRefreshListView  lvContent;
    @BindView(R.id.memberpointdetail_ll_content)LinearLayout llContent;
    @BindView(R.id.memberpointdetail_rl_empty)RelativeLayout rlEmpty;


    /**
     * Holds the launching intent's "intent_bundle"; its "guid" entry names the member whose points
     * are fetched.
     */
    private Bundle bundle;
    private MemberListModel model;
    private PointDetailAdapter adapter;
    /**
     * Set only by the first load; pulls do not replace it, so its indexsize stays the bound
     * checked when paging up.
     */
    private PointDetailBean pointDetailBean;
    /**
     * Zero-based page of the latest request; the offset sent is 20 * pageIndex, so page 2 asks
     * from row 40.
     */
    private int pageIndex=0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_memberpointdetail;
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();
        bundle = this.getIntent().getBundleExtra("intent_bundle");
        // isRefresh false sends the result into the first-load branch that builds the adapter;
        // isShowLoad true shows the dialog and restarts at page 0.
        GetMemberPointNote(false,true);

    }
    /**
     * isRefresh decides where the result goes and how a failure is undone. Pulls pass (true,
     * false), so no dialog appears and pageIndex keeps the value the listener just set.
     */
    private void GetMemberPointNote(final Boolean isRefresh, Boolean isShowLoad) {
        if (isShowLoad) { //加载框提示
            showDialoge("加载中...", true);
            pageIndex = 0;
        }


        model.GetMemberPointNote(bundle.getString("guid"),20*pageIndex,new CallbackListener<PointDetailBean>() {
            @Override
            public void onSuccess(PointDetailBean result) {
                // On the pull path the adapter already exists, because the refresh listener is
                // only attached in initPointDetail after the adapter is built.
                if (isRefresh) {
                    // Page 0 means a pull-down, which replaces the rows; any later page came from
                    // a pull-up and is appended after the rows already shown.
                    if (pageIndex == 0) {
                        adapter.setList(result.getList());
                    } else {
                        adapter.addList(result.getList());
                    }
                    lvContent.onRefreshComplete();
                } else {
                    dissMissDialoge();
                    pointDetailBean = result;
                    // An indexsize of 0 is treated as no records: the list container is hidden and
                    // the empty panel shown, and no adapter or refresh listener is set up.
                    if (pointDetailBean.getIndexsize() == 0) {
                        llContent.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);

                    } else {
                        llContent.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                        initPointDetail();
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
            }
        });
    }

    /** A failed load: a pull gives its page number back and ends; a first load closes its dialog. */
    private void loadFailed(boolean isRefresh) {
        if (isRefresh) {
            if (pageIndex > 0) pageIndex--;
            lvContent.onRefreshComplete();
        } else {
            dissMissDialoge();
        }
    }
    /**
     * Fills the two point totals, rounded down to 2 decimals by ArithHelper.strDown, then builds
     * the adapter from the first page and wires row clicks and the refresh listener.
     */
    private void initPointDetail() {
        tvPoint.setText(ArithHelper.strDown(pointDetailBean.getAvailablePoint(),2));
        tvTotal.setText(ArithHelper.strDown(pointDetailBean.getTotalConsumePoint(),2));
        adapter = new PointDetailAdapter(context, pointDetailBean.getList());
        adapter.setOnItemClickLitener(this);
        lvContent.setAdapter(adapter);
        lvContent.setOnRefreshListener(listener2);

        registerForContextMenu(lvContent.getRefreshableView());
        // Pull mode follows indexsize: 0 disables pulling, 1 allows only pull-down, and 2 or more
        // also allows pull-up for further pages.
        if (pointDetailBean.getIndexsize() == 0) {//如果数据為0，禁止滑动
            lvContent.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (pointDetailBean.getIndexsize() == 1) {
            lvContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }
    /**
     * Both directions stamp the current date and time as the last-updated label before fetching.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Pull-down restarts from the first page, so GetMemberPointNote replaces the adapter's
            // list.
            pageIndex = 0;
            GetMemberPointNote(true, false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Paging stops once pageIndex reaches indexsize: with indexsize 2, pulls advance to
            // page 1 and then page 2, and a third pull shows the no-more toast instead of
            // fetching.
            if (pageIndex == pointDetailBean.getIndexsize()){
                ShowToast("没有更多明细了");
                // The pull is ended through the handler, so onRefreshComplete runs on a later pass
                // of the main message loop rather than inside this pull callback.
                mHandler.sendEmptyMessage(1);
            }else{
                // Advanced before the fetch so the request uses the next offset; loadFailed steps
                // it back if that fetch fails.
                pageIndex += 1;
                GetMemberPointNote(true, false);
            }
        }
    };
    /**
     * Ignores the message's contents: any message refreshes the rows and ends the pull animation.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
            lvContent.onRefreshComplete();
        }
    };


    @Override
    protected void initViews() {
        // Binds the @BindView fields; they stay null until this runs, so it must come before any
        // callback that touches them.
        ButterKnife.bind(this);
        setToolbarTitle("积分记录", true);
    }
    @Override
    public void onItemClick(String guid) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("key",guid);
        switchToActivity(this, MemberPointOrValueDetailAct.class, bundle);
    }
}
