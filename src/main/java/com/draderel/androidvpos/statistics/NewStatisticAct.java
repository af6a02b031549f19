/*
 * Shows a sales statistics screen whose filters sit in a three-tab drop-down menu: a date period,
 * a checkout type, and a store or operator account. initData creates the model and the shared
 * BillSearchNewBean, then initMenu loads the query conditions; once they arrive,
 * initConditionListView, initList and getBillManagementList run in that order. Every filter
 * handler, the custom-date picker and the shift dialog write into billSearchBean and then call
 * getBillManagementList, which builds a GET request from it and fills four map lists and the
 * summary text views. Clicking the order-detail row or a checkout-type cell passes the same
 * billSearchBean to BillManagementAct.
 */
package com.draderel.androidvpos.statistics;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.BillManagementAct;
import com.draderel.androidvpos.billmanagement.BillManagementModel;
import com.draderel.androidvpos.billmanagement.BillManagementModelImpl;
import com.draderel.androidvpos.billmanagement.adapter.BillSingleShowAdapter;
import com.draderel.androidvpos.billmanagement.adapter.ListDropDownAdapter;
import com.draderel.androidvpos.billmanagement.bean.BillSearchNewBean;
import com.draderel.androidvpos.billmanagement.bean.Condition;
import com.draderel.androidvpos.billmanagement.bean.QueryConditionNewBean;
import com.draderel.androidvpos.statistics.bean.StatisticNewBean;
import com.draderel.androidvpos.statistics.dialog.OrderPickShiftNoteDialog;
import com.draderel.androidvpos.statistics.dialog.PickShiftNoteDialog;
import com.draderel.androidvpos.utils.PickDateUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.draderel.androidvpos.widget.DescMsgDialog;
import com.draderel.androidvpos.widget.DropDownMenu;
import com.draderel.androidvpos.widget.picktime.OnSureLisener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Most fields are filled in stages: queryConditionBean and both drop-down adapters only exist
 * after the condition request succeeds, and the text and grid views only after initList inflates
 * the content layout.
 */
public class NewStatisticAct extends BaseActivity {

    private DropDownMenu mDropDownMenu;
    private ListDropDownAdapter operatorAdapter;
    private ListDropDownAdapter periodAdapter;
    private BillSingleShowAdapter billSingleShowAdapter;
    private PopupWindow popupWindow;
    private QueryConditionNewBean queryConditionBean;
    private StatisticNewBean statisticBean;
    private View layEmpty;
    private TextView tvOrderMoney;
    private TextView tvRevenue;
    private TextView tvActivityDiscount;
    private TextView tvCouponDiscount;
    private TextView tvPointDiscount;
    private TextView tvPayDiscount;
    private TextView tvThirdPay;
    private TextView tvServiceFee;
    private TextView tvIncome;
    private TextView tvTotalReceipt;
    private TextView tvTypeStatistic;
    private GridView gvTypeStatistic;
    private SimpleAdapter typeStatisticAdapter;
    private SimpleAdapter memberPayAdapter;
    private SimpleAdapter mobilePayAdapter;
    private SimpleAdapter otherPayAdapter;
    private GridView gvMemberPay;
    private GridView gvMobilePay;
    private GridView gvOtherPay;
    private BillSearchNewBean billSearchBean;
    /**
     * Popup lists in tab order; initConditionListView adds them so that index 0 is the period
     * list, 1 the checkout types and 2 an empty list, matching headers.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Tab captions; the period and checkout-type handlers put back headers[0] or headers[1] when
     * the user picks position 0 of their list.
     */
    private String headers[] = {"今日", "全部业务", "全部"};
    private List<QueryConditionNewBean.UserQueryListBean> userQueryListBeans=new ArrayList<>();
    /**
     * These four lists are the backing data of the SimpleAdapters built in initList, so they are
     * cleared and refilled in place rather than replaced; a new list object would not reach the
     * grids.
     */
    private List<Map<String, Object>>checkOutWayList=new ArrayList<>();
    private List<Map<String, Object>>normalPayDetailsList=new ArrayList<>();
    private List<Map<String, Object>>thirdPayDetailsList=new ArrayList<>();
    private List<Map<String, Object>>otherPayDetailsList=new ArrayList<>();
    private BillManagementModel model;


