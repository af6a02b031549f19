/*
 * Consumption statistics screen, where a store tab and a period tab drive one query. Each
 * successful response refreshes a pie chart of the bardata percentages with its matching list, a
 * paid-amount line chart by date, a per-date table ending in a total row, and a header total.
 * initData runs these steps in order: base data, menu and content views, chart styling, then the
 * first fetch. Picking a store or an ordinary period refetches at once, while the custom and shift
 * periods go through the base class dialogs, which store the range and then refetch. Both adapters
 * wrap lists owned here, so each refresh clears and refills those lists in place.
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
import com.github.mikephil.charting.components.Legend;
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
import com.draderel.androidvpos.billmanagement.bean.Condition;
import com.draderel.androidvpos.statistics.adapter.ConsumeStatisticListAdapter;
import com.draderel.androidvpos.statistics.adapter.StatisticConsumePayMethodListAdapter;
import com.draderel.androidvpos.statistics.bean.BardataBean;
import com.draderel.androidvpos.statistics.bean.ConsumeStatisticsBean;
import com.draderel.androidvpos.statistics.bean.GroupbyDateBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumeStatisticsAct extends BaseStatisticsAct {

    /**
     * Order must match headers: the store list is the first tab and the period list the second.
     */
    private List<View> popupViews = new ArrayList<>();


    private ListDropDownAdapter chainstoreAdapter;
    private ListDropDownAdapter periodAdapter;

    /**
     * Initial tab captions; selecting an item replaces the caption with that item's key name.
     */
    private String[] headers = {"所有店面", "今日"};

    //header
    private TextView tvMoney;

    private PieChart piechart;
    private NoScrollListview lvPieChart;

    private LineChart mLineChart;

    private NoScrollListview mListView;
    private ScrollView mScrollView;

    private Typeface mTf;

    /**
     * Latest successful response, null until the first fetch succeeds; every upDate method reads
     * it.
     */
    private ConsumeStatisticsBean consumeStatisticsBean;

    // linear
    private ArrayList<String> dateLineData = new ArrayList<>();

    /**
     * Line entries are indexed by position, and dateLineData holds the matching x labels in the
     * same order.
     */
    private List<Entry> listLineData = new ArrayList<>();

    /**
     * Still null when initLineChart runs, so the chart shows its no-data state until the first
     * update.
     */
    private LineData data;

    /**
     * Shared by reference with adapter, which is why updates clear and addAll instead of assigning
     * a new list.
     */
    private List<GroupbyDateBean> dateList = new ArrayList<>();
    /**
     * Shared by reference with payMethodListAdapter, refreshed in place for the same reason.
     */
    private List<BardataBean> pieChartdatas = new ArrayList<>();

    private ConsumeStatisticListAdapter adapter;
    private StatisticConsumePayMethodListAdapter payMethodListAdapter;

    /**
     * Builds both drop-down lists from newStatisticsBean, inflates the content view into the menu
     * and finds the chart, table and total views. The adapters must exist before getStatisticsData
     * runs because the query reads their checked items.
     */
    @Override
    protected void initMenu() {
        ListView chianStoreListView = new ListView(this);
        chianStoreListView.setDividerHeight(0);
        chainstoreAdapter = new ListDropDownAdapter(this, newStatisticsBean.getChainStoreList());
        chianStoreListView.setAdapter(chainstoreAdapter);

        ListView dateListView = new ListView(this);
        dateListView.setDividerHeight(0);
        periodAdapter = new ListDropDownAdapter(this, newStatisticsBean.getPeriodNewList());
        dateListView.setAdapter(periodAdapter);

        popupViews.add(chianStoreListView);
        popupViews.add(dateListView);

        chianStoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter's checked item is updated first, since getStatisticsData reads the
                // store condition from it.
                chainstoreAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(newStatisticsBean.getChainStoreList().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                getStatisticsData();
            }
        });


        dateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                periodAdapter.setCheckItem(position);
                String keyName = newStatisticsBean.getPeriodNewList().get(position).getKeyName();
                mDropDownMenu.setTabText(keyName);
                mDropDownMenu.closeMenu();
                
                // Custom and shift periods do not fetch here: the base class dialog fetches once
                // the user confirms, and cancelling leaves the previous data on screen.
                if (StringUtils.isEquals(keyName, "自定义")) {
                    showCustomView();
                } else if (StringUtils.isEquals(keyName, "交班班次")) {
                    showShiftNote();
                } else {
                    getStatisticsData();
                }

            }
        });

        View sscontentView = getLayoutInflater().inflate(R.layout.statistics_consume_contentview, null);

        piechart = (PieChart) sscontentView.findViewById(R.id.piechart);
        lvPieChart = (NoScrollListview) sscontentView.findViewById(R.id.lvPieChart);

        mLineChart = (LineChart) sscontentView.findViewById(R.id.statistics_consume_linechart);

        mScrollView = (ScrollView) sscontentView.findViewById(R.id.statistics_consume_scroll);

        // Assigns the base class field, which onSuccess toggles against the scroll view.
        rlEmpty = (RelativeLayout) sscontentView.findViewById(R.id.statistic_rl_empty);

        mListView = (NoScrollListview) sscontentView.findViewById(R.id.statistics_consume_lv);

        tvMoney = (TextView) sscontentView.findViewById(R.id.statistics_consume_tv_totalMoney);

        // Headers and popupViews are paired by index, and sscontentView becomes the area below the
        // tabs.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, sscontentView);

        payMethodListAdapter = new StatisticConsumePayMethodListAdapter(context, pieChartdatas);
        lvPieChart.setAdapter(payMethodListAdapter);

        adapter = new ConsumeStatisticListAdapter(context, dateList);
        mListView.setAdapter(adapter);

    }

    protected void initViews() {
        super.initViews();
        setToolbarTitle("消费统计", true);
    }

    @Override
    protected void initData() {
        super.initData();
        initMenu();
        initPieChart();
        initLineChart();
        getStatisticsData();

    }

    /**
     * Pie slice colors; with more than eight slices the chart starts again from the first color.
     */
    public static final int[] MATERIAL_COLORS = {
            Utils.rgb("#C0FF8C"),
            Utils.rgb("#8CEAFF"),
            Utils.rgb("#FFF78C"),
            Utils.rgb("#FFD08C"),
            Utils.rgb("#FF8E8C"),
            Utils.rgb("#7B4737"),
            Utils.rgb("#344782"),
            Utils.rgb("#b3abff")
    };

    private void initPieChart() {
        // Slices are drawn as shares of the total of the entry values.
        piechart.setUsePercentValues(true);
        piechart.setDescription("");
        piechart.setExtraOffsets(5, 10, 5, 5);

        piechart.setDragDecelerationFrictionCoef(0.95f);


        Typeface tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");

        piechart.setCenterTextTypeface(tf);


        piechart.setDrawHoleEnabled(true);
        piechart.setHoleColor(Color.WHITE);

        piechart.setTransparentCircleColor(Color.WHITE);
        piechart.setTransparentCircleAlpha(110);

        // White hole of radius 58 with a translucent ring out to 61, leaving space for the center
        // total.
        piechart.setHoleRadius(58f);
        piechart.setTransparentCircleRadius(61f);

        piechart.setDrawCenterText(true);

        piechart.setRotationAngle(0);
        // enable rotation of the chart by touch
        piechart.setRotationEnabled(true);
        piechart.setHighlightPerTapEnabled(true);

        Legend l = piechart.getLegend();
        l.setEnabled(false);

        piechart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Builds the two-line center caption. The prefix "合计(元)" is five characters, so indices 0 to 5
     * get the small gray style and index 5 to the end (the newline and the value) gets bold at 1.8
     * times the size; for "123.45" the bold span covers indices 5 to 12.
     */
    private SpannableString generateCenterSpannableText(String val) {

        SpannableString s = new SpannableString("合计(元)\n" + val);

        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, 5, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 5, 0);
        s.setSpan(new RelativeSizeSpan(.9f), 0, 5, 0);

        s.setSpan(new RelativeSizeSpan(1.8f), 5, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 5, s.length(), 0);

        return s;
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
        leftAxis.setLabelCount(4, true);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // data is null on the first call; upDateLineChartData replaces it after each response.
        mLineChart.setData(data);

        mLineChart.setTouchEnabled(false);
        mLineChart.setDescription("");
    }


    /**
     * Redraws both charts and the table from consumeStatisticsBean, then scrolls back to the top
     * so the new results start in view.
     */
    private void upData() {
        upDatePieChartData();
        upDateLineChartData();
        upDateListViewData();

        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Rebuilds the line from the per-date groups: three groups give entries (paid, 0), (paid, 1)
     * and (paid, 2) with their dates as x labels. When groupbyDate is null both lists stay empty
     * and an empty data set is drawn.
     */
    private void upDateLineChartData() {
        List<GroupbyDateBean> groupbyDate = consumeStatisticsBean.getConsume().getGroupbyDate();
        dateLineData.clear();
        listLineData.clear();

        if (groupbyDate != null) {
            int index = 0;
            for (GroupbyDateBean groupbyDateBean : groupbyDate) {
                listLineData.add(new Entry(((float) groupbyDateBean.getPaidmoney()), index++));
                dateLineData.add(groupbyDateBean.getDate());
            }
        }

        LineDataSet setComp1 = new LineDataSet(listLineData, "消费金额");
        setComp1.setLineWidth(1.5f);
        setComp1.setCircleSize(2.5f);
        int mColor = context.getResources().getColor(R.color.statistics_blue);
        setComp1.setColor(mColor);
        setComp1.setCircleColor(mColor);
        setComp1.setCircleColorHole(mColor);
        setComp1.setDrawValues(true);


        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(setComp1);
        // The x labels and the entry indexes line up by position, so the two lists must have the
        // same length.
        data = new LineData(dateLineData, dataSets);

        mLineChart.setData(data);
        mLineChart.animateY(2000);
    }

    private void upDateListViewData() {

        ConsumeStatisticsBean.ConsumeBean consume = consumeStatisticsBean.getConsume();
        List<GroupbyDateBean> groupbyDate = consume.getGroupbyDate();

        // dateList is never null here; when groupbyDate is null the table keeps its previous rows.
        if (dateList != null && groupbyDate != null) {
            dateList.clear();
            dateList.addAll(groupbyDate);
            
            // Extra last row labelled "合计" that carries the response totals instead of a per-date
            // value.
            GroupbyDateBean allDateBean = new GroupbyDateBean();
            allDateBean.setDate("合计");
            allDateBean.setOriginalmoney(consume.getOriginaltotal());
            allDateBean.setPrefermoney(consume.getPrefertotal());
            allDateBean.setPaidmoney(consume.getPaidtotal());
            dateList.add(allDateBean);

            adapter.notifyDataSetChanged();
        }

    }

    private void upDatePieChartData() {

        List<BardataBean> bardata = consumeStatisticsBean.getBardata();

        ArrayList<Entry> aList = new ArrayList<Entry>();
        // 饼图数据
        ArrayList<String> xList = new ArrayList<String>();
        // 饼图显示的数据
        for (int i = 0; i < bardata.size(); i++) {
            // 饼状图数据
            BardataBean bardataBean = bardata.get(i);
            // Expects a number with one trailing character, such as "1,234.5%": commas are
            // removed, giving "1234.5%", and the last character is dropped, giving 1234.5.
            String percent = bardataBean.getPercent();
            percent = percent.replaceAll(",", "");//去除,
            float v = Float.valueOf(percent.substring(0, percent.length() - 1));

            // The x index i ties each slice to the label at the same position in xList.
            aList.add(new Entry(v, i, null));
            xList.add(bardataBean.getKeyName());
        }

        // y轴的集合
        PieDataSet pieDataSet = new PieDataSet(aList, "Pie Chart");
        // Slice values are hidden on the chart; the list below shows each item's details instead.
        pieDataSet.setDrawValues(false);
        pieDataSet.setSliceSpace(3f);//设置个饼状图之间的距离
        pieDataSet.setSelectionShift(5f);//设置饼状Item被选中时变化的距离

        pieDataSet.setColors(MATERIAL_COLORS);

        PieData pieData = new PieData(xList, pieDataSet);

        pieData.setValueFormatter(new PercentFormatter());

        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));

        piechart.setData(pieData);
        // Clears any highlight left from the previous data, since the indexes may now point at
        // different slices.
        piechart.highlightValues(null);
        piechart.invalidate();

        // The center shows getOriginalsum rounded by ArithHelper.round with 2, while the header
        // total shows the same sum unrounded.
        piechart.setCenterText(generateCenterSpannableText("" + ArithHelper.round(consumeStatisticsBean.getOriginalsum(), 2)));

        // The legend list is refilled in place so payMethodListAdapter sees the new rows.
        pieChartdatas.clear();
        pieChartdatas.addAll(bardata);
        payMethodListAdapter.notifyDataSetChanged();

    }


    @Override
    protected void getStatisticsData() {

        // The dialog is dismissed in onFail, onError and onSuccess.
        showDialoge("加载中...", true);

        Map<String, Object> params = new HashMap<>();
        // Both conditions come from the items currently checked in the two drop-down adapters.
        params.put("chainstoreguid", chainstoreAdapter.getConditionValue());
        params.put("dateperiod", periodAdapter.getConditionValue());
        // Start and end are sent only for the custom and shift periods; any other period sends
        // empty strings, so range values left from an earlier choice are not forwarded.
        if (StringUtils.isEquals(periodAdapter.getConditionKeyName(), "自定义") || StringUtils.isEquals(periodAdapter.getConditionKeyName(), "交班班次")) {
            params.put("startdate", startDate);
            params.put("enddate", endData);
        } else {
            params.put("startdate", "");
            params.put("enddate", "");
        }

        // Sent with every query, including non-shift periods, holding the last shift chosen or an
        // empty string.
        params.put("condicton", condicton);

        model.getConsumeStatistics_New(params, new CallbackListener<ConsumeStatisticsBean>() {
            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(ConsumeStatisticsBean result) {
                dissMissDialoge();

                // Stored before the empty check, so even an empty response replaces the previous
                // one.
                consumeStatisticsBean = result;

                // When both lists are empty the empty view replaces the scroll view and the charts
                // are not redrawn; they keep the old data hidden.
                if (result.getBardata().size() == 0 && result.getConsume().getGroupbyDate().size() == 0){
                    rlEmpty.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                    return;
                }else {
                    rlEmpty.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                }

                // Raw string form of the sum, not rounded.
                String temp = result.getOriginalsum() + "";

                String money = String.format("共计%s元", temp);

                // The amount starts at index 2, right after the two-character prefix "共计", and is
                // temp.length() characters long; for "88.5" these are 2 and 4, passed to
                // Utils.setColor with R.color.redText.
                Utils.setColor(tvMoney, money, 2, temp.length(), R.color.redText);

                upData();
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("加载失败");
            }
        });
    }
}
