package com.draderel.androidvpos.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.hardwareFactory.Devices;
import com.draderel.androidvpos.hardwareFactory.NewPrintAct;
import com.draderel.androidvpos.menu.bean.ShiftNoteListBean;
import com.draderel.androidvpos.widget.DropDownMenu;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.BackendServer;

import static com.draderel.androidvpos.deductcount.Steps.find;
import static com.draderel.androidvpos.login.AccountTest.awaitMessage;
import static com.draderel.androidvpos.login.AccountTest.logIn;
import static com.draderel.androidvpos.login.AccountTest.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shift handover: the open shift, handing it over, its detail and print, the list of past shifts. */
@RunWith(RobolectricTestRunner.class)
public class HandOverTest extends AppTest {

    /** A bill the operator took in this shift, as a consume keeps it. */
    static void bill(BackendServer server, String user, double total, double paid, String payType, String payName) {
        JsonObject bill = new JsonObject();
        bill.addProperty("billType", 1);
        bill.addProperty("userAccount", user);
        bill.addProperty("totalMoney", total);
        bill.addProperty("totalPaid", paid);
        JsonArray payments = new JsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("payType", payType);
        p.addProperty("payName", payName);
        p.addProperty("money", paid);
        payments.add(p);
        bill.add("payments", payments);
        server.addBill(bill, null);
    }

    /** Hands over the open shift with the cash handed down and up; gives the detail screen it opens. */
    static HandOverDetailAct handOver(String down, String up) {
        HandOverAct hand = open(HandOverAct.class).get();
        await(() -> hand.findViewById(R.id.handover_btn).isEnabled());
        type(hand, R.id.handover_edt_moneydown, down);
        type(hand, R.id.handover_edt_moneyup, up);
        pause();
        click(hand, R.id.handover_btn);
        ((Button) lastDialog().findViewById(R.id.alert_btn_pos)).performClick();
        await(hand::isFinishing);
        return next(hand, HandOverDetailAct.class);
    }

    private static BigDecimal amount(Activity a, int id) {
        return new BigDecimal(text(a, id));
    }

    @Test
    public void handOverTheShiftThenItsDetailPrints() {
        logIn("demo", "admin", "123456");
        handOver("0", "0"); // closes what the seeded bills left open
        bill(server, "admin", 100, 90, "1", "现金支付");
        bill(server, "admin", 50, 50, "25", "微信支付");
        bill(server, "cashier", 30, 30, "1", "现金支付");

        HandOverAct hand = open(HandOverAct.class).get();
        await(() -> text(hand, R.id.tvRevenue).equals("¥140.00"));
        assertEquals("90.00", text(hand, R.id.tvNow));
        assertEquals("¥10.00", text(hand, R.id.tvPayDiscount));
        assertEquals(2, ((ListView) hand.findViewById(R.id.handover_lv_content)).getAdapter().getCount());
        BigDecimal box = amount(hand, R.id.tvBefore);
        type(hand, R.id.handover_edt_moneydown, "100");
        type(hand, R.id.handover_edt_moneyup, "150");
        assertEquals(box.add(new BigDecimal("40.00")), amount(hand, R.id.tvMoney));

        HandOverDetailAct detail = handOver("100", "150");
        await(() -> text(detail, R.id.tvRevenue).equals("¥140.00"));
        assertEquals("150.00", text(detail, R.id.handover_edt_moneyup));
        assertEquals(box.add(new BigDecimal("40.00")), amount(detail, R.id.tvMoney));

        pause();
        click(detail, R.id.handover_btn);
        Intent print = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewPrintAct.class.getName(), print.getComponent().getClassName());
        assertTrue(print.getBundleExtra("intent_bundle").getString("url").endsWith("/com/Print/Print/?billTypeId=16&billnumber=S00000002"));
        Devices.bluetoothPrinter("00:11:22:33:44:55");
        NewPrintAct printing = Robolectric.buildActivity(NewPrintAct.class, print).setup().get();
        assertTrue(Devices.within(15000, printing::isFinishing));
        String printed = Devices.bluetoothPrinted("00:11:22:33:44:55");
        assertTrue(printed, printed.contains("实收金额：140.00") && printed.contains("上交现金：150.00"));

        // The next shift starts empty, with the cash the handover left in the box.
        HandOverAct nextShift = open(HandOverAct.class).get();
        await(() -> text(nextShift, R.id.tvRevenue).equals("¥0.00"));
        assertEquals(box.add(new BigDecimal("40.00")), amount(nextShift, R.id.tvBefore));
    }

    @Test
    public void handingUpMoreCashThanTheBoxHoldsIsRefused() {
        logIn("demo", "admin", "123456");
        handOver("0", "0");
        bill(server, "admin", 100, 90, "1", "现金支付");
        HandOverAct hand = open(HandOverAct.class).get();
        await(() -> text(hand, R.id.tvNow).equals("90.00"));
        BigDecimal box = amount(hand, R.id.tvBefore).add(new BigDecimal("90.00"));
        type(hand, R.id.handover_edt_moneyup, box.add(BigDecimal.ONE).toString());
        pause();
        click(hand, R.id.handover_btn);
        ((Button) lastDialog().findViewById(R.id.alert_btn_pos)).performClick();
        assertEquals("上交现金不能大于钱箱现金" + box + "元", awaitMessage());
        assertEquals(1, server.list("shiftNotes").size());
    }


    @Test
    public void theListShowsPastShiftsByOperatorAndOpensOne() {
        logIn("demo", "admin", "123456");
        handOver("0", "0");
        bill(server, "admin", 20, 20, "1", "现金支付");
        handOver("0", "0");

        HandOverAct hand = open(HandOverAct.class).get();
        click(hand, R.id.toolbar_right_text);
        HandOverListAct list = next(hand, HandOverListAct.class);
        await(() -> find(list.getWindow().getDecorView(), PullToRefreshListView.class) != null
                && find(list.getWindow().getDecorView(), PullToRefreshListView.class).getRefreshableView().getAdapter().getCount() == 3);
        ListView rows = find(list.getWindow().getDecorView(), PullToRefreshListView.class).getRefreshableView();
        assertEquals("admin", ((ShiftNoteListBean.ShiftHistoryBean) rows.getAdapter().getItem(1)).getUserAccount());
        assertEquals("20.00", ((ShiftNoteListBean.ShiftHistoryBean) rows.getAdapter().getItem(1)).getTotalPaid());

        rows.performItemClick(null, 1, 0);
        HandOverDetailAct detail = next(list, HandOverDetailAct.class);
        await(() -> text(detail, R.id.tvRevenue).equals("¥20.00"));

        // The operator tab: the cashier handed over nothing.
        ViewGroup menu = find(list.getWindow().getDecorView(), DropDownMenu.class);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(1).performClick();
        ListView operators = (ListView) ((ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(2)).getChildAt(1);
        operators.performItemClick(null, 2, 0);
        await(() -> rows.getAdapter().getCount() == 1);
    }
}
