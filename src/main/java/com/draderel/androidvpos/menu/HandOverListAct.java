/*
 * Lists past shift handovers with two drop-down filters (time period and operator account) and a
 * pull-to-refresh list that pages 20 records per request. Call order matters:
 * queryShiftNoteCondition first loads the filter options, and only on success are the menus and
 * list built and the first page fetched, because both adapters and the request read
 * shiftNoteConditionBean. getShiftNoteList builds a query string from the selected filters, the
 * custom date range and pageIndex. It then replaces or appends list rows and advances pageIndex.
 * Tapping a row opens HandOverDetailAct with that row's guid.
 */
package com.draderel.androidvpos.menu;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.adapter.ListDropDownAdapter;
import com.draderel.androidvpos.menu.adapter.HandOverListAdapter;
import com.draderel.androidvpos.menu.bean.ShiftNoteConditionBean;
import com.draderel.androidvpos.menu.bean.ShiftNoteListBean;
import com.draderel.androidvpos.utils.PickDateUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.DropDownMenu;
import com.draderel.androidvpos.widget.picktime.OnSureLisener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
 交班记录
 */
public class HandOverListAct extends BaseActivity implements AdapterView.OnItemClickListener {

    private DropDownMenu mDropDownMenu;
    private PullToRefreshListView lv;

    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter timeAdapter;
    private ListDropDownAdapter accountAdapter;
    /**
     * Initial tab titles; a selection overwrites each slot with the name of the first option in
     * its list.
     */
    private String headers[] = {"交班时间", "交班工号"};

    private HandOverListAdapter adapter;
    private MenuModel model;
    /**
     * Latest page response; its page count decides when pull-up stops loading.
     */
    private ShiftNoteListBean shiftNoteListBean;
    private ShiftNoteConditionBean shiftNoteConditionBean;

    /*我的查询条件*/
    private int pageIndex = 1;
    /**
     * The custom range as chosen in the date picker, each as a 14-digit year-to-second string.
     * They are only sent while the "自定义" period is selected.
     */
    private String startDate = "", endData = "";

