package com.draderel.androidvpos.hardwareFactory;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.AdapterView;

import com.dalsalin.pay.sdk.config.AcquirerInfo;
import com.dalsalin.pay.sdk.config.MerchantConfig;
import com.dalsalin.pay.sdk.config.PaymentConfig;
import com.dalsalin.pay.sdk.protocol.SaleRequest;
import com.dalsalin.pay.sdk.protocol.TransActionResult;
import com.dalsalin.pay.sdk.protocol.TransQueryRequest;
import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.checkout.money.item.BasePayment;
import com.draderel.androidvpos.consume.ConsumeCheckoutAct;
import com.draderel.androidvpos.consume.FastConsumeTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.postar.sdk.PostarUtils;

import static com.draderel.androidvpos.consume.FastConsumeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank card payment at the checkout through each terminal's payment app. */
@RunWith(RobolectricTestRunner.class)
public class BankPayTest extends AppTest {

    /** A terminal's payment app: asked to take the money, it answers paid or (as it does unless told otherwise) unpaid. */
    interface PayApp {
        /** Confirms the checkout (confirm) and answers as the payment app; the message the cashier then sees when unpaid. */
        String pay(Activity checkout, Runnable confirm, boolean paid);
    }

    static Object[] model(String maker, Runnable device, PayApp app) {
        return new Object[]{maker, device, app};
    }

