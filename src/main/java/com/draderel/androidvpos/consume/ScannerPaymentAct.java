/*
 * Scans a payment code with the camera and charges it, either as a plain amount or together with a
 * cart of goods, then opens a success or failure screen. initViews builds the views, a looping
 * loading animation and the ScanManager. initData reads the launch bundle and calls init, which
 * sets icon visibility and registers for EventBus events until onDestroy. ScanManager reports each
 * decode to scanResult, which picks the createOrder overload; a WAIT reply leads to
 * pollingOrderStatus, which re-queries until SUCCESS or FAIL. The layCover view marks a request in
 * flight: payFail hides it and restarts scanning, and the back button checks it.
 */
package com.draderel.androidvpos.consume;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.cashierassistant.bean.ConnectEventBean;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.checkout.CheckoutModelImpl;
import com.draderel.androidvpos.checkout.FailPayNoticeAct;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.bean.ThirdPayResultBean;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;
import com.draderel.androidvpos.zxing.ScanListener;
import com.draderel.androidvpos.zxing.ScanManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消费支付界面
 */

public class ScannerPaymentAct extends BaseActivity implements ScanListener {
    private static final String TAG = ScannerPaymentAct.class.getSimpleName();
    private static final short STATUS_WAITING = 0;
    public static final short STATUS_FAIL = -1;
    public static final short STATUS_SUCCEED = 1;
    private static final short STATUS_CANCEL = -2;
    private SurfaceView sfvPreview;//扫描控件
    private View rlContainer;
    private View rlScanframe;
    private ImageView imgLine;
    private ImageView ivLight;
    private ImageView ivSwitch;
    /**
     * Shown while a charge request is pending; the back button reads its visibility to decide
     * whether to ask before leaving.
     */
    private View layCover;
    private TextView tvTotalCash;
    private ImageView ivAlipay;
    private ImageView ivWechat;

    private ScanManager scanManager;
    private Bundle bundle;
    private CheckoutModel model;

    /**
     * Only this amount starts the amount-based charge in scanResult; TotalMoney is just displayed.
     */
    private String totalCash;
    private String TotalMoney;
    /**
     * Forwarded to the result screens, under "billType" on success and "billtype" on failure.
     */
    private int Billtype;
    /**
     * When non-empty, a scan also starts the goods-based charge with this list.
     */
    private List<CartBean> cartBeanList;
    /**
     * Set by both createOrder callbacks before their switch; pollingOrderStatus reads its number,
     * so it must be filled before polling starts.
     */
    private CheckoutResultBean checkoutResultBean;
    private ImageView iv;
    private TextView tv;
    /**
     * Twelve frames of 100 ms each, so one loop lasts 1.2 s.
     */
    private AnimationDrawable mAnimation;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//应用运行时，保持屏幕高亮，不锁屏