    private List<ShiftNoteListBean.ShiftHistoryBean> list = new ArrayList<ShiftNoteListBean.ShiftHistoryBean>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_handover_list;
    }

    @Override
    protected void initData() {
        model = new MenuModelImpl();
        setToolbarTitle("交班记录", true);
        queryShiftNoteCondition();
    }

    @Override
    protected void initViews() {
        mDropDownMenu = (DropDownMenu) findView(R.id.handover_list_dropdownmenu);
    }

    private void initMenu() {
        ListView timeListView = new ListView(this);
        timeListView.setDividerHeight(0);
        // The adapters hold the option lists from the condition response, and getShiftNoteList
        // later reads the selected key names and values from them.
        timeAdapter = new ListDropDownAdapter(this, shiftNoteConditionBean.getPeriodList());
        timeListView.setAdapter(timeAdapter);

        final ListView accountListView = new ListView(this);
        accountListView.setDividerHeight(0);
        accountAdapter = new ListDropDownAdapter(this, shiftNoteConditionBean.getOperatorList());
        accountListView.setAdapter(accountAdapter);

        popupViews.add(timeListView);
        popupViews.add(accountListView);

        timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeAdapter.setCheckItem(position);
                // Position 0 is treated as the "all" choice, so the tab shows the list's first
                // name; any other pick shows its own name.
                headers[0] = shiftNoteConditionBean.getPeriodList().get(0).getKeyName();
                mDropDownMenu.setTabText(position == 0 ? headers[0] : shiftNoteConditionBean.getPeriodList().get(position).getKeyName());
                mDropDownMenu.closeMenu();

                // Picking the custom period opens the date picker instead of reloading; the list
                // request happens in onSure once both dates are chosen.
                if (shiftNoteConditionBean.getPeriodList().get(position).getKeyName().equals("自定义")) {
                    showCustomView();
                } else {
                    getShiftNoteList(true, true);
                }
            }
        });

        accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                accountAdapter.setCheckItem(position);
                headers[1] = shiftNoteConditionBean.getOperatorList().get(0).getKeyName();
                mDropDownMenu.setTabText(position == 0 ?
                        headers[1] : shiftNoteConditionBean.getOperatorList().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                getShiftNoteList(true, true);
            }
        });
    }

    private void initList() {
        // BOTH lets a pull down reload page 1 and a pull up load the next page.
        lv = new PullToRefreshListView(context, PullToRefreshBase.Mode.BOTH);
        lv.setOnItemClickListener(this);
        adapter = new HandOverListAdapter(this, list);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(listener2);

        ListView listView = lv.getRefreshableView();
        listView.setDivider(null);
        registerForContextMenu(listView);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        // The pull-to-refresh list becomes the content area under the two tabs, with the two
        // ListViews as their popups.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, lv);

        for (int i = 0, l = popupViews.size(); i < l; i++) {
            View view = popupViews.get(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Each filter popup gets a fixed height of 320dp, converted to pixels for this screen.
            params.height = Utils.dp2px(context, 320);
            view.setLayoutParams(params);
        }
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(
                    getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // A pull down always starts over from the first page, which replaces the rows on
            // success.
            pageIndex = 1;
            getShiftNoteList(false, true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(
                    getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // pageIndex is incremented after each successful load, so pageIndex - 1 is the number
            // of pages already shown. With a pageCount of 3, pageIndex is 4 after the third page
            // and paging stops. Before the first successful load shiftNoteListBean is null and
            // the page is requested again.
            if (shiftNoteListBean != null && pageIndex - 1 == shiftNoteListBean.getPageCount()) {
                ShowToast("没有更多了...");
                // Posted rather than called directly, so the refresh state is ended after this
                // pull callback has returned, even though no request runs.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        lv.onRefreshComplete();
                    }
                });
            } else {
                getShiftNoteList(false, false);
            }
        }
    };

    /**
     * 查询交班条件
     */
    private void queryShiftNoteCondition() {
        showDialoge("拼命加载中...", true);
        model.getShiftNoteCondition(new CallbackListener<ShiftNoteConditionBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onSuccess(ShiftNoteConditionBean object) {
                dissMissDialoge();
                shiftNoteConditionBean = object;
                initMenu();
                initList();
                getShiftNoteList(false, true);
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
            }
        });
    }

    /**
     * 初始化交班列表
     */
    private void getShiftNoteList(Boolean isRefresh, Boolean isResetPage) {
        //页码清0
        if (isResetPage) {
            pageIndex = 1;
        }
        // Before the conditions load, the adapters do not exist yet, so no request is made;
        // pageIndex may already have been reset above.
        if (shiftNoteConditionBean == null) return;

        String userAccount = accountAdapter.getConditionValue();

        String sstartDate = "", sendData = "";
        // 仅自定义时段带上起止时间
        if (TextUtils.equals(timeAdapter.getConditionKeyName(), "自定义")) {
            sstartDate = startDate;
            sendData = endData;
        }

        // For example: "userAccount=a01&datePeriod=1&startTime=&endTime=&pageIndex=1&pageSize=20".
        String query =
                "userAccount=" + userAccount +
                        "&datePeriod=" + timeAdapter.getConditionValue()
                        + "&startTime=" + sstartDate + "&endTime=" + sendData + "&pageIndex=" + pageIndex + "&pageSize=20";

        showDialoge("拼命加载中...", true);
        model.getShiftNoteList(query, new CallbackListener<ShiftNoteListBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
                // On error or failure, pageIndex is not advanced, so the next pull up asks for the
                // same page again.
                lv.onRefreshComplete();
            }

            @Override
            public void onSuccess(ShiftNoteListBean object) {
                dissMissDialoge();
                lv.onRefreshComplete();
                shiftNoteListBean = object;
                // Page 1 replaces the rows and later pages append. pageIndex is then raised so it
                // names the next page to request.
                if (pageIndex == 1) {
                    adapter.setList(shiftNoteListBean.getShiftHistory());
                } else {
                    adapter.addList(shiftNoteListBean.getShiftHistory());
                }
                pageIndex++;
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                lv.onRefreshComplete();
            }
        });
    }

    private void showCustomView() {
        PickDateUtils.showDatePickDialogWithSecond(HandOverListAct.this, new OnSureLisener() {
            @Override
            public void onSure(Date startDateLong, Date endDateLong) {
                Calendar sCalendar = Calendar.getInstance();
                sCalendar.setTime(startDateLong);
                // A new formatter in the device's default locale and time zone turns both picked
                // dates into strings such as yyyyMMddHHmmss.
                DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String startDateString = formatter.format(sCalendar.getTime());

                Calendar eCalendar = Calendar.getInstance();
                eCalendar.setTime(endDateLong);
                String endDateString = formatter.format(eCalendar.getTime());

                String dateText = "onSure1: start:" + startDateString + " --end:" + endDateString;
                startDate = startDateString;
                endData = endDateString;
                // Reloads from page 1 with the new range, since the custom period is now selected.
                getShiftNoteList(true, true);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Bundle bundle = new Bundle();
        // Positions count the pull-to-refresh header as row 0, so the first data row is at
        // position 1 and is read from adapter index 0.
        bundle.putString("guid", adapter.getList().get(position - 1).getGuid());
        switchToActivity(context, HandOverDetailAct.class, bundle);
    }
}