    @Test
    public void bankCardPaymentOnEachModelReachesTheBill() {
        Object[][] models = {
                model("lakala", () -> { }, (checkout, confirm, paid) -> {
                    confirm.run();
                    ShadowActivity.IntentForResult asked = askedFor(checkout, 100);
                    assertEquals("com.velrorio.cloudpos.payment", asked.intent.getComponent().getPackageName());
                    assertEquals("36.00", asked.intent.getStringExtra("amt"));
                    Intent answer = new Intent().putExtra("order_no", asked.intent.getStringExtra("order_no"));
                    if (!paid) answer.putExtra("reason", "交易已取消");
                    shadowOf(checkout).receiveResult(asked.intent, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
                    return "交易已取消";
                }),
                model("newland", () -> { }, (checkout, confirm, paid) -> { // the older payment app
                    confirm.run();
                    ShadowActivity.IntentForResult asked = askedFor(checkout, 0x70);
                    assertEquals("com.newland.caishen", asked.intent.getComponent().getPackageName());
                    String orderNo = asked.intent.getStringExtra("order_no");
                    assertTrue(orderNo, orderNo.startsWith("demo") && orderNo.endsWith("04"));
                    Intent answer = new Intent().putExtra("order_no", orderNo).putExtra("msg_tp", "0210")
                            .putExtra("reason", paid ? "" : "用户取消");
                    shadowOf(checkout).receiveResult(asked.intent, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
                    return "用户取消";
                }),
                model("newland", () -> Devices.service("com.newland.DeviceService", new com.newland.aidl.StandInDeviceService("N910000012345678")),
                        (checkout, confirm, paid) -> { // Postar
                            if (paid) PostarUtils.setNextAnswer("{\"status\":\"1\"}");
                            String before = PostarUtils.getLastOrderNo();
                            confirm.run();
                            await(() -> !java.util.Objects.equals(before, PostarUtils.getLastOrderNo()));
                            assertEquals("36.00", PostarUtils.getLastAmount());
                            return "处理失败:未支付";
                        }),
                model("cpos", BankPayTest::cashierApp, (checkout, confirm, paid) -> {
                    confirm.run();
                    ShadowActivity.IntentForResult asked = askedFor(checkout, 0x1001);
                    SaleRequest sale = SaleRequest.parse(asked.intent.getStringExtra("sale"));
                    assertEquals(3, sale.getAcquirerId());
                    assertEquals("36.00", sale.getTransAmount());
                    assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sale.getAppId());
                    if (!paid) {
                        shadowOf(checkout).receiveResult(asked.intent, Activity.RESULT_CANCELED, new Intent().putExtra("response-cpos",
                                "{\"action\":\"sale\",\"responseCode\":\"01\",\"errorMsg\":\"用户取消\",\"orderNo\":\"" + sale.getOrderNo() + "\"}"));
                        return "用户取消";
                    }
                    // The cashier comes back without an answer: the app asks it for the order's state.
                    shadowOf(checkout).receiveResult(asked.intent, Activity.RESULT_OK, null);
                    ShadowActivity.IntentForResult query = askedFor(checkout, 0x1004);
                    TransQueryRequest q = TransQueryRequest.parse(query.intent.getStringExtra("transquery"));
                    assertEquals(sale.getOrderNo(), q.getOrderNo());
                    TransActionResult result = new TransActionResult();
                    result.responseCode = "00";
                    result.orderNo = q.getOrderNo();
                    result.orderState = 2;
                    shadowOf(checkout).receiveResult(query.intent, Activity.RESULT_OK, new Intent().putExtra("response-cpos", TransActionResult.parse(result)));
                    return null;
                }),
        };
        for (Object[] m : models) {
            com.draderel.androidvpos.hardwareFactory.newland.NewlandPosFactory.newPos = false; // a fresh process on each terminal
            ((Runnable) m[1]).run();
            Devices.model((String) m[0]);
            PayApp app = (PayApp) m[2];
            ConsumeCheckoutAct checkout = FastConsumeTest.fastCheckout(36);
            chooseBankCard(checkout);
            int bills = server.list("bills").size();

            String refused = app.pay(checkout, () -> confirm(checkout), false);
            await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals((String) m[0], bills, server.list("bills").size());

            app.pay(checkout, () -> confirm(checkout), true);
            PayNoticeAct notice = started(checkout, PayNoticeAct.class);
            assertEquals((String) m[0], bills + 1, server.list("bills").size());
            JsonObject bill = FastConsumeTest.lastBill(server);
            assertEquals(bill.get("billNumber").getAsString(), text(notice, R.id.tv_order_number));
            assertEquals(36.0, bill.getAsJsonArray("payments").get(0).getAsJsonObject().get("money").getAsDouble(), 0.001);
            assertEquals(36.0, bill.get("totalPaid").getAsDouble(), 0.001);
        }
    }

    /** The screen of that class the checkout started (others, such as the payment apps', passed over), created. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return org.robolectric.Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Picks 银行卡支付 among the checkout's common payments. */
    public static void chooseBankCard(Activity checkout) {
        tap(checkout, R.id.checkout_tv_commonpay);
        AdapterView<?> list = checkout.findViewById(R.id.commonpaymodel_listview);
        for (int i = 0; i < Parameters.getInstance().normalGroup.getList().size(); i++) {
            if (((BasePayment) Parameters.getInstance().normalGroup.getList().get(i)).getType() == 8) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no bank card payment");
    }

    /** 结账, then the deduct-staff dialog's confirm. */
    static void confirm(Activity checkout) {
        tap(checkout, R.id.checkout_btn_confirm);
        await(() -> lastDialog() != null && lastDialog().isShowing() && lastDialog().findViewById(R.id.btn) != null);
        tap(lastDialog().findViewById(R.id.btn));
    }

    /** The payment app screen the checkout started for this request code. */
    public static ShadowActivity.IntentForResult askedFor(Activity checkout, int requestCode) {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        await(() -> { // (screens started before, the log-in's and the like, are passed over)
            ShadowActivity.IntentForResult next = shadowOf(checkout).getNextStartedActivityForResult();
            if (next != null && next.requestCode == requestCode) asked[0] = next;
            return asked[0] != null;
        });
        return asked[0];
    }

    /**
     * The CPos cashier app: installed for sale and query, and its merchant information (a bank
     * acquirer, id 3, open) broadcast as it does when it starts.
     */
    static void cashierApp() {
        Devices.cposServer(); // the terminal's own device service
        ComponentName cashier = new ComponentName("com.dalsalin.pay", "com.dalsalin.pay.CashierActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cashier);
        for (String action : new String[]{"com.dalsalin.pay.action.SALE", "com.dalsalin.pay.action.TRANSQUERY"}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cashier, filter);
        }
        MerchantConfig config = new MerchantConfig();
        config.paymentConfig = new PaymentConfig();
        config.paymentConfig.acquirers = new ArrayList<>();
        AcquirerInfo bank = new AcquirerInfo();
        bank.acquirerId = 3;
        bank.enabled = true;
        config.paymentConfig.acquirers.add(bank);
        AcquirerInfo alipay = new AcquirerInfo();
        alipay.acquirerId = AcquirerInfo.ACQUIRER_ID_ZHIFUBAO;
        alipay.enabled = true;
        config.paymentConfig.acquirers.add(alipay);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent("com.dalsalin.pay.action.GETMERCHANTINFO")
                .putExtra("merchantconfig", MerchantConfig.parse(config)));
    }
}
