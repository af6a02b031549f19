/*
 * Shows the result screen after a payment, then offers follow-up actions and receipt printing.
 * initData reads the "intent_bundle" extra. A payType of 100 fills the short panel llOne straight
 * from bundle strings. Any other payType fills the detail panel llTwo through layoutView, using
 * the parcelable result beans. initButton then labels the buttons by billType, and onClick uses
 * the same billType to pick the next screen. print runs once automatically at the end of initData
 * and again on each print tap; it reads the bill number already shown in tvBillNumber, so the
 * layout must be filled before it runs.
 */
package com.draderel.androidvpos.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.AddCountReadCardAct;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.cashierassistant.CashierAssistantAct;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.bean.ThirdPayResultBean;
import com.draderel.androidvpos.consume.ConsumAct;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.hardwareFactory.PrintModel;
import com.draderel.androidvpos.hardwareFactory.PrintUrlBean;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.readcard.DeductAccountReadCardAct;
import com.draderel.androidvpos.readcard.RechargeReadCardAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.recharge.RechargeAct;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.valueConsume.ValueConsumeReadCardAct;

/**
 * Most behaviour here is keyed on billType. It selects the button labels and click targets, the
 * print type code, and whether layoutView shows recharge rows or consumption rows.
 */
public class PayNoticeAct extends BaseActivity implements View.OnClickListener {


    protected TextView tvMoney, tvBillNumber, tvTime, tvPaidType, tvResult/*支付结果*/;
    protected Button btn1/*继续操作*/, btn2/*继续操作*/, btn3;/*打印小票*/
    protected ImageView imgResult;
    protected LinearLayout llContent,linePaytype;
    private ScrollView llTwo;
    private  LinearLayout llOne;

    /**
     * Read once in initData. initButton, onClick and print each handle only certain values: 1, 2,
     * 3, 4, 6, 24, 25, 401, 501, 502 and 503. Any other value keeps the layout's default labels
     * and makes clicks do nothing.
     */
    protected int billType;
    /**
     * Holds the intent extras. Inside onClick, a local variable with the same name shadows it.
     */
    protected Bundle bundle;
    protected ThirdPayResultBean thirdPayResultBean;
    protected CheckoutResultBean checkoutResultBean;
    /**
     * Only used when billType is 2 and btn2 is pressed. It is then forwarded to ConsumAct under
     * the key "ReadCardInfo".
     */
    private ReadCardInfo readCardInfo;
    /**
     * Defaults to false when the extra is absent. It is only consulted for btn1 when billType is
     * 1.
     */
    private boolean isCashierAssistant;

