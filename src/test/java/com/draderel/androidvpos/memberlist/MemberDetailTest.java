package com.draderel.androidvpos.memberlist;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.RemarksAct;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.readcard.ConsumReadCardAct;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import static com.draderel.androidvpos.memberlist.Members.backToDetail;
import static com.draderel.androidvpos.memberlist.Members.bills;
import static com.draderel.androidvpos.memberlist.Members.detail;
import static com.draderel.androidvpos.memberlist.Members.lastBill;
import static com.draderel.androidvpos.memberlist.Members.member;
import static com.draderel.androidvpos.memberlist.Members.message;
import static com.draderel.androidvpos.memberlist.Members.openFrom;
import static com.draderel.androidvpos.memberlist.Members.pickFirstStaff;
import static com.draderel.androidvpos.memberlist.Members.pickOnWheel;
import static com.draderel.androidvpos.memberlist.Members.point;
import static com.draderel.androidvpos.memberlist.Members.returnResult;
import static com.draderel.androidvpos.memberlist.Members.tap;
import static com.draderel.androidvpos.memberlist.Members.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 会员详情 and the screens only it opens: edit, level, transfer, refund, points, records. */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailTest extends AppTest {

    /** The text of a row's view in a record list (a PullToRefreshListView, row 0 is its header). */
    static String row(PullToRefreshListView list, int row, int id) {
        ListView lv = list.getRefreshableView();
        View v = lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheMemberAndLocksIt() {
        MemberDetailAct detail = detail("m-0001");
        assertEquals("张三", text(detail, R.id.memberdetail_tv_name));
        assertEquals("金卡会员 NO.10001", text(detail, R.id.memberdetail_tv_cardid));
        assertEquals("500", text(detail, R.id.memberdetail_tv_value));
        assertEquals("1200", text(detail, R.id.memberdetail_tv_point));
        assertEquals("永久有效", text(detail, R.id.memberdetail_tv_duration));

        // 锁定会员 asks for the reason, then the member is locked and shown so.
        RemarksAct reason = openFrom(detail, R.id.memberdetail_tv_lock, RemarksAct.class);
        type(reason, R.id.remarks_edt_content, "卡片遗失");
        tap(reason, R.id.toolbar_right_text);
        returnResult(detail, reason);
        await(() -> text(detail, R.id.memberdetail_tv_lock).equals("解锁会员"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.memberdetail_iv_lock).getVisibility());
        assertEquals(1, member(server, "m-0001").get("status").getAsInt());
        assertEquals("卡片遗失", lastBill(server).get("remark").getAsString());
    }

    @Test
    public void consumeRecordsAndCouponsOfTheMember() {
        // What the server holds for 张三: its consume bills (quick and goods consume) and coupons.
        java.util.List<JsonObject> consumes = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : server.list("bills")) {
            JsonObject b = e.getAsJsonObject();
            int type = b.get("billType").getAsInt();
            if ("m-0001".equals(b.get("memberGuid").getAsString()) && (type == 1 || type == 6)) consumes.add(b);
        }
        int coupons = 0;
        for (com.google.gson.JsonElement e : server.list("memberCoupons")) {
            if ("m-0001".equals(e.getAsJsonObject().get("memberGuid").getAsString())) coupons += e.getAsJsonObject().get("count").getAsInt();
        }
        assertTrue("the seed has consumes and coupons of 张三", consumes.size() > 0 && coupons > 0);

        MemberDetailAct detail = detail("m-0001");
        assertEquals(String.valueOf(coupons), text(detail, R.id.memberdetail_tv_coupon));
        MemberConsumeDetailAct records = openFrom(detail, R.id.memberdetail_tv_consumerecord, MemberConsumeDetailAct.class);
        PullToRefreshListView list = records.findViewById(R.id.memberconsumedetail_lv_pull);
        await(() -> list.getRefreshableView().getAdapter() != null && list.getRefreshableView().getAdapter().getCount() > 1);
        assertEquals(String.valueOf(consumes.size()), text(records, R.id.memberconsumedetail_tv_total));
        assertEquals("消费次数", ((TextView) ((ViewGroup) records.findViewById(R.id.memberconsumedetail_tv_total).getParent()).getChildAt(0)).getText().toString());
        assertEquals(consumes.get(consumes.size() - 1).get("billNumber").getAsString(), row(list, 0, R.id.memberdetail_item_billnumber));

        MemberConuponDetailAct couponScreen = openFrom(detail, R.id.memberdetail_tv_couponrecord, MemberConuponDetailAct.class);
        ViewGroup tabs = couponScreen.findViewById(R.id.memberconupon_indicator);
        final int expected = coupons;
        await(() -> ((TextView) tabs.getChildAt(0)).getText().toString().equals("未核销(" + expected + ")"));
    }

    @Test
    public void editSavesTheMembersDataAndExtensionField() {
        MemberDetailAct detail = detail("m-0002");
        int bills = bills(server);
        MemberEditAct edit = openFrom(detail, R.id.memberdetail_tv_edit, MemberEditAct.class);
        assertEquals("李四", text(edit, R.id.memberEdit_edit_name));
        type(edit, R.id.memberEdit_edit_name, "李思");
        type(edit, R.id.memberEdit_edit_mobile, "13900000002");
        // 爱好 is required: the save waits until it is filled.
        tap(edit, R.id.ivToolbarRight);
        assertFalse(edit.isFinishing());
        assertEquals(bills, bills(server));
        ViewGroup fields = edit.findViewById(R.id.layExtension);
        ((TextView) fields.getChildAt(0).findViewById(R.id.et)).setText("读书");
        tap(edit, R.id.ivToolbarRight);
        backToDetail(edit);
        await(() -> text(detail, R.id.memberdetail_tv_name).equals("李思"));
        assertEquals("13900000002", text(detail, R.id.memberdetail_tv_mobile));
        JsonObject m = member(server, "m-0002");
        assertEquals("读书", m.getAsJsonObject("extensions").get("Hobby").getAsString());
        assertEquals("1985-11-20", m.get("birthday").getAsString());
    }

    @Test
    public void levelChangesWithoutFee() {
        MemberDetailAct detail = detail("m-0001");
        MemberEditLevelAct level = openFrom(detail, R.id.memberdetail_tv_level, MemberEditLevelAct.class);
        await(() -> text(level, R.id.memberedit_level_tv_odllevel).equals("金卡会员"));
        tap(level, R.id.memberedit_level_rl_levle);
        pickOnWheel(0);
        assertEquals("普通会员", text(level, R.id.memberedit_level_tv_newlevel));
        assertEquals("0", text(level, R.id.memberedit_level_tv_money));
        tap(level, R.id.memberedit_level_btn_submit);
        backToDetail(level);
        await(() -> text(detail, R.id.memberdetail_tv_cardid).equals("普通会员 NO.10001"));
        assertEquals("level-1", member(server, "m-0001").get("levelGuid").getAsString());
        assertEquals(24, lastBill(server).get("billType").getAsInt());
    }

    @Test
    public void levelWithAFeeIsPaidAtTheCheckout() {
        MemberDetailAct detail = detail("m-0002");
        MemberEditLevelAct level = openFrom(detail, R.id.memberdetail_tv_level, MemberEditLevelAct.class);
        await(() -> text(level, R.id.memberedit_level_tv_odllevel).equals("普通会员"));
        tap(level, R.id.memberedit_level_rl_levle);
        pickOnWheel(2);
        assertEquals("200", text(level, R.id.memberedit_level_tv_money));
        tap(level, R.id.memberedit_level_btn_submit);
        pickFirstStaff();
        ModifyMemberCheckoutAct checkout = next(level, ModifyMemberCheckoutAct.class);
        tap(checkout, R.id.checkout_btn_confirm);
        await(checkout::isFinishing);
        next(checkout, PayNoticeAct.class);
        assertEquals("level-3", member(server, "m-0002").get("levelGuid").getAsString());
        JsonObject bill = lastBill(server);
        assertEquals(24, bill.get("billType").getAsInt());
        assertEquals("m-0002", bill.get("memberGuid").getAsString());
        assertEquals(200.0, bill.get("totalPaid").getAsDouble(), 0.001);
    }

    @Test
    public void levelCheckoutLetsGoOnANetworkError() {
        MemberDetailAct detail = detail("m-0002");
        MemberEditLevelAct level = openFrom(detail, R.id.memberdetail_tv_level, MemberEditLevelAct.class);
        await(() -> text(level, R.id.memberedit_level_tv_odllevel).equals("普通会员"));
        tap(level, R.id.memberedit_level_rl_levle);
        pickOnWheel(2);
        tap(level, R.id.memberedit_level_btn_submit);
        pickFirstStaff();
        ModifyMemberCheckoutAct checkout = next(level, ModifyMemberCheckoutAct.class);
        Members.payWhileTheLinkDrops(server, checkout);
    }

    @Test
    public void backOnEditAsksBeforeDroppingTheChanges() {
        MemberDetailAct detail = detail("m-0002");
        MemberEditAct edit = openFrom(detail, R.id.memberdetail_tv_edit, MemberEditAct.class);
        type(edit, R.id.memberEdit_edit_name, "李思");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isFinishing());
        assertEquals("是否保存这次编辑?", message());
    }

    @Test
    public void validityExtensionIsPaidAtTheCheckout() {
        String expiry = java.time.LocalDate.now().plusMonths(1).toString();
        member(server, "m-0003").addProperty("durationTime", expiry);
        MemberDetailAct detail = detail("m-0003");
        assertEquals(expiry, text(detail, R.id.memberdetail_tv_duration));
        MemberDelayAct delay = openFrom(detail, R.id.memberdetail_tv_delay, MemberDelayAct.class);
        // The one rule (12 months for 30) is chosen at once.
        String newTime = java.time.LocalDate.parse(expiry).plusMonths(12).toString();
        await(() -> text(delay, R.id.tvNewDelayTime).equals(newTime));
        assertEquals("30", text(delay, R.id.etMoney));
        tap(delay, R.id.btnConfirm);
        MemberDelayCheckoutAct checkout = next(delay, MemberDelayCheckoutAct.class);
        tap(checkout, R.id.checkout_btn_confirm);
        await(checkout::isFinishing);
        next(checkout, PayNoticeAct.class);
        assertEquals(newTime, member(server, "m-0003").get("durationTime").getAsString());
        JsonObject bill = lastBill(server);
        assertEquals(25, bill.get("billType").getAsInt());
        assertEquals(30.0, bill.get("totalPaid").getAsDouble(), 0.001);
    }

    @Test
    public void transferMovesValueToTheCardReadAndShowsInTheRecords() {
        MemberDetailAct detail = detail("m-0001");
        int bills = bills(server);
        MemberTransferAct transfer = openFrom(detail, R.id.memberdetail_tv_transfer, MemberTransferAct.class);
        tap(transfer, R.id.layMemberInfo);
        ConsumReadCardAct read = next(transfer, ConsumReadCardAct.class);
        type(read, R.id.readcard_edt_cardid, "10002");
        tap(read, R.id.readcard_btn_confirm);
        returnResult(transfer, read);
        assertEquals("李四", text(transfer, R.id.tvMemberName));
        type(transfer, R.id.etTransferAmt, "100");

        // The giver's password is checked by the server.
        type(transfer, R.id.etPwd, "000000");
        tap(transfer, R.id.btnConfirm);
        assertEquals("会员密码错误", message());
        assertEquals(500.0, value(server, "m-0001"), 0.001);
        assertEquals(bills, bills(server));

        type(transfer, R.id.etPwd, "111111");
        tap(transfer, R.id.btnConfirm);
        await(transfer::isFinishing);
        assertEquals(400.0, value(server, "m-0001"), 0.001);
        assertEquals(180.0, value(server, "m-0002"), 0.001);

        backToDetail(transfer);
        await(() -> text(detail, R.id.memberdetail_tv_value).equals("400"));
        MemberValueDetailAct records = openFrom(detail, R.id.memberdetail_tv_valuerecord, MemberValueDetailAct.class);
        PullToRefreshListView list = records.findViewById(R.id.membervaluedetail_lv_pull);
        await(() -> list.getRefreshableView().getAdapter() != null && list.getRefreshableView().getAdapter().getCount() > 1);
        assertEquals("会员转账", row(list, 0, R.id.memberdetail_item_billnumber));
        assertEquals("-100.00", row(list, 0, R.id.memberdetail_item_money));
    }

    @Test
    public void refundCardPaysBackOnlyThePaidValueAndPrints() {
        MemberDetailAct detail = detail("m-0001");
        int bills = bills(server);
        MemberRefundCardAct refund = openFrom(detail, R.id.memberdetail_tv_refundcard, MemberRefundCardAct.class);
        await(() -> !text(refund, R.id.tv_refundcard_soldmoney).isEmpty());
        assertEquals("10001", text(refund, R.id.tv_refundcard_membercard));
        assertEquals("400.0", text(refund, R.id.tv_refundcard_soldmoney));
        assertEquals("500.0", text(refund, R.id.tv_refundcard_residuevalue));

        // Of the 500 stored, 100 was given: only 400 can be paid back.
        type(refund, R.id.edt_refundcard_refundmoney, "500");
        type(refund, R.id.edt_refundcard_memberpassword, "111111");
        tap(refund, R.id.btn_refundcard_sure);
        assertEquals("退还金额不能大于可退金额400", message());
        assertEquals(bills, bills(server));

        type(refund, R.id.edt_refundcard_refundmoney, "400");
        tap(refund, R.id.btn_refundcard_sure);
        await(refund::isFinishing);
        JsonObject m = member(server, "m-0001");
        assertEquals(2, m.get("status").getAsInt());
        assertEquals(0.0, m.get("value").getAsDouble(), 0.001);
        JsonObject bill = lastBill(server);
        assertEquals(-400.0, bill.getAsJsonArray("payments").get(0).getAsJsonObject().get("money").getAsDouble(), 0.001);
        // The receipt of that bill is printed.
        Intent print = shadowOf(refund).getNextStartedActivity();
        assertEquals(HardwareManager.getInstance().getPrintMode().getName(), print.getComponent().getClassName());
        assertTrue(print.getBundleExtra("intent_bundle").getString("url").endsWith(bill.get("billNumber").getAsString()));
    }

    @Test
    public void deductPointsRefusesMoreThanTheMemberHasAndShowsInTheRecords() {
        MemberDetailAct detail = detail("m-0002");
        int bills = bills(server);
        MemberDeductPointAct deduct = openFrom(detail, R.id.memberdetail_tv_deductpoint, MemberDeductPointAct.class);
        type(deduct, R.id.memberdeductpoint_edt_point, "400");
        tap(deduct, R.id.memberdeductpoint_btn_confirm);
        assertEquals("会员可用积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(bills, bills(server));

        type(deduct, R.id.memberdeductpoint_edt_point, "100");
        tap(deduct, R.id.memberdeductpoint_btn_confirm);
        await(deduct::isFinishing);
        assertEquals(200.0, point(server, "m-0002"), 0.001);
        assertEquals(14, lastBill(server).get("billType").getAsInt());

        backToDetail(deduct);
        await(() -> text(detail, R.id.memberdetail_tv_point).equals("200"));
        MemberPointDetailAct records = openFrom(detail, R.id.memberdetail_tv_pointrecord, MemberPointDetailAct.class);
        PullToRefreshListView list = records.findViewById(R.id.memberpointdetail_lv_pull);
        await(() -> list.getRefreshableView().getAdapter() != null && list.getRefreshableView().getAdapter().getCount() > 1);
        assertEquals("扣积分", row(list, 0, R.id.memberdetail_item_billnumber));
        assertEquals("-100.00", row(list, 0, R.id.memberdetail_item_money));
    }
}
