/*
 * Shows count statistics for a store and a time period, as a line chart, a horizontal bar chart
 * and a list. Two drop-down lists (store and period) supply the filter values that
 * getStatisticsData sends with the request. A successful response is kept in countStatisticsBean,
 * and upData then refreshes the charts and the list from that shared field. initData must call
 * initMenu before the chart setup, because initMenu inflates the view that holds both charts and
 * creates the adapters that the first fetch reads.
 */
package com.draderel.androidvpos.statistics;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.adapter.ListDropDownAdapter;
import com.draderel.androidvpos.statistics.adapter.CountStatisticListAdapter;
import com.draderel.androidvpos.statistics.bean.CountStatisticsBean;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**   
 * @Description:计次统计页面
 */
public class CountStatisticsAct extends BaseStatisticsAct {
    /**
     * Popup lists for the drop-down menu, paired by index with headers: the store list is added
     * first and the period list second.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Initial tab texts for the two menus; selecting an item replaces the matching tab text.
     */
    private String[] headers = {"所有店面", "今日"};
    private ListDropDownAdapter chainstoreAdapter, periodAdapter;
    private NoScrollListview mListView;
    private LineChart mLineChart;
    private CountStatisticListAdapter adapter;
    private ScrollView mScrollView;
    private Typeface mTf;
    /**
     * X-axis labels for the line chart, one per countlist row, at the same index as the entries in
     * addListLine and consumeListLine.
     */
    private ArrayList<String> dateLineData = new ArrayList<>();//要展示的日期

    private List<Entry> addListLine = new ArrayList<>();//增加次数
    private HorizontalBarChart mBarChart;
    private List<Entry> consumeListLine = new ArrayList<>(); //扣次次数
    /**
     * Stays null until the first successful response, so initLineChart hands the chart null and it
     * shows its no-data text.
     */
    private LineData data;
    /**
     * The list handed to CountStatisticListAdapter; upDateListViewData refills it in place and
     * then notifies the adapter.
     */
    private List<CountStatisticsBean.CountlistBean> dateList = new ArrayList<>();
    private CountStatisticsBean countStatisticsBean;
    /**
     * Bar labels and bar entries, cleared and rebuilt together on each update so that index i in
     * one matches index i in the other.
     */
    private ArrayList<String> barChartXVals = new ArrayList<>();
    private ArrayList<BarEntry> yVals1 = new ArrayList<>();
    /**
     * Placeholder shown instead of the bar chart when there are no per-item counts.
     */
    private View emptyTop;

    @Override
    protected void initData() {
        super.initData();
        // Must run first: it creates mLineChart, mBarChart and both adapters, which the next three
        // calls use.
        initMenu();
        intBarchart();
        initLineChart();
        getStatisticsData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle("计次统计", true);
    }

