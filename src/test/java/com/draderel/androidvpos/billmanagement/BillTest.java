package com.draderel.androidvpos.billmanagement;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.dalsalin.pay.cashier.CashierAppAct;
import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.Screen;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.memberlist.MemberConsumeDetailAct;
import com.draderel.androidvpos.memberlist.bean.ConsumeDetailBean;
import com.draderel.androidvpos.widget.DropDownMenu;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.draderel.androidvpos.billmanagement.Bills.detail;
import static com.draderel.androidvpos.billmanagement.Bills.menu;
import static com.draderel.androidvpos.billmanagement.Bills.popup;
import static com.draderel.androidvpos.billmanagement.Bills.rows;
import static com.draderel.androidvpos.billmanagement.Bills.str;
import static com.draderel.androidvpos.billmanagement.Bills.summary;
import static com.draderel.androidvpos.login.AccountTest.withBrokenPath;
import static com.draderel.androidvpos.memberlist.Members.clickRow;
import static com.draderel.androidvpos.memberlist.Members.confirm;
import static com.draderel.androidvpos.memberlist.Members.message;
import static com.draderel.androidvpos.memberlist.Members.returnResult;
import static com.draderel.androidvpos.memberlist.Members.tap;
import static com.draderel.androidvpos.memberlist.Members.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillTest extends AppTest {
    @Test
    public void billListFiltersSearchesPagesAndOpensABill() {
        for (int i = 0; i < 11; i++) Bills.todayBill(server, "10.00");
        BillManagementAct list = Bills.openList();
        await(() -> rows(list) == 10);
        assertEquals("今日, 共11笔110.00元", summary(list));
        Bills.pullUp(list.findViewById(R.id.bllmanger_list_detial));
        Bills.awaitShown(() -> rows(list) == 11, () -> rows(list) + " " + summary(list) + " " + ShadowToast.getTextOfLatestToast());

        menu(list.findViewById(R.id.billmanagment_dropdownmenu), 0, "全部");
        Bills.awaitShown(() -> summary(list).startsWith("全部, 共14笔"), () -> summary(list));
        menu(list.findViewById(R.id.billmanagment_dropdownmenu), 1, "充值");
        await(() -> summary(list).equals("全部, 共1笔100.00元"));
        menu(list.findViewById(R.id.billmanagment_dropdownmenu), 1, "全部业务");
        await(() -> rows(list) == 10 && summary(list).startsWith("全部, 共14笔"));

        // Search by the member's mobile: only 李四's bill.
        click(list, R.id.billmanagment_tv_spinner);
        ListView types = (ListView) popup().getContentView();
        clickRow(types, 1);
        type(list, R.id.billmanagment_edt_search, "13800000002");
        click(list, R.id.billmanagments_tv_search);
        await(() -> rows(list) == 1);
        assertTrue(Screen.texts(list).contains("S0000002"));

        clickRow(((PullToRefreshListView) list.findViewById(R.id.bllmanger_list_detial)).getRefreshableView(), 1);
        BillDetailAct detail = next(list, BillDetailAct.class);
        await(() -> Screen.texts(detail).contains("李四"));
        List<String> shown = Screen.texts(detail);
        assertTrue(shown.toString(), shown.contains("现金支付") && shown.contains("30.00") && shown.contains("储值支付"));
    }

    @Test
    public void wholeRefundGivesTheStoredValueBackAndPrints() {
        BillDetailAct detail = Bills.login(server.find("bills", "billNumber", "S0000001"));
        tap(detail, R.id.billdetail_tv_print);
        Intent print = shadowOf(detail).getNextStartedActivity();
        assertTrue(print.getBundleExtra(BaseActivity.INTENT_BUNDLE).getString("url").endsWith("billTypeId=6&billnumber=S0000001"));

        assertTrue(detail.findViewById(R.id.billdetail_tv_revoke).isShown());
        tap(detail, R.id.billdetail_tv_revoke);
        tap(popup().getContentView().findViewById(R.id.btnConfirm));
        confirm();
        await(detail::isFinishing);
        JsonObject bill = server.find("bills", "billNumber", "S0000001");
        assertTrue(bill.get("isUndo").getAsBoolean());
        assertEquals(560.0, value(server, "m-0001"), 0.001);
        assertEquals(1080.0, server.find("members", "guid", "m-0001").get("point").getAsDouble(), 0.001);
        assertEquals(BillDetailAct.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(shadowOf(detail).getNextStartedActivity().getBundleExtra(BaseActivity.INTENT_BUNDLE).getString("url").contains("S0000001"));

        // Shown again: refunded, and no second refund offered; a recharge offers none either.
        BillDetailAct again = detail(bill);
        assertTrue(Screen.texts(again).contains("已退金额"));
        assertFalse(again.findViewById(R.id.billdetail_tv_revoke).isShown());
        assertFalse(detail(server.find("bills", "billNumber", "S0000003")).findViewById(R.id.billdetail_tv_revoke).isShown());
    }

    @Test
    public void aDetailThatFailsToLoadClosesItsDialog() {
        LoginTest.loginAsAdmin();
        withBrokenPath(server, "/com/BillManagement/GetUnifyBillDetails/", () -> {
            Bundle b = new Bundle();
            b.putString("billnumber", "S0000001");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailAct.class).putExtra(BaseActivity.INTENT_BUNDLE, b);
            BillDetailAct detail = Robolectric.buildActivity(BillDetailAct.class, intent).setup().get();
            assertEquals("加载失败", message());
            assertFalse(loading(detail));
        });
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() {
        for (int i = 0; i < 11; i++) Bills.todayBill(server, "10.00");
        BillManagementAct list = Bills.openList();
        await(() -> rows(list) == 10);
        PullToRefreshListView lv = list.findViewById(R.id.bllmanger_list_detial);
        withBrokenPath(server, "/com/BillManagement/GetUnifyBillPagedList/", () -> {
            Bills.pullUp(lv);
            await(() -> !(Boolean) ReflectionHelpers.getField(lv, "refreshing"));
        });
        Bills.pullUp(lv);
        Bills.awaitShown(() -> rows(list) == 11, () -> rows(list) + " " + ShadowToast.getTextOfLatestToast());
    }

    /** Opens the partial side of the refund popup and asks to refund the amount. */
    static void refundPart(android.app.Activity screen, int revokeButton, String amount) {
        assertTrue(screen.findViewById(revokeButton).isShown());
        tap(screen, revokeButton);
        tap(popup().getContentView().findViewById(R.id.tvPart));
        ((EditText) popup().getContentView().findViewById(R.id.et)).setText(amount);
        tap(popup().getContentView().findViewById(R.id.btnConfirm));
        if (screen instanceof BillDetailAct) confirm();
    }

    @Test
    public void partialRefundReturnsStoredValueFirstAndNeverMoreThanPaid() {
        JsonObject bill = server.find("bills", "billNumber", "S0000002");
        BillDetailAct detail = Bills.login(bill);
        refundPart(detail, R.id.billdetail_tv_revoke, "60");
        assertEquals("不能大于原金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bill.has("refundMoney") ? bill.get("refundMoney").getAsDouble() : 0, 0.001);

        ((EditText) popup().getContentView().findViewById(R.id.et)).setText("25");
        tap(popup().getContentView().findViewById(R.id.btnConfirm));
        confirm();
        await(detail::isFinishing);
        // 20 of it was paid from stored value and goes back there; the other 5 in cash.
        assertEquals(100.0, value(server, "m-0002"), 0.001);
        assertEquals(25.0, bill.get("refundMoney").getAsDouble(), 0.001);
        JsonObject voucher = Bills.lastBillOf(server, 17);
        assertEquals("S0000002", str(voucher, "refundOf"));
        assertEquals("25.00", str(voucher, "totalPaid"));
        assertTrue(Screen.texts(detail(bill)).contains("25.00"));

        // The member's consume record opens the old detail screen; more than is left is refused.
        BillOldDetailAct old = fromConsumeRecord("m-0002", "S0000002");
        refundPart(old, R.id.billmanagmentolddetail_btn_revoke, "30");
        await(() -> "退款金额不能大于可退金额 25.00 元".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100.0, value(server, "m-0002"), 0.001);
    }

    /** Opens the member's consume record (会员详情 → 消费记录) and the row of that bill. */
    static BillOldDetailAct fromConsumeRecord(String memberGuid, String billNumber) {
        Bundle b = new Bundle();
        b.putString("guid", memberGuid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberConsumeDetailAct.class).putExtra(BaseActivity.INTENT_BUNDLE, b);
        MemberConsumeDetailAct record = Robolectric.buildActivity(MemberConsumeDetailAct.class, intent).setup().get();
        ListView rows = ((PullToRefreshListView) record.findViewById(R.id.memberconsumedetail_lv_pull)).getRefreshableView();
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            if (billNumber.equals(((ConsumeDetailBean.ListBean) rows.getAdapter().getItem(i)).getBillNumber())) {
                clickRow(rows, i);
                BillOldDetailAct old = next(record, BillOldDetailAct.class);
                await(() -> old.findViewById(R.id.billmanagmentolddetail_btn_print).isShown());
                return old;
            }
        }
        throw new AssertionError("no consume record " + billNumber);
    }

    @Test
    public void oldDetailRevokesTheBillAndReprints() {
        LoginTest.loginAsAdmin();
        Bills.drainStarted();
        JsonObject bill = server.find("bills", "billNumber", "S0000001");
        BillOldDetailAct old = fromConsumeRecord("m-0001", "S0000001");
        assertTrue(Screen.texts(old).contains("美式咖啡"));
        tap(old, R.id.billmanagmentolddetail_btn_print);
        await(() -> shadowOf(old).peekNextStartedActivity() != null);
        Intent print = shadowOf(old).getNextStartedActivity();
        assertTrue(print.toString() + print.getExtras(), print.getBundleExtra(BaseActivity.INTENT_BUNDLE).getString("url").contains("S0000001"));

        tap(old, R.id.billmanagmentolddetail_btn_revoke);
        confirm();
        assertTrue(message().startsWith("撤单成功"));
        assertTrue(bill.get("isUndo").getAsBoolean());
        assertEquals(560.0, value(server, "m-0001"), 0.001);
        assertTrue(shadowOf(old).getNextStartedActivity().getBundleExtra(BaseActivity.INTENT_BUNDLE).getString("url").contains("S0000001"));
    }

    @Test
    public void cashierOrderIsQueriedAgainThroughTheCashierApp() {
        LoginTest.loginAsAdmin();
        Bills.drainStarted();
        ComponentName app = new ComponentName(RuntimeEnvironment.getApplication(), CashierAppAct.class);
        IntentFilter filter = new IntentFilter(CashierAppAct.ACTION_TRANSQUERY);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        CashierAppAct.reset();

        CashierOrderAct orders = open(CashierOrderAct.class).get();
        await(() -> Screen.texts(orders).contains("P-CASHIER-1"));
        clickRow(((PullToRefreshListView) orders.findViewById(R.id.cashierorder_lv_pull)).getRefreshableView(), 1);
        CashierOrderDetailAct detail = next(orders, CashierOrderDetailAct.class);
        assertEquals("银行卡", text(detail, R.id.orderdetail_item_type));

        query(detail);
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("WAIT", str(server.find("payOrders", "number", "P-CASHIER-1"), "status"));

        CashierAppAct.paid("P-CASHIER-1", "30.00");
        query(detail);
        await(detail::isFinishing);
        JsonObject order = server.find("payOrders", "number", "P-CASHIER-1");
        assertEquals("PAID", str(order, "status"));
        assertEquals("30.00", str(server.find("bills", "billNumber", str(order, "billNumber")), "totalPaid"));
    }

    @Test
    public void cashierQueryWithoutTheCashierAppClosesItsDialog() {
        LoginTest.loginAsAdmin();
        Bills.drainStarted();
        CashierOrderAct orders = open(CashierOrderAct.class).get();
        await(() -> Screen.texts(orders).contains("P-CASHIER-1"));
        clickRow(((PullToRefreshListView) orders.findViewById(R.id.cashierorder_lv_pull)).getRefreshableView(), 1);
        CashierOrderDetailAct detail = next(orders, CashierOrderDetailAct.class);
        tap(detail, R.id.orderdetail_btn_confirm);
        assertEquals("查询结果失败,请稍后到单据中异常订单去查询!", ShadowToast.getTextOfLatestToast());
        assertFalse(loading(detail));
    }

    /** Presses 查询 and lets the cashier app answer. */
    static void query(CashierOrderDetailAct detail) {
        tap(detail, R.id.orderdetail_btn_confirm);
        ShadowActivityResult.answer(detail);
    }

    /** Runs the activity the screen started for a result and hands its answer back. */
    static final class ShadowActivityResult {
        static void answer(android.app.Activity caller) {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(caller).peekNextStartedActivityForResult();
            assertTrue("nothing started for a result", started != null);
            CashierAppAct app = Robolectric.buildActivity(CashierAppAct.class, new Intent(started.intent)).setup().get();
            assertTrue(app.isFinishing());
            shadowOf(caller).receiveResult(started.intent, shadowOf(app).getResultCode(), shadowOf(app).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
