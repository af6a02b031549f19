/*
 * Scans a payment code for a fuel order and either returns the code to the caller or submits the
 * order and follows it to a result. initData reads the amount, the onlyScan flag and, when
 * onlyScan is false, the GasConsumeBean from the "intent_bundle" extra. scanResult then either
 * returns the code as "dynamicId" or calls createOrder. createOrder checks the totals and calls
 * the model; a waiting status hands over to getOrderStatus for polling. Final outcomes go to
 * goToNotice, which opens the notice screen, while errors go to payFail, which hides the cover and
 * rescans. The layCover view marks an order in progress and changes what the toolbar back button
 * does.
 */
package com.draderel.androidvpos.licenseplatepayment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasResultBean;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.zxing.ScanListener;
import com.draderel.androidvpos.zxing.ScanManager;

public class LicensePlateScannerPayAct extends BaseActivity implements ScanListener{

    //交易成功
    public static final short STATUS_SUCCEED = 1;
    //交易失败
    public static final short STATUS_FAIL = -1;
    //等待结果
    private static final short STATUS_WAITING = 0;
    //交易取消
    private static final short STATUS_CANCEL = -2;

    private static final String TAG = "LPScannerPayAct";

    private SurfaceView sfvPreview;
    private View rlContainer;
    private View rlScanframe;
    private ImageView imgLine;
    private ImageView ivLight;
    private ImageView ivSwitch;
    private ImageView ivWechat;
    private ImageView ivAlipay;
    private ImageView ivUnionPay;
    private ImageView ivWing;

    private String needMoney;
    private Bundle bundle;
    private TextView tvTotalCash;

    private ScanManager scanManager;


