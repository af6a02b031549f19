/*
 * Lists coupon verification records, filtered by coupon type, operator account, date period and a
 * search id, and lets a row open a receipt for printing. Loading runs in a fixed order: initData
 * fetches the filter options, initMenu turns them into three drop-down lists, and only then does
 * the first getVerificationList call run, because it reads the three adapters. The first page
 * response builds the pull-to-refresh list through initList. Later responses replace the adapter's
 * rows on page 0 and append them on any other page. Filter picks, search, pull-down and a
 * returning detail screen restart from page 0, while pull-up moves pageIndex forward one page.
 */
package com.draderel.androidvpos.coupon;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.adapter.ListDropDownAdapter;
import com.draderel.androidvpos.billmanagement.bean.Condition;
import com.draderel.androidvpos.coupon.adapter.VerificationListAdapter;
import com.draderel.androidvpos.coupon.bean.CouponQueryListBean;
import com.draderel.androidvpos.coupon.bean.VerificationListV1Bean;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.hardwareFactory.PrintModel;
import com.draderel.androidvpos.hardwareFactory.PrintUrlBean;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.widget.picktime.OnSureLisener;
import com.draderel.androidvpos.widget.picktime.PickDateUtils;
import com.yyydjk.library.DropDownMenu;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerificationListAct extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    private CouponModel model;
    private EditText edtSearch;
    private TextView tvSearch;
    /**
     * Zero-based page last requested; getVerificationList sends it as it stands, and the pull
     * handlers set it before each pull request.
     */
    private int pageIndex=0;//页数
    private PullToRefreshListView lv;
    private VerificationListAdapter adapter;
    /**
     * Latest page response; initList reads its rows and the pull-up handler compares pageIndex
     * with its page count. It stays null until the first page arrives, which search() checks.
     */
    private VerificationListV1Bean listBean;
    /**
     * Request code that onActivityResult answers by reloading from page 0.
     */
    public final static int MemberList_DETAIL = 1;
    //筛选
    private CouponQueryListBean couponQueryListBean;
    private DropDownMenu mDropDownMenu;
    /**
     * Tab labels handed to the drop-down menu; each filter click overwrites its slot with the key
     * name of that list's first option.
     */
    private String headers[] = {"所有类型", "所有工号","日期"};
    /**
     * Filled by initMenu in header order (type, operator, period) and must be complete before
     * initList passes it to the menu.
     */
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter typeAdapter;
    private ListDropDownAdapter operatorAdapter;
    private ListDropDownAdapter periodAdapter;
    /**
     * Start and end of a custom period, formatted and URL-encoded by showCustomView; sent only
     * while the picked period is 自定义.
     */
    private String startDate="";
    private String endData="";
    @Override
    protected int getContentViewId() {
        return R.layout.activity_vertificationlist;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("核销记录", true);
        edtSearch = (EditText) findView(R.id.memberlist_edt_search);
        tvSearch = (TextView) findView(R.id.memberlist_tv_search);
        mDropDownMenu = (DropDownMenu)findView(R.id.verification_dropdownmenu);

    }

    @Override
    protected void initData() {
        model = new CouponModelImpl();
        getCouponQueryList();
    }

    private void getCouponQueryList() {
        // Success is the only path to the list: initMenu must run before getVerificationList,
        // which reads the adapters it creates. Failure and error leave the screen without menus or
        // list.
        model.GetCouponQueryList(new CallbackListener<JsonMessage<CouponQueryListBean>>() {
            @Override
            public void onSuccess(JsonMessage<CouponQueryListBean> response) {
                couponQueryListBean = response.getData();
                //获取数据后 加载选项
                initMenu();
                getVerificationList(false, true);
            }

            @Override
            public void onFail(String errorMsg) {

            }

            @Override
            public void onError() {

            }
        });
    }
    /**
     * isRefresh false shows a blocking loading dialog for loads the user starts directly;
     * isSetIndex true restarts at page 0, while false keeps the pageIndex a pull handler already
     * set.
     */
    private void getVerificationList(final Boolean isRefresh, Boolean isSetIndex) {
        if (!isRefresh)
            showDialoge("正在加载...", true);

        if (isSetIndex==true){
            pageIndex=0;
        }

            Map<String, Object> param = new HashMap<>();
            param.put("id", edtSearch.getText().toString().trim());
            param.put("pageIndex", pageIndex);
            param.put("couponType", typeAdapter.getConditionValue());
            param.put("userAccount", operatorAdapter.getConditionValue());
            param.put("datePeriod", periodAdapter.getConditionValue());
            // Custom dates go out only when the chosen period's key name is 自定义, so dates left
            // from an earlier custom pick are not sent once another period is chosen.
            param.put("startTime", TextUtils.equals(periodAdapter.getConditionKeyName(),"自定义")? startDate:"");
            param.put("endTime", TextUtils.equals(periodAdapter.getConditionKeyName(),"自定义")? endData:"");

        model.GetVerificationList(param,new CallbackListener<JsonMessage<VerificationListV1Bean>>() {
            @Override
            public void onSuccess(JsonMessage<VerificationListV1Bean> response) {
                dissMissDialoge();
                listBean = response.getData();
                // The first response finds no adapter, so initList builds the list from it; later
                // responses replace rows on page 0 and append them on other pages, so the adapter
                // holds every page loaded since the last reset.
                if (adapter!=null){
                    if (pageIndex==0){
                        adapter.setList(listBean.getList());
                    }else {
                        adapter.addList(listBean.getList());
                    }
                }else {
                    initList();
                }
                if (!isRefresh){
                    dissMissDialoge();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                dissMissDialoge();
                showMsg(errorMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("网络异常，请稍后重试");
            }
        });

    }


    /**
     * Builds one ListView per filter, backed by the matching option list from couponQueryListBean.
     * Each click marks the row, sets the tab text, closes the menu and reloads from page 0 without
     * the dialog.
     */
    private void initMenu() {

        final ListView typeView = new ListView(this);
        typeView.setDividerHeight(0);
        typeAdapter = new ListDropDownAdapter(this, couponQueryListBean.getCoupontype());
        typeView.setAdapter(typeAdapter);

        final ListView operatorView = new ListView(this);
        operatorView.setDividerHeight(0);
        operatorAdapter = new ListDropDownAdapter(this, couponQueryListBean.getOperatorlist());
        operatorView.setAdapter(operatorAdapter);

        final ListView periodView = new ListView(this);
        periodView.setDividerHeight(0);
        periodAdapter = new ListDropDownAdapter(this, couponQueryListBean.getPeriodlist());
        periodView.setAdapter(periodAdapter);

        //init popupViews
        popupViews.add(typeView);
        popupViews.add(operatorView);
        popupViews.add(periodView);
        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setCheckItem(position);
                headers[0] = couponQueryListBean.getCoupontype().get(0).getKeyName();
                // Row 0 is the catch-all option, so its key name, kept in headers, labels the tab;
                // any other row shows its own name, e.g. picking row 2 puts row 2's key name on
                // the type tab.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : couponQueryListBean.getCoupontype().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                getVerificationList(true, true);
            }
        });

        operatorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                operatorAdapter.setCheckItem(position);
                headers[1] = couponQueryListBean.getOperatorlist().get(0).getKeyName();
                mDropDownMenu.setTabText(position == 0 ? headers[1] : couponQueryListBean.getOperatorlist().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                getVerificationList(true, true);

            }
        });

        periodView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                periodAdapter.setCheckItem(position);
                headers[2] = couponQueryListBean.getPeriodlist().get(0).getKeyName();
                mDropDownMenu.setTabText(position == 0 ? headers[2] : couponQueryListBean.getPeriodlist().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                //自定义时间
                if (position>0 && StringUtils.isEquals(couponQueryListBean.getPeriodlist().get(position).getKeyName(),"自定义")){
                    showCustomView();
                }else {
                    getVerificationList(true, true);
                }

            }
        });
    }

    /**
     * Runs once, on the first page response, because the list is built from loaded rows. Mode BOTH
     * enables pull-down reload and pull-up paging through listener2.
     */
    private void initList() {
        tvSearch.setOnClickListener(this);
        lv = new PullToRefreshListView(context, PullToRefreshBase.Mode.BOTH);
        lv.setOnItemClickListener(this);
        adapter = new VerificationListAdapter(this, listBean.getList(), this);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(listener2);
        registerForContextMenu(lv.getRefreshableView());
        lv.setMode(PullToRefreshBase.Mode.BOTH);

        // The list becomes the menu's content view below the three tabs.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, lv);

        // Freshly created ListViews have no layout params until placed in a parent, so this 320dp
        // height must be set after setDropDownMenu.
        for (int i = 0; i < popupViews.size(); i++) {
            View v = popupViews.get(i);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = Utils.dp2px(context,320);
            v.setLayoutParams(lp);
        }

    }


    /**
     * Drives one pull gesture: the request goes out, the task waits one second, then onPostExecute
     * refreshes the adapter and ends the pull indicator. page is only checked for -1, which skips
     * the request and just ends the indicator.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        private int page;

        public GetDataTask(int page) {
            this.page = page;

        }

        @Override
        protected String[] doInBackground(Void... params) {
            LogUtils.d("VerificationList GetDataTask page : " + page);

            if (page == -1)
                return null;

            // false keeps the pageIndex the pull handler set, so the response replaces rows for
            // page 0 and appends them for later pages.
            getVerificationList(true, false);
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

            adapter.notifyDataSetChanged();

            lv.onRefreshComplete();
        }

    }

    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Do work to refresh the list here.
            pageIndex = 0;
            // Resetting pageIndex to 0 first makes the response replace the rows instead of
            // appending them.
            new GetDataTask(pageIndex).execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Do work to refresh the list here.
            if (pageIndex == listBean.getPagecount()) {
                // Reached when pageIndex equals the server's page count: with a page count of 2,
                // pulls from page 0 request pages 1 and 2, and the next pull finds 2 == 2, shows
                // this toast and runs a -1 task only to close the indicator.
                ShowToast("没有更多了...");
                new GetDataTask(-1).execute();
            } else
                new GetDataTask(++pageIndex).execute();

        }

    };

    /**
     * Does nothing with an empty search box or before the first page has loaded; otherwise reloads
     * page 0 with the dialog, sending the trimmed text as the id filter.
     */
    private void search() {

        if (TextUtils.isEmpty(edtSearch.getText().toString().trim()))
            return;

        if (listBean == null)
            return;

        getVerificationList(false, true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK return from the MemberList_DETAIL request reloads from page 0 without the
        // dialog; any other result keeps the current rows.
        if (requestCode == MemberList_DETAIL)
            if (resultCode == RESULT_OK) {
                getVerificationList(true, true);

            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.memberlist_tv_search:
                search();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row tap comes from the list, whose header row shifts the position by one; a row's
        // print button passes the adapter position and no parent. The adapter holds every page
        // loaded. Any exception while reading the item is swallowed and the tap does nothing.
        try {
            VerificationListV1Bean.ListBean item = parent != null
                    ? (VerificationListV1Bean.ListBean) parent.getItemAtPosition(position) : adapter.getItem(position);
            // Fetches the print URL for the row's bill, then opens the print activity
            // HardwareManager reports, flagged as a manual print. A failure shows its message and
            // an error is ignored.
            new PrintModel().getPrintUrl(item.getBillNumber(),item.getBillType(), new CallbackListener<PrintUrlBean>() {
                @Override
                public void onSuccess(PrintUrlBean response) {
                    //跳转打印界面
                    String text = response.getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", text);
                    bundle.putBoolean("isManual", true);
                    Class<?> clazz = HardwareManager.getInstance().getPrintMode();
                    switchToActivity(context, clazz, bundle);
                }

                @Override
                public void onFail(String errorMsg) {
                    showMsg(errorMsg);

                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * The reload runs only when the picker confirms, after both dates are stored for the request
     * to read.
     */
    private void showCustomView(){
        PickDateUtils.showDatePickDialog(this, new OnSureLisener() {
            @Override
            public void onSure(Date startTime, Date endTime) {
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(startTime);
                // Calendar months count from 0, hence the +1; fields are not zero-padded, so month
                // index 2, day 5 at 9:07 formats as year-3-5|9:7.
                startDate = String.format("%d-%d-%d|%d:%d",startCal.get(Calendar.YEAR),
                        startCal.get(Calendar.MONTH)+1,
                                startCal.get(Calendar.DATE),
                                startCal.get(Calendar.HOUR_OF_DAY),
                                startCal.get(Calendar.MINUTE)
                        );

                Calendar endCal = Calendar.getInstance();
                endCal.setTime(endTime);
                endData = String.format("%d-%d-%d|%d:%d",endCal.get(Calendar.YEAR),
                        endCal.get(Calendar.MONTH)+1,
                        endCal.get(Calendar.DATE),
                        endCal.get(Calendar.HOUR_OF_DAY),
                        endCal.get(Calendar.MINUTE)
                );
                // Encoding turns '|' into %7C and ':' into %3A; an exception here is swallowed and
                // the request still runs.
                try{
                    startDate = URLEncoder.encode(startDate,"UTF-8");
                    endData = URLEncoder.encode(endData,"UTF-8");
                }catch (Exception e){

                }
                // The period tab is already 自定义 here, so getVerificationList sends these dates.
                getVerificationList(true, true);

            }
        });
    }
}
