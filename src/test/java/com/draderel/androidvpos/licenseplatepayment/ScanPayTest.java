package com.draderel.androidvpos.licenseplatepayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.GasConsumeBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScanPayTest extends GasTest {
    static final String WECHAT_CODE = "134567890123456789";

    /** The scanner reads a payment code the customer shows (what ScanManager hands its listener). */
    static void scan(LicensePlateScannerPayAct scanner, String code) {
        scanner.scanResult(new Result(code, null, null, BarcodeFormat.QR_CODE), new Bundle());
        later(50);
    }

    @Test
    public void mobilePayScansTheCustomersCodeAndPollsTheOrder() {
        OilCheckoutActivity checkout = checkoutOfGun("1号枪");
        OilCheckoutTest.keyIn(R.id.inputmember_btn_300);
        OilCheckoutTest.awaitNeed(checkout, "290.00");
        // 移动支付 comes first when there is no plate to pay with.
        await(() -> rowWith(checkout, R.id.oil_checkout_rcv_pay, "290") != null);
        click(checkout, R.id.oil_checkout_btn_checkout);

        LicensePlateScannerPayAct scanner = reach(checkout, LicensePlateScannerPayAct.class);
        assertEquals("290", text(scanner, R.id.tvTotalCash));
        scan(scanner, WECHAT_CODE);
        assertTrue(scanner.isFinishing());
        returnResult(checkout, scanner);

        // The order waits for the customer's wallet; the checkout asks its status until paid.
        customerPays(0);
        await(checkout::isFinishing);
        reach(checkout, OilCheckoutResultActivity.class);
        String payments = lastBill().get("payments").toString();
        assertTrue(payments, payments.contains("\"微信支付\",\"money\":290.0"));
    }

    /** The scan screen as the plate checkout opens it for a scanned payment. */
    static LicensePlateScannerPayAct scannerForOrder(String total, String thirdPay) {
        GasConsumeBean bean = new GasConsumeBean();
        GasConsumeBean.GasItemBean item = new GasConsumeBean.GasItemBean();
        item.setGoodsItemGuid("oil-92");
        item.setNumber("12.5");
        item.setPrice("8.00");
        bean.setGasItem(item);
        bean.setTotalMoney(total);
        bean.setPaidThirdPay(thirdPay);
        Bundle bundle = new Bundle();
        bundle.putString("needMoney", thirdPay);
        bundle.putParcelable("gasConsumeBean", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LicensePlateScannerPayAct.class).putExtra("intent_bundle", bundle);
        return Robolectric.buildActivity(LicensePlateScannerPayAct.class, intent).setup().get();
    }

    /** 重新扫码 from a notice: the customer's code is scanned, the wallet answers, and the next notice comes. */
    static LicensePlatePayNoticeAct scanAgain(LicensePlatePayNoticeAct notice, Runnable wallet) {
        afterAMoment();
        click(notice, R.id.tvContinue);
        LicensePlateScannerPayAct scanner = reach(notice, LicensePlateScannerPayAct.class);
        scan(scanner, WECHAT_CODE);
        wallet.run();
        await(scanner::isFinishing);
        return reach(scanner, LicensePlatePayNoticeAct.class);
    }

    @Test
    public void scanPaymentOfAnOrderIsPolledAndABadCodeCanBeScannedAgain() {
        com.draderel.androidvpos.login.LoginTest.loginAsAdmin();
        LicensePlateScannerPayAct scanner = scannerForOrder("100", "100");
        // A code no wallet knows: the payment fails and the notice offers to scan again.
        scan(scanner, "99999");
        await(scanner::isFinishing);
        LicensePlatePayNoticeAct notice = reach(scanner, LicensePlatePayNoticeAct.class);
        assertEquals("付款码无效，请重新扫码", text(notice, R.id.tvReason));
        assertEquals("重新扫码", text(notice, R.id.tvContinue));

        // The wallet does not pay while the screen asks: the outcome is left unknown.
        LicensePlatePayNoticeAct unknown = scanAgain(notice, () -> { });
        assertEquals("收款结果未知，请到单据管理核实", text(unknown, R.id.tvReason));
        // The wallet refuses: the notice gives the acquirer's reason.
        LicensePlatePayNoticeAct refused = scanAgain(unknown, () -> customerRefuses(2));
        assertEquals("付款被顾客的钱包或银行拒绝", text(refused, R.id.tvReason));
        LicensePlatePayNoticeAct paid = scanAgain(refused, () -> customerPays(3));
        assertEquals("¥ 100", text(paid, R.id.tvSign));
        assertEquals(100.0, num(lastBill(), "totalPaid"), 0.001);
    }

    @Test
    public void anOrderThatDoesNotAddUpIsNotSentAndScanningGoesOn() {
        com.draderel.androidvpos.login.LoginTest.loginAsAdmin();
        LicensePlateScannerPayAct scanner = scannerForOrder("100", "90");
        int bills = server.list("bills").size();
        scan(scanner, WECHAT_CODE);
        assertTrue(toasted("结账金额计算有误，请返回重新操作"));
        // Not left on "正在交易中": the cover is gone and the scanner reads again.
        assertEquals(View.GONE, scanner.findViewById(R.id.layCover).getVisibility());
        assertTrue(!scanner.isFinishing());
        assertEquals(bills, server.list("bills").size());
    }
}
