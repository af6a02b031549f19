package com.draderel.androidvpos.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.cashierassistant.CashierAssistantAct;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.RemarksAct;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.login.AccountTest;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.readcard.ConsumReadCardAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 快速消费: an amount from the cashier assistant paid at ConsumeCheckoutAct (bill type 1). */
@RunWith(RobolectricTestRunner.class)
public class FastConsumeTest extends AppTest {

    /** Logs in and opens the checkout for the amount as the cashier assistant's 收款 does. */
    public static ConsumeCheckoutAct fastCheckout(double amount) {
        pause(); // the log-in button swallows a tap too soon after the last test's
        LoginTest.loginAsAdmin();
        return openCheckout(amount);
    }

    public static ConsumeCheckoutAct openCheckout(double amount) {
        Bundle bundle = new Bundle();
        bundle.putDouble("PadiMoney", amount);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashierAssistantAct.class)
                .putExtra(BaseActivity.INTENT_BUNDLE, bundle);
        CashierAssistantAct assistant = Robolectric.buildActivity(CashierAssistantAct.class, intent).setup().get();
        tap(assistant, R.id.cashierassient_btn_consume);
        ConsumeCheckoutAct checkout = started(assistant, ConsumeCheckoutAct.class);
        await(() -> text(checkout, R.id.checkout_tv_shouldpay).equals(String.format("%.2f", amount)));
        return checkout;
    }

    /** A click a moment after the last one (Utils.isFastDoubleClick swallows taps within half a second). */
    public static void tap(Activity a, int id) {
        pause();
        click(a, id);
    }

    public static void tap(View v) {
        pause();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void pause() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    public static void returnResult(Activity caller, Activity callee) {
        await(callee::isFinishing);
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the member by typing the card number on the card reading screen. */
    public static void chooseMember(Activity checkout, String cardId) {
        tap(checkout, R.id.checkout_ll_memberinfo);
        ConsumReadCardAct read = next(checkout, ConsumReadCardAct.class);
        type(read, R.id.readcard_edt_cardid, cardId);
        tap(read, R.id.readcard_btn_confirm);
        returnResult(checkout, read);
        await(() -> checkout.findViewById(R.id.checkout_rl_valuepaid).getVisibility() == View.VISIBLE);
    }

    /** Ticks a staff member in the 选择提成人 dialog shown last. */
    public static void pickStaff(String name) {
        ListView list = ((PullToRefreshListView) lastDialog().findViewById(R.id.lv)).getRefreshableView();
        Adapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((DeductStaff.ListBean) adapter.getItem(i)).getName())) {
                adapter.getView(i, null, list).performClick();
                return;
            }
        }
        throw new AssertionError("no staff " + name);
    }

    /** The screen of that class the activity started (the print screen may come in between), created. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        await(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            while (i != null && (i.getComponent() == null || !type.getName().equals(i.getComponent().getClassName()))) {
                shadowOf(from).getNextStartedActivity();
                i = shadowOf(from).peekNextStartedActivity();
            }
            return i != null;
        });
        return next(from, type);
    }

    /** The message of the app's message dialog shown last. */
    public static String message() {
        return ((TextView) lastDialog().findViewById(R.id.alert_txt_msg)).getText().toString();
    }

    public static JsonObject member(BackendServer server, String guid) {
        return server.find("members", "guid", guid);
    }

    public static JsonObject lastBill(BackendServer server) {
        return server.list("bills").size() == 0 ? null : server.list("bills").get(server.list("bills").size() - 1).getAsJsonObject();
    }

    /** Waits for the result screen the checkout opens. */
    public static PayNoticeAct paid(Activity checkout) {
        await(checkout::isFinishing);
        return next(checkout, PayNoticeAct.class);
    }

    @Test
    public void cashWithMemberRemarkAndStaff() {
        ConsumeCheckoutAct checkout = fastCheckout(100);
        chooseMember(checkout, "10002");
        assertEquals("李四", text(checkout, R.id.checkout_tv_name));
        // Stored value comes on with the member; the customer pays it all in cash instead.
        tap(checkout, R.id.checkout_rl_valuepaid);
        assertEquals("100.00", text(checkout, R.id.checkout_tv_shouldpay));
        tap(checkout, R.id.checkout_tv_commonpay);

        tap(checkout, R.id.checkout_rl_remarks);
        RemarksAct remarks = next(checkout, RemarksAct.class);
        type(remarks, R.id.remarks_edt_content, "少冰");
        tap(remarks, R.id.toolbar_right_text);
        returnResult(checkout, remarks);
        assertEquals("少冰", text(checkout, R.id.checkout_tv_remarks));

        tap(checkout, R.id.checkout_btn_confirm);
        await(() -> lastDialog() != null && lastDialog().isShowing() && lastDialog().findViewById(R.id.lv) != null);
        pickStaff("小陈");
        tap(lastDialog().findViewById(R.id.btn));

        PayNoticeAct notice = paid(checkout);
        assertEquals("￥100.0", text(notice, R.id.tv_third_pay));
        assertEquals("现金支付", text(notice, R.id.tv_third_pay_name));
        JsonObject bill = lastBill(server);
        assertEquals(bill.get("billNumber").getAsString(), text(notice, R.id.tv_order_number));
        assertEquals(1, bill.get("billType").getAsInt());
        assertEquals("10002", bill.get("cardId").getAsString());
        assertEquals("100.00", bill.get("totalPaid").getAsString());
        assertEquals("现金支付", bill.getAsJsonArray("payments").get(0).getAsJsonObject().get("payName").getAsString());
        assertEquals("少冰", bill.get("remark").getAsString());
        assertEquals("小陈", bill.get("deductStaff").getAsString());
        // Cash leaves the stored value alone and earns a point per yuan (level 普通会员).
        assertEquals(80.0, member(server, "m-0002").get("value").getAsDouble(), 0.001);
        assertEquals(400.0, member(server, "m-0002").get("point").getAsDouble(), 0.001);

        // The next checkout opens on the panel paid with last (cash is on the normal panel).
        ConsumeCheckoutAct again = openCheckout(10);
        assertEquals(View.VISIBLE, again.findViewById(R.id.checkout_fl_commonpaymode).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.checkout_fl_movepaymode).getVisibility());
    }

    /** Types into the member password popup and confirms it. */
    public static void password(String password) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no password popup", pop != null && pop.isShowing());
        ((TextView) pop.getContentView().findViewById(R.id.pop_inputpassword_edit)).setText(password);
        tap(pop.getContentView().findViewById(R.id.poppassword_text_sure));
    }

    @Test
    public void pointsStoredValueAndCashAskThePasswordOverTheLimit() {
        ConsumeCheckoutAct checkout = fastCheckout(600);
        chooseMember(checkout, "10001");
        // 金卡会员 pays 90%: 540. Stored value (on with the member) takes the 500 held.
        assertEquals("540.00", text(checkout, R.id.checkout_tv_totalpaid));
        assertEquals("40.00", text(checkout, R.id.checkout_tv_shouldpay));
        // 1200 points at 100 a yuan cover 12 yuan; the rest is cash.
        tap(checkout, R.id.checkout_rl_pointpaid);
        assertEquals("28.00", text(checkout, R.id.checkout_tv_shouldpay));
        tap(checkout, R.id.checkout_tv_commonpay);

        // 500 of stored value is over MaxValueForNoSecret (200): the member's password is asked.
        int bills = server.list("bills").size();
        tap(checkout, R.id.checkout_btn_confirm);
        password("000000");
        await(() -> "会员密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(bills, server.list("bills").size());
        tap(checkout, R.id.checkout_btn_confirm);
        password("111111");
        await(() -> lastDialog().findViewById(R.id.btn) != null && lastDialog().isShowing());
        tap(lastDialog().findViewById(R.id.btn));

        PayNoticeAct notice = paid(checkout);
        assertEquals("￥500.0", text(notice, R.id.tv_value_pay));
        assertEquals("￥12.0", text(notice, R.id.tv_pointDiscount));
        assertEquals("￥28.0", text(notice, R.id.tv_third_pay));
        JsonObject bill = lastBill(server);
        assertEquals("540.00", bill.get("totalPaid").getAsString());
        assertEquals(3, bill.getAsJsonArray("payments").size());
        // All stored value and points spent; 528 yuan paid otherwise earns 2 points a yuan.
        assertEquals(0.0, member(server, "m-0001").get("value").getAsDouble(), 0.001);
        assertEquals(1056.0, member(server, "m-0001").get("point").getAsDouble(), 0.001);
    }

    @Test
    public void storedValueOverTheBalanceIsRefused() {
        ConsumeCheckoutAct checkout = fastCheckout(50);
        chooseMember(checkout, "10002");
        assertEquals("0.00", text(checkout, R.id.checkout_tv_shouldpay));
        // Meanwhile the member spends at another till: 30 left of the 80 the checkout was shown.
        member(server, "m-0002").addProperty("value", 30);
        int bills = server.list("bills").size();

        tap(checkout, R.id.checkout_btn_confirm);
        await(() -> lastDialog().findViewById(R.id.btn) != null && lastDialog().isShowing());
        tap(lastDialog().findViewById(R.id.btn));
        await(() -> lastDialog().findViewById(R.id.alert_txt_msg) != null && lastDialog().isShowing());
        assertEquals("储值余额不足，可用储值 30.00 元", message());
        assertFalse(checkout.isFinishing());
        assertEquals(bills, server.list("bills").size());
        assertEquals(30.0, member(server, "m-0002").get("value").getAsDouble(), 0.001);
    }

    @Test
    public void aLinkDroppedWhilePayingClosesTheDialog() {
        ConsumeCheckoutAct checkout = fastCheckout(20);
        tap(checkout, R.id.checkout_tv_commonpay);
        AccountTest.withBrokenPath(server, "/com/Consume/ConsumeV1", () -> {
            tap(checkout, R.id.checkout_btn_confirm);
            await(() -> lastDialog().findViewById(R.id.btn) != null && lastDialog().isShowing());
            tap(lastDialog().findViewById(R.id.btn));
            await(() -> "网络异常，请确认支付结果".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(lastDialog().isShowing());
        });
    }
}
