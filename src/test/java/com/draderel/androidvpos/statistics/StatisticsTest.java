package com.draderel.androidvpos.statistics;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.Screen;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.billmanagement.BillDetailAct;
import com.draderel.androidvpos.billmanagement.BillManagementAct;
import com.draderel.androidvpos.billmanagement.Bills;
import com.draderel.androidvpos.deductcount.Steps;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.main.MainTest;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yyydjk.library.DropDownMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.draderel.androidvpos.billmanagement.Bills.menu;
import static com.draderel.androidvpos.login.AccountTest.withBrokenPath;
import static com.draderel.androidvpos.memberlist.Members.message;
import static com.draderel.androidvpos.memberlist.Members.tap;
import static com.draderel.androidvpos.billmanagement.Bills.rows;
import static com.draderel.androidvpos.billmanagement.Bills.summary;
import static com.draderel.androidvpos.memberlist.Members.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends AppTest {
    /** Logs in and shows the statistics tab, waiting for today's totals its reports need. */
    static GridView reports(String user, String password) {
        MainAct main = LoginTest.loginAs("demo", user, password);
        Bills.drainStarted();
        MainTest.tab(main, 2);
        GridView grid = main.findViewById(R.id.statistics_gdv_content);
        // The total shows 0 until the totals come; the seeded shop has members.
        await(() -> !((android.widget.TextView) main.findViewById(R.id.statistics_tv_member_total)).getText().toString().equals("0"));
        return grid;
    }

    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            names.add(((Map<?, ?>) grid.getAdapter().getItem(i)).get("textItem").toString());
        }
        return names;
    }

    /** Opens a report of the grid and waits for its numbers. */
    static <T extends android.app.Activity> T open(GridView grid, String name, Class<T> type) {
        int i = names(grid).indexOf(name);
        assertTrue(name + " not in " + names(grid), i >= 0);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        return next((android.app.Activity) grid.getContext(), type);
    }

    /** The texts of the cells a grid shows. */
    static List<String> cells(GridView grid) {
        return Screen.texts(grid);
    }

    /** Picks 自定义 in a period menu and one day for both ends of the range in the dialog it opens. */
    static void customDay(DropDownMenu menu, int tab, int year, int month, int day) {
        menu(menu, tab, "自定义");
        AlertDialog pick = (AlertDialog) lastDialog();
        ViewGroup ends = (ViewGroup) Steps.find(pick.getWindow().getDecorView(), DatePicker.class).getParent();
        ((DatePicker) ends.getChildAt(1)).updateDate(year, month, day);
        ((DatePicker) ends.getChildAt(4)).updateDate(year, month, day);
        pick.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The values a chart draws, set by set. */
    static List<List<Float>> drawn(android.app.Activity screen, int chart) {
        ChartData<?> data = ((Chart<?>) screen.findViewById(chart)).getData();
        List<List<Float>> out = new ArrayList<>();
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            List<Float> values = new ArrayList<>();
            for (Entry e : set.getEntries()) values.add(e.getVal());
            out.add(values);
        }
        return out;
    }

    /** A bill made today (as another job would keep it) with one line. */
    JsonObject todayBill(int type, String name, int count, String action) {
        JsonObject b = new JsonObject();
        b.addProperty("billType", type);
        b.addProperty("memberGuid", "m-0003");
        b.addProperty("cardId", "10003");
        b.addProperty("trueName", "王五");
        b.addProperty("totalMoney", "0.00");
        b.addProperty("totalPaid", "0.00");
        b.addProperty("userAccount", "admin");
        if (action != null) b.addProperty("couponAction", action);
        JsonObject line = new JsonObject();
        line.addProperty("name", name);
        line.addProperty("count", count);
        line.addProperty("money", "0.00");
        JsonArray lines = new JsonArray();
        lines.add(line);
        b.add("lines", lines);
        b.add("payments", new JsonArray());
        return server.addBill(b, null);
    }

    @Test
    public void financeReportSumsTheBillsAndLeadsToThem() {
        GridView grid = reports("admin", "123456");
        assertEquals(List.of("财务统计", "会员统计", "商品统计", "计次统计", "优惠券统计"), names(grid));
        NewStatisticAct finance = open(grid, "财务统计", NewStatisticAct.class);
        await(() -> finance.findViewById(R.id.tvRevenue) != null && !text(finance, R.id.tvRevenue).isEmpty());
        assertEquals("0.00", text(finance, R.id.tvRevenue));

        menu(finance.findViewById(R.id.new_statistic_act_dropdownmenu), 0, "全部");
        await(() -> text(finance, R.id.tvRevenue).equals("210.00"));
        assertEquals("210.00", text(finance, R.id.tvOrderMoney));
        assertEquals("210.00", text(finance, R.id.tvTotalReceipt));
        List<String> shown = cells(finance.findViewById(R.id.gvTypeStatistic));
        shown.addAll(cells(finance.findViewById(R.id.gvMemberPay)));
        assertEquals(List.of("50.00", "快速消费", "100.00", "充值", "60.00", "商品消费", "现金支付", "130.00", "储值支付", "80.00"), shown);

        // A picked day; a refund is taken off what was received.
        customDay(finance.findViewById(R.id.new_statistic_act_dropdownmenu), 0, 2026, 2, 11);
        await(() -> text(finance, R.id.tvRevenue).equals("50.00"));
        server.find("bills", "billNumber", "S0000002").addProperty("refundMoney", "25.00");
        menu(finance.findViewById(R.id.new_statistic_act_dropdownmenu), 1, "快速消费");
        await(() -> text(finance, R.id.tvTotalReceipt).equals("25.00"));

        finance.findViewById(R.id.layOrderDetail).performClick();
        BillManagementAct bills = next(finance, BillManagementAct.class);
        await(() -> rows(bills) == 1);
        assertEquals("2026-03-11 00:00:00 ~ 2026-03-11 23:59:59, 共1笔50.00元", summary(bills));
    }

    @Test
    public void cashierSeesOnlyTheFinanceReport() {
        assertEquals(List.of("财务统计"), names(reports("cashier", "654321")));
    }

    @Test
    public void reportsChartTheServersNumbers() {
        JsonObject joined = server.find("members", "guid", "m-0003");
        joined.addProperty("registerTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        todayBill(6, "美式咖啡", 3, null);
        todayBill(6, "拿铁", 1, null);
        todayBill(4, "精洗", 10, null);
        todayBill(5, "精洗", 2, null);
        todayBill(9, "满100减20", 2, "send");
        todayBill(9, "满100减20", 1, "verify");
        GridView grid = reports("admin", "123456");

        MemberStatisticsAct members = open(grid, "会员统计", MemberStatisticsAct.class);
        await(() -> text(members, R.id.statistics_member_tv_totalcount).equals("共计1个"));
        assertEquals(List.of(List.of(1f)), drawn(members, R.id.statistics_member_linechart));

        GoodsStatisticsAct goods = open(grid, "商品统计", GoodsStatisticsAct.class);
        await(() -> text(goods, R.id.statistics_goods_tv_sum).contains("4"));
        assertEquals(List.of(List.of(4f)), drawn(goods, R.id.statistics_goods_linechart));
        assertEquals(List.of(List.of(1f, 3f)), drawn(goods, R.id.statistics_goods_barchart));
        assertTrue(((Chart<?>) goods.findViewById(R.id.statistics_goods_barchart)).getData().getXVals().contains("美式咖啡"));
        customDay(goods.findViewById(R.id.statistics_dropdownmenu), 1, 2026, 2, 10);
        await(() -> text(goods, R.id.statistics_goods_tv_sum).contains("2"));
        assertEquals(List.of(List.of(2f)), drawn(goods, R.id.statistics_goods_linechart));

        CountStatisticsAct counts = open(grid, "计次统计", CountStatisticsAct.class);
        await(() -> ((Chart<?>) counts.findViewById(R.id.statistics_count_linechart)).getData() != null);
        assertEquals(List.of(List.of(10f), List.of(2f)), drawn(counts, R.id.statistics_count_linechart));

        CouponStatisticsAct coupons = open(grid, "优惠券统计", CouponStatisticsAct.class);
        await(() -> ((Chart<?>) coupons.findViewById(R.id.statistics_coupon_linechart)).getData() != null);
        assertEquals(List.of(List.of(2f), List.of(1f)), drawn(coupons, R.id.statistics_coupon_linechart));
    }

    @Test
    public void goodsReportThatFailsToLoadClosesItsDialogAndSwitchesTabs() {
        GridView grid = reports("admin", "123456");
        withBrokenPath(server, "/com/Statistics/GetGoodsStatistics_New/", () -> {
            GoodsStatisticsAct goods = open(grid, "商品统计", GoodsStatisticsAct.class);
            assertEquals("加载失败", message());
            assertFalse(loading(goods));
            tap(goods.findViewById(R.id.statistics_goods_tv_unsalable));
            assertFalse(goods.isFinishing());
        });
    }

    @Test
    public void consumeDetailListsTheBillsAndOpensOne() {
        LoginTest.loginAsAdmin();
        Bundle bundle = new Bundle();
        // The statistics page's link: "url://ysmx/" and the path under /com, the offset appended.
        bundle.putString("url", "url://ysmx//Statistics/ConsumeDetail/all?start=");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsDetailAct.class).putExtra(BaseActivity.INTENT_BUNDLE, bundle);
        StatisticsDetailAct detail = Robolectric.buildActivity(StatisticsDetailAct.class, intent).setup().get();
        Bills.awaitShown(() -> text(detail, R.id.statisticsdetail_tv_total).equals("2"), () -> Screen.texts(detail));
        assertEquals("¥ 110.00", text(detail, R.id.statisticsdetail_tv_money));
        ListView rows = ((PullToRefreshListView) detail.findViewById(R.id.statisticsdetail_lv_pull)).getRefreshableView();
        clickRow(rows, 1);
        BillDetailAct bill = next(detail, BillDetailAct.class);
        await(() -> Screen.texts(bill).contains("S0000002"));
    }
}
