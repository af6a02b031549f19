package com.draderel.androidvpos.coupon;

import android.widget.ListView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.deductcount.Steps;
import com.draderel.androidvpos.addcount.AddCountCheckOutAct;
import com.draderel.androidvpos.addcount.AddCountTest;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.login.AccountTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.draderel.androidvpos.deductcount.Steps.message;
import static com.draderel.androidvpos.deductcount.Steps.row;
import static com.draderel.androidvpos.deductcount.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Coupons at checkout: UseCouponAct from the checkout (here a 充次's, AddCountCheckOutAct). */
@RunWith(RobolectricTestRunner.class)
public class UseCouponTest extends AppTest {

    /** Four 精洗 for 108.00 paid in cash, with the member's 满100减20 chosen on UseCouponAct. */
    static AddCountCheckOutAct withCoupon() {
        AddCountCheckOutAct checkout = AddCountTest.checkout("10001", 4);
        tap(checkout, R.id.checkout_rl_valuepaid);
        tap(checkout, R.id.checkout_tv_commonpay);
        assertEquals("108.00", text(checkout, R.id.checkout_tv_shouldpay));
        assertEquals("3张可用", text(checkout, R.id.checkout_tv_conponNum));

        tap(checkout, R.id.checkout_rl_coupon);
        UseCouponAct use = next(checkout, UseCouponAct.class);
        ListView cash = use.findViewById(R.id.usecoupon_cash_listview);
        await(() -> cash.getAdapter() != null && cash.getAdapter().getCount() == 1);
        assertEquals("代金券(2)", text(use, R.id.usecoupon_tv_cash));
        assertEquals("折扣券(1)", text(use, R.id.usecoupon_tv_discount));
        tap(use, R.id.usecoupon_tv_cash);
        tap(row(cash, 0).findViewById(R.id.coupon_cash_cb));
        assertEquals("已选择1张券", text(use, R.id.usecoupon_cash_info));
        tap(use, R.id.usecoupon_cash_comfirm);
        await(use::isFinishing);
        shadowOf(checkout).receiveResult(use.getIntent(), shadowOf(use).getResultCode(), shadowOf(use).getResultIntent());
        return checkout;
    }

    @Test
    public void aCouponLowersTheAmountDue() {
        AddCountCheckOutAct checkout = withCoupon();
        assertEquals("88.00", text(checkout, R.id.checkout_tv_shouldpay));
        assertEquals("已选1张,抵用20.00元", text(checkout, R.id.checkout_tv_coupon));

        tap(checkout, R.id.checkout_btn_confirm);
        await(checkout::isFinishing);
        next(checkout, PayNoticeAct.class);
        assertEquals(1, server.find("memberCoupons", "id", "Q1001").get("count").getAsInt());
        assertEquals(9, server.find("memberCounts", "guid", "mc-1").get("count").getAsInt());
        assertEquals(500.0, server.find("members", "guid", "m-0001").get("value").getAsDouble(), 0.001);
    }

    @Test
    public void aCouponListThatCannotBeFetchedSaysSo() {
        AddCountCheckOutAct checkout = AddCountTest.checkout("10001", 4);
        AccountTest.withBrokenPath(server, "/com/Coupon/GetCouponV1", () -> {
            tap(checkout, R.id.checkout_rl_coupon);
            next(checkout, UseCouponAct.class);
            assertEquals("网络异常，请稍后重试", message());
        });
    }

    @Test
    public void aCouponUsedMeanwhileIsRefusedAtPayment() {
        AddCountCheckOutAct checkout = withCoupon();
        // Another till uses both 满100减20 meanwhile.
        server.find("memberCoupons", "id", "Q1001").addProperty("count", 0);
        int bills = server.list("bills").size();
        tap(checkout, R.id.checkout_btn_confirm);
        assertEquals("优惠券Q1001已使用", message());
        assertFalse(checkout.isFinishing());
        assertEquals(bills, server.list("bills").size());
        assertEquals(5, server.find("memberCounts", "guid", "mc-1").get("count").getAsInt());
    }
}
