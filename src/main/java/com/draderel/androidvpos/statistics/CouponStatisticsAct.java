/*
 * Coupon statistics screen: two dropdown filters (store and period) drive a request, and its
 * result feeds a line chart, a horizontal bar chart and a list. initData builds the dropdown menu
 * first, because that step inflates the content view and finds the chart, text and list views that
 * the chart setup methods then configure. getStatisticsData reads the current filter values from
 * the two dropdown adapters, and its success callback stores the result in couponStatisticsBean
 * before refreshing every view through upData. The three bar-chart tabs share selectType with
 * upDateBarChartData, so switching tabs redraws the bar chart from the stored result without a new
 * request.
 */
package com.draderel.androidvpos.statistics;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.draderel.androidvpos.statistics.adapter.CouponStatisticListAdapter;
import com.draderel.androidvpos.statistics.bean.CouponStatisticsBean;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Discription:${优惠卷统计页面}
 */

public class CouponStatisticsAct extends BaseStatisticsAct implements View.OnClickListener {

    /**
     * Holds the two dropdown list views; setDropDownMenu pairs them with headers by position, so
     * index 0 must stay the store list and index 1 the period list.
     */
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter chainstoreAdapter;
    private ListDropDownAdapter periodAdapter;
    /**
     * Initial tab texts, in the same order as popupViews; the item click handlers overwrite them
     * with the chosen key name.
     */
    private String headers[] = {"所有店面", "今日"};
    //线性图表
    private LineChart mLineChart;
    /**
     * Last line data built; it is still null when initLineChart passes it to the chart, and
     * upDateLineChartData replaces it.
     */
    private LineData data;
    /**
     * Parallel lists indexed by position in the coupon list: dateLineData gives the x labels and
     * the two entry lists share those x indexes.
     */
    private ArrayList<String> dateLineData = new ArrayList<>();
    private List<Entry> addListLine = new ArrayList<>();
    private List<Entry> consumeListLine = new ArrayList<>();
    //优惠卷统计bean类
    private CouponStatisticsBean couponStatisticsBean;
    //发券量，核销量，表示
    private TextView sendCountTv, usedCountTv, seTv;
    //listview
    private NoScrollListview mListView;
    private CouponStatisticListAdapter adapter;
    /**
     * The same list object handed to the list adapter in initMenu; it is refilled in place so the
     * adapter sees the new rows.
     */
    private List<CouponStatisticsBean.CouponlistBean> dateList = new ArrayList<>();
    //柱状图
    private HorizontalBarChart mBarChart;
    private TextView tvBarChartEmpty;
    private ScrollView mScrollView;
    //最后表示柱状图判断是哪项消息
    private int selectType = 1;//1 发送数量
    /**
     * Reused on every bar chart refresh and cleared before each refill.
     */
    private ArrayList<String> barChartXVals = new ArrayList<String>();
    private ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
    /**
     * Assigned by both chart init methods from the same font asset.
     */
    private Typeface mTf;


    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle("优惠券统计", true);
    }

    @Override
    protected void initData() {
        super.initData();
        initMenu();
        intBarchart();
        initLineChart();
        getStatisticsData();
    }

    @Override
    public void onClick(View v) {
        if (v == sendCountTv) {
            sendCountTv.setTextColor(UIUtils.getColor(R.color.blueText));
            sendCountTv.setBackgroundColor(UIUtils.getColor(R.color.white));

            usedCountTv.setTextColor(UIUtils.getColor(R.color.grayText));
            usedCountTv.setBackgroundColor(UIUtils.getColor(R.color.normalBackgroud));

            seTv.setTextColor(UIUtils.getColor(R.color.grayText));
            seTv.setBackgroundColor(UIUtils.getColor(R.color.normalBackgroud));
            selectType = 1;
        } else if (v == usedCountTv) {
            sendCountTv.setTextColor(UIUtils.getColor(R.color.grayText));
            sendCountTv.setBackgroundColor(UIUtils.getColor(R.color.normalBackgroud));

            usedCountTv.setTextColor(UIUtils.getColor(R.color.blueText));
            usedCountTv.setBackgroundColor(UIUtils.getColor(R.color.white));

            seTv.setTextColor(UIUtils.getColor(R.color.grayText));
            seTv.setBackgroundColor(UIUtils.getColor(R.color.normalBackgroud));
            selectType = 2;
        } else if (v == seTv) {
            sendCountTv.setTextColor(UIUtils.getColor(R.color.grayText));
            sendCountTv.setBackgroundColor(UIUtils.getColor(R.color.normalBackgroud));

            usedCountTv.setTextColor(UIUtils.getColor(R.color.grayText));
            usedCountTv.setBackgroundColor(UIUtils.getColor(R.color.normalBackgroud));

            seTv.setTextColor(UIUtils.getColor(R.color.blueText));
            seTv.setBackgroundColor(UIUtils.getColor(R.color.white));
            selectType = 3;
        } else {
            return;
        }
        // Reached only for the three tabs; the redraw returns at once if no result has loaded yet.
        upDateBarChartData();

    }

    @Override
    protected void initMenu() {
        //init chainstore data
        final ListView chainstoreView = new ListView(this);
        chainstoreView.setDividerHeight(0);
        // Store items come from newStatisticsBean; the click handler reads the same list by
        // position for the tab text.
        chainstoreAdapter = new ListDropDownAdapter(this, newStatisticsBean.getChainStoreList());
        chainstoreView.setAdapter(chainstoreAdapter);

        //init period data
        final ListView periodView = new ListView(this);
        periodView.setDividerHeight(0);
        periodAdapter = new ListDropDownAdapter(this, newStatisticsBean.getPeriodNewList());
        periodView.setAdapter(periodAdapter);

        // Added in the same order as headers so each tab opens its own list.
        popupViews.add(chainstoreView);
        popupViews.add(periodView);


        chainstoreView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Records the selection in the adapter, where getStatisticsData reads it through
                // getConditionValue.
                chainstoreAdapter.setCheckItem(i);
                mDropDownMenu.setTabText(newStatisticsBean.getChainStoreList().get(i).getKeyName());
                mDropDownMenu.closeMenu();
                getStatisticsData();
            }
        });

        periodView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                periodAdapter.setCheckItem(position);
                String name = newStatisticsBean.getPeriodNewList().get(position).getKeyName();
                mDropDownMenu.setTabText(name);
                mDropDownMenu.closeMenu();
                // These two period names fetch nothing here; they call showCustomView or
                // showShiftNote and return. getStatisticsData sends startDate and endData only for
                // these names.
                if (StringUtils.isEquals(name, "自定义")) {
                    showCustomView();
                    return;
                } else if (StringUtils.isEquals(name, "交班班次")) {
                    showShiftNote();
                    return;
                }
                getStatisticsData();
            }
        });


        //init context view
        View contentView = getLayoutInflater().inflate(R.layout.statistics_coupon_contentview, null);
        //initview
        mLineChart = (LineChart) contentView.findViewById(R.id.statistics_coupon_linechart);
        mBarChart = (HorizontalBarChart) contentView.findViewById(R.id.statistics_coupon_barchart);
        sendCountTv = (TextView) contentView.findViewById(R.id.statistics_coupon_send);
        usedCountTv = (TextView) contentView.findViewById(R.id.statistics_coupon_used);
        seTv = (TextView) contentView.findViewById(R.id.statistics_coupon_se);
        // rlEmpty is an inherited field set here; the success callback toggles it against
        // mScrollView.
        rlEmpty=(RelativeLayout)contentView.findViewById(R.id.statistic_rl_empty);
        tvBarChartEmpty = (TextView) contentView.findViewById(R.id.statistics_coupon_barchart_empty);
        mScrollView = (ScrollView) contentView.findViewById(R.id.statistics_coupon_scroll);
        mListView = (NoScrollListview) contentView.findViewById(R.id.statistics_coupon_lv);

        // Installs the tabs, their popup lists and the inflated content view into the dropdown
        // menu.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        // The adapter keeps the dateList reference, which is why later updates mutate that list
        // rather than replace it.
        adapter = new CouponStatisticListAdapter(context, dateList);
        mListView.setAdapter(adapter);
        sendCountTv.setOnClickListener(this);
        usedCountTv.setOnClickListener(this);
        seTv.setOnClickListener(this);

    }

    /**
     * init  line Chart
     */
    private void initLineChart() {
        // Overwrites the font already loaded in intBarchart with one loaded from the same asset
        // file.
        mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        mLineChart.setDrawGridBackground(false);
        mLineChart.setNoDataTextDescription("暂无数据");
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setTypeface(mTf);
        // Forces exactly four labels on the left axis instead of letting the library choose the
        // count.
        yAxis.setLabelCount(4, true);
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        // Data is still null here, so the chart shows its no-data text until the first successful
        // load.
        mLineChart.setData(data);
        // disable touch gestures
        mLineChart.setTouchEnabled(false);
        mLineChart.setDescription("");

    }

    /**
     * init  barChart
     */
    private void intBarchart() {
        // Configures the bar chart once; its data is set later in upDateBarChartData.
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDescription("");
        mBarChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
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

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setDrawAxisLine(true);
        // Left axis labels are drawn inside the chart area.
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);//lable 在里面
        // Pins the value axis at zero so bar lengths start from zero.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawGridLines(false);
    }


    /**
     * Called only from the success callback when the coupon list is non-empty, then scrolls back
     * to the top so the new data is seen from its start.
     */
    private void upData() {
        upDateLineChartData();
        upDateBarChartData();
        upDateListViewData();
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * update barchart
     */
    private void upDateBarChartData() {
        // Guards tab clicks made before any data has loaded.
        if (couponStatisticsBean == null) return;
        yVals1.clear();
        barChartXVals.clear();
        //判断 1 2 3 调用 发券量，消费量，总量。
        if (selectType == 1) {
            List<CouponStatisticsBean.SendCountBean> beanList = couponStatisticsBean.getSendCount();
            int listSize = beanList.size();
            for (int i = 0; i < listSize; i++) {
                // Walks the list backwards: with 3 items, i=0 reads index 2, i=1 index 1 and i=2
                // index 0, so the first item gets the highest x index.
                int temp = listSize - i - 1;
                float val = Float.valueOf(beanList.get(temp).getCount());
                yVals1.add(new BarEntry(val, i));
                barChartXVals.add(Utils.get10Str(beanList.get(temp).getName()));
            }
        } else if (selectType == 2) {
            List<CouponStatisticsBean.UsedCountBean> beanList = couponStatisticsBean.getUsedCount();
            int listSize = beanList.size();
            for (int i = 0; i < listSize; i++) {
                int temp = listSize - i - 1;
                float val = Float.valueOf(beanList.get(temp).getCount());
                yVals1.add(new BarEntry(val, i));
                barChartXVals.add(Utils.get10Str(beanList.get(temp).getName()));
            }
        } else {
            List<CouponStatisticsBean.SeCountBean> beanList = couponStatisticsBean.getSeCount();
            int listSize = beanList.size();
            for (int i = 0; i < listSize; i++) {
                int temp = listSize - i - 1;
                float val = Float.valueOf(beanList.get(temp).getCount());
                yVals1.add(new BarEntry(val, i));
                barChartXVals.add(Utils.get10Str(beanList.get(temp).getName()));
            }
        }


        // With no items, the empty text replaces the chart and no data is set, so the chart keeps
        // its previous data while hidden.
        if (barChartXVals.size() == 0) {
            tvBarChartEmpty.setVisibility(View.VISIBLE);
            mBarChart.setVisibility(View.GONE);
            return;
        } else {
            tvBarChartEmpty.setVisibility(View.GONE);
            mBarChart.setVisibility(View.VISIBLE);
        }
        BarDataSet set = new BarDataSet(yVals1, "优惠券");
        List<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set);
        // Uses the string x-value API: each BarEntry's integer index selects its label from
        // barChartXVals.
        BarData data = new BarData(barChartXVals, dataSets);
        data.setValueTextSize(10f);
        data.setValueTypeface(mTf);
        mBarChart.setData(data);
        // Animates the bars for 2000 ms after each data change, including tab switches.
        mBarChart.animateY(2000);
    }

    /**
     * update LineChart
     */
    private void upDateLineChartData() {
        // couponStatisticsBean is not null-checked here; this runs only after the success callback
        // has set it.
        List<CouponStatisticsBean.CouponlistBean> couponlist = couponStatisticsBean.getCouponlist();
        dateLineData.clear();
        addListLine.clear();
        consumeListLine.clear();

        // A null coupon list leaves both datasets and the labels empty.
        if (couponlist != null) {
            int i = 0;
            // One counter i is the x index for the send point, the used point and the date label,
            // so for two days both lines get points at 0 and 1 under those dates.
            for (CouponStatisticsBean.CouponlistBean bean : couponlist) {
                addListLine.add(new Entry(Float.valueOf(bean.getSend()), i));
                consumeListLine.add(new Entry(Float.valueOf(bean.getUsed()), i));
                dateLineData.add(bean.getDate());
                i++;
            }
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(addListLine,"发送数");
        set1.setLineWidth(1.5f);
        set1.setCircleSize(2.5f);
        set1.setColor(context.getResources().getColor(R.color.statistics_blue));
        set1.setCircleColor(context.getResources().getColor(R.color.statistics_blue));
        set1.setCircleColorHole(context.getResources().getColor(R.color.statistics_blue));
        set1.setDrawValues(true);
        // create a dataset and give it a type
        LineDataSet set2 = new LineDataSet(consumeListLine, "核销数");
        set2.setLineWidth(1.5f);
        set2.setCircleSize(2.5f);
        set2.setColor(context.getResources().getColor(R.color.statistics_green));
        set2.setCircleColor(context.getResources().getColor(R.color.statistics_green));
        set2.setCircleColorHole(context.getResources().getColor(R.color.statistics_green));
        set2.setDrawValues(true);


        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2); // add the datasets

        // create a data object with the datasets
        LineData data = this.data = new LineData(dateLineData, dataSets);
        mLineChart.setData(data);
        // Redraws at once, then animates the values along y for 2000 ms.
        mLineChart.invalidate();
        mLineChart.animateY(2000);
    }


    /**
     * update list data
     */
    private void upDateListViewData() {
        List<CouponStatisticsBean.CouponlistBean> couponlist = couponStatisticsBean.getCouponlist();
        // dateList is never null; a null coupon list leaves the previous rows shown.
        if (dateList != null && couponlist != null) {
            dateList.clear();
            dateList.addAll(couponlist);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取优惠券统计数据
     */
    @Override
    protected void getStatisticsData() {
        // Each callback below dismisses this dialog.
        showDialoge("加载中...", true);
        Map<String, Object> map = new HashMap<>();
        // Filter values come from whichever item each dropdown adapter has checked.
        map.put("chainstoreguid", chainstoreAdapter.getConditionValue());
        map.put("dateperiod", periodAdapter.getConditionValue());

        // Only the custom and shift periods send the inherited startDate and endData; every other
        // period sends empty strings.
        if (StringUtils.isEquals(periodAdapter.getConditionKeyName(), "自定义") || StringUtils.isEquals(periodAdapter.getConditionKeyName(), "交班班次")) {
            map.put("startdate", startDate);
            map.put("enddate", endData);
        } else {
            map.put("startdate", "");
            map.put("enddate", "");
        }
        // The inherited condicton value is sent with every request.
        map.put("condicton", condicton);
        model.getCouponStatistics(map, new CallbackListener<CouponStatisticsBean>() {
            @Override
            public void onSuccess(CouponStatisticsBean t) {
                dissMissDialoge();
                couponStatisticsBean = t;
                // An empty coupon list shows the empty layout and skips upData, but the result is
                // still stored, so a bar tab click afterwards redraws the hidden bar chart from
                // it.
                if (t.getCouponlist().size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    upData();
                }
            }

            @Override
            public void onError() {
                // A generic failure message is shown; the previous data stays on screen.
                dissMissDialoge();
                showMsg("加载失败");

            }

            @Override
            public void onFail(String message) {
                // Shows the message passed by the model; the views keep their previous content.
                dissMissDialoge();
                showMsg(message);
                return;
            }
        });
    }


}