    private LinearLayout llSuccess, llOrginalMoney, llActivityDiscount, llCouponDiscount, llPointDiscount,
            llTotalPaid, llValuePaid, llPayTime,llPayDiscount;
    private TextView tvOrginalName, tvOrginalMoney, tvActivityDiscount, tvCouponDiscount, tvPointDiscount, tvPayDiscount,
            tvTotalPaid, tvValuePaid, tvPayTime;
    private TextView tvContinue, tvPrint;
    private LinearLayout llThirdPaid;
    private TextView tvThirdPaid,tvThirdPaidName;
    private LinearLayout llBillNumber;
    private TextView tvOrderNumber;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_paynotice;
    }

    @Override
    protected void initViews() {
        // Passing this as listener makes the right-hand toolbar text arrive in onClick as
        // R.id.toolbar_right_text, which returns to MainAct.
        setToolbarTitle("支付结果", false);
        setToolbarRightText("完成", this);

        tvMoney = (TextView) findView(R.id.paynotice_tv_money);
        tvBillNumber = (TextView) findView(R.id.paynotice_tv_billnumber);
        tvTime = (TextView) findView(R.id.paynotice_tv_time);
        tvPaidType = (TextView) findView(R.id.paynotice_tv_paytype);
        btn1 = (Button) findView(R.id.paynotice_btn1);
        btn2 = (Button) findView(R.id.paynotice_btn2);
        btn3 = (Button) findView(R.id.paynotice_btn3);
        tvResult = (TextView) findView(R.id.paynotice_tv_result);
        imgResult = (ImageView) findView(R.id.paynotice_img_result);
        llContent = (LinearLayout) findView(R.id.paynotice_ll_content);
        linePaytype = (LinearLayout)findView(R.id.paynotice_lin_paytype);
        llOne = (LinearLayout)findViewById(R.id.notice_ll_one);
        llTwo = (ScrollView)findViewById(R.id.notice_ll_two);
        // 支付结果明细
        llSuccess = (LinearLayout) findViewById(R.id.pay_result_ll_success);
        llOrginalMoney = (LinearLayout) findViewById(R.id.lay_orginal);
        tvOrginalName = (TextView) findViewById(R.id.tv_orginal_name);
        tvOrginalMoney = (TextView) findViewById(R.id.tv_orginal_money);
        llActivityDiscount = (LinearLayout) findViewById(R.id.lay_activityDiscount);
        tvActivityDiscount = (TextView) findViewById(R.id.tv_activityDiscount);
        llCouponDiscount = (LinearLayout) findViewById(R.id.lay_couponDiscount);
        tvCouponDiscount = (TextView) findViewById(R.id.tv_couponDiscount);
        llPointDiscount = (LinearLayout) findViewById(R.id.lay_pointDiscount);
        tvPointDiscount = (TextView) findViewById(R.id.tv_pointDiscount);
        llPayDiscount = (LinearLayout) findViewById(R.id.lay_payDiscount);
        tvPayDiscount = (TextView) findViewById(R.id.tv_payDiscount);
        llTotalPaid = (LinearLayout) findViewById(R.id.lay_paid);
        tvTotalPaid = (TextView) findViewById(R.id.tv_paid_money);
        llValuePaid = (LinearLayout) findViewById(R.id.lay_value_pay);
        tvValuePaid = (TextView) findViewById(R.id.tv_value_pay);
        llThirdPaid = (LinearLayout) findViewById(R.id.lay_third_pay);
        tvThirdPaid = (TextView) findViewById(R.id.tv_third_pay);
        tvThirdPaidName = (TextView) findViewById(R.id.tv_third_pay_name);

        // This reassigns tvBillNumber to tv_order_number, replacing the view found for
        // paynotice_tv_billnumber. print() takes its bill number from this later view, so the
        // payType 100 branch fills both.
        tvBillNumber = (TextView) findViewById(R.id.tv_order_number);
        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);

        tvContinue = (TextView) findViewById(R.id.tvContinue);
        tvPrint = (TextView) findViewById(R.id.tvPrint);
    }

    @Override
    protected void initData() {
        //支付成功后，显示的界面
        Intent intent = getIntent();
        // The caller must supply this bundle extra, because every value below is read from it
        // without a null check.
        bundle = intent.getBundleExtra("intent_bundle");

        // The value picks the layout: 100 uses the short panel, 0 uses only the checkout bean, and
        // any other value tries both beans.
        int payType = bundle.getInt("payType");
        billType = bundle.getInt("billType");
        readCardInfo = bundle.getParcelable("readCardInfo");
        isCashierAssistant = bundle.getBoolean("isCashierAssistant",false);
        if (payType == 100) {
            llOne.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);
            tvTime.setText(bundle.getString("OperateTime"));
            tvBillNumber.setText(bundle.getString("billNumber"));
            ((TextView) findView(R.id.paynotice_tv_billnumber)).setText(bundle.getString("billNumber"));
            tvMoney.setText(ArithHelper.strDown(bundle.getString("paidMoney"), 2));
        } else {
            llOne.setVisibility(View.GONE);
            llTwo.setVisibility(View.VISIBLE);
            // With payType 0, layoutView(1) runs without a null check, so the bundle must carry a
            // "checkoutResult" parcelable.
            if(payType == 0){
                checkoutResultBean = bundle.getParcelable("checkoutResult");
                layoutView(1);
            }else{
                // A missing bean is simply skipped. If both are null, the detail rows keep their
                // layout defaults and tvBillNumber stays empty.
                thirdPayResultBean = bundle.getParcelable("thirdPayResult");
                if (thirdPayResultBean != null) {
                    layoutView(2);
                }
                // This runs after the third-party bean, so when both beans are present the
                // checkout values overwrite every view the first call set. For example, a bill
                // number from thirdPayResult is replaced by the one from checkoutResult.
                checkoutResultBean = bundle.getParcelable("checkoutResult");
                if (checkoutResultBean != null) {
                    layoutView(1);
                }
            }
        }
        // Buttons are set up after the result views. print(false) comes last because it reads the
        // bill number text that the branches above just filled.
        initButton();
        print(false);

    }

    // payType 1 为 checkoutResultBean; 2为thirdPayResultBean
    private void layoutView(int payType) {
        // The argument here only chooses which bean to read (1 for checkout, 2 for third-party).
        // It is unrelated to the payType value in the bundle. Every figure below comes from that
        // one bean.
        double original = payType == 1 ? checkoutResultBean.getOriginalTotalMoney() : thirdPayResultBean.getOriginalTotalMoney();
        double activity = payType == 1 ? checkoutResultBean.getActivityPreferential() : thirdPayResultBean.getActivityPreferential();
        double coupon = payType == 1 ? checkoutResultBean.getCouponPreferential() : thirdPayResultBean.getCouponPreferential();
        double point = payType == 1 ? checkoutResultBean.getPointPreferential() : thirdPayResultBean.getPointPreferential();
        double pay = payType == 1 ? checkoutResultBean.getPayMentPreferential() : thirdPayResultBean.getPayMentPreferential();
        double total = Double.valueOf(payType == 1 ? checkoutResultBean.getMoney() : thirdPayResultBean.getMoney());
        double value = payType == 1 ? checkoutResultBean.getPaidValue() : thirdPayResultBean.getPaidValue();
        double third = payType == 1 ? checkoutResultBean.getPaidThirdpay() : thirdPayResultBean.getPaidThirdpay();
        double realPaid = payType == 1 ? checkoutResultBean.getPaidMoney() : thirdPayResultBean.getPaidMoney();
        double paidOther = payType == 1 ? checkoutResultBean.getPaidOther(): thirdPayResultBean.getPaidOther();
        double paidCard = payType == 1 ? checkoutResultBean.getPaidCard(): thirdPayResultBean.getPaidCard();
        String typeDesc = payType == 1 ? checkoutResultBean.getThirdpayTypeDesc() : thirdPayResultBean.getThirdpayTypeDesc();
        String billNumber = payType == 1 ? checkoutResultBean.getBillNumber() : thirdPayResultBean.getBillNumber();
        String operateTime = payType == 1 ? checkoutResultBean.getOperateTime() : thirdPayResultBean.getOperateTime();

        // For a recharge (billType 2), only the amount row and the payment-method row below can be
        // shown. Every discount and paid row is hidden.
        if (billType == 2) {
            //充值
            if (total > 0) {
                llOrginalMoney.setVisibility(View.VISIBLE);
                tvOrginalName.setText("充值金额");
                // Plain string concatenation of a double uses Java's default formatting, so a
                // total of 50 displays as "￥50.0" rather than "￥50.00".
                tvOrginalMoney.setText("￥" + total);
            } else {
                llOrginalMoney.setVisibility(View.GONE);
            }
            llActivityDiscount.setVisibility(View.GONE);
            llCouponDiscount.setVisibility(View.GONE);
            llPointDiscount.setVisibility(View.GONE);
            llTotalPaid.setVisibility(View.GONE);
            llValuePaid.setVisibility(View.GONE);
            llPayDiscount.setVisibility(View.GONE);
        } else {
            //消费
            if (original > 0) {
                llOrginalMoney.setVisibility(View.VISIBLE);
                tvOrginalName.setText("订单原价");
                tvOrginalMoney.setText("￥" + original);
            } else {
                llOrginalMoney.setVisibility(View.GONE);
            }
            if (activity > 0) {
                llActivityDiscount.setVisibility(View.VISIBLE);
                tvActivityDiscount.setText("￥" + activity);
            } else {
                llActivityDiscount.setVisibility(View.GONE);
            }
            if (coupon > 0) {
                llCouponDiscount.setVisibility(View.VISIBLE);
                tvCouponDiscount.setText("￥" + coupon);
            } else {
                llCouponDiscount.setVisibility(View.GONE);
            }
            if (point > 0) {
                llPointDiscount.setVisibility(View.VISIBLE);
                tvPointDiscount.setText("￥" + point);
            } else {
                llPointDiscount.setVisibility(View.GONE);
            }
            if (pay > 0) {
                llPayDiscount.setVisibility(View.VISIBLE);
                tvPayDiscount.setText("￥" + pay);
            } else {
                llPayDiscount.setVisibility(View.GONE);
            }
            if (total > 0) {
                llTotalPaid.setVisibility(View.VISIBLE);
                tvTotalPaid.setText("￥" + total);
            } else {
                llTotalPaid.setVisibility(View.GONE);
            }
            if (value > 0) {
                llValuePaid.setVisibility(View.VISIBLE);
                tvValuePaid.setText("￥" + value);
            } else {
                llValuePaid.setVisibility(View.GONE);
            }
            
        }

        // This picks a single payment line, checked in a fixed order: third-party, then cash
        // (realPaid), then bank card, then other. Only the first positive amount is shown. For
        // example, with third 0, realPaid 0 and paidCard 30, the row shows "银行卡记账" with ￥30.0. If
        // realPaid and paidCard are both positive, only cash is shown.
        if (third > 0) {
            // 有第三方支付金额时直接显示
        } else if (realPaid > 0) {
            third = realPaid;
            typeDesc = "现金支付";
        } else if (paidCard > 0) {
            typeDesc = "银行卡记账";
            third = paidCard;
        } else if (paidOther > 0) {
            third = paidOther;
            typeDesc = "其他支付";
        } else {
            // If every amount is zero, the description is cleared and the row is hidden below.
            typeDesc = "";
            third = 0;
        }

        if (third > 0) {
            llThirdPaid.setVisibility(View.VISIBLE);
            tvThirdPaid.setText("￥" + third);
            tvThirdPaidName.setText(typeDesc);
        } else {
            llThirdPaid.setVisibility(View.GONE);
        }
        // tvBillNumber now refers to the tv_order_number view, as reassigned in initViews. print
        // reads its bill number back from here.
        tvBillNumber.setText(billNumber);
        tvPayTime.setText(operateTime);
    }

    /**
     * 切换按钮的显示，并添加点击事件
     */
    private void initButton() {
        // There is no default case, so an unlisted billType leaves every label and visibility as
        // the layout defines them.
        switch (billType) {
            case 1://消费
            case 6:
                btn1.setText("继续消费");
                btn3.setVisibility(View.VISIBLE);
                tvContinue.setText("继续消费");
                break;
            case 2://充值
                btn1.setText("继续充值");
                btn2.setText("继续消费");
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                tvContinue.setText("继续充值");

                break;
            // For a deduction, btn2 gets a label but its visibility is not changed here.
            // tvContinue is hidden, so continuing goes through btn1 instead.
            case 3://扣费
                linePaytype.setVisibility(View.GONE);
                btn1.setText("继续扣费");
                btn2.setText("去充值");
                tvResult.setText("扣费成功");
                btn3.setVisibility(View.VISIBLE);
                tvContinue.setVisibility(View.GONE);
                break;
            case 4://充次
                btn1.setText("继续充次");
                btn2.setText("去扣次");
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                tvContinue.setText("继续充次");

                break;
            // Same labels as case 4, but btn2's visibility is left as the layout sets it, and
            // onClick has no 401 case for btn2.
            case 401:

                btn1.setText("继续充次");
                btn2.setText("去扣次");
                btn3.setVisibility(View.VISIBLE);
                tvContinue.setText("继续充次");

                break;
            case 25:
            case 24:
                btn1.setText("去消费");
                tvContinue.setVisibility(View.GONE);
                break;
            case 501:
                btn1.setText("去消费");
                tvContinue.setVisibility(View.GONE);
                break;
            // For 502 and 503, btn1 becomes the print button. onClick sends it to print(true)
            // instead of to another screen.
            case 502:
            case 503:
                linePaytype.setVisibility(View.VISIBLE);
                btn1.setText("打印小票");
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
                tvContinue.setVisibility(View.GONE);

                break;

        }
        // All five listeners are registered whatever the billType. Views hidden above simply
        // cannot be tapped.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        tvContinue.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // The superclass call runs first, and then MainAct is opened.
        super.onBackPressed();
        switchToActivity(this, MainAct.class);
    }

    @Override
    public void onClick(View v) {
        Class nextClass;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.toolbar_right_text:
                nextClass = MainAct.class;
                switchToActivity(this, nextClass);
                finish();
                break;
            case R.id.paynotice_btn1:
                // In cashier-assistant mode, a consumption returns to CashierAssistantAct and
                // passes an amount of 0.00 under the key "PadiMoney". Every other case falls
                // through to the billType switch.
                if(isCashierAssistant&&billType == 1){
                    Intent intent = new Intent();
                    bundle = new Bundle();
                    bundle.putDouble("PadiMoney",0.00);
                    nextClass = CashierAssistantAct.class;
                    switchToActivity(this,nextClass,bundle);
                    finish();
                }else{
                    // btn1 repeats the "continue" action for most types. For 502 and 503 it prints
                    // and stays on this screen, while 24, 25 and 501 go to consumption.
                    switch (billType) {
                        case 1://消费
                        case 6:
                            nextClass = ConsumAct.class;
                            switchToActivity(this, nextClass);
                            finish();
                            break;
                        case 2://充值
                            nextClass = RechargeReadCardAct.class;
                            switchToActivity(this, nextClass);
                            finish();
                            break;
                        case 401:
                        case 4://充次
                            nextClass = AddCountReadCardAct.class;
                            switchToActivity(this, nextClass);
                            finish();
                            break;
                        case 3://扣费
                            nextClass = ValueConsumeReadCardAct.class;
                            switchToActivity(this, nextClass);
                            finish();
                            break;
                        case 502:
                        case 503:
                            print(true);

                            break;
                        case 25:
                        case 24:
                        case 501:
                            nextClass = ConsumAct.class;
                            switchToActivity(this, nextClass);
                            finish();
                            break;
                    }
                }
                break;
            case R.id.paynotice_btn2:
                // btn2 handles only 1, 6, 2, 3 and 4. For any other billType a tap does nothing.
                switch (billType) {
                    case 1://消费
                    case 6:
                        nextClass = RechargeAct.class;
                        switchToActivity(this, nextClass);
                        finish();
                        break;
                    case 2://充值
                        bundle = new Bundle();
                        // The card read before the recharge travels with the bundle, so ConsumAct
                        // receives it.
                        bundle.putParcelable("ReadCardInfo", readCardInfo);
                        nextClass = ConsumAct.class;
                        switchToActivity(this, nextClass, bundle);
                        finish();
                        break;
                    case 3://扣费
                        nextClass = RechargeReadCardAct.class;
                        switchToActivity(this, nextClass);
                        finish();
                        break;
                    case 4://充次
                        nextClass = DeductAccountReadCardAct.class;
                        switchToActivity(this, nextClass);
                        finish();
                        break;
                }
                break;

            // Both print controls print with isManual set to true, unlike the automatic call from
            // initData.
            case R.id.tvPrint:
            case R.id.paynotice_btn3:
                print(true);

                break;

            // tvContinue is hidden for billTypes 3, 24, 25, 501, 502 and 503, so only the types
            // listed here can reach this branch.
            case R.id.tvContinue:
                switch (billType) {
                    case 1://消费
                    case 6:
                        nextClass = ConsumAct.class;
                        switchToActivity(this, nextClass);
                        finish();
                        break;
                    case 2://充值
                        nextClass = RechargeReadCardAct.class;
                        switchToActivity(this, nextClass);
                        finish();
                        break;
                    case 401:
                    case 4://充次
                        nextClass = AddCountReadCardAct.class;
                        switchToActivity(this, nextClass);
                        finish();
                        break;
                }
                break;


        }

    }

    /**
     * Maps billType to the type code sent to PrintModel. Types 1 to 4 keep their value, 401
     * becomes 4, 502 becomes 24 and 503 becomes 25. Any unlisted type, such as 6, is sent
     * unchanged. Type 501 returns at once and never prints.
     */
    private void print(final boolean isManual) {
        // The bill number comes from the view, not a field. With payType 100 it is the bundle's
        // "billNumber"; otherwise it is the bean's number set by layoutView. It is empty if
        // neither was set.
        String billNo = tvBillNumber.getText().toString();
        int type = billType;
        switch (billType) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 401:
            case 4:
                type = 4;
                break;
            case 3:
                type = 3;
                break;
            case 502:
                type=24;
                break;
            case 501:
                return;
            case 503:
                type=25;
                break;
        }
        // The request completes asynchronously through the callback. A failure shows its message,
        // onError does nothing, and only onSuccess leads to printing.
        new PrintModel().getPrintUrl(billNo, type, new CallbackListener<PrintUrlBean>() {
            @Override
            public void onFail(String errorMessage) {
                showMsg(errorMessage);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(PrintUrlBean data) {
                String url = data.getUrl();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putBoolean("isManual", isManual);
                // The print screen class is chosen by the HardwareManager singleton, so the device
                // setup decides which activity receives the URL and the isManual flag.
                Class printMode = HardwareManager.getInstance().getPrintMode();
                switchToActivity(context, printMode, bundle);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key-down is consumed here by returning true. Home opens without calling the
        // superclass, and this screen is finished.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { //监控back键
            switchToActivity(this, MainAct.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
