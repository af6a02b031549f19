package com.draderel.androidvpos.coupon;

import android.view.View;
import android.widget.ListView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.deductcount.Steps;
import com.draderel.androidvpos.readcard.CouponReadCardAct;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.draderel.androidvpos.deductcount.Steps.lastBill;
import static com.draderel.androidvpos.login.AccountTest.withBrokenPath;
import static com.draderel.androidvpos.deductcount.Steps.readCard;
import static com.draderel.androidvpos.deductcount.Steps.tap;
import static com.draderel.androidvpos.deductcount.Steps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 发券: SendCouponAct (member from CouponReadCardAct) → SendCouponNoticeAct. */
@RunWith(RobolectricTestRunner.class)
public class SendCouponTest extends AppTest {

    /** Logs in, reads 李四's card and chooses 九折券, the second coupon row. */
    static SendCouponAct chosen() {
        Steps.login();
        SendCouponAct send = open(SendCouponAct.class).get();
        ListView list = send.<PullToRefreshListView>findViewById(R.id.sendcoupon_lv_pull).getRefreshableView();
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);

        tap(send, R.id.sendcoupon_ll_memberinfo);
        CouponReadCardAct read = next(send, CouponReadCardAct.class);
        readCard(read, "10002");
        shadowOf(send).receiveResult(read.getIntent(), shadowOf(read).getResultCode(), shadowOf(read).getResultIntent());
        tapRow(list, 2);
        return send;
    }

    @Test
    public void sendCouponsToAMember() {
        SendCouponAct send = chosen();
        assertEquals("默认分组 NO.10002", text(send, R.id.sendcoupon_tv_cardid));
        // 九折券 twice.
        assertEquals(View.VISIBLE, send.findViewById(R.id.sendcoupon_ll_plus).getVisibility());
        tap(send, R.id.sendcoupon_iv_add);
        tap(send, R.id.sendcoupon_btn_send);
        await(send::isFinishing);
        SendCouponNoticeAct notice = next(send, SendCouponNoticeAct.class);

        assertEquals("九折券", text(notice, R.id.sendnotice_tv_title));
        assertEquals("x2", text(notice, R.id.sendnotice_tv_count));
        assertEquals(lastBill(server).get("operateTime").getAsString(), text(notice, R.id.sendnotice_tv_time));
        // The admin may recharge and consume: both follow-up buttons show.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.sendnotice_btn_addvalue).getVisibility());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.sendnotice_btn_consum).getVisibility());

        JsonObject sent = server.list("memberCoupons").get(server.list("memberCoupons").size() - 1).getAsJsonObject();
        assertEquals("m-0002", sent.get("memberGuid").getAsString());
        assertEquals("cp-2", sent.get("couponGuid").getAsString());
        assertEquals(2, sent.get("count").getAsInt());
        assertEquals(48, server.find("coupons", "guid", "cp-2").get("stock").getAsInt());
    }

    /** The connection drops while sending: the sending dialog (not cancelable) closes again. */
    @Test
    public void aDroppedSendDoesNotBlockTheScreen() {
        SendCouponAct send = chosen();
        withBrokenPath(server, "/com/Coupon/SendCoupon", () -> {
            tap(send, R.id.sendcoupon_btn_send);
            await(() -> !lastDialog().isShowing());
        });
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
    }
}
