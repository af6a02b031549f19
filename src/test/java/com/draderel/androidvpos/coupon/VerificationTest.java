package com.draderel.androidvpos.coupon;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.deductcount.Steps;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.readcard.ReadCardScanAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.app.Activity.RESULT_OK;
import static com.draderel.androidvpos.deductcount.Steps.lastBill;
import static com.draderel.androidvpos.login.AccountTest.withBrokenPath;
import static com.draderel.androidvpos.deductcount.Steps.message;
import static com.draderel.androidvpos.deductcount.Steps.row;
import static com.draderel.androidvpos.deductcount.Steps.tap;
import static com.draderel.androidvpos.deductcount.Steps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 核销: VerificationAct (coupon number typed or scanned, or the member's card), VerificationNoticeAct, VerificationListAct. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest extends AppTest {

    int left(String code) {
        return server.find("memberCoupons", "id", code).get("count").getAsInt();
    }

    /** Searches the typed text in the mode the spinner shows. */
    static void search(VerificationAct verify, String text) {
        type(verify, R.id.verification_edt_id, text);
        tap(verify, R.id.verification_btn_search);
    }

    /** Confirms the coupon the fragment shows ("确认核销?") and gives the notice screen. */
    static VerificationNoticeAct confirm(VerificationAct verify) {
        await(() -> verify.findViewById(R.id.coupon_btn_confirm) != null);
        tap(verify, R.id.coupon_btn_confirm);
        tap(lastDialog().findViewById(R.id.alert_btn_pos));
        await(verify::isFinishing);
        return next(verify, VerificationNoticeAct.class);
    }

    /** Verifies a coupon by its typed number and comes back to a new verification screen. */
    static void verifyTyped(String code) {
        VerificationAct verify = open(VerificationAct.class).get();
        search(verify, code);
        confirm(verify);
    }

    @Test
    public void verifyAScannedCouponNumber() {
        Steps.login();
        VerificationAct verify = open(VerificationAct.class).get();
        tap(verify, R.id.verification_img_scan);
        Intent scan = shadowOf(verify).getNextStartedActivity();
        assertEquals(ReadCardScanAct.class.getName(), scan.getComponent().getClassName());
        shadowOf(verify).receiveResult(scan, RESULT_OK, new Intent().putExtra("scanInfo", "Q1001"));

        await(() -> verify.findViewById(R.id.coupon_tv_title) != null && text(verify, R.id.coupon_tv_title).equals("满100减20"));
        assertEquals("代金券", text(verify, R.id.coupon_tv_type));
        assertEquals("20", text(verify, R.id.coupon_tv_value));
        assertEquals("2张可用", text(verify, R.id.coupon_tv_enabledcount));
        tap(verify, R.id.coupon_iv_add);
        VerificationNoticeAct notice = confirm(verify);

        assertEquals("代金券", text(notice, R.id.sendnotice_tv_title));
        assertEquals("x2", text(notice, R.id.sendnotice_tv_count));
        assertEquals(0, left("Q1001"));
        assertEquals(9, lastBill(server).get("billType").getAsInt());
        // The notice prints the verification's bill on opening, once the server gave its receipt address.
        await(() -> shadowOf(notice).peekNextStartedActivity() != null);
        Intent print = shadowOf(notice).getNextStartedActivity();
        assertTrue(print.getBundleExtra(BaseActivity.INTENT_BUNDLE).getString("url").contains(lastBill(server).get("billNumber").getAsString()));
    }

    @Test
    public void verifyACouponOfTheMembersCard() {
        Steps.login();
        VerificationAct verify = open(VerificationAct.class).get();
        tap(verify, R.id.readcard_tv_spinner);
        PopupWindow spinner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow((ListView) spinner.getContentView(), 1);
        assertEquals("卡号/手机号", text(verify, R.id.readcard_tv_spinner));
        search(verify, "13800000001");

        // The member's two coupons to choose from; the second, a 直降券 of 5.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != spinner);
        View choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView coupons = choose.findViewById(R.id.pop_selectoter_list);
        assertEquals(2, coupons.getAdapter().getCount());
        tap(row(coupons, 1).findViewById(R.id.lay));
        await(() -> verify.findViewById(R.id.coupon_tv_title) != null && text(verify, R.id.coupon_tv_title).equals("直降5元"));
        assertEquals("直降券", text(verify, R.id.coupon_tv_type));
        assertEquals("5", text(verify, R.id.coupon_tv_value));
        assertEquals("直降券", text(confirm(verify), R.id.sendnotice_tv_title));
        assertEquals(0, left("Q1002"));
        assertEquals(2, left("Q1001"));
        assertEquals("10001", lastBill(server).get("cardId").getAsString());
    }

    @Test
    public void unknownAndUsedCouponsAreRefused() {
        Steps.login();
        int bills = server.list("bills").size();
        VerificationAct verify = open(VerificationAct.class).get();
        search(verify, "Q9999");
        assertEquals("券号Q9999不存在", message());
        tap(lastDialog().findViewById(R.id.alert_btn_pos));
        search(verify, "Q1003");
        assertEquals("优惠券Q1003已使用", message());
        assertEquals(bills, server.list("bills").size());
    }

    @Test
    public void theListReprintsTheTappedVerification() {
        Steps.login();
        verifyTyped("Q1001");
        String first = lastBill(server).get("billNumber").getAsString();
        verifyTyped("Q1002");

        VerificationAct verify = open(VerificationAct.class).get();
        tap(verify, R.id.toolbar_right_text);
        VerificationListAct records = next(verify, VerificationListAct.class);
        await(() -> records.findViewById(android.R.id.list) != null);
        ListView list = records.findViewById(android.R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Newest first: 直降5元, then 满100减20.
        assertEquals("满100减20", Steps.text(row(list, 2), R.id.tvName));
        while (shadowOf(records).getNextStartedActivity() != null) {
            // screens started before (the notices' prints) are past
        }
        tapRow(list, 2);
        await(() -> shadowOf(records).peekNextStartedActivity() != null);
        Intent print = shadowOf(records).getNextStartedActivity();
        assertTrue(print.getBundleExtra(BaseActivity.INTENT_BUNDLE).getString("url").endsWith(first));
    }

    /** The connection drops while looking the coupon up: the loading dialog (not cancelable) closes again. */
    @Test
    public void aDroppedSearchDoesNotBlockTheScreen() {
        Steps.login();
        VerificationAct verify = open(VerificationAct.class).get();
        withBrokenPath(server, "/com/Coupon/GetCouponSendPaged/", () -> {
            search(verify, "Q1001");
            await(() -> !lastDialog().isShowing());
        });
        assertEquals(2, left("Q1001"));
    }
}
