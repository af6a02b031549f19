/*
 * Shows a two-pane goods picker: an accordion of goods types (some with subtypes) on the left and
 * a paged, pull-up-to-load goods list on the right. initData loads the types together with a first
 * goods page, builds both adapters and expands group 0. Expanding a group or clicking a child
 * either shows that list from the cache or requests page 0 again. Each response is cached on the
 * selected ConsumBean or GoodTypeSecondBean, and setRightListDate then advances the shared
 * pageIndex. The Handler shows or hides the host activity's loading dialog in response to network
 * calls.
 */
package com.draderel.androidvpos.consume.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.ConsumAct;
import com.draderel.androidvpos.consume.ConsumModel;
import com.draderel.androidvpos.consume.ConsumModelImpl;
import com.draderel.androidvpos.consume.adapter.GoodsListAdapter;
import com.draderel.androidvpos.consume.adapter.GoodsTypeAdapter;
import com.draderel.androidvpos.consume.bean.ConsumBean;
import com.draderel.androidvpos.consume.bean.GoodTypeSecondBean;
import com.draderel.androidvpos.consume.bean.GoodsAndTypeListBean;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.consume.bean.GoodsItemTypeBean;
import com.draderel.androidvpos.consume.bean.SKUBean;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.httputil.ConsumJsonMessage;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseFragment implements View.OnClickListener {
    private EditText edtSearch;
    private ExpandableListView lvLeft;
    public PullToRefreshListView lvRight;
    private TextView tvGoodsTitle, tvSearch;
    private GoodsTypeAdapter leftAdapter;
    private GoodsListAdapter rightAdapter;

    /**
     * Created in initData; every later request goes through it, so getSKU and getGoodsItemList
     * must not run before initData.
     */
    private ConsumModel model;

    /**
     * One ConsumBean per goods type, in left-list group order, so a group position indexes
     * straight into it. It caches that type's first-level goods, page count and saved page index;
     * subtypes cache theirs on GoodTypeSecondBean.
     */
    private List<ConsumBean> list = new ArrayList<>();

    /**
     * Next page to request for the current selection. getGoodsItemList resets it to 0 on restart,
     * setRightListDate increments it after each page and stores it on the selection, and switching
     * groups or subtypes restores it from that saved copy.
     */
    private int pageIndex = 0;

    private RelativeLayout rlContent, rlEmpty;

    /**
     * Pull-down is a no-op; setRightListDate sets PULL_FROM_END, so only the pull-up callback is
     * reached.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // 上拉加载更多
            String label = DateUtils.formatDateTime(
                    mActivity.getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // pageIndex is the next page to request, so once it equals the adapter's page count
            // every page has been loaded. The -1 task returns at once and only ends the refresh
            // animation.
            if (pageIndex == leftAdapter.getPagecount()) {
                ShowToast("没有更多商品了...");
                new GetDataTask(-1).execute();
            } else
                new GetDataTask(pageIndex).execute();
        }
    };

    // 获取商品的SKU信息
    public void getSKU(String skuGuid, final int position) {
        // Shows a dialog, fetches SKU data for one goods entry and passes it to the right adapter
        // for the row at position. Every outcome dismisses the dialog.
        showDialoge("获取SKU...");
        model.GetGoodsItemSkuInfo(skuGuid, new CallbackListener<ConsumJsonMessage<SKUBean>>() {
            @Override
            public void onSuccess(ConsumJsonMessage<SKUBean> result) {
                dissMissDialoge();
                SKUBean list = result.getData();
                // A null payload, a negative position or a right adapter that is not built yet
                // falls through to the toast instead of updating a row.
                if (list != null && position >= 0 && rightAdapter != null) {
                    rightAdapter.SKUV2(list, position);
                } else
                    ShowToast("数据异常");
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMessage) {
                dissMissDialoge();
                showMsg(failMessage);
            }
        });
    }


    /**
     * page is only checked for -1; the page actually requested is the fragment's pageIndex, read
     * when getGoodsItemList runs.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        private int page = -1;

        public GetDataTask(int page) {
            this.page = page;
        }

        @Override
        protected String[] doInBackground(Void... params) {
            LogUtils.d("GoodsFragment GetDataTask " + "page : " + page);
            if (page == -1)
                return null;

            // Starts the request from the background thread without waiting for its callback. The
            // sleep below only holds the refresh indicator for about a second before onPostExecute
            // runs.
            getGoodsItemList(true, false);

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            // Call onRefreshComplete when the list has been refreshed.
            rightAdapter.notifyDataSetChanged();
            // Runs for the -1 task too, so the pull-up indicator is always released even when
            // nothing was loaded.
            lvRight.onRefreshComplete();
        }
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_consum_goods, null);
        lvLeft = (ExpandableListView) view.findViewById(R.id.goods_lv_left);
        lvRight = (PullToRefreshListView) view.findViewById(R.id.goods_lv_right);
        tvGoodsTitle = (TextView) view.findViewById(R.id.goods_tv_title);
        edtSearch = (EditText) view.findViewById(R.id.goods_edt_search);
        tvSearch = (TextView) view.findViewById(R.id.goods_tv_search);

        rlContent = (RelativeLayout) view.findViewById(R.id.goods_rl_content);
        rlEmpty = (RelativeLayout) view.findViewById(R.id.goods_rl_empty);
        return view;
    }

    @Override
    protected void initData() {
        model = new ConsumModelImpl();
        getGoodsItemType();
        addListener();
    }

    private void addListener() {
        tvSearch.setOnClickListener(this);
        // Called by expandGroup, both from user taps and from the code in getGoodsItemType and
        // onClick.
        lvLeft.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                tvGoodsTitle.setText(list.get(groupPosition).getType().getName());
                int count = lvLeft.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    // Collapses every other group so that only one type is open at a time.
                    if (groupPosition != i) {// 关闭其他分组
                        lvLeft.collapseGroup(i);
                    }
                }
                // Search text is kept only for group 0, because onClick always runs a search from
                // group 0.
                if (groupPosition != 0)
                    edtSearch.setText("");

                // Re-expanding the group that is already selected changes nothing else. This is
                // also why onClick's expandGroup(0) after setSelect(0) triggers no extra load.
                if (leftAdapter.getSelect() == groupPosition)
                    return;

                leftAdapter.setSelect(groupPosition);

                LogUtils.i("------->>>二级类别的size = " + list.get(groupPosition).getType().getSecondgoodstype().size() + "\ngroupPosition = " + groupPosition);
                // A type with subtypes always opens on its first subtype, and that subtype's cache
                // decides whether a request is needed.
                if (list.get(groupPosition).getType().getSecondgoodstype().size() > 0) {
                    leftAdapter.setChicdClick(0);
                    dealSecondTypeClick(groupPosition, 0);
                } else {
                    // An empty or missing cache triggers a fresh page-0 request. Otherwise the
                    // cached list and its saved page index are restored, so a later pull-up
                    // continues from where this type stopped.
                    if (list.get(groupPosition).getList() == null || list.get(groupPosition).getList().size() == 0)
                        getGoodsItemList(true, true);
                    else {
                        pageIndex = list.get(groupPosition).getSelectcount();
                        rightAdapter.setList(list.get(groupPosition).getList());
                    }
                }
            }
        });

        lvLeft.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                leftAdapter.setChicdClick(childPosition);
                dealSecondTypeClick(groupPosition, childPosition);
                // Returning false leaves the click unconsumed, so ExpandableListView's default
                // child handling still runs.
                return false;
            }
        });
    }


    // 处理点击二级类别
    public void dealSecondTypeClick(int groupPosition, int childPosition) {
        // Same cache-or-fetch choice as a group without subtypes, but using the subtype's own list
        // and saved page index.
        GoodTypeSecondBean bean = list.get(groupPosition).getType().getSecondgoodstype().get(childPosition);
        if (bean.getSecondList() == null || bean.getSecondList().size() <= 0)
            getGoodsItemList(true, true);
        else {
            pageIndex = bean.getSecondSelectcount();
            rightAdapter.setList(bean.getSecondList());
        }
    }

    // 获取商品类别
    private void getGoodsItemType() {
        // what 0 shows the loading dialog; each callback below sends 1 to hide it.
        mHandler.sendEmptyMessage(0);
        model.GetGoodsItemTypeList(new CallbackListener<GoodsAndTypeListBean>() {
            @Override
            public void onSuccess(GoodsAndTypeListBean result) {
                mHandler.sendEmptyMessage(1);
                // A non-null response with no types switches to the empty layout and builds no
                // adapters.
                if (result != null && result.getGoodstype().size() == 0) {
                    ShowToast("没有商品...");
                    rlContent.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                    return;
                }

                for (int i = 0; i < result.getGoodstype().size(); i++) {
                    ConsumBean bean = new ConsumBean();
                    bean.setType(result.getGoodstype().get(i));
                    // Only a type whose name matches this fixed label takes the response's page
                    // count and first goods page as its cache; every other type starts with no
                    // cached list.
                    if (result.getGoodstype().get(i).getName().equals("所有商品")) {
                        bean.setPagecount(result.getPagecount());
                        bean.setList(result.getGoodsitem());
                    }
                    list.add(bean);
                }

                leftAdapter = new GoodsTypeAdapter(mActivity, list);
                lvLeft.setAdapter(leftAdapter);
                // Expanding group 0 also runs the group-expand listener if addListener has already
                // attached it.
                lvLeft.expandGroup(0);

                // 添加右侧数据
                setRightListDate(false, result.getGoodsitem());
            }

            @Override
            public void onFail(String failMessage) {
                mHandler.sendEmptyMessage(1);

            }

            @Override
            public void onError() {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * isRefresh is passed on to setRightListDate. restart true starts over at page 0 and shows the
     * loading dialog.
     */
    public void getGoodsItemList(Boolean isRefresh, Boolean restart) {
        // A restart shows the dialog and starts again from page 0; setRightListDate later hides
        // the dialog, because it sees pageIndex 0.
        if (restart) {
            mHandler.sendEmptyMessage(0);
            pageIndex = 0;
        }

        // Returns before the first type list arrives, because the selected type id comes from
        // leftAdapter.
        if (leftAdapter == null)
            return;

        // Requests the selected type's page pageIndex, filtered by the trimmed search text.
        model.GetGoodsItemList(leftAdapter.getSelectTypeId(),
                pageIndex,
                edtSearch.getText().toString().trim(),
                new CallbackListener<ConsumJsonMessage<List<GoodsBean>>>() {
                    @Override
                    public void onSuccess(ConsumJsonMessage<List<GoodsBean>> result) {
                        // The result is stored under whichever group and child are selected when
                        // the response arrives, not when the request was sent. Only a first page
                        // becomes the cached list; later pages are appended to it by the adapter.
                        GoodsItemTypeBean bean = list.get(leftAdapter.getSelect()).getType();
                        // For a type with subtypes the page count and first page are stored on the
                        // selected subtype; otherwise they are stored on the type's ConsumBean.
                        if (bean.getSecondgoodstype().size() > 0) {
                            GoodTypeSecondBean secondBean = bean.getSecondgoodstype().get(leftAdapter.getChicdClick());
                            secondBean.setSecondPagecount(result.getPagecount());
                            if (pageIndex == 0) secondBean.setSecondList(result.getData());
                        } else {
                            list.get(leftAdapter.getSelect()).setPagecount(result.getPagecount());
                            if (pageIndex == 0) list.get(leftAdapter.getSelect()).setList(result.getData());
                        }

                        setRightListDate(isRefresh, result.getData());
                    }

                    @Override
                    public void onFail(String failMessage) {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError() {
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * Copies count, SKU and chain-store fields from beanList onto matching cached goods (matched
     * by GUID), then shows the list that held the last match. Null or empty input instead zeroes
     * the counts on first-level lists, and any exception is printed and swallowed.
     */
    public void refreshListView(List<GoodsBean> beanList) {
        try {
            if (beanList != null && beanList.size() != 0) {
                int typePosition = -1;
                int chindPosition = -1;
                // Each incoming bean is matched against every cache. For a type with subtypes only
                // the subtype lists are scanned, not the type's own list.
                for (int i = 0; i < beanList.size(); i++) {
                    for (int k = 0; k < list.size(); k++) {
                        GoodsItemTypeBean bean = list.get(k).getType();
                        List<GoodsBean> listFirstType = list.get(k).getList();
                        int sencondType = bean.getSecondgoodstype().size();
                        LogUtils.i("--------->>> sencondType = " + sencondType);
                        // A match records the type and subtype. A later match overwrites them, so
                        // the last match in scan order decides which list is shown: a bean found
                        // in group 0's list and in a subtype of group 2 ends up showing group 2's
                        // subtype.
                        if (sencondType > 0) {
                            for (int j = 0; j < sencondType; j++) {
                                List<GoodsBean> listSecondType = bean.getSecondgoodstype().get(j).getSecondList();

                                if (listSecondType == null)
                                    continue;

                                for (int n = 0; n < listSecondType.size(); n++) {
                                    if (listSecondType.get(n).getGuid().equals(beanList.get(i).getGuid())) {
                                        listSecondType.get(n).setCount(beanList.get(i).getCount());
                                        listSecondType.get(n).setSkuguid(beanList.get(i).getSkuguid());
                                        listSecondType.get(n).setSku_guid(beanList.get(i).getSku_guid());
                                        listSecondType.get(n).setSku_item_text(beanList.get(i).getSku_item_text());
                                        listSecondType.get(n).setSkuitemtext(beanList.get(i).getSkuitemtext());
                                        listSecondType.get(n).setChainstorenumber(beanList.get(i).getChainstorenumber());
                                        typePosition = k;
                                        chindPosition = j;
                                    }
                                }
                            }
                        } else {
                            // A null first-level list has nothing to update, so the loop moves on
                            // to the next type.
                            if (listFirstType == null)
                                continue;
                            LogUtils.i("--------->>>listFirstType 执行进来 " + listFirstType.size());
                            for (int j = 0; j < listFirstType.size(); j++) {
                                LogUtils.i(listFirstType.get(j).getName() + " : " + beanList.get(i).getName() + "\n" + listFirstType.get(j).getGuid() + " : " + beanList.get(i).getGuid());
                                if (listFirstType.get(j).getGuid().equals(beanList.get(i).getGuid())) {
                                    LogUtils.i("------>>> count = " + beanList.get(i).getCount() + "\n chainstorenumber = " + beanList.get(i).getChainstorenumber());
                                    listFirstType.get(j).setCount(beanList.get(i).getCount());
                                    listFirstType.get(j).setSkuguid(beanList.get(i).getSkuguid());
                                    listFirstType.get(j).setSku_guid(beanList.get(i).getSku_guid());
                                    listFirstType.get(j).setSku_item_text(beanList.get(i).getSku_item_text());
                                    listFirstType.get(j).setSkuitemtext(beanList.get(i).getSkuitemtext());
                                    listFirstType.get(j).setChainstorenumber(beanList.get(i).getChainstorenumber());
                                    typePosition = k;
                                    chindPosition = -1;
                                }
                            }
                        }
                    }
                }
                // chindPosition -1 means the last match was in a type's own list; otherwise it was
                // in that subtype's list. If nothing matched, the right list is left unchanged.
                if (typePosition != -1) {
                    if (chindPosition == -1)
                        rightAdapter.setList(list.get(typePosition).getList());
                    else
                        rightAdapter.setList(list.get(typePosition).getType().getSecondgoodstype().get(chindPosition).getSecondList());
                }

            } else {
                // Only ConsumBean lists are reset here; subtype lists keep their counts.
                for (int i = 0; i < list.size(); i++) {
                    List<GoodsBean> listbean = list.get(i).getList();
                    if (listbean != null && listbean.size() > 0) {
                        for (GoodsBean beans : listbean) {
                            beans.setCount(0);
                        }
                    }
                }
                rightAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_tv_search:
                if (list.size() > 0) {
                    // Selecting group 0 before expanding it makes the expand listener return
                    // early, so the only request is the explicit restart below.
                    leftAdapter.setSelect(0);
                    lvLeft.expandGroup(0);
                }
                getGoodsItemList(true, true);
                break;
        }
    }

    public void setRightListDate(boolean isRefresh, List<GoodsBean> bean) {
        // Copies chainstorenumber into the display field of every bean in this page before it
        // reaches the adapter.
        for (GoodsBean goodsbean : bean) {
            goodsbean.setShowChainstorenumber(goodsbean.getChainstorenumber());
        }
        // A refresh at page 0 replaces the adapter's rows and hides the dialog, and a later page
        // is appended. The non-refresh path is the first load, which builds the adapter and
        // pull-up wiring.
        if (isRefresh) {
            if (pageIndex == 0) {
                mHandler.sendEmptyMessage(1);
                // Returning here skips the pageIndex increment below, so the page index is not
                // advanced while no adapter exists.
                if (rightAdapter == null)
                    return;
                rightAdapter.setList(bean);
            } else
                rightAdapter.addList(bean);
        } else {
            mHandler.sendEmptyMessage(1);
            // Built only on the initial load; later loads reuse this adapter through setList or
            // addList.
            rightAdapter = new GoodsListAdapter(GoodsFragment.this, mActivity, bean);
            lvRight.setAdapter(rightAdapter);
            //设置刷新监听器
            lvRight.setOnRefreshListener(listener2);
            registerForContextMenu(lvRight.getRefreshableView());
            // Allows pulling from the list's end only, which is what drives paged loading.
            lvRight.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }

        // After pages 0 and 1 have been applied, pageIndex is 2. The selected category (and its
        // selected subcategory) keeps this value so switching back resumes from page 2.
        pageIndex++;
        // After page 0 from the initial load pageIndex becomes 1. A pull-up that loads page 1
        // makes it 2, which is saved on the selected type and, if it has subtypes, on the selected
        // subtype as well.
        list.get(leftAdapter.getSelect()).setSelectcount(pageIndex);
        GoodsItemTypeBean type = list.get(leftAdapter.getSelect()).getType();
        if (type.getSecondgoodstype().size() > 0) {
            type.getSecondgoodstype().get(leftAdapter.getChicdClick()).setSecondSelectcount(pageIndex);
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment. Message 0 shows the host's
     * loading dialog and 1 dismisses it, which requires the host to be a ConsumAct.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ((ConsumAct) mActivity).showDialoge("正在加载...", true);
                    break;
                case 1:
                    ((ConsumAct) mActivity).dissMissDialoge();
                    break;

                default:
                    break;
            }
        }
    };
}
