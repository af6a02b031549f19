package com.draderel.androidvpos.licenseplatepayment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.licenseplatepayment.adapter.OilOrdersAdapter;
import com.draderel.androidvpos.licenseplatepayment.adapter.OilValueRuleListAdapter;
import com.draderel.androidvpos.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.MoneyKeyBoardView;
import com.draderel.androidvpos.widget.OilKeyBoardView;
import com.draderel.androidvpos.widget.OilOrdersChooseDialog;
import java.util.List;

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener{
    @BindView(R.id.oil_checkout_btn_checkout)
    Button btnCheckout;
    @BindView(R.id.checkout_edt_preferential)
    EditText checkoutEdtPreferential;
    @BindView(R.id.oil_checkout_ll_mutex_public_rules)
    LinearLayout llMutexPublicRules;
    @BindView(R.id.oil_checkout_ll_mutex_rule)
    LinearLayout llMutexRule;
    @BindView(R.id.oil_checkout_ll_mutex_special)
    LinearLayout llMutexSpecial;
    @BindView(R.id.oil_checkout_ll_public_rules)
    LinearLayout llPublicRules;
    @BindView(R.id.oil_checkout_ll_rule)
    LinearLayout llRule;
    @BindView(R.id.oil_checkout_ll_special)
    LinearLayout llSpecial;
    @BindView(R.id.oil_checkout_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.oil_checkout_recyclerview_mutex)
    RecyclerView recyclerviewMutex;
    @BindView(R.id.oil_checkout_rl_mutex_special_detail)
    RelativeLayout rlMutexSpecialDetail;
    @BindView(R.id.oil_checkout_rl_special_detail)
    RelativeLayout rlSpecialDetail;
    @BindView(R.id.oil_checkout_tv_mutex_rule_desc)
    TextView tvMutexRuleDesc;
    @BindView(R.id.oil_checkout_tv_mutex_rule_title)
    TextView tvMutexRuleTitle;
    @BindView(R.id.oil_checkout_tv_mutex_ruledesc)
    TextView tvMutexRuledesc;
    @BindView(R.id.oil_checkout_tv_mutex_special_rule_info)
    TextView tvMutexSpecialRuleInfo;
    @BindView(R.id.oil_checkout_tv_rule_desc)
    TextView tvRuleDesc;
    @BindView(R.id.oil_checkout_tv_rule_title)
    TextView tvRuleTitle;
    @BindView(R.id.oil_checkout_tv_ruledesc)
    TextView tvRuledesc;
    @BindView(R.id.oil_checkout_tv_special_rule_info)
    TextView tvSpecialRuleInfo;
    private GasConsumeBean gasConsumeBean;
    private OilGunBean oilGunBean;
    private int ruleType;
    private String inputMoney;
    private OilValueRuleBean.ActivityListBean selectActivityBean;
    private String needMoney;
    private String preferentialMoney;
    private boolean isHasMotherCard;
    private String dynamicId;
    private String licensePlateNo;

    private OilValueRuleBean oilValueRuleBean;
    private String oilPrice;
    private String oilTotal;
    private String oilOrderGuid;

    private MoneyKeyBoardView moneyKeyBoardView;
    private OilKeyBoardView oilKeyBoardView;


    private void showKeyboardView() {
        // The keyboard is shown 200 ms after this call, on a Handler bound to the calling thread's
        // looper. Each call installs a new finish listener that replaces the previous one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOilMode()) {
                    oilKeyBoardView.showPopupWindow(checkoutEdtPreferential);

                    oilKeyBoardView.setKeyInputListener(new OilKeyBoardView.OnKeyInputListener() {
                        @Override
                        public void onFinish(String oilQuantity) {
                            oilTotal = oilQuantity;
                            // Oil mode turns litres into money: for example, 3.33 L at a price of
                            // 7.51 gives 25.0083, which is rounded to two decimals as 25.01. Only
                            // the money value is sent on, while oilTotal keeps the litres.
                            String input = ArithHelper.mul(oilQuantity, oilPrice).toString();
                            inputMoney = ArithHelper.strRound(input, 2);
                            if (TextUtils.isEmpty(inputMoney)) {
                                ShowToast("请输入加油油量");
                                return;
                            }
                            // An amount that does not pass the comparison against "0" is rejected
                            // with the zero-quantity toast, and no pay info is requested.
                            if (!ArithHelper.strcompareTo(inputMoney, "0")) {
                                ShowToast("加油油量不能为0");
                                return;
                            }
                            // Both keyboards end the same way: the gun info is refreshed, then pay
                            // info is requested for the gun's goods item using the money amount,
                            // never the litres.
                            setOilGunInfo(oilGunBean);
                            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
                        }
                    });
                } else {
                    moneyKeyBoardView.showPopupWindow(checkoutEdtPreferential);
                    moneyKeyBoardView.setKeyInputListener(new MoneyKeyBoardView.OnKeyInputListener() {
                        @Override
                        public void onFinish(String money) {
                            inputMoney = money;
                            if (TextUtils.isEmpty(inputMoney)) {
                                ShowToast("请输入买单金额");
                                return;
                            }
                            if (!ArithHelper.strcompareTo(inputMoney, "0")) {
                                ShowToast("买单金额不能为0");
                                return;
                            }
                            setOilGunInfo(oilGunBean);
                            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
                        }
                    });
                }
            }

        },200);
    }

    /**
     * 加油定额的获取每单订单的信息
     * @param oilGunNoPayOrdersBeans
     */
    private void showOilOrders(List<OilGunBean.OilGunNoPayOrdersBean> oilGunNoPayOrdersBeans) {
        // Exactly one unpaid order is taken directly. Any other count, including zero, opens the
        // chooser with the whole list.
        if(oilGunNoPayOrdersBeans.size() == 1){
            inputMoney = oilGunNoPayOrdersBeans.get(0).getMoney();
            oilTotal = oilGunNoPayOrdersBeans.get(0).getNumber();
            oilOrderGuid = oilGunNoPayOrdersBeans.get(0).getOilOrderGuid();
            //加油枪不同模式显示不同的内容
            if(isOilMode()) {
                // The edit box shows litres in oil mode and money otherwise. In both cases the pay
                // info request below uses inputMoney.
                checkoutEdtPreferential.setText(oilTotal);
            }else{
                checkoutEdtPreferential.setText(inputMoney);
            }

            // An order needs both money and quantity. If either is empty, only a toast is shown
            // and nothing is requested.
            if(TextUtils.isEmpty(inputMoney) || TextUtils.isEmpty(oilTotal)){
                ShowToast("订单有误，请重新操作");

            }else {
                setStaffName(oilGunNoPayOrdersBeans.get(0).getStaffGuid());
                setOilGunInfo(oilGunBean);
                getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
            }
        }else {
            OilOrdersChooseDialog oilOrdersChooseDialog = new OilOrdersChooseDialog(context).builder();
            oilOrdersChooseDialog.setTitle(oilGunBean.getGunName());
            oilOrdersChooseDialog.setOilOrders(new OilOrdersAdapter(this, oilGunNoPayOrdersBeans));
            oilOrdersChooseDialog.setOnClickListener(new OilOrdersChooseDialog.OnClickListener() {
                @Override
                public void onItemClick(int position) {
                    oilOrdersChooseDialog.dismiss();
                    oilOrderGuid = oilGunNoPayOrdersBeans.get(position).getOilOrderGuid();
                    inputMoney = oilGunNoPayOrdersBeans.get(position).getMoney();
                    oilTotal = oilGunNoPayOrdersBeans.get(position).getNumber();
                    if(isOilMode()) {
                        checkoutEdtPreferential.setText(oilTotal);
                    }else{
                        checkoutEdtPreferential.setText(inputMoney);
                    }

                    if(TextUtils.isEmpty(inputMoney) || TextUtils.isEmpty(oilTotal)){
                        ShowToast("订单有误，请重新操作");

                    }else {
                        setStaffName(((OilGunBean.OilGunNoPayOrdersBean) oilGunNoPayOrdersBeans.get(position)).getStaffGuid());
                        setOilGunInfo(oilGunBean);
                        getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
                    }
                }

                @Override
                public void onClose() {
                    oilOrdersChooseDialog.dismiss();
                    // Closing the chooser leaves this screen and goes back to the oil gun choice
                    // screen.
                    switchToActivity(context,LicensePlateOilChooseAct.class);
                    finish();
                }
            });
            // An outside touch cannot dismiss the chooser, so the user must pick an order or close
            // it.
            oilOrdersChooseDialog.setCanceledOnTouchOutside(false);
            oilOrdersChooseDialog.show();

        }
    }
    //region 展示当前规则

    /**
     *
     * @param isMutex 是否为互斥规则
     * @param oilValueRuleBean
     */
    private void showRules(boolean isMutex,OilValueRuleBean oilValueRuleBean) {
        // ruleType is read into a field here. The click listener below reads that field when the
        // click happens, not when the listener is created.
        this.oilValueRuleBean = oilValueRuleBean;
        ruleType = oilValueRuleBean.getRuleType();

        OilValueRuleListAdapter adapter = new OilValueRuleListAdapter(context, this.oilValueRuleBean.getActivityList(), ruleType);
        adapter.setOnItemClickListener(new OilValueRuleListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, OilValueRuleBean.ActivityListBean activityBean) {
                String ruledesc = "";
                selectActivityBean = activityBean;
                // All special-rule panels are hidden first, so only the panel for the current
                // selection can reappear.
                tvMutexSpecialRuleInfo.setVisibility(View.GONE);
                tvSpecialRuleInfo.setVisibility(View.GONE);
                rlMutexSpecialDetail.setVisibility(View.GONE);
                rlSpecialDetail.setVisibility(View.GONE);
                // Types 5, 4 and 1 get a description. Any other type leaves it empty, and type 3
                // never shows the detail panel.
                if(ruleType == 5) {
                    ruledesc = "充值锁油价";
                }else if (ruleType == 4){
                    ruledesc = "充值每升减";
                }else if(ruleType == 1) {
                    ruledesc = selectActivityBean.getValueDesc() + "...";
                }
                // The argument encodes two flags: 1 is not mutex and no mother card, 2 is not
                // mutex with a mother card, 3 is mutex and no mother card, and 4 is mutex with a
                // mother card.
                if(isMutex){
                    if(!isHasMotherCard) {
                        getValueGasDecreaseValue(3);
                    } else {
                        getValueGasDecreaseValue(4);
                    }
                }else{
                    if(!isHasMotherCard) {
                        getValueGasDecreaseValue(1);
                    }else{
                        getValueGasDecreaseValue(2);
                    }
                }
                //region 展示是否选中规则并切换相应界面显示
                if(selectActivityBean.isSelected()){
                    if(ruleType != 3) {
                        if(isMutex) {
                            tvMutexRuledesc.setText(ruledesc);
                            rlMutexSpecialDetail.setVisibility(View.VISIBLE);
                        }else{
                            tvRuledesc.setText(ruledesc);
                            rlSpecialDetail.setVisibility(View.VISIBLE);
                        }

                    }
                    btnCheckout.setText("充值并买单");
                }else{
                    btnCheckout.setText("立即支付");
                }
                //endregion

            }
        });

        //切换界面显示
        if(isMutex){
            llRule.setVisibility(View.GONE);
            llMutexRule.setVisibility(View.VISIBLE);
            // Type 2 shows only the first activity as a public rule, so the activity list must not
            // be empty or get(0) throws.
            if(ruleType == 2){
                llMutexPublicRules.setVisibility(View.VISIBLE);
                llMutexSpecial.setVisibility(View.GONE);

                OilValueRuleBean.ActivityListBean bean = this.oilValueRuleBean.getActivityList().get(0);
                //变色部分是增值
                String title = String.format("充 %s 元",Utils.deductZeroAndPoint(bean.getValueAdd()));
                // The offset 2 skips the leading "充" and the space, so only the value is coloured.
                // For example, with the value text "100", "充 100 元" colours the three digits.
                int start = 2;
                int length = Utils.deductZeroAndPoint(bean.getValueAdd()).length();
                Utils.setColor(tvMutexRuleTitle,title,start,length,R.color.orangeText);

                // A null discount, or one failing the comparison with "0", is shown as free of
                // charge. Otherwise the discount is multiplied by 10, so 0.85 is shown as 8.5折.
                tvMutexRuleDesc.setText(bean.getDiscount() == null || !ArithHelper.strcompareTo(bean.getDiscount(),"0")?"立享免单" : "立享" + Utils.deductZeroAndPoint(ArithHelper.mul(bean.getDiscount(),"10").toString()) + "折");
            }else{
                llMutexPublicRules.setVisibility(View.GONE);
                llMutexSpecial.setVisibility(View.VISIBLE);
                recyclerviewMutex.setAdapter(adapter);
            }
        }else{
            llRule.setVisibility(View.VISIBLE);
            llMutexRule.setVisibility(View.GONE);
            if(ruleType == 2) {
                llPublicRules.setVisibility(View.VISIBLE);
                llSpecial.setVisibility(View.GONE);
                OilValueRuleBean.ActivityListBean bean = this.oilValueRuleBean.getActivityList().get(0);

                //变色部分是增值
                String title = String.format("充 %s 元",Utils.deductZeroAndPoint(bean.getValueAdd()));
                int start = 2;
                int length = Utils.deductZeroAndPoint(bean.getValueAdd()).length();
                Utils.setColor(tvRuleTitle,title,start,length,R.color.orangeText);

                tvRuleDesc.setText(bean.getDiscount() == null || !ArithHelper.strcompareTo(bean.getDiscount(),"0")?"立享免单" : "立享" + Utils.deductZeroAndPoint(ArithHelper.mul(bean.getDiscount(),"10").toString()) + "折");

            }else {
                llPublicRules.setVisibility(View.GONE);
                llSpecial.setVisibility(View.VISIBLE);
                recyclerview.setAdapter(adapter);
            }
        }




    }

    //选择开始支付
    private void startPay(int payType) {
        // payType 1 is cash, 2 is card, 3 is scan, 4 is licence plate and 5 sets only the
        // preferential money. With an add-value model, the amount is booked on that model and the
        // main third-party amount is forced to "0". Without one, it goes on the main bean together
        // with the preferential money.
        switch (payType) {
            case 1:
                if (gasConsumeBean.getGasAddValueModel() != null) {
                    gasConsumeBean.getGasAddValueModel().setPaidCashAddValue(needMoney);
                } else {
                    gasConsumeBean.setPaidMoney(needMoney);
                    gasConsumeBean.setPreferentialMoney(preferentialMoney);
                }
                break;
            case 2: //刷卡支付
                if (gasConsumeBean.getGasAddValueModel() != null) {
                    gasConsumeBean.setPaidThirdPay("0");
                    gasConsumeBean.setThirdPayType("");
                    gasConsumeBean.getGasAddValueModel().setPaidThirdPayAddValue(needMoney);
                    gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue("LakalaPosPay");
                } else {
                    gasConsumeBean.setPaidThirdPay(needMoney);
                    gasConsumeBean.setPreferentialMoney(preferentialMoney);
                    gasConsumeBean.setThirdPayType("LakalaPosPay");
                }
                break;
            case 3://扫码支付
                if (gasConsumeBean.getGasAddValueModel() != null) {
                    gasConsumeBean.setPaidThirdPay("0");
                    if (!TextUtils.isEmpty(dynamicId)) {
                        gasConsumeBean.setDynamicId(dynamicId);
                        // A code matching neither WeChat nor Alipay leaves the add-value pay type
                        // unset and is still submitted.
                        if (Utils.isWxPaymentCode(dynamicId)) {
                            gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue("weChatPay");
                        } else if (Utils.isAliPaymentCode(dynamicId)) {
                            gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue("aliPay");
                        }
                        gasConsumeBean.getGasAddValueModel().setPaidThirdPayAddValue(needMoney);
                        gasOilConsume(gasConsumeBean);
                        return;
                    }
                } else {
                    gasConsumeBean.setPaidThirdPay(needMoney);
                    gasConsumeBean.setPreferentialMoney(preferentialMoney);
                    if (!TextUtils.isEmpty(dynamicId)) {
                        gasConsumeBean.setDynamicId(dynamicId);
                        gasOilConsume(gasConsumeBean);
                        return;
                    }
                }
                // Without a dynamic code, the scanner screen is opened with the prepared bean and
                // needMoney. No consume call is made here, which is why this case returns.
                Bundle bundle = new Bundle();
                bundle.putString("needMoney", needMoney);
                bundle.putParcelable("gasConsumeBean", gasConsumeBean);
                switchToActivity(context, LicensePlateScannerPayAct.class, bundle);
                return;
            case 4: // 车牌支付
                if (gasConsumeBean.getGasAddValueModel() != null) {
                    gasConsumeBean.setPaidThirdPay("0");
                    gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue("weChatPay");
                    gasConsumeBean.getGasAddValueModel().setPaidThirdPayAddValue(needMoney);
                } else {
                    gasConsumeBean.setPaidThirdPay(needMoney);
                    gasConsumeBean.setPreferentialMoney(preferentialMoney);
                }
                // Plate payment sends the licence plate number in the dynamicId field.
                gasConsumeBean.setCarPlatePay(true);
                gasConsumeBean.setDynamicId(licensePlateNo);
                break;
            case 5:
                gasConsumeBean.setPreferentialMoney(preferentialMoney);
                break;
            default:
                // An unknown payType submits nothing.
                return;
        }
        gasOilConsume(gasConsumeBean);
    }


    //键盘弹出时拦截触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While either keyboard popup is showing, every touch to the activity is dropped, so views
        // behind the keyboard cannot react.
        if ((moneyKeyBoardView != null && moneyKeyBoardView.isShowing()) ||
                (oilKeyBoardView != null && oilKeyBoardView.isShowing()) ) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plate_checkout;
    }


}
