/*
 * Builds a finance statistics screen with four filter tabs: store, period, payment type and
 * checkout way. Picking any tab item reloads the report through model.getFinanceStatistics. A
 * successful response is kept in financeStatisticsBean. upData then redraws a pie chart of
 * payment-method shares, a line chart of real pay per date, and a per-date list. initData fixes
 * the setup order: build the menu and views, style both charts, then fetch. The list adapters
 * share the dateList and pieChartList fields, so updates change those lists in place rather than
 * replacing them.
 */
package com.draderel.androidvpos.statistics;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.adapter.ListDropDownAdapter;
import com.draderel.androidvpos.statistics.adapter.StatisticListAdapter;
import com.draderel.androidvpos.statistics.adapter.StatisticPayMethodListAdapter;
import com.draderel.androidvpos.statistics.bean.FinanceStatisticsBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.NoScrollListview;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinanceStatisticsAct extends BaseStatisticsAct {
    /**
     * Filled by initMenu in the same order as headers, because setDropDownMenu pairs each tab
     * title with the popup view at the same index.
     */
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter chainStoreAdapter;//连锁门店
    private ListDropDownAdapter periodAdapter;
    private ListDropDownAdapter payTypeAdapter;
    private ListDropDownAdapter checkOutWayAdapter;

    /**
     * Default tab titles for the four dropdown tabs. Index 0 is also the chain-store tab text when
     * its first item is picked.
     */
    private String[] headers = {"所有店面", "今日", "支付方式", "结账途径"};

    private ScrollView mScrollView;

    private FinanceStatisticsBean financeStatisticsBean;

    private TextView tvTotel;

    // 折线图
    private LineChart mLineChart;
    /**
     * X-axis labels for the line chart, one operate time per date. Entry i in listLineData refers
     * to label i by its index.
     */
    private ArrayList<String> dateLineData = new ArrayList<String>();
    private List<Entry> listLineData = new ArrayList<>();

    //饼图
    private PieChart piechart;
    private String[] paytypeStr = {"现金", "银行卡", "微信", "支付宝", "储值", "积分", "优惠券", "其他"};

    // listView
    private NoScrollListview mListView;
    private StatisticListAdapter adapter;

    private Typeface mTf;
    private NoScrollListview lvPieChart;
    private StatisticPayMethodListAdapter payMethodListAdapter;
    private ArrayList<String> barChartXVals = new ArrayList<String>();

    /**
     * Backing list handed to StatisticListAdapter in initMenu. It must be refilled in place so the
     * adapter keeps seeing the same object.
     */
    private List<FinanceStatisticsBean.GroupbydateBean> dateList = new ArrayList<>();

    /**
     * Backing list handed to StatisticPayMethodListAdapter. Like dateList, it is refilled in place
     * on every update.
     */
    private List<FinanceStatisticsBean.BardataBean> pieChartList = new ArrayList<>();

    /**
     * Last LineData built by upDateLineChartData. It has no value yet when initLineChart first
     * runs, so the chart's real data always comes from the update step.
     */
    private LineData data;


    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle("财务统计", true);
    }

    /**
     * @return 饼图中间文字
     */
    private SpannableString generateCenterSpannableText(String money) {
        // The leading "合计(元)" is 5 characters, and the first line break sits at index 5. The span
        // offsets below depend on that fixed prefix.
        SpannableString s = new SpannableString("合计(元)\n" + money + "\n(含退款金额)");

        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, 5, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 5, 0);
        s.setSpan(new RelativeSizeSpan(.9f), 0, 5, 0);

        // The bold, enlarged span starts at the first line break and covers money.length()+1
        // characters: the break plus the amount. For money "123.45" it covers indices 5 to 11.
        int secondStart = 5;
        s.setSpan(new RelativeSizeSpan(1.8f), secondStart, secondStart + money.length() + 1, 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), secondStart, secondStart + money.length() + 1, 0);

        // For "123.45" this is index 12, the second line break. From there to the end, "(含退款金额)"
        // is drawn small and grey like the prefix.
        int thirdStart = secondStart + money.length() + 1;
        s.setSpan(new StyleSpan(Typeface.NORMAL), thirdStart, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), thirdStart, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(.9f), thirdStart, s.length(), 0);

        return s;
    }

    //自己自定义的颜色
    public static final int[] MATERIAL_COLORS = {
            Utils.rgb("#C0FF8C"), Utils.rgb("#8CEAFF"), Utils.rgb("#FFF78C"), Utils.rgb("#FFD08C"),
            Utils.rgb("#FF8E8C"), Utils.rgb("#7B4737"),Utils.rgb("#344782"),Utils.rgb("#b3abff")
    };

    /**
     * 初始化饼图
     */
    private void initPieChart() {
        piechart.setUsePercentValues(true);
        piechart.setDescription("");

        piechart.setExtraOffsets(5, 10, 5, 5);

        piechart.setDragDecelerationFrictionCoef(0.95f);

        // Loads the typeface from the app's assets each time the pie chart is initialised, and
        // uses it only for the center text.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        piechart.setCenterTextTypeface(typeface);

        piechart.setDrawHoleEnabled(true);
        piechart.setHoleColor(Color.WHITE);

        piechart.setTransparentCircleColor(Color.WHITE);
        piechart.setTransparentCircleAlpha(110);

        // The hole radius (58) is slightly smaller than the translucent ring (61), so a thin white
        // band shows around the center text.
        piechart.setHoleRadius(58f);
        piechart.setTransparentCircleRadius(61f);

        piechart.setDrawCenterText(true);

        piechart.setRotationAngle(0);
        // 触摸旋转
        piechart.setRotationEnabled(true);
        piechart.setHighlightPerTapEnabled(true);

        // The built-in legend is hidden; lvPieChart below the chart lists the payment methods
        // instead.
        piechart.getLegend().setEnabled(false);

        piechart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * @param nums 数值处理
     */
    private String returnMoney(float nums) {
        // The float is turned into its decimal string so the helper comparison and BigDecimal work
        // from the same text.
        String val = String.valueOf(nums);
        String limit = "1000";

        // When ArithHelper.strcompareTo2 reports a match against "1000", the value is shown in
        // thousands. For example, 2500.0 becomes "2.50k". Dividing by 1000 always ends in a finite
        // decimal, so BigDecimal.divide needs no rounding mode here.
        if (ArithHelper.strcompareTo2(val, limit)) {
            BigDecimal newNum = new BigDecimal(val);
            return String.format("%.2f", newNum.divide(new BigDecimal(limit))) + "k";
        } else {
            // Other values keep two decimals, so 12.5 is shown as "12.50".
            return String.format("%.2f", nums);
        }
    }

    /**
     * 更新数据视图
     */
    private void upData() {
        //更新饼图数据
        upDatePieChartData();
        //更新折线图数据
        upDateLineChartData();
        //更新列表
        upDateListViewData();
        // Scrolls back to the top after all three sections are refreshed, so a new filter result
        // is seen from its start.
        mScrollView.smoothScrollTo(0, 0);
    }

    private void initLineChart() {
        // The regular typeface is kept in mTf and shared by the x axis and the left axis.
        mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        mLineChart.setDrawGridBackground(false);
        mLineChart.setNoDataTextDescription("暂无数据");
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setDrawGridLines(false);//设置x轴网格线
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        // Forces exactly four labels on the left axis. Only the left axis is shown, because the
        // right one is disabled next.
        leftAxis.setLabelCount(4, true);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        mLineChart.setData(data);
        // Touch is off, so the chart cannot be dragged or zoomed and only the drawn values are
        // shown.
        mLineChart.setTouchEnabled(false);
        mLineChart.setDescription("");
    }


    /**
     * 刷新折线图视图数据
     */
    private void upDateLineChartData() {
        // A null groupbydate list leaves both series empty, and the chart is then given an empty
        // data set.
        List<FinanceStatisticsBean.GroupbydateBean> list = financeStatisticsBean.getGroupbydate();
        dateLineData.clear();
        listLineData.clear();

        if (list != null) {
            int i = 0;
            for (FinanceStatisticsBean.GroupbydateBean bean : list) {
                BigDecimal b = new BigDecimal(bean.getRealpay());
                // The x index i ties each real-pay value to the date label added to dateLineData
                // in the same step. The two lists must stay the same length and order.
                listLineData.add(new Entry(b.floatValue(), i));
                dateLineData.add(bean.getOperatetime());
                i++;
            }
        }

        LineDataSet set1 = new LineDataSet(listLineData, "金额");

        set1.setLineWidth(1.5f);
        set1.setCircleSize(2.5f);
        set1.setColor(context.getResources().getColor(R.color.statistics_blue));
        set1.setCircleColor(context.getResources().getColor(R.color.statistics_blue));
        set1.setCircleColorHole(context.getResources().getColor(R.color.statistics_blue));

        set1.setDrawValues(true);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        data = new LineData(dateLineData, dataSets);

        mLineChart.setData(data);
        mLineChart.animateY(2000);
    }

    private void upDateListViewData() {
        List<FinanceStatisticsBean.GroupbydateBean> list = financeStatisticsBean.getGroupbydate();

        // The list is only replaced when the response has one. A null list leaves the previous
        // rows on screen.
        if (dateList != null && list != null) {
            dateList.clear();
            dateList.addAll(list);
            // The adapter holds dateList itself, so clearing and refilling it and then notifying
            // is enough to redraw the rows.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新饼图视图数据
     */
    private void upDatePieChartData() {
        // Each bar-data item becomes one pie slice. Slice i takes its label from getKeyName and
        // its value from the percent string.
        List<FinanceStatisticsBean.BardataBean> list = financeStatisticsBean.getBardata();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            FinanceStatisticsBean.BardataBean bean = list.get(i);
            String percent = bean.getPercent();
            // Commas and the trailing character are dropped before parsing. A percent such as
            // "12.50%" becomes 12.5. Values are already percentages, which matches
            // setUsePercentValues(true) in initPieChart.
            percent = percent.replaceAll(",", "");
            float val = Float.valueOf(percent.substring(0, percent.length() - 1));
            yVals1.add(new Entry(val, i, null));
            xVals.add(bean.getKeyName());
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "Pie Chart");
        dataSet.setDrawValues(false); // 不显示百分比
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // Slices take colours from the eight MATERIAL_COLORS in order.
        dataSet.setColors(MATERIAL_COLORS);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        piechart.setData(data);

        // undo all highlights
        piechart.highlightValues(null);
        piechart.invalidate();
        // The total money is passed through ArithHelper.strRound with 2 before going into the
        // center text, which then splits it into styled spans.
        piechart.setCenterText(generateCenterSpannableText(ArithHelper.strRound(financeStatisticsBean
                .getTotalmoney() + "", 2)));

        // The same items feed the payment-method list under the chart through the shared
        // pieChartList.
        pieChartList.clear();
        pieChartList.addAll(list);
        payMethodListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getStatisticsData() {
        showDialoge("加载中...", true);
        Map<String, Object> params = new HashMap<>();
        params.put("chainstoreguid", chainStoreAdapter.getConditionValue());
        params.put("dateperiod", periodAdapter.getConditionValue());
        String startDate;
        String enddata;
        // Start and end dates, which the base class keeps, are sent only for the custom period
        // ("自定义") or a shift-handover period ("交班班次"). Any other period sends empty strings and
        // relies on dateperiod alone.
        if (StringUtils.isEquals(periodAdapter.getConditionKeyName(), "自定义") || StringUtils.isEquals(periodAdapter.getConditionKeyName(), "交班班次")) {
            startDate = this.startDate;
            enddata = this.endData;
        } else {
            startDate = "";
            enddata = "";
        }
        params.put("startdate", startDate);
        params.put("enddate", enddata);
        // The condicton field from the base class is sent unchanged under this key.
        params.put("condicton", condicton);
        params.put("checkouttype", payTypeAdapter.getConditionValue());
        params.put("checkoutway", checkOutWayAdapter.getConditionValue());
        model.getFinanceStatistics(params, new CallbackListener<FinanceStatisticsBean>() {
            @Override
            public void onError() {
                // Every callback dismisses the loading dialog first, so it never stays open after
                // a reply. onError shows a generic failure message, and onFail shows the server's
                // own message.
                dissMissDialoge();
                showMsg("加载失败");
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(FinanceStatisticsBean bean) {
                dissMissDialoge();
                // The response is stored before the empty check, so later update methods read the
                // newest bean.
                financeStatisticsBean = bean;
                // An empty date group shows the empty view and hides the scroll content without
                // redrawing the charts. Old chart data stays behind the hidden view.
                if (bean.getGroupbydate().size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    String total = bean.getTotalmoney() + "";
                    String t = String.format("共计%s元", total);
                    // The prefix "共计" is 2 characters, so the amount starts at index 2 and is
                    // total.length() long. For total "88.5" the text is "共计88.5元", and indices 2
                    // to 5 are coloured red.
                    Utils.setColor(tvTotel, t, 2, total.length(), R.color.redText);
                    upData();
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // initMenu must run first because it inflates the content view and assigns piechart,
        // mLineChart, the list views and all four filter adapters. The chart setup and
        // getStatisticsData use all of them.
        initMenu();
        initPieChart();
        initLineChart();
        getStatisticsData();
    }

    @Override
    protected void initMenu() {
        ListView chainStoreListView = new ListView(this);
        chainStoreListView.setDividerHeight(0);
        // Each filter adapter wraps one option list from newStatisticsBean. getStatisticsData
        // later reads each adapter's selected condition value.
        chainStoreAdapter = new ListDropDownAdapter(this, newStatisticsBean.getChainStoreList());
        chainStoreListView.setAdapter(chainStoreAdapter);

        ListView periodListView = new ListView(this);
        periodListView.setDividerHeight(0);
        periodAdapter = new ListDropDownAdapter(this, newStatisticsBean.getPeriodNewList());
        periodListView.setAdapter(periodAdapter);

        ListView payTypeListView = new ListView(this);
        payTypeListView.setDividerHeight(0);
        payTypeAdapter = new ListDropDownAdapter(this, newStatisticsBean.getPayTypeList());
        payTypeListView.setAdapter(payTypeAdapter);

        ListView checkOutWayListView = new ListView(this);
        checkOutWayListView.setDividerHeight(0);
        checkOutWayAdapter = new ListDropDownAdapter(this, newStatisticsBean.getCheckOutWayList());
        checkOutWayListView.setAdapter(checkOutWayAdapter);

        popupViews.add(chainStoreListView);
        popupViews.add(periodListView);
        popupViews.add(payTypeListView);
        popupViews.add(checkOutWayListView);

        chainStoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chainStoreAdapter.setCheckItem(position);
                // When the first item is picked, the first call shows the default header. The
                // second call then sets the tab to the item's own key name, and that is the text
                // left on the tab.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : newStatisticsBean.getChainStoreList()
                        .get(position)
                        .getKeyName());
                mDropDownMenu.setTabText(newStatisticsBean.getChainStoreList()
                        .get(position)
                        .getKeyName());
                mDropDownMenu.closeMenu();
                // Each click records the checked position, closes the menu and reloads, so the
                // request uses the new selection.
                getStatisticsData();

            }
        });

        periodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                periodAdapter.setCheckItem(position);

                String periodName = newStatisticsBean.getPeriodNewList().get(position).getKeyName();
                mDropDownMenu.setTabText(periodName);
                mDropDownMenu.closeMenu();
                // Custom and shift periods first open the base class's date or shift picker
                // instead of reloading now. The chosen dates reach the request through startDate
                // and endData.
                if (StringUtils.isEquals(periodName, "自定义")) {//"自定义"
                    showCustomView();
                } else if (StringUtils.isEquals(periodName, "交班班次")) {
                    showShiftNote();
                } else {
                    getStatisticsData();
                }

            }
        });

        payTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payTypeAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(newStatisticsBean.getPayTypeList()
                        .get(position)
                        .getKeyName());
                mDropDownMenu.closeMenu();
                getStatisticsData();

            }
        });

        checkOutWayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkOutWayAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(newStatisticsBean.getCheckOutWayList()
                        .get(position)
                        .getKeyName());
                mDropDownMenu.closeMenu();
                getStatisticsData();

            }
        });

        // The content view is inflated without a parent, because setDropDownMenu places it under
        // the tab bar.
        View contentView = getLayoutInflater().inflate(R.layout.statistics_finance_contentview, null);
        piechart = (PieChart) contentView.findViewById(R.id.piechart);
        lvPieChart = (NoScrollListview) contentView.findViewById(R.id.lvPieChart);
        tvTotel = (TextView) contentView.findViewById(R.id.tvTotel);

        mLineChart = (LineChart) contentView.findViewById(R.id.statistics_finance_linechart);
        mScrollView = (ScrollView) contentView.findViewById(R.id.statistics_finance_scroll);
        // rlEmpty belongs to the base class. Here it is bound to the empty-state layout inside
        // this content view so onSuccess can toggle it.
        rlEmpty = (RelativeLayout) contentView.findViewById(R.id.statistic_rl_empty);
        mListView = (NoScrollListview) contentView.findViewById(R.id.statistics_finance_lv);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        // Both adapters are built over the field lists, not copies. The update methods rely on
        // that when they refill those lists in place.
        payMethodListAdapter = new StatisticPayMethodListAdapter(context, pieChartList);
        lvPieChart.setAdapter(payMethodListAdapter);
        adapter = new StatisticListAdapter(context, dateList);
        mListView.setAdapter(adapter);

    }

}
