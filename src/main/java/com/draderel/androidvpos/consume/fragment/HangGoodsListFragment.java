/*
 * Shows the server's hang notes in a pull-to-refresh list filtered by the search box, and lets the
 * user take one back into the sale. getHangNotePaged loads the first page and, on success, builds
 * a new adapter and wires the pull listener. Later pulls run GetDataTask, which appends rows to or
 * replaces rows in the shared listBean and advances papgerFlag. Taking a note out fetches its
 * goods, fills in quantity and price copies plus totals, and returns them to the calling activity
 * as the RESULT_OK intent. Tapping an item instead asks HangGoodsAct to open that note.
 */
package com.draderel.androidvpos.consume.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.ConsumModel;
import com.draderel.androidvpos.consume.ConsumModelImpl;
import com.draderel.androidvpos.consume.HangGoodsAct;
import com.draderel.androidvpos.consume.adapter.HangGoodListAdapter;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.consume.bean.GoodsListBean;
import com.draderel.androidvpos.consume.bean.HangGoodBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.ShortTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示所有销售单页面
 */
public class HangGoodsListFragment extends BaseFragment {

    private ConsumModel model;

    private HangGoodListAdapter adapter;//商品列表适配器
    /**
     * Shared page data. It is replaced on each first-page load, then changed in place by
     * GetDataTask, and its indexsize is used to detect the last page.
     */
    private HangGoodBean listBean;
    private PullToRefreshListView lv;
    private ListView actualListView;
    private ClearEditText edtSearch;
    private RelativeLayout layContent;
    private RelativeLayout layEmpty;

    /**
     * 当前加载页
     */
    private int papgerFlag = 1;


