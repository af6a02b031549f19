/*
 * Shows goods statistics: it loads figures for the chosen store and period and draws them as a
 * daily quantity line chart, a horizontal bar chart and a per-date list. initMenu builds the two
 * drop-down filters and the content view, and it must run before the chart set-up because that is
 * where mLineChart and mBarChart are assigned. getStatisticsData sends the filter values to model
 * and keeps the reply in goodsStatisticsBean. upData then feeds that one bean to all three views.
 * Choosing a filter item fetches again, and the two text tabs only switch the bar chart between
 * best-selling and unsalable goods.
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
import com.draderel.androidvpos.statistics.adapter.GoodsStatisticListAdapter;
import com.draderel.androidvpos.statistics.bean.GoodsStatisticsBean;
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
 * 商品统计
 */
public class GoodsStatisticsAct extends BaseStatisticsAct implements View.OnClickListener {
    /**
     * Holds the two drop-down contents, store list first and period list second, matching the
     * order of headers for setDropDownMenu.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Initial tab labels for the store and period drop-downs; the item click handlers replace them
     * with the chosen key name.
     */
    private String[] headers = {"所有店面", "今日"};

    /**
     * Replaced on every line-chart refresh; initLineChart passes whatever it holds at that moment
     * to the chart.
     */
    private LineData data;
    private LineChart mLineChart;
    private Typeface mTf;
    private HorizontalBarChart mBarChart;

    private TextView bestSellingTv, unsalableTv, tvSum;
    private ScrollView mScrollView;
    private NoScrollListview mListView;

    private ListDropDownAdapter chainstoreAdapter, periodAdapter;
    private GoodsStatisticListAdapter adapter;
    private GoodsStatisticsBean goodsStatisticsBean;

    private ArrayList<String> dateLineData = new ArrayList<>();
    private List<Entry> listLineData = new ArrayList<>();//商品数量

    private List<GoodsStatisticsBean.GoodscountBean> dateList = new ArrayList<>();//listview的数据源

