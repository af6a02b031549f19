package com.draderel.androidvpos.consume;

import android.Manifest;
import android.widget.ImageView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.checkout.FailPayNoticeAct;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.main.MainAct;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.draderel.androidvpos.consume.FastConsumeTest.fastCheckout;
import static com.draderel.androidvpos.consume.FastConsumeTest.lastBill;
import static com.draderel.androidvpos.consume.FastConsumeTest.started;
import static com.draderel.androidvpos.consume.FastConsumeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 扫码收款: the checkout's mobile payment, the merchant scanning the customer's code or the customer the shop's. */
@RunWith(RobolectricTestRunner.class)
public class ScanToPayTest extends AppTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        seededOrders = server.list("payOrders").size();
    }

    /** A walk-in fast consume paid on the mobile panel (shown first): the scan screen it opens. */
    static ConsumeScanAct scanScreen(double amount) {
        ConsumeCheckoutAct checkout = fastCheckout(amount);
        tap(checkout, R.id.checkout_btn_confirm);
        await(() -> lastDialog().findViewById(R.id.btn) != null && lastDialog().isShowing());
        tap(lastDialog().findViewById(R.id.btn));
        return started(checkout, ConsumeScanAct.class);
    }

    private int seededOrders;

    /** The scan order this test's sale made, which the server keeps waiting for the customer's payment app. */
    JsonObject waitingOrder() {
        JsonArray orders = server.list("payOrders");
        return orders.size() > seededOrders ? orders.get(seededOrders).getAsJsonObject() : null;
    }

    @Test
    public void merchantScansThePayCodeAndWaitsForThePayment() {
        ConsumeScanAct scan = scanScreen(25);
        assertEquals("¥ 25.00", text(scan, R.id.checkoutscan_tv_money));

        // A code that is no pay code is refused before anything is sent.
        scan.scanResult(new Result("10001", null, null, BarcodeFormat.QR_CODE), null);
        assertEquals("请扫描正确的付款二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(seededOrders, server.list("payOrders").size());

        int bills = server.list("bills").size();
        scan.scanResult(new Result("134567890123456789", null, null, BarcodeFormat.QR_CODE), null);
        await(() -> waitingOrder() != null);
        assertEquals("WAIT", waitingOrder().get("status").getAsString());
        // The screen polls the order status while the customer has not paid.
        assertEquals("134567890123456789", waitingOrder().get("dynamicId").getAsString());
        assertFalse(scan.isFinishing());
        assertEquals(bills, server.list("bills").size());

        waitingOrder().addProperty("status", "PAID"); // the customer's payment app pays
        await(scan::isFinishing);
        PayNoticeAct notice = started(scan, PayNoticeAct.class);
        assertEquals("扫码支付", text(notice, R.id.tv_third_pay_name));
        assertEquals("￥25.0", text(notice, R.id.tv_third_pay));
        JsonObject bill = lastBill(server);
        assertEquals(bills + 1, server.list("bills").size());
        assertEquals(bill.get("billNumber").getAsString(), text(notice, R.id.tv_order_number));
        assertEquals("25", bill.getAsJsonArray("payments").get(0).getAsJsonObject().get("payType").getAsString());
    }

    @Test
    public void customerScansTheShopsCodeThenCancels() {
        ConsumeScanAct scan = scanScreen(18);
        tap(scan, R.id.toolbar_right_text);
        ConsumeCustomerScanAct customer = started(scan, ConsumeCustomerScanAct.class);
        assertEquals("¥18.00", text(customer, R.id.customerscan_tv_money));
        await(() -> waitingOrder() != null && ((ImageView) customer.findViewById(R.id.customerscan_img_qrcode)).getDrawable() != null);

        waitingOrder().addProperty("status", "CLOSED"); // the customer gives up in the payment app
        await(customer::isFinishing);
        FailPayNoticeAct fail = started(customer, FailPayNoticeAct.class);
        assertEquals("顾客已取消支付", text(fail, R.id.failpaynotice_tv_msg));
        assertEquals("重新消费", text(fail, R.id.failpaynotice_btn));
        tap(fail, R.id.failpaynotice_btn);
        assertTrue(started(fail, ConsumAct.class) != null);
        FailPayNoticeAct again = Robolectric.buildActivity(FailPayNoticeAct.class, fail.getIntent()).setup().get();
        tap(again, R.id.toolbar_right_text);
        assertTrue(started(again, MainAct.class) != null);
    }
}