    /**
     * Pull-down restarts at page 0 and replaces the list. Pull-up requests page papgerFlag unless
     * that already equals listBean's indexsize.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 更新最后刷新时间
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // Page 0 makes GetDataTask clear the rows before adding, and its success then sets
            // papgerFlag to 1.
            papgerFlag = 0;
            String where = edtSearch.getText().toString().trim();
            new GetDataTask(papgerFlag, where).execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 更新最后刷新时间
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // At the last page a task with page -1 still runs, so onPostExecute ends the pull
            // animation without sending a request.
            if (papgerFlag == listBean.getIndexsize()) {
                ShowToast("没有更多了...");
                new GetDataTask(-1, "").execute();
            } else {
                String where = edtSearch.getText().toString().trim();
                new GetDataTask(papgerFlag, where).execute();
            }
        }
    };


    @Override
    protected void initData() {
        model = new ConsumModelImpl();
        getHangNotePaged();
    }


    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_hold_list, null);
        lv = view.findViewById(R.id.lv);
        edtSearch = view.findViewById(R.id.etSearch);
        layContent = view.findViewById(R.id.layContent);
        layEmpty = view.findViewById(R.id.layEmpty);
        /**
         * 实时监测输入框的变化
         */
        edtSearch.addTextChangedListener(new ShortTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit of the search text restarts from page 1 with the new filter.
                papgerFlag = 1;
                getHangNotePaged();
            }
        });
        return view;
    }


    /**
     * 获取所有销售单
     */
    private void getHangNotePaged() {
        // The filter is the trimmed search text, and the second argument is papgerFlag - 1, so
        // page 1 sends 0.
        String where = edtSearch.getText().toString().trim();
        model.GetHangNotePaged(where, papgerFlag - 1, new CallbackListener<HangGoodBean>() {
            @Override
            public void onSuccess(HangGoodBean bean) {
                listBean = bean;
                initMemberList();
                // The content and empty layouts are toggled as a pair. A null bean or an empty
                // list shows the empty view.
                boolean hasContent = (listBean != null && listBean.getList() != null && listBean.getList().size() > 0);
                layContent.setVisibility(hasContent ? View.VISIBLE : View.GONE);
                layEmpty.setVisibility(hasContent ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFail(String msg) {
                showMsg(msg);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 初始化列表和回调函数，并且连接数据
     */
    private void initMemberList() {
        // A new adapter is built around listBean on every first-page load. GetDataTask later
        // changes that same listBean in place and shows the changes through notifyDataSetChanged.
        adapter = new HangGoodListAdapter(getContext(), listBean, new HangGoodListAdapter.BackListener() {
            @Override
            public void onItemClick(int pos) {
                onItemClicks(pos);
            }

            @Override
            public void ComplateUnHangNoteById(String guid, String nepMeno) {
                complateUnHangNoteById(guid, nepMeno);
            }
        });
        lv.setAdapter(adapter);
        // The pull listener is attached only here, after a first load has assigned listBean, which
        // the pull-up check reads. Mode BOTH enables pulling from either end.
        lv.setOnRefreshListener(listener2);
        actualListView = lv.getRefreshableView();
        registerForContextMenu(actualListView);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * 提取销售单数据
     *
     * @param guid    单据GUID
     * @param nepMeno 备注
     */

    private void complateUnHangNoteById(String guid, String nepMeno) {
        showDialoge("正在加载...", true);
        model.ComplateUnHangNoteById(guid, new CallbackListener<GoodsListBean>() {

            @Override
            public void onSuccess(GoodsListBean bean) {
                dissMissDialoge();
                List<GoodsBean> list = bean.getList();
                // A missing or empty goods list only closes the dialog and leaves the activity
                // open.
                if (list != null && list.size() > 0) {
                    double buyNum = 0.00;
                    String totalMoney = "0";
                    for (int i = 0; i < list.size(); i++) {
                        GoodsBean goodsBean = list.get(i);
                        // For each bean, number is copied into count and count2 and price into
                        // price2, and the totals are then computed from price and count.
                        goodsBean.setCount(goodsBean.getNumber());
                        goodsBean.setCount2(goodsBean.getNumber());
                        goodsBean.setPrice2(goodsBean.getPrice());
                        // buyNum totals quantities, and totalMoney sums price times count to 2
                        // decimals in string arithmetic. For example, 12.5 × 2 plus 3 × 1 gives
                        // buyNum 3 and TotalMoney 28.
                        buyNum = buyNum + goodsBean.getCount();
                        totalMoney = ArithHelper.strAdd(ArithHelper.strMul2(list.get(i).getPrice(), list.get(i).getCount() + "", 2), totalMoney, 2);
                    }
                    // The results ride on the activity's own launching intent, which is handed
                    // back with RESULT_OK just before finish.
                    Intent intent = getActivity().getIntent();
                    intent.putParcelableArrayListExtra("hanglist", (ArrayList<? extends Parcelable>) list);
                    intent.putExtra("TotalMoney", totalMoney);
                    intent.putExtra("buyNum", buyNum);
                    intent.putExtra("meno", nepMeno);
                    // The member is returned only when it has a non-empty member guid. Otherwise
                    // the caller gets no readCardInfo extra.
                    if (bean.getMemberinfo() != null && !TextUtils.isEmpty(bean.getMemberinfo().getMemberGuid())) {
                        intent.putExtra("readCardInfo", bean.getMemberinfo());
                    }
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("服务端异常");
            }
        });
    }

    /**
     * 上拉下拉时加载数据的任务
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        /**
         * A page of -1 means no request. Otherwise page * 20 is the value sent, so page 2 sends
         * 40.
         */
        int page;
        String where;


        public GetDataTask(int page, String where) {
            this.page = page;
            this.where = where;
        }


        @Override
        protected String[] doInBackground(Void... params) {
            LogUtils.d("MemberList GetDataTask page : " + page);

            // Returning here also skips the sleep, so the pull indicator ends at once.
            if (page == -1) return null;
            model.GetHangNotePaged(where, page * 20, new CallbackListener<HangGoodBean>() {
                @Override
                public void onSuccess(HangGoodBean bean) {
                    // Page 0 replaces the rows and any other page appends them. indexsize and
                    // total come from the new response, and papgerFlag becomes page + 1, so page 0
                    // leaves it at 1.
                    if (page == 0) listBean.getList().clear();
                    listBean.getList().addAll(bean.getList());
                    listBean.setIndexsize(bean.getIndexsize());
                    listBean.setTotal(bean.getTotal());
                    adapter.notifyDataSetChanged();
                    papgerFlag = page + 1;
                    boolean hasContent = (listBean != null && listBean.getList() != null && listBean.getList().size() > 0);
                    layContent.setVisibility(hasContent ? View.VISIBLE : View.GONE);
                    layEmpty.setVisibility(hasContent ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onFail(String msg) {
                    showMsg(msg);
                }

                @Override
                public void onError() {
                }
            });
            try {
                // The one-second sleep delays onPostExecute, and with it onRefreshComplete, so the
                // pull indicator stays up at least that long.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            adapter.notifyDataSetChanged();
            // Call onRefreshComplete when the list has been refreshed.
            lv.onRefreshComplete();
        }
    }


    /**
     * 点击列表项，打开对应单据
     */
    private void onItemClicks(int pos) {
        ((HangGoodsAct) getActivity()).loadFragment(adapter.getItem(pos).getGuid(), adapter.getItem(pos).getMeno());
    }

    /**
     * 刷新列表
     */
    public void fresh() {
        // Public way to reload from page 1 with the current search text, the same path a search
        // edit takes.
        papgerFlag = 1;
        getHangNotePaged();
    }
}