    private int selectType = 1;//1:选择的是最畅销商品,2是滞销商品
    private ArrayList<String> barChartXVals=new ArrayList<>();//BarChar的横坐标
    private ArrayList<BarEntry> yVals1=new ArrayList<>();//BarChar的数据源

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle("商品统计", true);
    }

    /**
     * The order matters: initMenu inflates the content view and assigns both charts, so the chart
     * set-up calls after it would otherwise touch null fields.
     */
    @Override
    protected void initData() {
        super.initData();
        initMenu();
        //设置柱状图
        intBarchart();
        //设置折线图
        initLineChart();
        //获取服务器的数据
        getStatisticsData();
    }

    /**
     * Builds the request from the current selection of both adapters, so any handler that changes
     * a selection before calling this gets the new filter in the query.
     */
    @Override
    protected void getStatisticsData() {
        showDialoge("加载中...", true);
        Map<String, Object> map = new HashMap<>();
        map.put("chainstoreguid", chainstoreAdapter.getConditionValue());
        map.put("dateperiod", periodAdapter.getConditionValue());
        // Explicit start and end dates are sent only for the custom and shift periods; every other
        // period sends empty strings and relies on dateperiod alone.
        if (StringUtils.isEquals(periodAdapter.getConditionKeyName(), "自定义") || StringUtils.isEquals(periodAdapter.getConditionKeyName(), "交班班次")) {
            map.put("startdate", startDate);
            map.put("enddate", endData);
        } else {
            map.put("startdate", "");
            map.put("enddate", "");
        }
        map.put("condicton", condicton);
        // The dialog shown above is dismissed in each of the three callbacks, so every outcome
        // clears it.
        model.getGoodsStatistics_New(map, new CallbackListener<GoodsStatisticsBean>() {
            @Override
            public void onSuccess(GoodsStatisticsBean data) {
                dissMissDialoge();
                goodsStatisticsBean = data;
                // An empty goodscount list counts as no data for the whole screen, even if the
                // best-selling or unsalable lists have entries.
                if (data.getGoodscount().size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    // Concatenating with "" turns the total into text so its length can bound the
                    // highlighted span below.
                    String sum = data.getGoodssum() + "";
                    String text = String.format("共计%s件", sum);
                    // The number starts at index 2, right after the two-character prefix "共计", and
                    // sum.length() covers its width. For a sum of 15 the text is "共计15件" and the
                    // two digits "15" are coloured.
                    Utils.setColor(tvSum, text, 2, sum.length(), R.color.redText);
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

    /**
     * Creates both filter lists from newStatisticsBean, wires their click handlers, inflates the
     * statistics layout into the drop-down menu and binds the goods list adapter.
     */
    @Override
    protected void initMenu() {
        ListView contentViewChainstore = new ListView(this);
        contentViewChainstore.setDividerHeight(0);//去除分割线
        chainstoreAdapter = new ListDropDownAdapter(this, newStatisticsBean.getChainStoreList());
        contentViewChainstore.setAdapter(chainstoreAdapter);

        ListView contentViewPeriod = new ListView(this);
        contentViewPeriod.setDividerHeight(0);//去除分割线
        periodAdapter = new ListDropDownAdapter(this, newStatisticsBean.getPeriodNewList());
        contentViewPeriod.setAdapter(periodAdapter);

        popupViews.add(contentViewChainstore);
        popupViews.add(contentViewPeriod);

        //监听
        contentViewChainstore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter records the checked row before the request, because
                // getStatisticsData reads its condition value.
                chainstoreAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(newStatisticsBean.getChainStoreList().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                getStatisticsData();
            }
        });
        contentViewPeriod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The period is marked checked first even for custom or shift, so a later fetch
                // sees that key name and sends the start and end dates.
                periodAdapter.setCheckItem(position);
                String keyName = newStatisticsBean.getPeriodNewList().get(position).getKeyName();
                mDropDownMenu.setTabText(keyName);
                mDropDownMenu.closeMenu();
                //如果选择的是自定义的回调
                if (StringUtils.isEquals(keyName, "自定义")) {
                    showCustomView();
                    //选择交班班次时弹出班次选择
                } else if (StringUtils.isEquals(keyName, "交班班次")) {
                    showShiftNote();
                } else {
                    getStatisticsData();
                }
            }
        });

        // Every view used by the update methods, rlEmpty included, comes from this one inflated
        // layout, which the drop-down menu then hosts as its content.
        View contentView = getLayoutInflater().inflate(R.layout.statistics_goods_contentview, null);
        mLineChart = (LineChart) contentView.findViewById(R.id.statistics_goods_linechart);
        mBarChart = (HorizontalBarChart) contentView.findViewById(R.id.statistics_goods_barchart);
        bestSellingTv = (TextView) contentView.findViewById(R.id.statistics_goods_tv_bestselling);
        unsalableTv = (TextView) contentView.findViewById(R.id.statistics_goods_tv_unsalable);
        tvSum = (TextView) contentView.findViewById(R.id.statistics_goods_tv_sum);
        mScrollView = (ScrollView) contentView.findViewById(R.id.statistics_goods_scroll);
        rlEmpty = (RelativeLayout) contentView.findViewById(R.id.statistic_rl_empty);
        mListView = (NoScrollListview) contentView.findViewById(R.id.statistics_goods_lv);

        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        // The adapter is given dateList, which upDateListViewData later refills rather than
        // replacing.
        adapter = new GoodsStatisticListAdapter(context, dateList);
        mListView.setAdapter(adapter);

        bestSellingTv.setOnClickListener(this);
        unsalableTv.setOnClickListener(this);
    }

    /**
     * 初始化折线图
     */
    private void initLineChart() {
        mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        // 空数据时显示的描述文字
        mLineChart.setNoDataTextDescription("暂无数据");
        //是否绘制背景
        mLineChart.setDrawGridBackground(false);
        //X轴设置显示位置在底部
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        //设置x轴标签之间的间隔
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Forcing four labels keeps the left axis at four evenly spaced ticks, whatever the range
        // of the counts.
        YAxis axisLeft=mLineChart.getAxisLeft();
        axisLeft.setTypeface(mTf);
        axisLeft.setLabelCount(4, true);
        YAxis rightYAxis = mLineChart.getAxisRight();
        //设置图表右边的y轴禁用
        rightYAxis.setEnabled(false);
        mLineChart.setData(data);
        //禁止单指手势触摸，缩放
        mLineChart.setTouchEnabled(false);
        //设置右下脚描述文字
        mLineChart.setDescription("");
    }

    /**
     * 初始化柱状图
     */
    private void intBarchart() {
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDescription("");
        // The library draws the numbers on the bars only while the chart holds fewer entries than
        // this.
        mBarChart.setMaxVisibleValueCount(60);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setTouchEnabled(false);
        // 空数据时显示的描述文字
        mBarChart.setNoDataTextDescription("暂无数据");
        //设置x,y轴
        mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        XAxis xl = mBarChart.getXAxis();
        //设置轴线显示在底部
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置字体
        xl.setTypeface(mTf);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        //设置x轴标签之间的间隔
        xl.setSpaceBetweenLabels(2);

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setDrawAxisLine(true);
        // 是否绘制在图表里面
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        //设置y轴的最小值
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawGridLines(false);
    }

    /**
     * Switches which goods list the bar chart shows and restyles the two tabs so the active one is
     * blue on white.
     */
    @Override
    public void onClick(View v) {
        if (v == bestSellingTv) {
            selectType = 1;
            bestSellingTv.setTextColor(UIUtils.getColor(R.color.blueText));
            bestSellingTv.setBackgroundColor(UIUtils.getColor(R.color.white));
            unsalableTv.setTextColor(UIUtils.getColor(R.color.grayText));
            unsalableTv.setBackgroundColor(UIUtils.getColor(R.color.normalBackgroud));
        } else if (v == unsalableTv) {
            selectType = 2;
            bestSellingTv.setTextColor(UIUtils.getColor(R.color.grayText));
            bestSellingTv.setBackgroundColor(UIUtils.getColor(R.color.normalBackgroud));
            unsalableTv.setTextColor(UIUtils.getColor(R.color.blueText));
            unsalableTv.setBackgroundColor(UIUtils.getColor(R.color.white));
        } else {
            // Clicks from any other view leave selectType and the chart as they are.
            return;
        }
        // Before the first successful load there is no bean to read, so the tab change only takes
        // effect on the next redraw.
        if (goodsStatisticsBean != null) {
            upDateBarChartData();
        }
    }

    /**
     * Redraws everything from goodsStatisticsBean, then scrolls back to the top so each new result
     * is seen from the start.
     */
    private void upData() {
        upDateLineChartData();
        upDateBarChartData();
        upDateListViewData();
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * 更新柱状图的内容
     */
    private void upDateBarChartData() {
        // Both shared lists are emptied first, so entries from the previously shown list or an
        // older response never carry over.
        yVals1.clear();
        barChartXVals.clear();
        // Set inside the loops, so it stays false only when the selected list has no items.
        boolean hasData=false;
        if (selectType==1){
            List<GoodsStatisticsBean.BestSellingGoodsBean> bestSellingGoods = goodsStatisticsBean.getBestSellingGoods();
            //倒序设置每个长方形的数据
            for (int i = 0; i < bestSellingGoods.size(); i++) {
                // Reads the list from its end. With three goods A, B, C, i = 0 takes C, i = 1
                // takes B and i = 2 takes A, so the first item of the list gets the highest x
                // index.
                int index = bestSellingGoods.size() - i - 1;
                // Each bar's value is the count as a float, and its label comes from
                // Utils.get10Str applied to the goods name, paired by the same index i.
                float val1 = Float.valueOf(bestSellingGoods.get(index).getCount());
                yVals1.add(new BarEntry(val1, i));
                String barChartXVal = Utils.get10Str(bestSellingGoods.get(index).getName());
                barChartXVals.add(barChartXVal);
                hasData=true;
            }
        }else {
            List<GoodsStatisticsBean.UnsalableGoodsBean> unsalableGoods = goodsStatisticsBean.getUnsalableGoods();
            //倒序设置每个长方形的数据
            for (int i = 0; i < unsalableGoods.size(); i++) {
                int index = unsalableGoods.size() - i - 1;
                float val1 = Float.valueOf(unsalableGoods.get(index).getCount());
                yVals1.add(new BarEntry(val1, i));
                String barChartXVal = Utils.get10Str(unsalableGoods.get(index).getName());
                barChartXVals.add(barChartXVal);
                hasData=true;
            }
        }
        // When the selected list is empty, the chart is cleared and not given new data or animated.
        if (!hasData){
            mBarChart.clear();
            return;
        }
        //创建一个数据集，并给它一个类型
        BarDataSet set1 = new BarDataSet(yVals1, "商品项目");
        // A single data set is wrapped in a list because BarData takes the label list together
        // with a list of sets.
        List<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(barChartXVals, dataSets);
        data.setValueTextSize(10f);
        data.setValueTypeface(mTf);
        mBarChart.setData(data);

        //从下往上显示动画
        mBarChart.animateY(2000);
    }

    /**
     * 更新折线图的内容
     */
    private void upDateLineChartData() {
        //更新折线图的数据
        List<GoodsStatisticsBean.GoodscountBean> goodscount = goodsStatisticsBean.getGoodscount();
        dateLineData.clear();
        listLineData.clear();
        // The two lists are cleared before this check, so on a null list they stay empty and no
        // new line data is built.
        if (goodscount == null) {
            return;
        }
        // The x index follows list order. Counts 3 and 5 on dates d1 and d2 become Entry(3, 0) and
        // Entry(5, 1), with d1 and d2 as the axis labels.
        int i = 0;
        for (GoodsStatisticsBean.GoodscountBean bean : goodscount) {
            float val1 = Float.valueOf(bean.getCount());
            listLineData.add(new Entry(val1, i));
            dateLineData.add(bean.getDate());
            i++;
        }
        //创建一个数据集，并给它一个类型
        LineDataSet set1 = new LineDataSet(listLineData, "商品数量");
        //在这里我们可以修改显示的线一些有关属性
        set1.setLineWidth(1.5f);
        set1.setCircleSize(2.5f);
        set1.setColor(context.getResources().getColor(R.color.statistics_blue));
        set1.setCircleColor(context.getResources().getColor(R.color.statistics_blue));
        set1.setCircleColorHole(context.getResources().getColor(R.color.statistics_blue));
        //设置是否显示坐标点上面的数据
        set1.setDrawValues(true);

        // 创建一个数据集的数据对象
        List<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // The date labels and the entries share positions, so label k names the point with x index
        // k.
        data = new LineData(dateLineData, dataSets);
        mLineChart.setData(data);
        //设置动画效果
        mLineChart.animateY(2000);
    }

    /**
     * Fills the list below the charts with the same goodscount rows the line chart uses.
     */
    private void upDateListViewData() {
        //更新商品数量列表
        List<GoodsStatisticsBean.GoodscountBean> goodscount = goodsStatisticsBean.getGoodscount();
        // The list is refilled in place and the adapter notified, so the ListView keeps the
        // adapter it was given in initMenu; a null response list leaves the old rows on screen.
        if (dateList != null && goodscount != null) {
            dateList.clear();
            dateList.addAll(goodscount);
            adapter.notifyDataSetChanged();
        }
    }
}