        sfvPreview = (SurfaceView) findView(R.id.connectscan_sfv_preview);
        rlContainer = findView(R.id.connectscan_rl_container);
        rlScanframe = findView(R.id.connectscan_rl_scanframe);
        imgLine = (ImageView) findView(R.id.connectscan_img_line);
        ivLight = (ImageView) findView(R.id.ivLight);
        ivSwitch = (ImageView) findView(R.id.ivSwitch);
        tvTotalCash = (TextView) findView(R.id.tvTotalCash);
        layCover = findView(R.id.layCover);
        ivWechat = (ImageView) findView(R.id.ivWechat);
        ivAlipay = (ImageView) findView(R.id.ivAlipay);
        iv = (ImageView) findView(R.id.id_tv_image);
        mAnimation = new AnimationDrawable();
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_01), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_02), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_03), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_04), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_05), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_06), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_07), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_08), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_09), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_10), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_11), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_12), 100);
        // setOneShot(false) makes the frames repeat instead of stopping on the last one.
        mAnimation.setOneShot(false);
        iv.setBackgroundDrawable(mAnimation);
        if (mAnimation != null && mAnimation.isRunning() == false) {
            mAnimation.start();
        }
        tv = (TextView) findViewById(R.id.id_tv_loadingmsg);

        tv.setText("正在交易中，请稍后...");

        // The listener passed last is this activity, so decoded codes come back through scanResult
        // and decode problems through scanError.
        scanManager = new ScanManager(this, sfvPreview, rlContainer, rlScanframe, imgLine, ScanManager.ALL_MODE, this);
        // Listeners use scanManager, so they are attached only after it exists.
        widgetListener();
    }

    @Override
    protected void initData() {
        model = new CheckoutModelImpl();
        // The launching intent must carry "intent_bundle"; without it bundle is null and the next
        // line throws NullPointerException.
        bundle = getIntent().getBundleExtra("intent_bundle");
        totalCash = bundle.getString("totalCash");//消费金额
        TotalMoney = bundle.getString("TotalMoney");//消费金额 (商品消费使用 传的是String类型 传参无法同一个key所以分开)
        Billtype = bundle.getInt("Billtype");//单据类型
        cartBeanList = bundle.getParcelableArrayList("cartList");
        // If both amounts are present, TotalMoney is written last and is the one shown.
        if (!TextUtils.isEmpty(totalCash))
            tvTotalCash.setText(totalCash);
        if (!TextUtils.isEmpty(TotalMoney))
            tvTotalCash.setText(TotalMoney);
        // init uses scanManager and the image views created in initViews, so initViews must
        // already have run.
        init();
    }

    protected void init() {
        ivSwitch.setVisibility(scanManager.hasFrontCamera() ? View.VISIBLE : View.GONE);
        // Boolean.valueOf yields true only for the text "true" in any letter case; any other
        // value, including null, hides the icon.
        boolean isAlipay = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "SelfPay", "IsOpenAlipay"));
        boolean isWechat = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "SelfPay", "IsOpenWeixinpay"));
        ivWechat.setVisibility(isWechat ? View.VISIBLE : View.GONE);
        ivAlipay.setVisibility(isAlipay ? View.VISIBLE : View.GONE);
        // Paired with the unregister in onDestroy; EventBus rejects a second registration of the
        // same subscriber, so init should run once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on pause and reacquired in onResume.
        scanManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanManager.onResume();
        // Checked after resume; INVISIBLE hides the flash button but keeps its space in the
        // layout.
        if (!scanManager.hasFlash(this)) {
            ivLight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Scanning restarts when the user comes back to this screen from another one.
        startScan();
    }

    public void startScan() {
        scanManager.reScan();
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        String qrcode = rawResult.getText();
        if (TextUtils.isEmpty(qrcode)) {
            ShowToast("二维码为空");
            return;
        }
        // This only warns and does not return, so a goods payment from the cart can still go
        // ahead.
        if (TextUtils.isEmpty(totalCash)) {
            ShowToast("消费金额为空");
        }
        // The two checks below are independent: each one that holds starts its own request with
        // the same code.
        if (Utils.isPaymentCode(qrcode)) {
            if (!TextUtils.isEmpty(totalCash))
                createOrder(qrcode, totalCash);
            if (cartBeanList != null && cartBeanList.size() > 0)
                createOrder(qrcode, cartBeanList);
        } else {
            ShowToast("请扫描正确的付款二维码");
        }
    }

    @Override
    public void scanError(Exception e) {
        // Only a toast is shown; scanning is not restarted here.
        ShowToast(e.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void controlEventBus(ConnectEventBean event) {
        // Event type 102 toggles the flash button's visibility; other event types are ignored.
        if (event.getDateType() == 102)//开灯
            ivLight.setVisibility(event.is() ? View.VISIBLE : View.GONE);
    }

    protected void widgetListener() {
        setToolbarTitle("", true);
        setToolbarLeftText("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible cover means a charge may be in progress, so the user must confirm
                // before leaving; "确认" returns to MainAct and closes this screen, while "取消" does
                // nothing.
                if (layCover.getVisibility() == View.VISIBLE) {
                    new AlertDialog(context).builder().setTitle("提示")
                            .setMsg("交易有可能成功,可在单据中查看,是否返回?")
                            .setNegativeButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switchToActivity(ScannerPaymentAct.this, MainAct.class);
                                    finish();
                                }
                            }).setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else
                    finish();
            }
        });
        ivLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // switchLightB returns the new light state; true shows the light_off icon, false
                // the light-on icon.
                if (scanManager.switchLightB())
                    ivLight.setImageResource(R.drawable.light_off);
                else
                    ivLight.setImageResource(R.drawable.lignt);
            }
        });
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanManager.switchCamera();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init so the finished activity receives no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //条码消费
    private void createOrder(String code, String amount) {
        // Shown before the request starts; payFail hides it again, while the success and failure
        // screens simply finish this activity.
        layCover.setVisibility(View.VISIBLE);
        model.AuthCodeConsume(code, amount, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
            @Override
            public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> checkoutResultBeanCheckoutJsonMessage) {
                // Stored before the switch so the WAIT branch can poll with its order number.
                checkoutResultBean = checkoutResultBeanCheckoutJsonMessage.getData();
                Bundle bundle;
                switch (checkoutResultBeanCheckoutJsonMessage.getStatus_code()) {
//                    请求扣款成功
                    case "SUCCESS":
                        bundle = new Bundle();
                        // payType 0 tells PayNoticeAct to read a CheckoutResultBean under
                        // "checkoutResult"; the polling path sends payType 1 with "thirdPayResult"
                        // instead.
                        bundle.putInt("payType", 0);
                        bundle.putInt("billType", Billtype);
                        bundle.putParcelable("checkoutResult", checkoutResultBeanCheckoutJsonMessage.getData());
                        switchToActivity(ScannerPaymentAct.this, PayNoticeAct.class, bundle);
                        finish();
                        break;
//                        等待付款结果返回
                    case "WAIT":
                        // With no data there is no order number to poll, so the handler returns;
                        // the cover stays shown and scanning does not restart.
                        if (checkoutResultBean == null) {
                            return;
                        }
                        pollingOrderStatus();
                        break;
//                        交易失败
                    case "FAIL":
                        dissMissDialoge();
                        bundle = new Bundle();
                        bundle.putString("message", checkoutResultBeanCheckoutJsonMessage.getMessage());
                        // The failure screen reads "billtype" in lower case, unlike the "billType"
                        // key used for success; each key must match its receiving screen.
                        bundle.putInt("billtype", Billtype);
                        switchToActivity(ScannerPaymentAct.this, FailPayNoticeAct.class, bundle);
                        finish();
                        break;
                    // Any other status code leaves the cover shown and scanning stopped.
                    default:
                        break;
                }
            }

            @Override
            public void onFail(CheckoutJsonMessage checkoutResultBeanCheckoutJsonMessage) {

                // A rejected request returns to scanning through payFail so another code can be
                // tried.
                dissMissDialoge();
                ShowToast(checkoutResultBeanCheckoutJsonMessage.getMessage());
                payFail(checkoutResultBeanCheckoutJsonMessage.getMessage());

            }

            @Override
            public void onError() {
                // On a network error the cover is hidden and scanning restarts with a retry
                // message.
                payFail("网络异常，请重试");
            }
        });


    }


    //商品支付
    private void createOrder(String code, List<CartBean> cartBeanList) {
        // Same flow as the amount-based overload, except the cart is sent so the server charges
        // for the listed goods.
        layCover.setVisibility(View.VISIBLE);
        model.BarcodeConsumeWithGoods(code, cartBeanList, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
            @Override
            public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> checkoutResultBeanCheckoutJsonMessage) {
                checkoutResultBean = checkoutResultBeanCheckoutJsonMessage.getData();
                Bundle bundle;
                switch (checkoutResultBeanCheckoutJsonMessage.getStatus_code()) {
//                    请求扣款成功
                    case "SUCCESS":
                        bundle = new Bundle();
                        bundle.putInt("payType", 0);
                        bundle.putInt("billType", Billtype);
                        bundle.putParcelable("checkoutResult", checkoutResultBeanCheckoutJsonMessage.getData());
                        switchToActivity(ScannerPaymentAct.this, PayNoticeAct.class, bundle);
                        finish();
                        break;
//                        等待付款结果返回
                    case "WAIT":
                        if (checkoutResultBean == null) {
                            return;
                        }
                        pollingOrderStatus();
                        break;
//                        交易失败
                    case "FAIL":
                        dissMissDialoge();
                        bundle = new Bundle();
                        bundle.putString("message", checkoutResultBeanCheckoutJsonMessage.getMessage());
                        bundle.putInt("billtype", Billtype);
                        switchToActivity(ScannerPaymentAct.this, FailPayNoticeAct.class, bundle);
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(CheckoutJsonMessage checkoutResultBeanCheckoutJsonMessage) {
                dissMissDialoge();
                ShowToast(checkoutResultBeanCheckoutJsonMessage.getMessage());
                payFail(checkoutResultBeanCheckoutJsonMessage.getMessage());
            }

            @Override
            public void onError() {
                payFail("网络异常，请重试");
            }
        });
    }

    /**
     * Resets the screen for another attempt: hiding the cover makes the back button finish at
     * once, and reScan resumes decoding.
     */
    private void payFail(String msg) {
        dissMissDialoge();
        layCover.setVisibility(View.GONE);
        ShowToast(msg);
        scanManager.reScan();

    }

    //轮询交易结果
    private void pollingOrderStatus() {
        // Every WAIT reply sends the next query with the same order number right away, with no
        // delay and no retry limit, until SUCCESS, FAIL or a failed call ends the loop.
        model.GetOrderStatus(checkoutResultBean.getNumber(), new CallbackListener2<CheckoutJsonMessage<ThirdPayResultBean>>() {
            @Override
            public void onSuccess(CheckoutJsonMessage<ThirdPayResultBean> thirdPayResultBeanCheckoutJsonMessage) {
                Bundle bundle;
                switch (thirdPayResultBeanCheckoutJsonMessage.getStatus_code()) {
//                    请求扣款成功
                    case "SUCCESS":
                        dissMissDialoge();
                        bundle = new Bundle();
                        bundle.putParcelable("thirdPayResult", thirdPayResultBeanCheckoutJsonMessage.getData());
                        // payType 1 marks the polled result, passed as a ThirdPayResultBean under
                        // "thirdPayResult".
                        bundle.putInt("payType", 1);
                        bundle.putInt("billType", Billtype);
                        switchToActivity(ScannerPaymentAct.this, PayNoticeAct.class, bundle);
                        finish();
                        break;
                    case "WAIT":
                        // Still pending, so the same order is queried again.
                        pollingOrderStatus();
                        break;
//                        交易失败
                    case "FAIL":
                        dissMissDialoge();
                        bundle = new Bundle();
                        bundle.putString("message", thirdPayResultBeanCheckoutJsonMessage.getMessage());
                        // Same lower-case key as the failures from the createOrder paths.
                        bundle.putInt("billtype", Billtype);
                        switchToActivity(ScannerPaymentAct.this, FailPayNoticeAct.class, bundle);
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(CheckoutJsonMessage thirdPayResultBeanCheckoutJsonMessage) {
                dissMissDialoge();
                ShowToast(thirdPayResultBeanCheckoutJsonMessage.getMessage());
                // A failed status query ends polling and goes back to scanning.
                payFail(thirdPayResultBeanCheckoutJsonMessage.getMessage());
            }

            @Override
            public void onError() {
                // The message asks the user to confirm the payment result, because the charge may
                // already have gone through when the query failed.
                payFail("网络异常，请确认支付结果");
            }
        });


    }

}
