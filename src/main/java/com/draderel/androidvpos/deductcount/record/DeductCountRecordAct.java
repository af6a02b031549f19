/*
 * Shows a paged list of deduct-count records, filtered by date period, order type (全部/正常/退单), a
 * store or user account, and a typed or scanned search value. initData creates the model and the
 * shared filter bean, then initMenu loads the query conditions. Its callback builds the dropdown
 * list views, then the record list, then fetches the first page. Every filter handler writes into
 * billSearchBean and calls getBillManagementList, which copies the current selections and search
 * text into the bean, sends the bean's condition string and merges the returned page into list.
 * pageIndex and pageCount are shared between that method and the pull-to-refresh listener.
 * initConditionListView must run before initList because the popupViews it fills are handed to the
 * dropdown menu there.
 */
package com.draderel.androidvpos.deductcount.record;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.adapter.BillSingleShowAdapter;
import com.draderel.androidvpos.billmanagement.adapter.ListDropDownAdapter;
import com.draderel.androidvpos.billmanagement.bean.BillSearchNewBean;
import com.draderel.androidvpos.billmanagement.bean.Condition;
import com.draderel.androidvpos.billmanagement.bean.QueryConditionNewBean;
import com.draderel.androidvpos.deductcount.record.adapter.DeductCountRecordAdapter;
import com.draderel.androidvpos.deductcount.record.bean.DeductCountRecordBean;
import com.draderel.androidvpos.deductcount.record.detail.DeductCountRecordDetailAct;
import com.draderel.androidvpos.readcard.ReadCardScanAct;
import com.draderel.androidvpos.register.PermissionUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.PickDateUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.DropDownMenu;
import com.draderel.androidvpos.widget.picktime.OnSureLisener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 扣次记录
 */