    /**
     * Builds the flat rows for the store/account picker, with each store followed by its accounts
     * as child rows. A child row's name is "userName (account)", its guid field holds the account,
     * and isChild is set. For example, store "A" with user "Li", account "001" gives rows "A" and
     * "Li (001)", where the second has guid "001".
     */
    private List<QueryConditionNewBean.UserQueryListBean> getUserQueryList(boolean isShowPart, String searchText, List<QueryConditionNewBean.UserQueryListBean> userQueryList){
        QueryConditionNewBean.UserQueryListBean bean;
        List<QueryConditionNewBean.UserQueryListBean> newUserQueryList=new ArrayList<>();
        // Search mode runs only when searching and the text is not empty; a blank search falls
        // through to the full list with its leading "全部工号" row.
        if (isShowPart&&!TextUtils.isEmpty(searchText)) {
            for (QueryConditionNewBean.UserQueryListBean data:userQueryList) {
                // Matching uses a case-sensitive contains on the store name. A matching store
                // brings all of its accounts along.
                if (data.getChainStoreName().contains(searchText)) {
                    newUserQueryList.add(data);
                    if (data.getUserAccountList()!=null&&data.getUserAccountList().size()>0) {
                        for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean userData : data.getUserAccountList()) {
                            bean = new QueryConditionNewBean.UserQueryListBean();
                            bean.setChainStoreName(userData.getUserName() + " (" + userData.getUserAccount() + ")");
                            bean.setChainStoreGuid(userData.getUserAccount());
                            bean.setChild(true);
                            newUserQueryList.add(bean);
                        }
                    }
                } else if (data.getUserAccountList()!=null&&data.getUserAccountList().size() != 0) {
                    for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean userData : data.getUserAccountList()) {
                        if (userData.getUserName().contains(searchText)||userData.getUserAccount().contains(searchText)) {
                            bean = new QueryConditionNewBean.UserQueryListBean();
                            bean.setChainStoreName(userData.getUserName() + " (" + userData.getUserAccount() + ")");
                            bean.setChainStoreGuid(userData.getUserAccount());
                            bean.setChild(true);
                            newUserQueryList.add(bean);
                        }
                    }
                }
            }
        }else {
            // The leading "全部工号" row has an empty guid. Picking it clears both the account and the
            // store filter in billSearchBean, so no account or store restriction is sent.
            bean = new QueryConditionNewBean.UserQueryListBean();
            bean.setChainStoreName("全部工号");
            bean.setChainStoreGuid("");
            newUserQueryList.add(bean);
            for (QueryConditionNewBean.UserQueryListBean data:userQueryList) {
                newUserQueryList.add(data);
                if (data.getUserAccountList()!=null&&data.getUserAccountList().size()>0) {
                    for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean userData : data.getUserAccountList()) {
                        bean = new QueryConditionNewBean.UserQueryListBean();
                        bean.setChainStoreName(userData.getUserName() + " (" + userData.getUserAccount() + ")");
                        bean.setChainStoreGuid(userData.getUserAccount());
                        bean.setChild(true);
                        newUserQueryList.add(bean);
                    }
                }
            }
        }
        return newUserQueryList;
    }


    /**
     * Converts the server's checkout-type and shift/period lists into Condition items for the two
     * drop-down adapters and wires their click handlers. It must run before initList, because
     * setDropDownMenu reads popupViews.
     */
    private void initConditionListView() {
        List<Condition> conditionOperators = new ArrayList();
        Condition condition1;
        for (QueryConditionNewBean.CheckOutTypeListBean data:queryConditionBean.getCheckOutTypeList()) {
            condition1 = new Condition();
            condition1.setKeyName(data.getKeyName());
            condition1.setValue(data.getKeyValue());
            conditionOperators.add(condition1);
        }
        
        List<Condition> conditionCustoms=new ArrayList<>();
        for (QueryConditionNewBean.PeriodListBean data:queryConditionBean.getShiftLoginPeriodList()) {
            condition1 = new Condition();
            condition1.setKeyName(data.getKeyName());
            condition1.setValue(data.getKeyValue());
            conditionCustoms.add(condition1);
        }

        // view1 has no adapter; it only fills the third tab's slot, since that tab opens the
        // store/account PopupWindow through the DropDownCallBack.
        ListView view1 = new ListView(this);
        view1.setDividerHeight(0);
        ListView view2 = new ListView(this);
        view2.setDividerHeight(0);
        operatorAdapter = new ListDropDownAdapter(this, conditionOperators);
        view2.setAdapter(operatorAdapter);
        ListView view3 = new ListView(this);
        view3.setDividerHeight(0);
        periodAdapter = new ListDropDownAdapter(this, conditionCustoms);
        view3.setAdapter(periodAdapter);

        popupViews.add(view3);
        popupViews.add(view2);
        popupViews.add(view1);

        view3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                periodAdapter.setCheckItem(position);
                // Position 0 shows the default caption rather than the item's own key name.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                // Choices are told apart by key name. "交班班次" and "自定义" open a dialog that sets the
                // dates and refreshes by itself; every other period refreshes at once.
                if (queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName().equals("交班班次")) {
                    showShiftRecordView();
                }else if (queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName().equals("自定义")) {
                    showCustomView();
                }else {
                    getBillManagementList(true);
                }
            }
        });

        view2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                operatorAdapter.setCheckItem(position);
                // Only the adapter's checked item changes here, because getBillManagementList
                // reads the checkout way back from operatorAdapter.
                mDropDownMenu.setTabText(position == 0 ? headers[1] : queryConditionBean.getCheckOutTypeList().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                getBillManagementList(true);
            }
        });
    }

    /**
     * Inflates the statistics content, binds the summary views and the four grids to their
     * adapters, and hands the content and the popup lists to the drop-down menu.
     */
    private void initList() {
        View view = LayoutInflater.from(this).inflate(R.layout.new_statistic_listview, null);
        layEmpty =view.findViewById(R.id.layEmpty);
        RelativeLayout layOrderMoney = view.findViewById(R.id.layOrderMoney);
        LinearLayout layOrderDetail = view.findViewById(R.id.layOrderDetail);
        tvOrderMoney = view.findViewById(R.id.tvOrderMoney);
        tvRevenue  = view.findViewById(R.id.tvRevenue);
        tvActivityDiscount = view.findViewById(R.id.tvActivityDiscount);
        tvCouponDiscount = view.findViewById(R.id.tvCouponDiscount);
        tvPointDiscount = view.findViewById(R.id.tvPointDiscount);
        tvPayDiscount = view.findViewById(R.id.tvPayDiscount);
        tvThirdPay = view.findViewById(R.id.tvThirdPay);
        tvServiceFee = view.findViewById(R.id.tvServiceFee);
        tvIncome = view.findViewById(R.id.tvIncome);
        tvTotalReceipt = view.findViewById(R.id.tvTotalReceipt);
        tvTypeStatistic = view.findViewById(R.id.tvTypeStatistic);
        gvTypeStatistic = view.findViewById(R.id.gvTypeStatistic);
        gvMemberPay = view.findViewById(R.id.gvMemberPay);
        gvMobilePay = view.findViewById(R.id.gvMobilePay);
        gvOtherPay = view.findViewById(R.id.gvOtherPay);

        layOrderMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // statisticBean is null before the first reply and after a failed request, and
                // then the info dialog is not shown.
                if (statisticBean==null)return;
                List<String>msgAsList=new ArrayList<>();
                msgAsList.add("优惠金额:");
                msgAsList.add("活动优惠+券优惠+积分优惠+收款优惠");
                msgAsList.add("1.原价总额=实付金额+优惠金额");
                msgAsList.add("2.手续费=单笔订单金额×交易费率");
                msgAsList.add("3.实收净额=移动支付收款-手续费");
                // The refund total is the only value in the dialog that comes from the current
                // statistics; the other lines are fixed text.
                msgAsList.add("4.退款金额："+statisticBean.getTotalRevoke()+"元");
                new DescMsgDialog(context).builder()
                        .setTitle("")
                        .setContent(msgAsList)
                        .setButton("我知道了", new View.OnClickListener() {
                            // The button only closes the dialog; its listener does nothing else.
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });

        layOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bill list with whatever filters billSearchBean holds right now.
                Bundle bundle=new Bundle();
                bundle.putParcelable("billSearchData",billSearchBean);
                switchToActivity(NewStatisticAct.this,BillManagementAct.class,bundle);
            }
        });

        // Both mappings bind the value key "payWayValue". The label key is "payWayDesc" for the
        // checkout-way grid and "payTypeDesc" for the three payment-detail grids, which matches
        // the keys put into the maps in getBillManagementList.
        String[] from1={"payWayDesc", "payWayValue"};
        String[] from2={"payTypeDesc", "payWayValue"};
        int[] to={R.id.tvName, R.id.tvValue};
        typeStatisticAdapter =new SimpleAdapter(context,checkOutWayList,R.layout.typestatistic_gridview_item,from1,to);
        memberPayAdapter=new SimpleAdapter(context,normalPayDetailsList,R.layout.payway_gridview_item,from2,to);
        mobilePayAdapter=new SimpleAdapter(context,thirdPayDetailsList,R.layout.payway_gridview_item,from2,to);
        otherPayAdapter=new SimpleAdapter(context,otherPayDetailsList,R.layout.payway_gridview_item,from2,to);
        gvTypeStatistic.setAdapter(typeStatisticAdapter);
        gvTypeStatistic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The fast double-click guard stops two bill screens from opening. The null check
                // covers clicks after a failed refresh.
                if (Utils.isFastDoubleClick() || statisticBean == null) {
                    return;
                } else {
                    // The grid position maps straight onto getCheckOutWayList() because
                    // checkOutWayList is filled from it in the same order. This checkout way lasts
                    // only until the next refresh, which resets it from operatorAdapter.
                    billSearchBean.setCheckoutWay(statisticBean.getCheckOutWayList().get(position).getCheckOutWay()+"");
                    Bundle bundle=new Bundle();
                    bundle.putParcelable("billSearchData",billSearchBean);
                    switchToActivity(NewStatisticAct.this,BillManagementAct.class,bundle);
                }
            }
        });
        gvMemberPay.setAdapter(memberPayAdapter);
        gvMobilePay.setAdapter(mobilePayAdapter);
        gvOtherPay.setAdapter(otherPayAdapter);

        // The empty-state layout also works as a retry button.
        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBillManagementList(true);
            }
        });

        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view, new DropDownMenu.DropDownCallBack() {
            @Override
            public void onClick(int res) {
                // Index 2 is the third tab. A new PopupWindow is built on every open, so the
                // picker always starts with the full, unfiltered list.
                if (res == 2) {
                    initPopupWindow();
                }
            }
        });
        for (int i = 0; i < popupViews.size(); i++) {
            View childAt = popupViews.get(i);
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            // Each popup list is limited to a fixed height of 320dp.
            layoutParams.height = Utils.dp2px(this, 320);
            childAt.setLayoutParams(layoutParams);
        }
    }

    /**
     * Loads the filter options. The loading dialog is dismissed in all three callbacks, and on
     * failure nothing else is built, so the menu stays empty.
     */
    private void initMenu() {
        showDialoge("加载中...",true);
        model.GetQueryCondition(new CallbackListener<QueryConditionNewBean>() {
            @Override
            public void onSuccess(QueryConditionNewBean data) {
                dissMissDialoge();
                // queryConditionBean must be set before the builders run; getBillManagementList
                // also returns early while it is still null.
                queryConditionBean=data;
                initConditionListView();
                initList();
                getBillManagementList(true);
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("网络异常，请重试");
            }
        });
    }

    /**
     * Shows the store/account picker as a focusable side panel that dims the window. A search
     * rebuilds the rows from queryConditionBean, and picking a row sets the store or account
     * filter, refreshes and closes the panel.
     */
    private void initPopupWindow(){
        //设置contentView
        View contentView = getLayoutInflater().inflate(R.layout.pop_bill_condition, null);
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT,true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);
        // The layout is inflated again here only as the parent token for showAtLocation, at a
        // right-edge gravity with a 500 pixel vertical offset.
        View rootview = getLayoutInflater().inflate(R.layout.activity_new_statistic, null);
        popupWindow.showAtLocation(rootview, Gravity.RIGHT,0,500);
        //设置背景半透明
        backgroundAlpha(0.5f);
        // The dismiss listener restores the alpha set to 0.5 just above and closes the drop-down,
        // both when the panel is dismissed in code and when the user dismisses it.
        popupWindow.setOnDismissListener(new popupDismissListener());
        contentView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches on the panel to its child views.
                return false;
            }
        });
        TextView tvSearch =  contentView.findViewById(R.id.tvSearch);
        EditText etSearch =  contentView.findViewById(R.id.etSearch);
        PullToRefreshListView lvSingle =  contentView.findViewById(R.id.lvSingle);
        registerForContextMenu(lvSingle.getRefreshableView());
        lvSingle.setMode(PullToRefreshBase.Mode.DISABLED);
        // userQueryListBeans is the list instance held by the adapter, so it is refilled in place.
        userQueryListBeans.clear();
        userQueryListBeans.addAll(getUserQueryList(false,"",queryConditionBean.getUserQueryList()));
        billSingleShowAdapter = new BillSingleShowAdapter(this,userQueryListBeans);
        billSingleShowAdapter.setItemListener(new BillSingleShowAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
                QueryConditionNewBean.UserQueryListBean data = (QueryConditionNewBean.UserQueryListBean) billSingleShowAdapter.getItem(position);
                mDropDownMenu.setTabText(data.getChainStoreName());
                mDropDownMenu.closeMenu();
                // Child rows carry an account in the guid field. The store and account filters are
                // kept exclusive: setting one clears the other.
                if (data.isChild()) {
                    billSearchBean.setUserAccount(data.getChainStoreGuid());
                    billSearchBean.setChainStoreGuid("");
                } else {
                    billSearchBean.setUserAccount("");
                    billSearchBean.setChainStoreGuid(data.getChainStoreGuid());
                }
                getBillManagementList(true);
                // Dismissing also fires popupDismissListener, which closes the menu again and
                // restores the alpha.
                popupWindow.dismiss();
            }
        });

        lvSingle.setAdapter(billSingleShowAdapter);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userQueryListBeans.clear();
                // Search text is trimmed. An empty result of trimming shows the full list again,
                // because getUserQueryList only filters non-empty text.
                userQueryListBeans.addAll(getUserQueryList(true,etSearch.getText().toString().trim(),queryConditionBean.getUserQueryList()));
                billSingleShowAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Shared by every PopupWindow that initPopupWindow creates.
     */
    private class popupDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            mDropDownMenu.closeMenu();
            backgroundAlpha(1f);
        }
    }

    /**
     * Copies the server's summary values into the text views as they are, with no formatting or
     * arithmetic.
     */
    private void setTotalText(StatisticNewBean statisticBean){
        tvOrderMoney.setText(statisticBean.getOrderTotalMoney());
        tvRevenue.setText(statisticBean.getOrderTotalPaid());
        tvActivityDiscount.setText(statisticBean.getActivityPreferential());
        tvCouponDiscount.setText(statisticBean.getCouponPreferential());
        tvPointDiscount.setText(statisticBean.getPointPreferential());
        tvPayDiscount.setText(statisticBean.getPayMentPreferential());
        tvThirdPay.setText(statisticBean.getTotalThirdPay());
        tvServiceFee.setText(statisticBean.getTotalServiceCharge());
        tvIncome.setText(statisticBean.getTotalReceived());
        tvTotalReceipt.setText(statisticBean.getTotalReceipt());
    }

    /** 自定义时间 弹框*/
    private void showCustomView() {
            // The picker returns a start and an end Date. Both are stored twice: as compact
            // yyyyMMddHHmmss strings for the request and as yyyy-MM-dd HH:mm:ss strings for
            // display.
            PickDateUtils.showDatePickDialogWithSecond(this, new OnSureLisener() {
                @Override
                public void onSure(Date startDate, Date endDate) {
                    Calendar c1 = Calendar.getInstance();
                    c1.setTime(startDate);
                    DateFormat myformat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String startTime = myformat.format(c1.getTime());
                    Calendar c2 = Calendar.getInstance();
                    c2.setTime(endDate);
                    String endTime = myformat.format(c2.getTime());

                    billSearchBean.setStartDate(startTime);
                    billSearchBean.setEndDate(endTime);
                    DateFormat showFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    billSearchBean.setShowStartDate(showFormat.format(startDate));
                    billSearchBean.setShowEndDate(showFormat.format(endDate));
                    // The period adapter still has "自定义" checked, so getBillManagementList keeps
                    // these dates instead of clearing them.
                    getBillManagementList(true);
                }
            });
    }

    /** 交班班次 弹框*/
    private void showShiftRecordView(){
        // The dialog lists the shift records from the query conditions. Its userAccount argument
        // is not used here, so the account filter stays as it is.
        OrderPickShiftNoteDialog pickShiftNoteDialog = new OrderPickShiftNoteDialog(context,queryConditionBean.getShiftDateRecode());
        pickShiftNoteDialog.setOnSureLisener(new PickShiftNoteDialog.OnChooseListener() {
            @Override
            public void sure(String userAccount, String loginTime, String logoutTime) {
                // Removing spaces, colons and hyphens turns a "yyyy-MM-dd HH:mm:ss" text into the
                // compact "yyyyMMddHHmmss" form used by the custom-date path. This assumes the
                // dialog hands back that layout.
                String startDate=loginTime.replace(" ","").replace(":","").replace("-","");
                String endDate=logoutTime.replace(" ","").replace(":","").replace("-","");
                billSearchBean.setShowStartDate(loginTime);
                billSearchBean.setShowEndDate(logoutTime);
                billSearchBean.setStartDate(startDate);
                billSearchBean.setEndDate(endDate);
                getBillManagementList(true);
            }
        });
        pickShiftNoteDialog.show();
    }


    /**
     * Refreshes the statistics from the current filters. The period and checkout-type values are
     * read back from the drop-down adapters on every call, then the request goes out and the reply
     * fills the grids and the summary. The isRefresh argument has no effect on this path.
     */
    public void getBillManagementList(Boolean isRefresh){
        // Guards calls made before the conditions have loaded, when periodAdapter and
        // operatorAdapter are still null.
        if (queryConditionBean==null)return;
        String datePeriod=periodAdapter.getConditionKeyName();
        billSearchBean.setDatePeriod(periodAdapter.getConditionValue());
        // For preset periods the explicit dates are cleared, so only the datePeriod value limits
        // the range and dates left from an earlier custom or shift choice are not sent.
        if (!datePeriod.equals("自定义")&&!datePeriod.equals("交班班次")){
            billSearchBean.setStartDate("");
            billSearchBean.setEndDate("");
        }
        billSearchBean.setCheckoutWay(operatorAdapter.getConditionValue());

        // The query string comes entirely from billSearchBean.getStatisticConditionStr(), so any
        // filter field must be set before this line to take effect.
        String suffixUrl= "/Statistics/GetUnifyStatisticsV1/?"+billSearchBean.getStatisticConditionStr();
        // The host is resolved through DnsUtil from the serverAddress string resource, and "/com"
        // is placed before the statistics path.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com" + suffixUrl;
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<StatisticNewBean>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Clearing statisticBean turns off the info dialog and the grid clicks
                        // until a request succeeds, and the empty layout lets the user retry.
                        statisticBean = null;
                        layEmpty.setVisibility(View.VISIBLE);
                        showMsg("网络异常，请重试");
                    }

                    @Override
                    public void onResponse(JsonMessage<StatisticNewBean> message, int id) {
                        if (message.isSuccess()) {
                            statisticBean = message.getData();

                            // A success with no data shows the empty layout and returns before the
                            // lists are cleared, so the grids behind it keep their previous rows.
                            if (statisticBean == null) {
                                layEmpty.setVisibility(View.VISIBLE);
                                return;
                            }else {
                                // mcontentView is hidden in initViews and made visible here on the
                                // first reply that has data.
                                mcontentView.setVisibility(View.VISIBLE);
                                layEmpty.setVisibility(View.GONE);
                            }
                            // All four lists are cleared before refilling; otherwise each refresh
                            // would append to the previous rows.
                            checkOutWayList.clear();
                            normalPayDetailsList.clear();
                            thirdPayDetailsList.clear();
                            otherPayDetailsList.clear();


                            // The checkout-way title and grid are hidden together when the list is
                            // empty. The three payment grids are always shown, even when empty.
                            if (statisticBean.getCheckOutWayList().size()==0) {
                                tvTypeStatistic.setVisibility(View.GONE);
                                gvTypeStatistic.setVisibility(View.GONE);
                            }else {
                                tvTypeStatistic.setVisibility(View.VISIBLE);
                                gvTypeStatistic.setVisibility(View.VISIBLE);
                            }

                            Map<String,Object>map;
                            for (int i = 0; i< statisticBean.getCheckOutWayList().size(); i++) {
                                map=new HashMap<>();
                                map.put("payWayDesc", statisticBean.getCheckOutWayList().get(i).getPayWayDesc());
                                map.put("payWayValue", statisticBean.getCheckOutWayList().get(i).getPayWayValue());
                                checkOutWayList.add(map);
                            }

                            // normalPayDetails, thirdPayDetails and otherPayDetails feed the
                            // member, mobile and other payment grids in that order.
                            for (int i = 0; i< statisticBean.getCheckOutTypeList().getNormalPayDetails().size(); i++) {
                                map=new HashMap<>();
                                map.put("payTypeDesc", statisticBean.getCheckOutTypeList().getNormalPayDetails().get(i).getPayTypeDesc());
                                map.put("payWayValue", statisticBean.getCheckOutTypeList().getNormalPayDetails().get(i).getPayWayValue());
                                normalPayDetailsList.add(map);
                            }

                            for (int i = 0; i< statisticBean.getCheckOutTypeList().getThirdPayDetails().size(); i++) {
                                map=new HashMap<>();
                                map.put("payTypeDesc", statisticBean.getCheckOutTypeList().getThirdPayDetails().get(i).getPayTypeDesc());
                                map.put("payWayValue", statisticBean.getCheckOutTypeList().getThirdPayDetails().get(i).getPayWayValue());
                                thirdPayDetailsList.add(map);
                            }

                            for (int i = 0; i< statisticBean.getCheckOutTypeList().getOtherPayDetails().size(); i++) {
                                map=new HashMap<>();
                                map.put("payTypeDesc", statisticBean.getCheckOutTypeList().getOtherPayDetails().get(i).getPayTypeDesc());
                                map.put("payWayValue", statisticBean.getCheckOutTypeList().getOtherPayDetails().get(i).getPayWayValue());
                                otherPayDetailsList.add(map);
                            }
                            // The adapters are notified only after all four lists are refilled, so
                            // no grid redraws with half the data.
                            typeStatisticAdapter.notifyDataSetChanged();
                            memberPayAdapter.notifyDataSetChanged();
                            mobilePayAdapter.notifyDataSetChanged();
                            otherPayAdapter.notifyDataSetChanged();
                            setTotalText(statisticBean);
                        } else {
                            // On a server-side failure only the message is shown; the earlier
                            // statistics and statisticBean stay in place.
                            showMsg(message.getMessage());
                        }
                    }
                });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_statistic;
    }

    @Override
    protected void initData() {
        setToolbarTitle("统计", true);
        model=new BillManagementModelImpl();
        billSearchBean=new BillSearchNewBean();
        initMenu();
    }

    @Override
    protected void initViews() {
        // The content stays invisible, though it keeps its space, until getBillManagementList gets
        // data that is not null.
        mcontentView.setVisibility(View.INVISIBLE);
        mDropDownMenu = findView(R.id.new_statistic_act_dropdownmenu);
    }
}