    private LicensePlateModel model;
    /**
     * When true, a scan is returned to the caller instead of creating an order, and gasConsumeBean
     * is never loaded.
     */
    private boolean onlyScan = false;
    private GasConsumeBean gasConsumeBean;
    /**
     * Shown from createOrder until payFail hides it. The toolbar back handler reads it to decide
     * whether to warn that a transaction may have gone through.
     */
    private View layCover;
    private TextView tvLoadingMsg;
    private ImageView ivLoading;
    private AnimationDrawable mAnimation;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_licenseplate_pay_scanner;
    }

    @Override
    protected void initData() {

        model=new LicensePlateModelImpl();

        // tvTotalCash is assigned in initViews, so this method relies on initViews having run
        // first. A missing "intent_bundle" extra would fail on the next line.
        bundle=getIntent().getBundleExtra("intent_bundle");
        needMoney=bundle.getString("needMoney");
        onlyScan=bundle.getBoolean("onlyScan",false);
        if(!onlyScan){
            gasConsumeBean=bundle.getParcelable("gasConsumeBean");
        }
        tvTotalCash.setText(needMoney);
    }

    @Override
    protected void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sfvPreview = (SurfaceView) findView(R.id.connectscan_sfv_preview);
        rlContainer = findView(R.id.connectscan_rl_container);
        rlScanframe = findView(R.id.connectscan_rl_scanframe);
        imgLine = (ImageView) findView(R.id.connectscan_img_line);
        ivLight=(ImageView) findView(R.id.ivLight);
        ivSwitch=(ImageView) findView(R.id.ivSwitch);
        tvTotalCash=(TextView) findView(R.id.tvTotalCash);
        layCover= findView(R.id.layCover);

        ivWechat = (ImageView) findView(R.id.ivWechat);
        ivAlipay = (ImageView) findView(R.id.ivAlipay);
        ivUnionPay = (ImageView) findView(R.id.ivUnionPay);
        ivWing = (ImageView) findView(R.id.ivWing);

        ivLoading = (ImageView) findView(R.id.id_tv_image);
        // Twelve frames at 100 ms each, looped by setOneShot(false), give a 1.2 s cycle. The
        // animation is started here, before the cover is ever shown.
        mAnimation = new AnimationDrawable();
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_01),100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_02),100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_03),100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_04),100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_05),100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_06),100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_07),100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_08),100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_09),100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_10), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_11), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_12), 100);
        mAnimation.setOneShot(false);
        ivLoading.setBackgroundDrawable(mAnimation);
        if(mAnimation!=null&&!mAnimation.isRunning())mAnimation.start();

        tvLoadingMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
        tvLoadingMsg.setText("正在交易中，请稍后...");


        scanManager = new ScanManager(this, sfvPreview, rlContainer, rlScanframe, imgLine, ScanManager.ALL_MODE,this);
        // The camera switch is offered only when a front camera exists.
        ivSwitch.setVisibility(scanManager.hasFrontCamera() ? View.VISIBLE : View.GONE);

        // Boolean.valueOf(String) yields true only for "true" in any letter case, so a missing or
        // different permission value hides the matching icon.
        boolean weChatAble = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "IsWeixinpay"));
        boolean aliPayAble = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "IsAlipay"));
        boolean unionPayAble = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "IsUnionpay"));
        boolean bestPayAble = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "IsBestpay"));

        ivWechat.setVisibility(weChatAble ? View.VISIBLE : View.GONE);
        ivAlipay.setVisibility(aliPayAble ? View.VISIBLE : View.GONE);
        ivUnionPay.setVisibility(unionPayAble ? View.VISIBLE : View.GONE);
        ivWing.setVisibility(bestPayAble ? View.VISIBLE : View.GONE);

        widgetListener();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanManager.onResume();
        // INVISIBLE rather than GONE keeps the light icon's space in the layout.
        if (!scanManager.hasFlash(this))ivLight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void scanError(Exception e) {
        ShowToast(e.getMessage());
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        String qrcode = rawResult.getText();
        if(TextUtils.isEmpty(qrcode)){
            ShowToast("二维码为空");
            return;
        }
        if(TextUtils.isEmpty(needMoney)){
            ShowToast("消费金额为空");
        }
        // The code is put on this activity's own launching intent and returned under "dynamicId"
        // with RESULT_OK.
        if(onlyScan){
            Intent intent=getIntent();
            intent.putExtra("dynamicId", qrcode);
            setResult(RESULT_OK, intent);
            finish();
        }else{
            createOrder(qrcode);
        }
    }






    public void startScan() {
        scanManager.reScan();
    }

    private void createOrder(String dynamicId){
        // The cover goes up before the checks, and every early exit below goes through payFail,
        // which takes it down again.
        layCover.setVisibility(View.VISIBLE);
        // The scanned code is used both as the dynamic id and as the client order number.
        gasConsumeBean.setDynamicId(dynamicId);
        gasConsumeBean.setClientOrderNo(dynamicId);
        // When present, the add-value model records the pay type derived from the code's prefix
        // and the full amount due.
        if (gasConsumeBean.getGasAddValueModel() != null) {
            gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue(getThirdPayType(dynamicId));
            gasConsumeBean.getGasAddValueModel().setPaidThirdPayAddValue(needMoney);
        }

        /****** 以下是检测 ****/

        if (Utils.compareNumer(gasConsumeBean.getTotalMoney(), "0") == 0) {
            payFail("买单金额不能为0，请重新操作");
            return;
        }
        // Ten paid-out components are summed with ArithHelper.add and must match the order total;
        // a compareNumer result of 0 counts as equal. For example, a total of 100 with
        // paidThirdPay 90, preferentialMoney 10 and the rest 0 sums to 100 and proceeds, while a
        // sum of 95 fails.
        String paidMoney = gasConsumeBean.getPaidThirdPay();
        paidMoney = ArithHelper.add(paidMoney, gasConsumeBean.getPaidOilDecrease()).toString();
        paidMoney = ArithHelper.add(paidMoney, gasConsumeBean.getPaidLockOilPrice()).toString();
        paidMoney = ArithHelper.add(paidMoney, gasConsumeBean.getPaidCoupon()).toString();
        paidMoney = ArithHelper.add(paidMoney, gasConsumeBean.getPaidValue()).toString();
        paidMoney = ArithHelper.add(paidMoney, gasConsumeBean
                .getPaidPoint()).toString();
        paidMoney = ArithHelper.add(paidMoney, gasConsumeBean
                .getPaidFullCut()).toString();
        paidMoney = ArithHelper.add(paidMoney, gasConsumeBean
                .getPaidDiscount()).toString();
        paidMoney = ArithHelper.add(paidMoney,
                gasConsumeBean.getPaidMoney()).toString();
        paidMoney = ArithHelper.add(paidMoney,
                gasConsumeBean.getPreferentialMoney()).toString();
        if (Utils.compareNumer(gasConsumeBean.getTotalMoney(), paidMoney) != 0) {
            payFail("结账金额计算有误，请返回重新操作");
            return;
        }
        model.gasOilConsume(gasConsumeBean, new CallbackListener<GasResultBean>() {
            @Override
            public void onError() {
                payFail("支付请求异常");
            }

            @Override
            public void onFail(String msg) {
                payFail(msg);

            }

            @Override
            public void onSuccess(GasResultBean gasResultBean) {
                // Cancelled, succeeded and failed results go straight to the notice screen, and a
                // waiting result starts polling at count 1. Any other status takes no action here.
                switch (gasResultBean.getStatus()) {
                    case STATUS_CANCEL:
                        goToNotice(gasResultBean);
                        break;
                    case STATUS_WAITING:
                        getOrderStatus(gasResultBean.getOrderno(),1);
                        break;
                    case STATUS_SUCCEED:
                    case STATUS_FAIL:
                        goToNotice(gasResultBean);
                        break;
                    default:
                        break;
                }

            }
        });


    }

    /**
     * Polls while the order stays waiting. Count runs from 1 to 5, so at most five queries are
     * made; the sixth call (count 6) stops and opens the notice screen with a null result. Unlike
     * createOrder, a cancelled status here goes to payFail with the failure reason and rescans.
     */
    private void getOrderStatus(final String orderNo,final int count) {
        if(count>5){
            goToNotice(null);
            return ;
        }
        // Each re-query is issued from the previous callback, with no delay added in this code.
        model.getGasOrderResult(orderNo,new CallbackListener<GasResultBean>() {
            @Override
            public void onError() {
                payFail("查单请求异常");
            }

            @Override
            public void onFail(String msg) {
                payFail(msg);

            }

            @Override
            public void onSuccess(GasResultBean gasResultBean) {
                switch (gasResultBean.getStatus()) {
                    case STATUS_CANCEL:
                        payFail(gasResultBean.getFailReason());
                        break;
                    case STATUS_WAITING:
                        getOrderStatus(orderNo,count+1);
                        break;
                    case STATUS_FAIL:
                        goToNotice(gasResultBean);
                        break;
                    case STATUS_SUCCEED:
                        goToNotice(gasResultBean);
                        break;
                    default:
                        payFail(gasResultBean.getFailReason());
                        break;
                }

            }
        });
    }

    private void goToNotice(GasResultBean gasResultBean) {

        // The notice screen receives the result (null when polling ran out), the amount due and
        // the order bean. This activity then finishes, so it is removed from the back stack.
        Bundle bundle = new Bundle();
        bundle.putParcelable("notice", gasResultBean);
        bundle.putString("needMoney", needMoney);
        bundle.putParcelable("gasConsumeBean",gasConsumeBean);
        switchToActivity(this, LicensePlatePayNoticeAct.class, bundle);
        finish();
    }

    protected void widgetListener() {
        setToolbarTitle("", true);
        setToolbarLeftText("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While an order is in flight, back asks for confirmation before leaving.
                // Confirming jumps to MainAct and finishes; the other button's handler is empty.
                if(layCover.getVisibility()==View.VISIBLE){
                    new AlertDialog(context).builder().setTitle("提示")
                            .setMsg("交易有可能成功,可在单据中查看,是否返回?")
                            .setNegativeButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switchToActivity(LicensePlateScannerPayAct.this, MainAct.class);
                                    finish();
                                }
                            }).setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }else {
                    finish();
                }
            }
        });

        ivLight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (scanManager.switchLightB()) {
                    ivLight.setImageResource(R.drawable.light_off);
                } else {
                    ivLight.setImageResource(R.drawable.lignt);
                }
            }
        });
        ivSwitch.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                scanManager.switchCamera();
            }
        });
    }

    /**
     * Maps the scanned code to a pay-type string by prefix. The two-digit prefixes "92" and "36"
     * are tested first, then a ':' anywhere, then a first character of 1, 2, 5 or 6; anything else
     * gives "". For example, "3612..." maps to elecsocialSecurityPay even though a leading 3
     * matches no single-digit rule, and "6123..." maps to unionPay.
     */
    private String getThirdPayType(String dynamicId) {
        String thirdPayType = "";
        if (dynamicId.startsWith("92") || dynamicId.startsWith("36")) {
            thirdPayType = "elecsocialSecurityPay";
        } else if (dynamicId.contains(":")) {
            thirdPayType = "elecHealthPay";
        } else {
            // subSequence(0, 1) throws on an empty string. scanResult rejects empty codes before
            // createOrder, which is this method's only caller.
            if (dynamicId.subSequence(0, 1).equals("1")) {
                thirdPayType = "weChatPay";
            } else if (dynamicId.subSequence(0, 1).equals("2")) {
                thirdPayType = "aliPay";
            } else if (dynamicId.subSequence(0, 1).equals("5")) {
                thirdPayType = "bestPay";
            } else if (dynamicId.subSequence(0, 1).equals("6")) {
                thirdPayType = "unionPay";
            }
        }
        return thirdPayType;

    }

    /**
     * Shared failure path: it calls dissMissDialoge, lowers the cover so back no longer warns,
     * shows the message, and restarts scanning for another attempt.
     */
    private void payFail(String msg) {
        dissMissDialoge();
        layCover.setVisibility(View.GONE);
        ShowToast(msg);
        scanManager.reScan();
    }
}