public class DeductCountRecordAct extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Created in initData; serves both the query-condition request and the paged record request,
     * and each result arrives through a CallbackListener.
     */
    private DeductCountRecordModel model;
    private ListDropDownAdapter orderTypeAdapter;

    private EditText edtSearch;
    private ImageView scan;
    private TextView searchBtn;
    private DropDownMenu mDropDownMenu;
    private ListDropDownAdapter periodAdapter;
    /**
     * The one mutable filter object that every handler edits and getBillManagementList sends; it
     * must exist before initMenu's callback runs.
     */
    private BillSearchNewBean billSearchBean;
    private BillSingleShowAdapter billSingleShowAdapter;
    /**
     * Read only in initMenu; when it is non-null at load time it replaces billSearchBean and the
     * tabs are synced to it.
     */
    private BillSearchNewBean billSearchData;
    /**
     * Default tab texts for the period, order-type and store/account tabs, in that order; the
     * index matches popupViews and the tab index passed to setTabText.
     */
    private String[] headers = {"今日", "全部", "全部"};
    /**
     * Filled by initConditionListView with the period list, the order-type list and an empty third
     * ListView, then passed to the dropdown menu in initList.
     */
    private List<View> popupViews = new ArrayList<>();
    private PopupWindow popupWindow;
    private QueryConditionNewBean queryConditionBean;
    /**
     * Backing list of billSingleShowAdapter; it is cleared and refilled in place, so the adapter
     * keeps the same list reference and notifyDataSetChanged is enough.
     */
    private List<QueryConditionNewBean.UserQueryListBean> userQueryListBeans = new ArrayList<>();
    private List<DeductCountRecordBean.BillListBean> list = new ArrayList<>();//账单list
    private DeductCountRecordAdapter listAdapter;//账单列表adapter
    private PullToRefreshListView listView;//账单列表
    /**
     * 1-based page sent with each request; reset to 1 for a new search, raised by pull-up, and
     * stepped back when a next-page request fails.
     */
    private int pageIndex = 1;//页码
    /**
     * Page total from the last non-null response; pull-up stops once pageIndex equals it.
     */
    private int pageCount = 1;
    private View layEmpty;
    private LinearLayout linearLayout;
    /**
     * Request code used with the detail screen; onActivityResult reloads the list only when that
     * screen returns RESULT_OK.
     */
    private static final int BACKORDER = 5;//跳转扣次记录详情
    private static final int ReadCard_SCAN = 6;//跳转扫码
    /**
     * Created during activity construction, so it posts to the UI thread; used to end the pull-up
     * indicator when there is no next page.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deductcountrecord;
    }

    /**
     * Flattens the store tree into one list: each store row is followed by child rows for its
     * accounts, named "name (account)", with the account kept in the guid field and child set
     * true. With showAll true and a non-empty key, a store whose name contains the key is kept
     * with all its accounts. Otherwise only matching accounts are added, without their store row.
     * Example: key "A1", store "East" with Ann(A1) and Bob(B2) gives just "Ann (A1)". Any other
     * call returns the full tree behind a "全部工号" row.
     */
    private List<QueryConditionNewBean.UserQueryListBean> getUserQueryList(boolean showAll, String keySearch, List<QueryConditionNewBean.UserQueryListBean> list) {
        List<QueryConditionNewBean.UserQueryListBean> userQueryList = new ArrayList<>();
        // A blank key falls through to the full-list branch, so searching with empty text restores
        // every row.
        if (showAll && !TextUtils.isEmpty(keySearch)) {//如果是筛选
            for (QueryConditionNewBean.UserQueryListBean userQueryListBean : list) {
                // Matching store rows are the server's own objects, added as they are; only child
                // rows are built here.
                if (userQueryListBean.getChainStoreName().contains(keySearch)) {
                    userQueryList.add(userQueryListBean);
                    if (userQueryListBean.getUserAccountList() != null && userQueryListBean.getUserAccountList().size() > 0) {
                        for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean data : userQueryListBean.getUserAccountList()) {
                            QueryConditionNewBean.UserQueryListBean queryListBean = new QueryConditionNewBean.UserQueryListBean();
                            queryListBean.setChainStoreName(data.getUserName() + " (" + data.getUserAccount() + ")");
                            queryListBean.setChainStoreGuid(data.getUserAccount());
                            queryListBean.setChild(true);
                            userQueryList.add(queryListBean);
                        }
                    }
                } else {
                    // The key is matched against both the user name and the account, so typing
                    // part of an account number finds the row.
                    if (userQueryListBean.getUserAccountList() != null && userQueryListBean.getUserAccountList().size() != 0) {
                        for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean data : userQueryListBean.getUserAccountList()) {
                            if (data.getUserName().contains(keySearch) || data.getUserAccount().contains(keySearch)) {
                                QueryConditionNewBean.UserQueryListBean queryListBean = new QueryConditionNewBean.UserQueryListBean();
                                queryListBean.setChainStoreName(data.getUserName() + " (" + data.getUserAccount() + ")");
                                queryListBean.setChainStoreGuid(data.getUserAccount());
                                queryListBean.setChild(true);
                                userQueryList.add(queryListBean);
                            }
                        }
                    }
                }
            }
        } else {
            // This row has an empty guid and is not a child, so picking it clears both the account
            // and store filters.
            QueryConditionNewBean.UserQueryListBean userQueryListBean0 = new QueryConditionNewBean.UserQueryListBean();
            userQueryListBean0.setChainStoreName("全部工号");
            userQueryListBean0.setChainStoreGuid("");
            userQueryList.add(userQueryListBean0);
            for (QueryConditionNewBean.UserQueryListBean userQueryListBean1 : list) {
                userQueryList.add(userQueryListBean1);
                if (userQueryListBean1.getUserAccountList() != null && userQueryListBean1.getUserAccountList().size() > 0) {
                    for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean data : userQueryListBean1.getUserAccountList()) {
                        QueryConditionNewBean.UserQueryListBean queryListBean = new QueryConditionNewBean.UserQueryListBean();
                        queryListBean.setChainStoreName(data.getUserName() + " (" + data.getUserAccount() + ")");
                        queryListBean.setChainStoreGuid(data.getUserAccount());
                        queryListBean.setChild(true);
                        userQueryList.add(queryListBean);
                    }
                }
            }
        }
        return userQueryList;
    }

    /**
     * Period options come from the server's periodList; order types are fixed to 全部 "", 正常 "0" and
     * 退单 "1", and their values are what is sent as checkoutWay.
     */
    private void initConditionListView() {
        final List<Condition> periodList = new ArrayList<>();
        for (QueryConditionNewBean.PeriodListBean periodListBean : queryConditionBean.getPeriodList()) {
            Condition condition = new Condition();
            condition.setKeyName(periodListBean.getKeyName());
            // The "othertime" key value is replaced by "自定义", so getBillManagementList can
            // recognise a custom range from the adapter value alone.
            condition.setValue(periodListBean.getKeyValue().equals("othertime") ? "自定义" : periodListBean.getKeyValue());
            periodList.add(condition);
        }
        final List<Condition> orderTypeList = new ArrayList<>();

        String[] keyNameStr = {"全部", "正常", "退单"};
        String[] keyValueStr = {"", "0", "1"};

        for (int j = 0; j < keyNameStr.length; j++) {
            Condition condition = new Condition();
            condition.setKeyName(keyNameStr[j]);
            condition.setValue(keyValueStr[j]);
            orderTypeList.add(condition);
        }

        // view2 gets no adapter; it only fills the third tab slot, and that tab opens
        // initPopupWindow through the menu callback instead.
        ListView view2 = new ListView(this);
        view2.setDividerHeight(0);
        ListView view1 = new ListView(this);
        view1.setDividerHeight(0);
        orderTypeAdapter = new ListDropDownAdapter(this, orderTypeList);
        view1.setAdapter(orderTypeAdapter);
        ListView view0 = new ListView(this);
        view0.setDividerHeight(0);
        periodAdapter = new ListDropDownAdapter(this, periodList);
        view0.setAdapter(periodAdapter);
        //init popup view

        popupViews.add(view0);
        // Insertion order must match headers: period, order type, then store/account.
        popupViews.add(view1);
        popupViews.add(view2);
        view0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //行点击，单选
                periodAdapter.setCheckItem(position);
                // Position 0 shows the header text "今日" instead of its key name; other rows show
                // their server key name.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : queryConditionBean.getPeriodList().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                // A custom choice clears datePeriod and waits for the date picker to fetch. Any
                // other choice drops the start/end dates, so the server uses only the period
                // value.
                if (queryConditionBean.getPeriodList().get(position).getKeyName().equals("自定义")) {
                    billSearchBean.setDatePeriod("");
                    showCustomView();

                } else {
                    billSearchBean.setDatePeriod(periodAdapter.getConditionValue());
                    billSearchBean.setStartDate("");
                    billSearchBean.setEndDate("");
                    // Not silent, and starts again at page 1.
                    getBillManagementList(false, true);
                }

            }
        });
        view1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //行点击，单选
                orderTypeAdapter.setCheckItem(position);
                // Position 0 shows the header "全部"; the chosen value is stored as checkoutWay
                // before reloading.
                String name = position == 0 ? headers[1] : orderTypeList.get(position).getKeyName();
                mDropDownMenu.setTabText(name);
                mDropDownMenu.closeMenu();
                billSearchBean.setCheckoutWay(orderTypeAdapter.getConditionValue());
                getBillManagementList(false, true);
            }
        });

    }

    /**
     * Inflates the record list and hands it to the dropdown menu as its content view. Mode BOTH
     * lets pull-down reload page 1 and pull-up load the next page, both handled by listener2.
     */
    private void initList() {
        View view = LayoutInflater.from(this).inflate(R.layout.deductcountrecord_listview, null);
        layEmpty = view.findViewById(R.id.deductcountrecord_layEmpty);
        listView = (PullToRefreshListView) view.findViewById(R.id.deductcountrecord_list_detial);
        linearLayout = (LinearLayout) view.findViewById(R.id.deductcountrecord_line);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(this);
        listAdapter = new DeductCountRecordAdapter(this, list);
        listView.setAdapter(listAdapter);
        listView.setOnRefreshListener(listener2);
        registerForContextMenu(listView.getRefreshableView());
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Only tab index 2 gets special handling: tapping it opens the store/account popup instead
        // of a list.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view, new DropDownMenu.DropDownCallBack() {
            @Override
            public void onClick(int position) {
                if (position == 2) {
                    initPopupWindow();
                }
            }
        });

        LogUtils.d("popupViews" + popupViews);
        // Runs after setDropDownMenu because ListViews created in code have no layout params until
        // they are placed in a parent. Before that, getLayoutParams would return null.
        for (int x = 0; x < popupViews.size(); x++) {
            LogUtils.d("popupViews" + popupViews.get(x));
            View childAt = popupViews.get(x);
            LogUtils.d("popupViews" + childAt.getLayoutParams());
            ViewGroup.LayoutParams params = childAt.getLayoutParams();
            // Caps every dropdown list at 320 dp, converted to pixels.
            params.height = Utils.dp2px(this, 320);
            childAt.setLayoutParams(params);
        }

    }

    /**
     * Every other setup step waits for this response because the period list comes from the
     * server. On error or failure only a message is shown, and the list views are never built.
     */
    private void initMenu() {
        showDialoge("加载中...", true);
        model.GetQueryCondition(new CallbackListener<QueryConditionNewBean>() {
            @Override
            public void onSuccess(QueryConditionNewBean data) {
                dissMissDialoge();
                queryConditionBean = data;
                initConditionListView();
                initList();
                if (billSearchData != null) {
                    billSearchBean = billSearchData;
                    setBillSearch(billSearchBean);
                }
                // Silent because the loading dialog was just dismissed; always starts at page 1.
                getBillManagementList(true, true);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("加载失败");
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }
        });

    }

    @Override
    protected void initViews() {
        setToolbarTitle("扣次记录", true);
        edtSearch = (EditText) findView(R.id.deductcount_record_edt_search);
        searchBtn = (TextView) findView(R.id.deductcount_record_tv_search);
        mDropDownMenu = (DropDownMenu) findView(R.id.deductcount_record_dropdownmenu);
        scan = (ImageView) findView(R.id.deductcount_record_img_scan);
    }

    @Override
    protected void initData() {
        // The model and filter bean must exist before initMenu, because its asynchronous callback
        // uses both.
        model = new DeductCountRecordModelImpl();
        billSearchBean = new BillSearchNewBean();
        initMenu();
        searchBtn.setOnClickListener(this);
        scan.setOnClickListener(this);
    }

    /**
     * Only a successful scan or a detail screen returning RESULT_OK leads to a reload; cancels and
     * other request codes return early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("  detailFragment requestCode == " + requestCode);
        switch (requestCode) {
            case ReadCard_SCAN:
                if (resultCode == RESULT_OK) {
                    // The scanned text goes into the search box, and getBillManagementList reads
                    // it from there as searchValue.
                    String barcode = data.getStringExtra("scanInfo");
                    edtSearch.setText(barcode);

                } else {
                    return;
                }
                break;
            case BACKORDER:
                if (resultCode != RESULT_OK) {
                    return;
                }
                break;
            default:
                return;
        }
        // Reached only by the two accepted cases; it reloads page 1 with the loading dialog.
        getBillManagementList(false, true);
    }

    /**
     * Builds a new side popup each time tab 2 is tapped. It is focusable, so the search field can
     * take input, and it dims the activity to 0.5 alpha until popupDismissListener restores it.
     */
    private void initPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_bill_condition, null);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);// 设置动画
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);
        final View view = getLayoutInflater().inflate(R.layout.activity_billmanagement, null);
        // Anchored at the right edge, 500 pixels down from centre.
        popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 500);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        TextView tvSearch = (TextView) contentView.findViewById(R.id.tvSearch);
        final EditText etSearch = (EditText) contentView.findViewById(R.id.etSearch);
        PullToRefreshListView lvSingle = (PullToRefreshListView) contentView.findViewById(R.id.lvSingle);

        registerForContextMenu(lvSingle.getRefreshableView());
        lvSingle.setMode(PullToRefreshBase.Mode.DISABLED);

        userQueryListBeans.clear();
        // The popup opens with the full store/account list, headed by the "全部工号" row.
        userQueryListBeans.addAll(getUserQueryList(false, "", queryConditionBean.getUserQueryList()));

        billSingleShowAdapter = new BillSingleShowAdapter(this, userQueryListBeans);
        billSingleShowAdapter.setItemListener(new BillSingleShowAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
                QueryConditionNewBean.UserQueryListBean userQueryListBean = (QueryConditionNewBean.UserQueryListBean) billSingleShowAdapter.getItem(position);
                mDropDownMenu.setTabText(userQueryListBean.getChainStoreName());
                mDropDownMenu.closeMenu();
                // A child row filters by account and clears the store guid, and a store row does
                // the opposite, so at most one of the two is sent.
                if (userQueryListBean.isChild()) {
                    billSearchBean.setUserAccount(userQueryListBean.getChainStoreGuid());
                    billSearchBean.setChainStoreGuid("");
                } else {
                    billSearchBean.setUserAccount("");
                    billSearchBean.setChainStoreGuid(userQueryListBean.getChainStoreGuid());
                }
                pageIndex = 1;
                getBillManagementList(false, true);
                // Dismissing also closes the menu and restores the background alpha through the
                // dismiss listener.
                popupWindow.dismiss();
            }
        });
        lvSingle.setAdapter(billSingleShowAdapter);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userQueryListBeans.clear();
                // Refilters the same backing list from the trimmed text; empty text brings back
                // the full list.
                userQueryListBeans.addAll(getUserQueryList(true, etSearch.getText().toString().trim(), queryConditionBean.getUserQueryList()));

                billSingleShowAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Syncs the tab texts and adapter checks from billSearchBean's current values. An empty period
     * shows "今日" and checks the last period row. The store tab is matched on the first row whose
     * non-empty guid equals either the account or the store guid. The "全部工号" row, with its empty
     * guid, is skipped.
     */
    private void setBillSearch(BillSearchNewBean billSearch) {
        if (TextUtils.isEmpty(billSearchBean.getDatePeriod())) {
            mDropDownMenu.setTabText("今日", 0);
            periodAdapter.setCheckItem(queryConditionBean.getPeriodList().size() - 1);
        } else {
            for (int i = 0; i < queryConditionBean.getPeriodList().size(); i++) {
                QueryConditionNewBean.PeriodListBean periodListBean = queryConditionBean.getPeriodList().get(i);
                if (periodListBean.getKeyValue().equals(billSearchBean.getDatePeriod())) {
                    //设置菜单上的内容
                    mDropDownMenu.setTabText(periodListBean.getKeyName(), 0);
                    //设置adapter数据
                    periodAdapter.setCheckItem(i);
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(billSearchBean.getCheckoutWay())) {
            mDropDownMenu.setTabText("全部", 1);
            orderTypeAdapter.setCheckItem(0);
        } else {
            // Indexes come from the server's check-out type list and are applied to
            // orderTypeAdapter by position.
            for (int i = 0; i < queryConditionBean.getCheckOutTypeList().size(); i++) {
                QueryConditionNewBean.CheckOutTypeListBean checkOutTypeListBean = queryConditionBean.getCheckOutTypeList().get(i);
                if (checkOutTypeListBean.getKeyValue().equals(billSearchBean.getCheckoutWay())) {
                    //设置菜单上的内容
                    mDropDownMenu.setTabText(checkOutTypeListBean.getKeyName(), 1);
                    //设置adapter数据
                    orderTypeAdapter.setCheckItem(i);
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(billSearchBean.getChainStoreGuid()) && TextUtils.isEmpty(billSearchBean.getUserAccount())) {
            mDropDownMenu.setTabText("全部", 2);
        } else {
            userQueryListBeans.clear();
            // The full list is rebuilt so the saved account or store can be found whatever the
            // popup last showed.
            userQueryListBeans.addAll(getUserQueryList(false, "", queryConditionBean.getUserQueryList()));
            for (int i = 0; i < userQueryListBeans.size(); i++) {
                QueryConditionNewBean.UserQueryListBean userQueryListBean = userQueryListBeans.get(i);
                if (!TextUtils.isEmpty(userQueryListBean.getChainStoreGuid()) && (userQueryListBean.getChainStoreGuid().equals(billSearchBean.getUserAccount()) || userQueryListBean.getChainStoreGuid().equals(billSearchBean.getChainStoreGuid()))) {
                    //设置菜单上的内容
                    mDropDownMenu.setTabText(userQueryListBean.getChainStoreName(), 2);
                    break;
                }
            }
        }
        // Silent reload from page 1 once the tabs reflect the bean.
        getBillManagementList(true, true);
    }

    //自定义 时间
    private void showCustomView() {
        // Both picked dates are formatted as a 14-digit yyyyMMddHHmmss string in the default time
        // zone and stored as start and end. getBillManagementList keeps them only while the period
        // adapter's value is "自定义".
        PickDateUtils.showDatePickDialogWithSecond(this, new OnSureLisener() {
            @Override
            public void onSure(Date startData, Date endData) {
                final Calendar ca = Calendar.getInstance();
                ca.setTime(startData);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String FS = sdf.format(ca.getTime());
                Calendar ca2 = Calendar.getInstance();
                ca2.setTime(endData);
                String FE = sdf.format(ca2.getTime());
                billSearchBean.setStartDate(FS);
                billSearchBean.setEndDate(FE);
                // Silent reload from page 1; the period tab was already set and the menu closed by
                // the row click.
                getBillManagementList(true, true);
            }
        });
    }

    /**
     * Runs on every dismissal, including a tap outside the focusable popup, so the menu closes and
     * the dim is always undone.
     */
    private class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            mDropDownMenu.closeMenu();
            backgroundAlpha(1f);
        }
    }

    /**
     * isSilent false shows a loading dialog; clearList true resets to page 1. Nothing is sent
     * while the query conditions have not loaded. Before sending, the date period, order type,
     * search text and page are copied into the shared bean.
     */
    public void getBillManagementList(Boolean isSilent, Boolean clearList) {
        if (!isSilent)
            showDialoge("正在加载...", true);

        if (clearList)
            pageIndex = 1;
        if (queryConditionBean == null)
            return;
        // A custom period sends no period value and keeps the picker's start and end; any other
        // period clears them.
        if (periodAdapter.getConditionValue().equals("自定义")) {
            billSearchBean.setDatePeriod("");
        } else {
            billSearchBean.setDatePeriod(periodAdapter.getConditionValue());
            billSearchBean.setStartDate("");
            billSearchBean.setEndDate("");
        }
        billSearchBean.setCheckoutWay(orderTypeAdapter.getConditionValue());
        billSearchBean.setSearchValue(edtSearch.getText().toString().trim());
        billSearchBean.setPageIndex(pageIndex);
        // The request carries the bean's deduct-count condition string; the callbacks end the
        // refresh indicator and dismiss the dialog.
        model.GetDeductCountList(billSearchBean.getDeductCountConditionStr(), new CallbackListener<DeductCountRecordBean>() {
            @Override
            public void onSuccess(DeductCountRecordBean data) {
                dissMissDialoge();
                listView.onRefreshComplete();
                if (data != null) {
                    {
                        // Page 1 replaces the list and later pages append, so pull-up builds one
                        // long list.
                        if (pageIndex == 1) list.clear();
                        list.addAll(data.getBillList());
                        listAdapter.notifyDataSetChanged();
                        // The list container and the empty view are toggled on the whole
                        // accumulated list, not just this page.
                        if (list.size() > 0) {
                            linearLayout.setVisibility(View.VISIBLE);
                            layEmpty.setVisibility(View.GONE);
                        } else {
                            linearLayout.setVisibility(View.GONE);
                            layEmpty.setVisibility(View.VISIBLE);
                        }

                        // Updated only when data is non-null, so a null response keeps the
                        // previous page total.
                        pageCount = data.getPageCount();

                    }
                } else {

                    linearLayout.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError() {
                if (listView != null) listView.onRefreshComplete();
                // A failed next-page request undoes its increment, so the next pull-up asks for
                // the same page again. Example: a failed load of page 3 sets pageIndex back to 2.
                if (!clearList && pageIndex > 1) pageIndex--;
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                if (listView != null) listView.onRefreshComplete();
                if (!clearList && pageIndex > 1) pageIndex--;
                dissMissDialoge();
                showMsg(msg);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is looked up through the parent's adapter, so the position is resolved by the
        // adapter the ListView itself uses, including any header rows.
        DeductCountRecordBean.BillListBean listBean = (DeductCountRecordBean.BillListBean) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("guid", listBean.getGuid());
        // Opens the detail screen with the record guid; a RESULT_OK return reloads page 1.
        switchToActivityForResult(this, DeductCountRecordDetailAct.class, bundle, BACKORDER);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deductcount_record_tv_search:
                // The search button starts again at page 1 with the typed text and shows the
                // loading dialog.
                getBillManagementList(false, true);
                break;
            case R.id.deductcount_record_img_scan:
                goScanAct();
                break;
            default:
                break;
        }

    }
    /**
     * Without camera permission it either shows an explanation or requests the permission, and no
     * scan starts from that call. With permission it opens the scanner under ReadCard_SCAN.
     */
    public void goScanAct() {
        //无相机权限时先说明或申请权限
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_camera)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_camera, PermissionUtils.ACCESS_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_camera, PermissionUtils.ACCESS_CAMERA);
            }
        } else {
            Bundle bundle = new Bundle();
            switchToActivityForResult(this, ReadCardScanAct.class, bundle, ReadCard_SCAN);
        }
    }
    /**
     * 下拉/上拉刷新监听
     * PullToRefreshBase.OnRefreshListener2
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {


            String label = DateUtils.formatDateTime(
                    getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            pageIndex = 1;
            getBillManagementList(true, true);


        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(
                    getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Example: with pageCount 3 and pageIndex 3, a pull-up only shows the toast. With
            // pageIndex 2, it requests page 3.
            if (pageIndex != pageCount) {
                pageIndex++;
                getBillManagementList(true, false);
            } else {
                ShowToast("没有更多明细了...");
                // Posted so it runs after this callback returns; no request is made here, so
                // nothing else would end the pull-up indicator.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listView != null) listView.onRefreshComplete();
                    }
                });

            }

        }
    };
}
