package com.draderel.androidvpos.licenseplatepayment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.Screen;
import com.draderel.androidvpos.hardwareFactory.NewPrintAct;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosFactory;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OilCheckoutTest extends GasTest {

    /** Types an amount on the open money keypad: the quick key (e.g. R.id.inputmember_btn_300), then 完成. */
    static void keyIn(int quickKey) {
        tap(quickKey);
        tap(R.id.inputmember_btn_finish);
    }

    /** Reads a member by card number or mobile on the member screen and hands it to the checkout. */
    static void readMember(OilCheckoutActivity checkout, String cardOrMobile) {
        click(checkout, R.id.oil_checkout_rl_memberInfo);
        OilReadCardActivity reader = reach(checkout, OilReadCardActivity.class);
        type(reader, R.id.oil_readcard_edt_input, cardOrMobile);
        click(reader, R.id.oil_readcard_tv_confirm);
        await(reader::isFinishing);
        returnResult(checkout, reader);
    }

    static void awaitNeed(OilCheckoutActivity checkout, String money) {
        await(() -> money.equals(text(checkout, R.id.oil_checkout_tv_need_money)));
    }

    @Test
    public void memberPaysAFillUpWithDiscountsAndStoredValueAndGetsAReceipt() {
        OilCheckoutActivity checkout = checkoutOfGun("1号枪");
        keyIn(R.id.inputmember_btn_300);
        // No member yet: only 满200减10.
        awaitNeed(checkout, "290.00");

        readMember(checkout, "10001");
        await(() -> "张三".equals(text(checkout, R.id.oil_checkout_tv_name)));
        // 金卡 90%: 30 off, then 满200减10, then 12 yuan of points (the better of the mutex pair),
        // and stored value pays the 248 left.
        awaitNeed(checkout, "0.00");
        assertTrue(rowWith(checkout, R.id.oil_checkout_rcv_share, "30.00") != null);
        assertTrue(rowWith(checkout, R.id.oil_checkout_rcv_mutex, "12.00") != null);
        assertTrue(rowWith(checkout, R.id.oil_checkout_rcv_share, "248.00") != null);
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.oil_checkout_rl_password).getVisibility());

        // Staff: the toolbar picker.
        clickStaff(checkout, 1);
        assertEquals("小刘(002)", text(checkout, R.id.toolbar_right_text));

        click(checkout, R.id.oil_checkout_btn_confirm);
        await(() -> toasted("请输入密码"));
        type(checkout, R.id.oil_checkout_edt_password, "000000");
        click(checkout, R.id.oil_checkout_btn_confirm);
        await(() -> toasted("会员密码错误"));
        type(checkout, R.id.oil_checkout_edt_password, "111111");
        click(checkout, R.id.oil_checkout_btn_confirm);
        await(checkout::isFinishing);

        OilCheckoutResultActivity result = reach(checkout, OilCheckoutResultActivity.class);
        assertEquals("[优惠金额, 52.00, 会员折扣, ¥30.00, 满减, ¥10.00, 积分抵扣, ¥12.00]", Screen.texts(result.findViewById(R.id.checkout_result_rcv_tem1)).toString());
        assertEquals("[实付金额, 248.00, 余额支付, ¥248.00]", Screen.texts(result.findViewById(R.id.checkout_result_rcv_tem2)).toString());
        JsonObject m = member("m-0001");
        assertEquals(252.0, num(m, "value"), 0.001);
        // All 1200 points paid 12 yuan; 248 paid at 2 points a yuan earns 496.
        assertEquals(496.0, num(m, "point"), 0.001);
        JsonObject bill = lastBill();
        assertEquals("staff-2", bill.get("deductStaffGuids").getAsString());
        assertEquals(300.0, num(bill, "totalMoney"), 0.001);
        // The receipt prints at once from the bill's print address.
        Intent print = shadowOf(result).getNextStartedActivity();
        assertEquals(NewPrintAct.class.getName(), print.getComponent().getClassName());
        assertTrue(print.getBundleExtra("intent_bundle").getString("url").endsWith("billnumber=" + bill.get("billNumber").getAsString()));
    }

    @Test
    public void mutexCouponAndCombinationOfCashAndPlatePay() {
        OilCheckoutActivity checkout = checkoutOfGun("1号枪");
        keyIn(R.id.inputmember_btn_300);
        awaitNeed(checkout, "290.00");
        readMember(checkout, "13800000001");
        awaitNeed(checkout, "0.00");

        // Without stored value the member pays 248 of the 300; the coupon instead of the points
        // (the two can't be used together) leaves 250.
        clickRow(checkout, R.id.oil_checkout_rcv_share, "余额支付");
        awaitNeed(checkout, "248.00");
        clickRow(checkout, R.id.oil_checkout_rcv_mutex, "优惠券");
        awaitNeed(checkout, "250.00");
        // Its detail lists the member's fuel coupon, one of two taken.
        afterAMoment();
        clickIn(checkout, R.id.oil_checkout_rcv_mutex, "优惠券", "已选1张");
        await(() -> lastDialog() != null && lastDialog().isShowing() && hasText(lastDialog().getWindow().getDecorView(), "加油券10元"));
        lastDialog().dismiss();

        // The member's plate is authorised, so 车牌付 comes first and takes it all; with
        // combination pay, 100 in cash leaves 150 to the plate.
        assertTrue(rowWith(checkout, R.id.oil_checkout_rcv_pay, "250") != null);
        click(checkout, R.id.toggle_combination_pay);
        clickRow(checkout, R.id.oil_checkout_rcv_pay, "现金支付");
        tap(R.id.inputmember_btn_100);
        tap(R.id.inputmember_btn_finish);
        assertTrue(rowWith(checkout, R.id.oil_checkout_rcv_pay, "150") != null);
        click(checkout, R.id.oil_checkout_btn_checkout);
        customerPays(0);
        await(checkout::isFinishing);

        reach(checkout, OilCheckoutResultActivity.class);
        JsonObject m = member("m-0001");
        assertEquals(500.0, num(m, "value"), 0.001);
        assertEquals(1200.0 + 500, num(m, "point"), 0.001);
        assertEquals(1, server.find("gasCoupons", "couponSendNoteGuid", "gcs-1").get("number").getAsInt());
        String payments = lastBill().get("payments").toString();
        assertTrue(payments, payments.contains("\"现金支付\",\"money\":100.0") && payments.contains("\"车牌付\",\"money\":150.0"));
    }

    @Test
    public void litresOnTheLitreKeypadAndTheReasonsBehindTheDiscountRows() {
        OilCheckoutActivity checkout = checkoutOfGun("1号枪");
        TabLayout tabs = checkout.findViewById(R.id.oil_checkout_tab_layout);
        tabs.getTabAt(1).select();
        // 25 litres at 8.00 is 200.00, which reaches 满200减10.
        tap(R.id.inputmember_btn_2);
        tap(R.id.inputmember_btn_5);
        tap(R.id.inputmember_btn_finish);
        awaitNeed(checkout, "190.00");
        assertEquals("25", text(checkout, R.id.oil_checkout_edt_input));
        assertEquals("共计：200.00元", text(checkout, R.id.oil_checkout_tv_oil_total));

        // 李四: no level discount, no coupons, 300 points (3 yuan), 80 stored value.
        readMember(checkout, "10002");
        awaitNeed(checkout, "107.00");
        clickRow(checkout, R.id.oil_checkout_rcv_mutex, "优惠券");
        await(() -> lastDialog() != null && lastDialog().isShowing() && hasText(lastDialog().getWindow().getDecorView(), "无可用优惠券"));
        lastDialog().dismiss();
        afterAMoment();
        clickIn(checkout, R.id.oil_checkout_rcv_share, "满200减10", "更多满减");
        await(() -> lastDialog() != null && lastDialog().isShowing() && hasText(lastDialog().getWindow().getDecorView(), "满100减3"));
        // Nothing changed by looking.
        assertEquals("107.00", text(checkout, R.id.oil_checkout_tv_need_money));
    }

    @Test
    public void bankCardGoesToTheNewlandCashierAndTheTerminalsAnswerSettlesIt() throws Exception {
        LicensePlateOilChooseAct choose = openChoose();
        // A Newland terminal with the older cashier app.
        ShadowBuild.setManufacturer("newland");
        NewlandPosFactory.newPos = false;
        OilCheckoutActivity checkout = checkoutOfGun(choose, "1号枪");
        keyIn(R.id.inputmember_btn_300);
        awaitNeed(checkout, "290.00");
        clickRow(checkout, R.id.oil_checkout_rcv_pay, "银行卡支付");
        click(checkout, R.id.oil_checkout_btn_checkout);

        Intent[] sent = new Intent[1];
        await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
            if (started != null && started.intent.getComponent() != null
                    && "com.newland.caishen".equals(started.intent.getComponent().getPackageName())) sent[0] = started.intent;
            return sent[0] != null;
        });
        Intent pay = sent[0];
        assertEquals("290", pay.getStringExtra("amt"));
        // The order number travels as shop account + number + the account's length.
        String orderNo = pay.getStringExtra("order_no");
        assertTrue(orderNo, orderNo.startsWith("demo") && orderNo.endsWith("04"));
        long at = new SimpleDateFormat("yyyyMMddHHmmss").parse(pay.getStringExtra("time_stamp")).getTime();
        assertTrue(pay.getStringExtra("time_stamp"), Math.abs(System.currentTimeMillis() - at) < 60000);

        // The card was paid on the terminal, and the bank has it.
        customerPays(0);
        Intent answer = new Intent().putExtra("order_no", orderNo).putExtra("msg_tp", "0210")
                .putExtra("time_stamp", pay.getStringExtra("time_stamp"));
        shadowOf(checkout).receiveResult(pay, Activity.RESULT_OK, answer);
        await(checkout::isFinishing);
        reach(checkout, OilCheckoutResultActivity.class);
        String payments = lastBill().get("payments").toString();
        assertTrue(payments, payments.contains("\"银行卡支付\",\"money\":290.0"));
    }

    /** Picks the staff at that place in the toolbar's staff popup. */
    static void clickStaff(OilCheckoutActivity checkout, int position) {
        View right = checkout.findViewById(R.id.toolbar_right_text);
        right.performClick();
        GridView staff = popup(R.id.gvStaff);
        staff.performItemClick(row(staff, position), position, position);
        later(50);
    }
}
