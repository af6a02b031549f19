/*
 * Shows member statistics for a chosen store and period. Two drop-down lists built from the
 * inherited newStatisticsBean pick the store and the period, and each pick leads to
 * getStatisticsData, which sends the chosen values to model.getMemberStatistics_New. On success
 * the response is kept in memberStatisticsBean and either the empty layout is shown or the total,
 * line chart and list are refreshed through upData. initMenu must run before initLineChart and
 * getStatisticsData, because it inflates the chart, scroll view and list and creates both adapters
 * that the request reads. The chart's point list, its label list and the list adapter's backing
 * list are reused across requests and cleared before each refill.
 */
package com.draderel.androidvpos.statistics;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.adapter.ListDropDownAdapter;
import com.draderel.androidvpos.statistics.adapter.MemberStatisticListAdapter;
import com.draderel.androidvpos.statistics.bean.MemberStatisticsBean;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计--会员统计
 */

public class MemberStatisticsAct extends BaseStatisticsAct {
    /**
     * Order matters: setDropDownMenu pairs each view with the header at the same index, so the
     * store list comes first and the period list second.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Initial tab texts, replaced through setTabText when an item is picked.
     */
    private String[] headers = {"所有店面", "今日"};
    private LineChart mLineChart;
    private LineData data;
    private Typeface mTf;
    /**
     * Parallel to listLineData: the entry with x index i is plotted above label i.
     */
    private ArrayList<String> dateLineData;//日期
    private List<Entry> listLineData;//会员数

    private ScrollView mScrollView;
    private TextView tvCount;
    private NoScrollListview mListView;


    private MemberStatisticListAdapter adapter;
    /**
     * This same list instance is handed to MemberStatisticListAdapter, so it is only cleared and
     * refilled and never reassigned; a new list would no longer be the adapter's data.
     */
    private List<MemberStatisticsBean.MemberBean> dateList;

    private ListDropDownAdapter chainstoreAdapter;
    private ListDropDownAdapter periodAdapter;


    private MemberStatisticsBean memberStatisticsBean;

