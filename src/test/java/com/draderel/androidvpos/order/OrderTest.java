package com.draderel.androidvpos.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.Screen;
import com.draderel.androidvpos.billmanagement.Bills;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.order.bean.OrderListBean;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.draderel.androidvpos.billmanagement.Bills.popup;
import static com.draderel.androidvpos.billmanagement.Bills.str;
import static com.draderel.androidvpos.login.AccountTest.withBrokenPath;
import static com.draderel.androidvpos.memberlist.Members.clickRow;
import static com.draderel.androidvpos.memberlist.Members.confirm;
import static com.draderel.androidvpos.memberlist.Members.message;
import static com.draderel.androidvpos.memberlist.Members.pickFirstStaff;
import static com.draderel.androidvpos.memberlist.Members.pickOnWheel;
import static com.draderel.androidvpos.memberlist.Members.returnResult;
import static com.draderel.androidvpos.memberlist.Members.tap;
import static com.draderel.androidvpos.memberlist.Members.workbench;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTest {
    /** Logs in and opens 订单 from the Workbench; waits for the dashboard's totals. */
    static OrderStatisticAct dashboard() {
        MainAct main = LoginTest.loginAsAdmin();
        Bills.drainStarted();
        workbench(main, "订单");
        OrderStatisticAct dash = next(main, OrderStatisticAct.class);
        await(() -> !text(dash, R.id.tvTotalAmt).isEmpty());
        return dash;
    }

    /** Opens the orders of a dashboard entry ("待付款"...) and waits for them. */
    static OrderListAct orders(OrderStatisticAct dash, String entry) {
        OrderListAct list = entry(dash, entry);
        await(() -> rows(list) != null);
        return list;
    }

    /** Taps a dashboard entry and gives the order list it opens. */
    static OrderListAct entry(OrderStatisticAct dash, String entry) {
        GridView grid = dash.findViewById(R.id.gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (entry.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("textItem"))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return next(dash, OrderListAct.class);
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    static ListView rows(OrderListAct list) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv)).getRefreshableView();
        return lv.getAdapter() == null ? null : lv;
    }

    static String numbers(OrderListAct list) {
        StringBuilder b = new StringBuilder();
        ListView lv = rows(list);
        for (int i = 1; lv != null && i < lv.getAdapter().getCount(); i++) {
            b.append(((OrderListBean.ListBean) lv.getAdapter().getItem(i)).getBillNumber()).append(' ');
        }
        return b.toString().trim();
    }

    /** The row of that order as the list shows it. */
    static View row(OrderListAct list, String billNumber) {
        ListView lv = rows(list);
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            if (billNumber.equals(((OrderListBean.ListBean) lv.getAdapter().getItem(i)).getBillNumber())) {
                return lv.getAdapter().getView(i, null, lv);
            }
        }
        throw new AssertionError("no order " + billNumber + " in " + numbers(list));
    }

    /** Presses a row's action: one of its buttons, else through 更多. */
    static void action(OrderListAct list, String billNumber, String label) {
        View row = row(list, billNumber);
        for (int id : new int[]{R.id.btn4, R.id.btn3, R.id.btn2, R.id.btn1}) {
            Button b = row.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && label.equals(b.getText().toString())) {
                tap(b);
                return;
            }
        }
        tap(row.findViewById(R.id.tvMore));
        View more = popup().getContentView();
        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4}) {
            TextView t = more.findViewById(id);
            if (t.getVisibility() == View.VISIBLE && label.equals(t.getText().toString())) {
                tap(t);
                return;
            }
        }
        throw new AssertionError("no action " + label + " on " + billNumber);
    }

    static JsonObject order(OrderTest test, String guid) {
        return test.server.find("orders", "guid", guid);
    }

    @Test
    public void dashboardCountsLeadToTheOrdersOfAState() {
        OrderStatisticAct dash = dashboard();
        assertEquals("173.00", text(dash, R.id.tvTotalAmt));
        assertEquals("4", text(dash, R.id.tvPayNum));
        assertEquals("6", text(dash, R.id.tvGoodNum));
        OrderListAct list = orders(dash, "待发货");
        assertEquals("M2026005 M2026003", numbers(list));
        assertTrue(Screen.texts(row(list, "M2026003")).contains("待发货"));
    }

    @Test
    public void ordersBeforeTheDashboardLoadedCloseTheList() {
        MainAct main = LoginTest.loginAsAdmin();
        Bills.drainStarted();
        withBrokenPath(server, "/com/MallManage/GetGoodsBillStatistics", () -> {
            workbench(main, "订单");
            OrderStatisticAct dash = next(main, OrderStatisticAct.class);
            await(() -> !loading(dash));
            assertTrue(entry(dash, "退款中").isFinishing());
        });
    }

    @Test
    public void checkAssignRemarkAndDeductStaffOfAnOrderToCheck() {
        OrderListAct list = orders(dashboard(), "待审核");
        assertEquals("M2026002", numbers(list));

        action(list, "M2026002", "备注");
        OrderRemarkAct remark = next(list, OrderRemarkAct.class);
        type(remark, R.id.remarks_edt_content, "  请周末送达 ");
        tap(remark, R.id.toolbar_right_text);
        returnResult(list, remark);
        assertEquals("请周末送达", str(order(this, "order-2"), "meno"));
        await(() -> Screen.texts(row(list, "M2026002")).contains("请周末送达"));

        action(list, "M2026002", "指派");
        Bills.popupWith(R.id.level_picker);
        pickOnWheel(1);
        await(() -> "store-0002".equals(str(order(this, "order-2"), "chainStoreGuid")));

        // A staff picker closed without choosing leaves the order list as it was: it still reloads when pulled.
        action(list, "M2026002", "提成");
        await(() -> lastDialog() != null && lastDialog().isShowing() && lastDialog().findViewById(R.id.lv) != null);
        lastDialog().dismiss();
        order(this, "order-2").addProperty("meno", "改过的备注");
        Bills.pullDown(list.findViewById(R.id.lv));
        await(() -> Screen.texts(row(list, "M2026002")).contains("改过的备注"));

        action(list, "M2026002", "提成");
        pickFirstStaff();
        Bills.awaitShown(() -> "staff-1".equals(str(order(this, "order-2"), "deductStaffGuids")),
                () -> order(this, "order-2") + " " + ShadowToast.getTextOfLatestToast() + " " + Screen.texts(list));

        action(list, "M2026002", "通过");
        confirm();
        await(() -> numbers(list).isEmpty());
        assertEquals(3, order(this, "order-2").get("flag").getAsInt());
    }

    @Test
    public void unpaidOrderGetsANewPriceThenIsCancelled() {
        OrderListAct list = orders(dashboard(), "待付款");
        action(list, "M2026001", "改价");
        ChangeOrderPriceAct price = next(list, ChangeOrderPriceAct.class);
        type(price, R.id.change_price_et_price, "5");
        tap(price, R.id.toolbar_right_text);
        assertEquals("订单金额不能低于运费 8.00 元", message());
        type(price, R.id.change_price_et_price, "80");
        tap(price, R.id.toolbar_right_text);
        returnResult(list, price);
        assertEquals(80.0, order(this, "order-1").get("totalMoney").getAsDouble(), 0.001);
        await(() -> Screen.texts(row(list, "M2026001")).contains("¥80.00"));

        int bills = server.list("bills").size();
        action(list, "M2026001", "拒绝");
        tap(lastDialog().findViewById(R.id.input_btn_pos));
        assertEquals("不能输入为空", ShadowToast.getTextOfLatestToast());
        ((EditText) lastDialog().findViewById(R.id.input_edt_input)).setText("库存不足");
        tap(lastDialog().findViewById(R.id.input_btn_pos));
        await(() -> numbers(list).isEmpty());
        JsonObject cancelled = order(this, "order-1");
        assertEquals(-1, cancelled.get("flag").getAsInt());
        assertEquals("库存不足", str(cancelled, "cancelReason"));
        assertEquals("an unpaid order pays nothing back", bills, server.list("bills").size());
    }

    @Test
    public void shipByDadaAndFollowTheDelivery() {
        OrderListAct list = orders(dashboard(), "待发货");
        action(list, "M2026003", "发货");
        SendOrderAct send = next(list, SendOrderAct.class);
        tap(send, R.id.btnConfirm);
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());

        tap(send, R.id.tvC0);
        await(() -> text(send, R.id.tvC02).contains("5.00"));
        tap(send, R.id.tvC01);
        View weight = popup().getContentView();
        tap(weight.findViewById(R.id.rbCustomWeight));
        ((EditText) weight.findViewById(R.id.etWeight)).setText("7.5");
        tap(weight.findViewById(R.id.btnConfirm));
        await(() -> text(send, R.id.tvC02).equals("由【达达】承运，配送费：￥8.00"));
        tap(send, R.id.btnConfirm);
        await(() -> lastDialog() != null && lastDialog().isShowing() && lastDialog().findViewById(R.id.alert_txt_msg) != null
                && "发货成功".equals(((TextView) lastDialog().findViewById(R.id.alert_txt_msg)).getText().toString()));
        tap(lastDialog().findViewById(R.id.alert_btn_neg));
        returnResult(list, send);
        await(() -> numbers(list).equals("M2026005"));
        JsonObject shipped = order(this, "order-3");
        assertEquals(5, shipped.get("flag").getAsInt());
        assertEquals("8.00", str(shipped.getAsJsonObject("delivery"), "deliverFee"));

        OrderListAct taking = orders(dashboard(), "待收货");
        View row = row(taking, "M2026003");
        for (TextView t : Bills.textViews(row)) {
            if (t.getText().toString().startsWith("¥8.00")) tap(t);
        }
        LogisticsInformationAct logistics = next(taking, LogisticsInformationAct.class);
        assertEquals("DDM2026003", text(logistics, R.id.logistics_tv_courier));
        assertTrue(Screen.texts(logistics).contains("配送费 ¥8.00，重量 7.5 千克"));
        assertFalse(logistics.isFinishing());
    }
}