    @Override
    protected void initMenu() {
        final ListView cardTypeView = new ListView(this);
        cardTypeView.setDividerHeight(0);
        // Both adapters wrap newStatisticsBean's lists, so the click position i below indexes
        // those same lists.
        chainstoreAdapter = new ListDropDownAdapter(this, newStatisticsBean.getChainStoreList());
        cardTypeView.setAdapter(chainstoreAdapter);
        ListView timeView = new ListView(this);
        timeView.setDividerHeight(0);

        periodAdapter = new ListDropDownAdapter(this, newStatisticsBean.getPeriodNewList());
        timeView.setAdapter(periodAdapter);
        popupViews.add(cardTypeView);
        popupViews.add(timeView);
        //设置点击事件
        cardTypeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                chainstoreAdapter.setCheckItem(i);

                // Tab text is set before the fetch; getStatisticsData reads the checked item from
                // chainstoreAdapter.
                mDropDownMenu.setTabText(newStatisticsBean.getChainStoreList().get(i).getKeyName());
                mDropDownMenu.closeMenu();
                getStatisticsData();
            }
        });
        timeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                periodAdapter.setCheckItem(i);
                // The two keys checked below do not fetch here; they call showCustomView or
                // showShiftNote, which can supply startDate and endData.
                String keyName = newStatisticsBean.getPeriodNewList().get(i).getKeyName();
                mDropDownMenu.setTabText(keyName);
                mDropDownMenu.closeMenu();
                if (StringUtils.isEquals(keyName, "自定义")) {
                    showCustomView();
                } else if (StringUtils.isEquals(keyName, "交班班次")) {
                    showShiftNote();
                } else {
                    getStatisticsData();
                }
            }
        });
        // Inflated without a parent; setDropDownMenu below places it as the menu's content below
        // the tabs.
        View contentView = getLayoutInflater().inflate(R.layout.statistics_addcount_contentview, null);
        mLineChart = (LineChart) contentView.findViewById(R.id.statistics_count_linechart);
        mBarChart = (HorizontalBarChart) contentView.findViewById(R.id.statistics_count_barchart);
        rlEmpty = (RelativeLayout) contentView.findViewById(R.id.statistic_rl_empty);
        mScrollView = (ScrollView) contentView.findViewById(R.id.statistics_count_scroll);
        mListView = (NoScrollListview) contentView.findViewById(R.id.statistics_count_lv);
        emptyTop = contentView.findViewById(R.id.layTopEmpty);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        //列表添加数据
        adapter = new CountStatisticListAdapter(context, dateList);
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
        // Forces exactly four evenly spaced labels on the left axis.
        leftAxis.setLabelCount(4, true);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        mLineChart.setData(data);
        // Touch is off, so the chart cannot be zoomed or dragged.
        mLineChart.setTouchEnabled(false);
        mLineChart.setDescription("");

    }

    /**
     * Sets up the per-item bar chart; its data is only set in upDateBarChartData.
     */
    private void intBarchart() {
        mBarChart.setDrawBarShadow(false);

        mBarChart.setDescription("");
        // Value labels are drawn only while fewer than 60 entries are visible.
        mBarChart.setMaxVisibleValueCount(60);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setTouchEnabled(false);
        mBarChart.setNoDataTextDescription("暂无数据");
        mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);


        YAxis left = mBarChart.getAxisLeft();
        left.setTypeface(mTf);
        left.setDrawAxisLine(true);
        // Labels sit inside the chart area, and the axis starts at zero because counts are not
        // negative.
        left.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        left.setAxisMinValue(0f);
        left.setDrawGridLines(false);

    }

    /**
     * Called only from onSuccess when countlist is non-empty; after refreshing, it scrolls back to
     * the top so the line chart is in view.
     */
    private void upData() {
        upDateLineChartData();
        upDateBarChartData();
        upDateListViewData();
        mScrollView.smoothScrollTo(0, 0);
    }

    private void upDateBarChartData() {
        yVals1.clear();
        barChartXVals.clear();

        List<CountStatisticsBean.AddcountcountBean> addcountcount = countStatisticsBean.getAddcountcount();
        int size = addcountcount.size();
        // Items are added in reverse: with items A, B, C (size 3), i=0 takes position 2, giving
        // entries C at 0, B at 1, A at 2, with labels in the same order.
        for (int i = 0; i < size; i++) {
            int position_a = size - i - 1;
            float val = Float.valueOf(addcountcount.get(position_a).getCount());
            yVals1.add(new BarEntry(val, i));
            barChartXVals.add(Utils.get10Str(addcountcount.get(position_a).getName()));
        }
        BarDataSet set1;
        // With no items the chart is hidden, not cleared, so its old data stays in place until a
        // later non-empty response.
        if (size != 0) {
            set1 = new BarDataSet(yVals1, "计次项目");
            List<BarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(barChartXVals, dataSets);
            data.setValueTextSize(10f);
            data.setValueTypeface(mTf);
            emptyTop.setVisibility(View.GONE);
            mBarChart.setVisibility(View.VISIBLE);

            mBarChart.setData(data);

            mBarChart.animateY(2000);
        } else {
            emptyTop.setVisibility(View.VISIBLE);
            mBarChart.setVisibility(View.GONE);
        }
    }

    private void upDateLineChartData() {
        List<CountStatisticsBean.CountlistBean> countlist = countStatisticsBean.getCountlist();
        dateLineData.clear();
        addListLine.clear();
        consumeListLine.clear();
        // Both entry lists and the labels share the counter i, so each date lines up with its add
        // and consume points. A null or empty list leaves all three empty.
        if (countlist != null && countlist.size() > 0) {
            int i = 0;
            for (CountStatisticsBean.CountlistBean statisticsBean : countlist) {
                addListLine.add(new Entry(Float.valueOf(statisticsBean.getAddcount()), i)); //增加计次
                consumeListLine.add(new Entry(Float.valueOf(statisticsBean.getCountconsume()), i));//扣次
                dateLineData.add(statisticsBean.getDate());
                i++;
            }
        }
        LineDataSet set1, set2;

        // Blue line is the added counts, green below is the consumed counts.
        set1 = new LineDataSet(addListLine, "增加计次");
        set1.setLineWidth(1.5f);
        set1.setCircleSize(2.5f);
        set1.setColor(context.getResources().getColor(R.color.statistics_blue));
        set1.setCircleColor(context.getResources().getColor(R.color.statistics_blue));
        set1.setCircleColorHole(context.getResources().getColor(R.color.statistics_blue));
        set1.setDrawValues(true);

        set2 = new LineDataSet(consumeListLine, "扣次");
        set2.setLineWidth(1.5f);
        set2.setCircleSize(2.5f);
        set2.setColor(context.getResources().getColor(R.color.statistics_green));
        set2.setCircleColor(context.getResources().getColor(R.color.statistics_green));
        set2.setCircleColorHole(context.getResources().getColor(R.color.statistics_green));
        set2.setDrawValues(true);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);

        // LineData pairs the labels with the entries of both sets by x index.
        data = new LineData(dateLineData, dataSets);

        mLineChart.setData(data);
        // Rebuilt from scratch each time, so the two-second animation replays on every successful
        // load.
        mLineChart.animateY(2000);
    }

    private void upDateListViewData() {
        List<CountStatisticsBean.CountlistBean> countlist = countStatisticsBean.getCountlist();

        // A null countlist leaves the list showing its previous rows.
        if (dateList != null && countlist != null) {
            dateList.clear();
            dateList.addAll(countlist);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @Description:获取数据
     */
    @Override
    protected void getStatisticsData() {
        // Each of the three callbacks dismisses this dialog before doing anything else.
        showDialoge("加载中...", true);
        Map<String, Object> params = new HashMap<>();
        // Store and period values come from the items currently checked in the two drop-down
        // adapters.
        params.put("chainstoreguid", chainstoreAdapter.getConditionValue());
        params.put("dateperiod", periodAdapter.getConditionValue());
        // Only these two periods send startDate and endData; every other period sends empty
        // strings.
        if (StringUtils.isEquals(periodAdapter.getConditionKeyName(), "自定义") || StringUtils.isEquals(periodAdapter.getConditionKeyName(), "交班班次")) {
            //自定义，交班班次时间不为空
            params.put("startdate", startDate);
            params.put("enddate", endData);
        } else {
            //其他维度都为空
            params.put("startdate", "");
            params.put("enddate", "");
        }
        params.put("condicton", condicton);

        model.getCountStatistics_New(params, new CallbackListener<CountStatisticsBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("网络异常，请稍后重试");

            }

            @Override
            public void onFail(String content) {
                dissMissDialoge();
                showMsg(content);
            }

            @Override
            public void onSuccess(CountStatisticsBean countStatisticsBeans) {
                dissMissDialoge();
                // Stored before upData, because the update methods read countStatisticsBean rather
                // than the callback argument.
                countStatisticsBean = countStatisticsBeans;
                // An empty countlist hides the whole scroll view, so neither the charts nor the
                // list are refreshed in that case.
                if (countStatisticsBeans.getCountlist().size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    upData();
                }
            }
        });
    }

}
