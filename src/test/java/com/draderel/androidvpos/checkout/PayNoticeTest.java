package com.draderel.androidvpos.checkout;

import android.content.Intent;
import android.os.Bundle;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.cashierassistant.CashierAssistantAct;
import com.draderel.androidvpos.consume.ConsumAct;
import com.draderel.androidvpos.consume.ConsumeCheckoutAct;
import com.draderel.androidvpos.consume.FastConsumeTest;
import com.draderel.androidvpos.hardwareFactory.NewPrintAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.draderel.androidvpos.consume.FastConsumeTest.lastBill;
import static com.draderel.androidvpos.consume.FastConsumeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result screen of a sale: its amounts, the receipt printed on its own and on request, going on. */
@RunWith(RobolectricTestRunner.class)
public class PayNoticeTest extends AppTest {


    /** The print screen the notice opened next (other requests skipped): the receipt address and whether it was asked for. */
    static Bundle printed(PayNoticeAct notice) {
        Intent[] print = new Intent[1];
        await(() -> {
            Intent i = shadowOf(notice).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !NewPrintAct.class.getName().equals(i.getComponent().getClassName()))) {
                i = shadowOf(notice).getNextStartedActivity();
            }
            print[0] = i;
            return i != null;
        });
        return print[0].getBundleExtra("intent_bundle");
    }

    @Test
    public void showsTheSalePrintsItsReceiptAndGoesOn() {
        // A walk-in fast consume of 36 in cash.
        ConsumeCheckoutAct checkout = FastConsumeTest.fastCheckout(36);
        tap(checkout, R.id.checkout_tv_commonpay);
        tap(checkout, R.id.checkout_btn_confirm);
        await(() -> lastDialog().findViewById(R.id.btn) != null && lastDialog().isShowing());
        tap(lastDialog().findViewById(R.id.btn));
        PayNoticeAct notice = FastConsumeTest.paid(checkout);

        String billNumber = lastBill(server).get("billNumber").getAsString();
        assertEquals(billNumber, text(notice, R.id.tv_order_number));
        assertEquals("￥36.0", text(notice, R.id.tv_paid_money));
        assertEquals("现金支付", text(notice, R.id.tv_third_pay_name));
        assertEquals("继续消费", text(notice, R.id.paynotice_btn1));

        // The receipt of this bill prints on its own, then again when asked.
        Bundle auto = printed(notice);
        assertTrue(auto.getString("url").endsWith("billTypeId=1&billnumber=" + billNumber));
        assertFalse(auto.getBoolean("isManual"));
        tap(notice, R.id.paynotice_btn3);
        assertTrue(printed(notice).getBoolean("isManual"));

        // 继续消费 goes back to the cashier assistant the amount came from.
        tap(notice, R.id.paynotice_btn1);
        assertTrue(FastConsumeTest.started(notice, CashierAssistantAct.class) != null);
        assertTrue(notice.isFinishing());
    }

    @Test
    public void goesToConsumeAfterAMemberLevelChange() {
        // The result of a member level change (bill type 24): its first button, 去消费, opens consume.
        Bundle bundle = new Bundle();
        bundle.putInt("payType", 100);
        bundle.putInt("billType", 24);
        bundle.putString("paidMoney", "10");
        PayNoticeAct notice = Robolectric.buildActivity(PayNoticeAct.class,
                new Intent().putExtra("intent_bundle", bundle)).setup().get();
        assertEquals("去消费", text(notice, R.id.paynotice_btn1));
        tap(notice, R.id.paynotice_btn1);
        assertTrue(FastConsumeTest.started(notice, ConsumAct.class) != null);
        assertTrue(notice.isFinishing());
    }
}