    /**
     * The collections are created here, so dateList is non-null when initMenu passes it to the
     * adapter.
     */
    public MemberStatisticsAct() {
        dateLineData = new ArrayList<>();
        listLineData = new ArrayList<>();
        dateList = new ArrayList<>();
    }


    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle("会员统计", true);
    }

    @Override
    protected void initData() {
        super.initData();
        initMenu();
        // Without newStatisticsBean, initMenu returns early and mLineChart is never assigned, so
        // chart setup and the first request are skipped.
        if (newStatisticsBean == null)
            return;
        initLineChart();
        getStatisticsData();

    }

    @Override
    protected void initMenu() {
        if (newStatisticsBean == null)
            return;

        final ListView chainStore = new ListView(this);
        chainStore.setDividerHeight(0);
        chainstoreAdapter = new ListDropDownAdapter(this, newStatisticsBean.getChainStoreList());
        chainStore.setAdapter(chainstoreAdapter);

        final ListView period = new ListView(this);
        period.setDividerHeight(0);
        periodAdapter = new ListDropDownAdapter(this, newStatisticsBean.getPeriodNewList());
        period.setAdapter(periodAdapter);

        popupViews.add(chainStore);
        popupViews.add(period);


        // Picking a store marks it checked, shows its name on the tab, closes the menu and reloads
        // with the new store.
        chainStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chainstoreAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(newStatisticsBean.getChainStoreList().get(position).getKeyName());
                mDropDownMenu.closeMenu();

                getStatisticsData();
            }
        });

        period.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                periodAdapter.setCheckItem(position);
                String name = newStatisticsBean.getPeriodNewList().get(position).getKeyName();
                mDropDownMenu.setTabText(name);
                mDropDownMenu.closeMenu();

                // The custom and shift choices call showCustomView or showShiftNote instead of
                // reloading here; any other period reloads at once.
                if (StringUtils.isEquals(name, "自定义")) {
                    showCustomView();
                } else if (StringUtils.isEquals(name, "交班班次")) {
                    showShiftNote();
                } else {
                    getStatisticsData();
                }
            }
        });


        View contentView = getLayoutInflater().inflate(R.layout.statistics_member_contentview, null);

        mLineChart = (LineChart) contentView.findViewById(R.id.statistics_member_linechart);
        mScrollView = (ScrollView) contentView.findViewById(R.id.statistics_member_scroll);
        // rlEmpty is an inherited field, taken from this layout so onSuccess can toggle it against
        // the scroll view.
        rlEmpty = (RelativeLayout) contentView.findViewById(R.id.statistic_rl_empty);

        tvCount = (TextView) contentView.findViewById(R.id.statistics_member_tv_totalcount);

        mListView = (NoScrollListview) contentView.findViewById(R.id.statistics_member_lv);

        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        adapter = new MemberStatisticListAdapter(context, dateList);
        mListView.setAdapter(adapter);

    }

    private void initLineChart() {
        mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        mLineChart.setDrawGridBackground(false);
        mLineChart.setNoDataTextDescription("暂无数据");

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        // Passing true forces exactly four evenly spaced labels on the left axis.
        leftAxis.setLabelCount(4, true);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // On the first call data is still null, so the chart shows its no-data text until
        // upDateLineChartData supplies a LineData.
        mLineChart.setData(data);
        //禁用触摸
        mLineChart.setTouchEnabled(false);
        //设置右下角描述文字
        mLineChart.setDescription("");
    }

    /**
     * 更新图表和数据
     */
    private void upData() {
        // The chart is refreshed first, then the list, then the view scrolls back to the top.
        upDateLineChartData();
        upDateListViewData();
        //滑动到顶部
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * 更新曲线图数据
     */
    private void upDateLineChartData() {
        // Only reached from onSuccess, after memberStatisticsBean has been assigned.
        List<MemberStatisticsBean.MemberBean> member = memberStatisticsBean.getMember();
        dateLineData.clear();
        listLineData.clear();

        if (member != null) {
            int i = 0;
            for (MemberStatisticsBean.MemberBean item : member) {
                // The x index is the row's position. For rows (d1, 3) and (d2, 5) this gives
                // entries (3, 0) and (5, 1) and labels [d1, d2].
                listLineData.add(new Entry(Float.valueOf(item.getCount()), i));
                dateLineData.add(item.getDate());
                i++;
            }
        }

        LineDataSet setComp1 = new LineDataSet(listLineData, "会员数");
        setComp1.setLineWidth(1.5f);
        setComp1.setCircleSize(2.5f);
        setComp1.setColor(context.getResources().getColor(R.color.statistics_blue));
        setComp1.setCircleColor(context.getResources().getColor(R.color.statistics_blue));
        setComp1.setCircleColorHole(context.getResources().getColor(R.color.statistics_blue));
        setComp1.setDrawValues(true);
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(setComp1);
        // A new LineData is built on each refresh, with the date labels as x values.
        data = new LineData(dateLineData, dataSets);
        mLineChart.setData(data);
        // The Y animation runs for 2000 ms on every refresh.
        mLineChart.animateY(2000);

    }

    /**
     * 更新listView数据
     */
    private void upDateListViewData() {
        List<MemberStatisticsBean.MemberBean> member = memberStatisticsBean.getMember();
        // When member is null, dateList keeps the rows from the previous request.
        if (dateList != null && member != null) {
            dateList.clear();
            dateList.addAll(member);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void getStatisticsData() {
        // The dialog is closed in onSuccess, onFail and onError.
        showDialoge("加载中...", true);

        Map<String, Object> params = new HashMap<>();
        // Each value comes from the item currently checked in that adapter.
        params.put("chainstoreguid", chainstoreAdapter.getConditionValue());
        params.put("dateperiod", periodAdapter.getConditionValue());

        //如果是自定义或交班班次
        if (StringUtils.isEquals(periodAdapter.getConditionKeyName(), "自定义") ||
                StringUtils.isEquals(periodAdapter.getConditionKeyName(), "交班班次")) {
            params.put("startdate", startDate);
        } else {
            params.put("startdate", "");
        }
        params.put("enddate", StringUtils.isEquals(
                periodAdapter.getConditionKeyName(), "自定义") ||
                StringUtils.isEquals(
                        periodAdapter.getConditionKeyName(), "交班班次") ? endData : "");
        // condicton is an inherited field, sent as it stands.
        params.put("condicton", condicton);

        model.getMemberStatistics_New(params, new CallbackListener<MemberStatisticsBean>() {
            @Override
            public void onSuccess(MemberStatisticsBean response) {
                dissMissDialoge();

                memberStatisticsBean = response;
                // An empty member list shows the empty layout and leaves the previous total, chart
                // and list untouched.
                if (response.getMember().size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);

                    String total = response.getCount() + "";
                    String stotal = String.format("共计%s个", total);
                    // The offset 2 skips the two-character prefix of "共计%s个", so the colored span
                    // covers the number. For a count of 15 the text is "共计15个", and the span
                    // starts at 2 and covers 2 characters.
                    Utils.setColor(tvCount, stotal, 2, total.length(), R.color.redText);
                    upData();
                }

            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("加载失败");
            }
        });
    }
}
