/*
 * Shows a paged list of consumption or recharge detail records. The type depends on whether the
 * "url" bundle extra contains "ysmx". initData strips the scheme prefix, and getStatisticsDetail
 * appends a record offset of (pageIndex − 1) × 20 to the server address and sends a GET. The first
 * load builds the header totals and the adapter, while later loads started by pull gestures either
 * replace or append rows. pageIndex is shared by the pull listener and the response callbacks, and
 * is stepped back when a paged load fails. initData writes to tvName, so it relies on initViews
 * having run first.
 */
package com.draderel.androidvpos.statistics;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.billmanagement.BillDetailAct;
import com.draderel.androidvpos.statistics.adapter.StatisticsDetailListAdapter;
import com.draderel.androidvpos.statistics.bean.StatisticsBean;
import com.draderel.androidvpos.statistics.bean.StatisticsDetailBean;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class StatisticsDetailAct extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * 总金额+笔数
     */
    private TextView tvName, tvMoney, tvTotal;
    /**
     * 列表
     */
    private PullToRefreshListView lvContent;
    private StatisticsDetailListAdapter adapter;


    /**
     * Set in initData; onItemClick builds its own local Bundle of the same name.
     */
    private Bundle bundle;
    //Url
    private String strUrl;
    //明细类型
    private int statisticsType;
    //实体对象
    private StatisticsBean statisticsBean;
    //当前页码
    private int pageIndex = 1;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_statisticsdetail;
    }

    @Override
    protected void initData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        strUrl = bundle.getString("url");
        // With isRefresh false, the first response takes the branch that closes the dialog and
        // builds the adapter.
        Boolean isRefresh = false;

        //url
        if (strUrl.contains("ysmx")) {
            // Only URLs containing "ysmx" reach this branch; every other URL is treated as
            // recharge detail with type 1.
            setToolbarTitle("消费明细", true);
            tvName.setText("总金额");
            // String.replace removes every occurrence of the prefix, leaving the remainder to
            // which the page offset is appended later.
            strUrl = strUrl.replace("url://ysmx/", "");
            statisticsType = 0;
        } else {
            setToolbarTitle("充值明细", true);
            tvName.setText("充值金额");
            strUrl = strUrl.replace("url://czmx/", "");
            statisticsType = 1;
        }

        // isInitialLoad true shows the loading dialog and resets pageIndex to 1.
        getStatisticsDetail(isRefresh, true);

    }

    @Override
    protected void initViews() {
        tvName = (TextView) findView(R.id.statisticsdetail_tv_name);
        tvMoney = (TextView) findView(R.id.statisticsdetail_tv_money);
        tvTotal = (TextView) findView(R.id.statisticsdetail_tv_total);
        lvContent = (PullToRefreshListView) findView(R.id.statisticsdetail_lv_pull);

    }

    /**
     * Runs only after the first successful non-refresh load. It creates the adapter that the
     * refresh paths later call setList, addList and notifyDataSetChanged on.
     */
    private void initStatisticsDetail() {
        tvMoney.setText("¥ " + statisticsBean.getMoney());
        tvTotal.setText(String.valueOf(statisticsBean.getTotal()));

        //适配器
        adapter = new StatisticsDetailListAdapter(this, statisticsBean.getList(), statisticsType);
        //设置点击事件
        lvContent.setOnItemClickListener(this);
        ListView listView = lvContent.getRefreshableView();
        lvContent.setAdapter(adapter);
        lvContent.setOnRefreshListener(listener2);
        // The context menu is registered on the inner ListView, not on the pull-to-refresh
        // wrapper.
        registerForContextMenu(listView);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);

    }

    /**
     * 获取统计明细
     */
    private void getStatisticsDetail(final Boolean isRefresh, final Boolean isInitialLoad) {
        if (isInitialLoad) {
            showDialoge("加载中...", true);
            pageIndex = 1;
        }

        // The offset assumes 20 records per page. For pageIndex 3 it is 40, and it is appended
        // directly after strUrl.
        int indexStart = (pageIndex - 1) * 20;

        //新的域名
        String sendUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com" + strUrl + indexStart;

        OkHttpUtils
                .get()
                .url(sendUrl)
                .build()
                .execute(new GenericsCallback<JsonMessage<StatisticsBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // For a failed pull load, stepping pageIndex back means the next pull-up
                        // asks for the same page again; only non-refresh loads show a dialog that
                        // needs closing.
                        if (isRefresh) {
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                        } else {
                            dissMissDialoge();
                        }
                        showMsg("加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(JsonMessage<StatisticsBean> response, int id) {
                        LogUtils.d("getStatisticsDetail--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // Page 1 replaces the rows, and any later page appends its rows to the
                            // current ones.
                            if (isRefresh) {
                                if (pageIndex == 1) {
                                    adapter.setList(response.getData().getList());
                                } else {
                                    adapter.addList(response.getData().getList());
                                }

                            } else {
                                // statisticsBean is set only here, so the header totals and
                                // getIndexsize keep the values of the first load.
                                dissMissDialoge();
                                statisticsBean = response.getData();
                                initStatisticsDetail();

                            }
                        } else {
                            // This mirrors onError: close the dialog for the first load, or roll
                            // back the page for a later paged load.
                            if (!isRefresh) {
                                dissMissDialoge();
                            } else if (pageIndex > 1) {
                                pageIndex--;
                            }
                            showMsg(response.getMessage());
                        }
                    }
                });


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up through parent's adapter, so the position matches the adapter the
        // ListView actually holds.
        StatisticsDetailBean item = (StatisticsDetailBean) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();

        // Consumption rows pass getGuid and recharge rows pass getId, both under the key "guid".
        bundle.putString("guid", statisticsType == 0 ? item.getGuid() : item.getId());
        bundle.putString("billnumber", item.getBillNumber());
        bundle.putInt("billtype", item.getBilltype());
        bundle.putInt("isundo", 0);
        bundle.putBoolean("revoke", false);
        switchToActivity(StatisticsDetailAct.this, BillDetailAct.class, bundle);
    }


    /**
     * Pull 刷新主面板
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    DateUtils.formatDateTime(getApplicationContext(),
                            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
            // Resetting to 1 makes the request use offset 0 and sends the response down the
            // replace branch.
            pageIndex = 1;
            new GetDataTask(pageIndex).execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    DateUtils.formatDateTime(getApplicationContext(),
                            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));

            // With an index size of 3, pull-up at page 3 only shows the toast, while at page 2 it
            // moves to page 3 with offset 40. The -1 task sends nothing but still ends the
            // refresh.
            if (pageIndex == statisticsBean.getIndexsize()) {
                ShowToast("没有更多明细了...");
                new GetDataTask(-1).execute();
            } else {
                pageIndex++;
                new GetDataTask(pageIndex).execute();
            }
        }

    };

    //异步刷新
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        /**
         * page is only checked for the -1 sentinel; the request itself reads the pageIndex field.
         */
        private int page;

        public GetDataTask(int page) {
            this.page = page;
        }

        @Override
        protected String[] doInBackground(Void... params) {
            if (page == -1) {
                return null;
            }
            // With isInitialLoad false no dialog is shown and pageIndex is not reset.
            getStatisticsDetail(true, false);
            try {
                // The task finishes after this sleep whether or not the response has arrived, so
                // rows can appear after the refresh indicator closes.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            // Runs on the main thread and ends the pull animation after notifying the adapter.
            adapter.notifyDataSetChanged();
            lvContent.onRefreshComplete();
        }

    }


}
