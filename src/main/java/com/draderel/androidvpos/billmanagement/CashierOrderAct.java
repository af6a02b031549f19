/*
 * Lists cashier orders one page at a time, with pull-down reload and pull-up load-more. The first
 * load picks the empty or content layout and builds the adapter. Later loads replace or extend the
 * adapter's list, depending on pageIndex. Tapping an order opens its detail screen for a result,
 * and RESULT_OK reloads from the first page.
 */
package com.draderel.androidvpos.billmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.adapter.CashierOrderAdapter;
import com.draderel.androidvpos.billmanagement.bean.CashierOrderBean;

/**
 * 交易查询
 */

public class CashierOrderAct extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.cashierorder_lv_pull)
    PullToRefreshListView lvContent;
    @BindView(R.id.cashierorder_rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.cashierorder_rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Request code for the detail screen, checked in onActivityResult.
     */
    public static final int CashierOrder_DETAIL = 1;
    private BillManagementModel model;
    private CashierOrderBean CashierOrderBean;
    private CashierOrderAdapter adapter;
    /**
     * The zero-based page to request next. Pull-up raises it before loading, a failed load-more
     * lowers it again, and a reload resets it to 0.
     */
    private int pageIndex = 0;//用于分页

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cashierorder;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("查询订单", true);

    }

    @Override
    protected void initData() {
        model = new BillManagementModelImpl();
        getOrderList(false, true);
    }

    /**
     * isRefresh picks between updating the existing adapter and the first build through
     * initOrderList. showDialog shows a cancelable dialog and also resets to page 0. Example:
     * after the detail screen returns OK, (true, true) reloads page 0 and replaces the list.
     */
    private void getOrderList(final Boolean isRefresh, final Boolean showDialog) {
        if (showDialog) {
            showDialoge("加载中...", true);
            pageIndex = 0;
        }
        model.GetOrderList(pageIndex, new CallbackListener<CashierOrderBean>() {
            @Override
            public void onSuccess(CashierOrderBean data) {
                // The refresh branch uses the adapter that initOrderList created.
                if (isRefresh) {
                    if (pageIndex == 0) {
                        dissMissDialoge();
                        // Only a page-0 refresh dismisses the dialog here. A load-more never shows
                        // one.
                        adapter.setList(data.getList());
                    } else {
                        adapter.addList(data.getList());
                    }
                    lvContent.onRefreshComplete();
                } else {
                    dissMissDialoge();
                    CashierOrderBean = data;
                    // A page count of zero counts as no orders, so the list is hidden and the
                    // empty layout shown.
                    if (CashierOrderBean.getPagecount() == 0) {
                        rlContent.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rlContent.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                        initOrderList();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                endOrderListLoad(isRefresh, showDialog);
                showMsg(msg);
            }

            @Override
            public void onError() {
                endOrderListLoad(isRefresh, showDialog);
                showMsg("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Example: a failing load-more at pageIndex 3 steps it back to 2, so the next pull-up asks for
     * page 3 again. A reload that fails stays at 0.
     */
    private void endOrderListLoad(boolean isRefresh, boolean showDialog) {
        if (showDialog) {
            dissMissDialoge();
        }
        if (isRefresh) {
            // A failed load-more keeps the previous page index.
            if (pageIndex > 0) {
                pageIndex = pageIndex - 1;
            }
            lvContent.onRefreshComplete();
        }
    }

    private void initOrderList() {
        adapter = new CashierOrderAdapter(context, CashierOrderBean.getList());
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener(this);
        lvContent.setOnRefreshListener(listener2);
        registerForContextMenu(lvContent.getRefreshableView());
        // The pull mode follows the page count: 0 turns pulling off, 1 allows only pull-down, and
        // more allows both directions.
        if (CashierOrderBean.getPagecount() == 0) {
            lvContent.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (CashierOrderBean.getPagecount() == 1) {
            lvContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else
            lvContent.setMode(PullToRefreshBase.Mode.BOTH);

    }

    /**
     * 刷新
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 下拉时显示最后一次刷新时间
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            pageIndex = 0;
            getOrderList(true, false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 上拉时显示最后一次刷新时间
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Pull-up stops once pageIndex equals the page count.
            if (pageIndex == CashierOrderBean.getPagecount()) {
                ShowToast("没有更多明细了");
                // The refresh is completed through the handler, so it runs after this callback
                // returns.
                mHandler.sendEmptyMessage(1);
            } else {
                pageIndex = pageIndex + 1;
                getOrderList(true, false);
            }

        }
    };
    /**
     * Refreshes the list display and ends the pull animation when the last page has already been
     * loaded.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
            lvContent.onRefreshComplete();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter the list actually holds and is passed as a Parcelable
        // under "bean".
        CashierOrderBean.ListBean billBean = (CashierOrderBean.ListBean) parent.getAdapter().getItem(position);

        Bundle b = new Bundle();
        b.putParcelable("bean", billBean);
        switchToActivityForResult(CashierOrderAct.this, CashierOrderDetailAct.class, b, CashierOrder_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CashierOrder_DETAIL && resultCode == RESULT_OK) {
            getOrderList(true, true);
        }
    }


}
