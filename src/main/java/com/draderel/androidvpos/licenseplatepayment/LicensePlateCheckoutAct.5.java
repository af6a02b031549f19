package com.draderel.androidvpos.licenseplatepayment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.postar.sdk.PostarUtils;
import cn.postar.sdk.callback.DefaultCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.hardwareFactory.lakala.LakalaPosFactory;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosConstants;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosFactory;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ValueGasDecreaseBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Checkout screen for a member found by licence plate. Each "Mutex" view mirrors a normal one and
 * holds discounts that payMutex moves into the mutually exclusive section.
 */
public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private String account;

    private String inputMoney;//输入金额

    private OilGunBean oilGunBean;//油枪Bean

    @BindView(R.id.checkout_tv_cardid)
    TextView tvCardid;

    @BindView(R.id.checkout_img_head)
    SimpleDraweeView checkoutImgHead; //头像

    @BindView(R.id.checkout_tv_membergroup_title)
    TextView tvMembergroupTitle;

    @BindView(R.id.checkout_tv_mutex_membergroup_title)
    TextView tvMutexMembergroupTitle;

    @BindView(R.id.checkout_tv_name)
    TextView tvName;

    @BindView(R.id.checkout_cb_value)
    CheckBox cbValue; //储值金支付方式多选框

    @BindView(R.id.checkout_tv_value)
    TextView tvValue; //储值金折扣信息

    @BindView(R.id.checkout_rl_value_item)
    RelativeLayout rlValueItem; //储值金折扣

    @BindView(R.id.checkout_ll_deduct_value)
    LinearLayout llDeductValue;

    @BindView(R.id.checkout_cb_child)
    CheckBox cbChild; //储值金扣减支付方式多选框

    @BindView(R.id.checkout_tv_child)
    TextView tvChild; //储值金子卡折扣信息

    @BindView(R.id.checkout_rl_child_item)
    RelativeLayout rlChildItem; //储值金子卡折扣

    @BindView(R.id.checkout_ll_deduct_child)
    LinearLayout llDeductChild;//储值金子卡

    @BindView(R.id.checkout_cb_mother)
    CheckBox cbMother; //储值金扣减支付方式多选框

    @BindView(R.id.checkout_tv_mother)
    TextView tvMother; //储值金母卡折扣信息

    @BindView(R.id.checkout_rl_mother_item)
    RelativeLayout rlMotherItem; //储值金母卡折扣

    @BindView(R.id.checkout_ll_deduct_mother)
    LinearLayout llDeductMother;//储值金母卡

    //互斥

    @BindView(R.id.checkout_cb_mutex_value)
    CheckBox cbMutexValue; //储值金支付方式多选框

    @BindView(R.id.checkout_tv_mutex_value)
    TextView tvMutexValue; //储值金折扣信息

    @BindView(R.id.checkout_rl_mutex_value_item)
    RelativeLayout rlMutexValueItem; //储值金折扣

    @BindView(R.id.checkout_ll_deduct_mutex_value)
    LinearLayout llDeductMutexValue;

    @BindView(R.id.checkout_cb_mutex_child)
    CheckBox cbMutexChild; //储值金扣减支付方式多选框

    @BindView(R.id.checkout_tv_mutex_child)
    TextView tvMutexChild; //储值金子卡折扣信息

    @BindView(R.id.checkout_rl_mutex_child_item)
    RelativeLayout rlMutexChildItem; //储值金子卡折扣

    @BindView(R.id.checkout_ll_deduct_mutex_child)
    LinearLayout llDeductMutexChild;//储值金子卡

    @BindView(R.id.checkout_cb_mutex_mother)
    CheckBox cbMutexMother; //储值金扣减支付方式多选框

    @BindView(R.id.checkout_tv_mutex_mother)
    TextView tvMutexMother; //储值金母卡折扣信息

    @BindView(R.id.checkout_rl_mutex_mother_item)
    RelativeLayout rlMutexMotherItem; //储值金母卡折扣

    @BindView(R.id.checkout_ll_deduct_mutex_mother)
    LinearLayout llDeductMutexMother;//储值金母卡

    @BindView(R.id.oil_checkout_tv_special_rule_info)
    TextView tvSpecialRuleInfo;

    @BindView(R.id.oil_checkout_tv_public_rule_info)
    TextView tvPublicRuleInfo;

    @BindView(R.id.oil_checkout_tv_mutex_special_rule_info)
    TextView tvMutexSpecialRuleInfo;

    @BindView(R.id.oil_checkout_tv_mutex_public_rule_info)
    TextView tvMutexPublicRuleInfo;

    @BindView(R.id.oil_checkout_btn_checkout)
    Button btnCheckout;

    @BindView(R.id.checkout_btn_confirm)
    Button btnConfirm;


    private boolean isHasMotherCard;

    private int ruleType;

    private String licensePlateNo;//车牌

    private String oilTitle;//储值金
    private String oilAvailableValue;


    private OilGasPayInfoBean gasPayInfoBean;

    private GasMemberInfoBean gasMemberInfoBean;

    private OilValueRuleBean.ActivityListBean selectActivityBean;

    private ValueGasDecreaseBean.ValueGasDecreaseItemBean valueGasDecrease;

    private int cardType;
    private boolean isNeedRecalcValue;

    private GasMemberInfoBean.OliCardInfosBean oliCardBean;

    private boolean isMemberGroup;
    private boolean isFull;
    private boolean isValue;
    private boolean isPoint;
    private boolean isCoupon;
    private boolean isMutexMemberGroup;
    private boolean isMutexFull;
    private boolean isMutexValue;
    private boolean isMutexPoint;
    private boolean isMutexCoupon;

    /**
     * 拉卡拉银行卡支付
     *
     * @param orderNo 订单号
     * @param money   金额
     */
    private void lakalaBankPay(String orderNo, String money) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.velrorio.cloudpos.payment",
                "com.velrorio.cloudpos.payment.activity.MainMenuActivity");
        Bundle bundle = new Bundle();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date();
        bundle.putString("proc_tp", "00");
        // The amount is passed through ArithHelper.strDown at scale 2 before it goes to the
        // payment app.
        bundle.putString("amt", ArithHelper.strDown(money, 2));
        bundle.putString("msg_tp", "0200");
        bundle.putString("appid", "com.draderel.androidvpos");
        // The timestamp uses a 24-hour clock (HH), 14 digits in all.
        bundle.putString("time_stamp", formatter.format(curDate));
        System.out.println("orderNo ------->>>> = " + orderNo);
        bundle.putString("order_no", orderNo);
        intent.setComponent(comp);
        bundle.putString("pay_tp", "0");
        bundle.putString("proc_cd", "000000");
        bundle.putString("order_info", "拉卡拉银行卡支付");
        intent.putExtras(bundle);
        // The result returns through onActivityResult with request code LAKALA_BANKPAY.
        startActivityForResult(intent, LakalaPosFactory.LAKALA_BANKPAY);
    }

    /**
     * 新大陆银行卡支付
     *
     * @param orderNo 订单号
     * @param money   金额
     */
    private void newlandBankPay(String orderNo, String money) {
        // The newer terminal path builds its own channel id and does not use the account prefix
        // below.
        if (NewlandPosFactory.newPos) {
            newlandBankPayNew(orderNo, money);
            return;
        }
        try {
            ComponentName component = new ComponentName("com.newland.caishen",
                    "com.newland.caishen.ui.activity.MainActivity");
            Intent intent = new Intent();
            intent.setComponent(component);
            Bundle bundle = new Bundle();
            bundle.putString("msg_tp", "0200");
            bundle.putString("pay_tp", "0");
            bundle.putString("proc_tp", "00");
            bundle.putString("proc_cd", "000000");
            bundle.putString("amt", money);
            if (TextUtils.isEmpty(account)) {
                return;
            }
            int ll = account.length();
            if (ll > 99) {
                return;
            }
            // 订单号 = account + 订单号 + 两位的account长度
            orderNo = account + orderNo +( ll < 10 ? "0"+ll :  ll);
            bundle.putString("order_no", orderNo);
            bundle.putString("appid", "com.welvovan.trafficmanage");
            Date curDate = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMDDhhmmss");
            bundle.putString("time_stamp", formatter.format(curDate));
            intent.putExtras(bundle);
            // This blocks the calling thread for 500 ms before the payment app is launched.
            Thread.sleep(500);
            // Launch failures and interruption are only printed, so the user sees no error.
            startActivityForResult(intent, NewlandPosConstants.NEWLAND_BANKPAY);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void newlandBankPayNew(final String orderNo, String money) {
        Date currentDate = new Date();
        String dateStr = new SimpleDateFormat("yyyyMMdd").format(currentDate);
        String cardPaySn = CacheUtils.getString(context, "posSN");//yyyyMMdd+sn后8位+毫秒最后8位+trade_no后4位
        String sn = cardPaySn.substring(cardPaySn.length() - 8);
        String timeMillis = System.currentTimeMillis() + "";
        String timeMillisCard = timeMillis.substring(timeMillis.length() - 8);
        // The channel id is yyyyMMdd (8) + last 8 of the cached "posSN" + last 8 digits of the
        // current millis + last 4 of orderNo, 28 characters in all. posSN must hold at least 8
        // characters and orderNo at least 4, or substring throws before any payment starts.
        String channelId = dateStr + sn + timeMillisCard + orderNo.substring(orderNo.length() - 4);
        String logStr = "orderNo = " + orderNo + "amount = " + money + " order_no = " + channelId;
        PostarUtils.cardPay(context, money, "", channelId, new DefaultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFailed(String s, String s1) {
                String errorMsg = "onFailed s = " + s + " s1 = " + s1;
                // Only the second argument is shown to the user.
                ShowToast(s1);
            }

            @Override
            public void onResponse(String s, String s1) {
                String logStr = "onResponse s = " + s + " s1 = " + s1;
                // The dialog is dismissed before the payload is checked, so every response,
                // including an empty or unparsable one, closes it.
                dissMissDialoge();
                // An empty or blank payload is reported to the user. A JSON error is caught and
                // shown in a toast.
                if (s1 != null && !"".equals(s1.trim())) {
                    try {
                        JSONObject jsonObject = new JSONObject(s1);
                        String status = jsonObject.getString("status");
                        // Status "1" queries the order by the caller's orderNo, not by the channel
                        // id sent to the terminal. Status "0" shows the returned message and "99"
                        // reports a timeout. Any other status shows nothing.
                        if ("1".equals(status)) {
                            getPosOrderStatus(orderNo,1);
                        } else if ("0".equals(status)) {
                            ShowToast("处理失败:"+ jsonObject.getString("message"));
                        } else if ("99".equals(status)) {
                            ShowToast("处理失败:"+ "超时");
                        }
                    } catch (Exception e) {
                        ShowToast("处理失败:"+ e);
                    }
                } else {
                    ShowToast("收银台异常返回空数据");
                }
            }
        });
    }

    private void setCheckoutBtnEnabled(boolean enable) {
        // Both checkout buttons are always enabled or disabled together.
        btnCheckout.setEnabled(enable);
        btnConfirm.setEnabled(enable);
    }

    private void setDeductMark() {
        // Each discount goes either to the normal section (discountCompose) or to the mutex
        // section (mutexCompose), chosen by its own payMutex bit, so the two flags of a pair are
        // never both true. Bit 4 is member group, 1 is full, 0x10 is value, 8 is point and 2 is
        // coupon. The normal member-group and full flags also need a deduction above 0; their
        // mutex counterparts do not.
        isMemberGroup = (gasPayInfoBean.getPayMutex() & 4) == 0 && gasPayInfoBean.getDiscountCompose() != null
                && gasPayInfoBean.getDiscountCompose().getMemberDiscount() != null
                && Utils.compareNumer(gasPayInfoBean.getDiscountCompose().getMemberDiscount().getDeductionAmount(), "0") > 0;
        isMutexMemberGroup = (gasPayInfoBean.getPayMutex() & 4) !=0 && gasPayInfoBean.getMutexCompose() != null && gasPayInfoBean.getMutexCompose().getMemberDiscount() != null;

        isFull = (gasPayInfoBean.getPayMutex() & 1) == 0 && gasPayInfoBean.getDiscountCompose() != null
                && gasPayInfoBean.getDiscountCompose().getActivityDiscount() != null
                && Utils.compareNumer(gasPayInfoBean.getDiscountCompose().getActivityDiscount().getDeductionAmount(), "0") > 0;
        isMutexFull = (gasPayInfoBean.getPayMutex() & 1) != 0 && gasPayInfoBean.getMutexCompose() != null && gasPayInfoBean.getMutexCompose().getActivityDiscount() != null;

        // Value, point and coupon also need their pay way enabled in payWayValue: 4, 8 and 0x40
        // respectively.
        isValue = (gasPayInfoBean.getPayWayValue() & 4) != 0 && (gasPayInfoBean.getPayMutex() & 0x10) == 0 && gasPayInfoBean.getDiscountCompose() != null && gasPayInfoBean.getDiscountCompose().getMemberValueDiscount() != null;
        isMutexValue = (gasPayInfoBean.getPayWayValue() & 4) != 0 && (gasPayInfoBean.getPayMutex() & 0x10) !=0 && gasPayInfoBean.getMutexCompose() != null && gasPayInfoBean.getMutexCompose().getMemberValueDiscount() != null;

        isPoint = (gasPayInfoBean.getPayWayValue() & 8) != 0 && (gasPayInfoBean.getPayMutex() & 8) == 0 && gasPayInfoBean.getDiscountCompose() != null && gasPayInfoBean.getDiscountCompose().getPointDiscount() != null;
        isMutexPoint = (gasPayInfoBean.getPayWayValue() & 8) != 0 && (gasPayInfoBean.getPayMutex() & 8) !=0 && gasPayInfoBean.getMutexCompose() != null && gasPayInfoBean.getMutexCompose().getPointDiscount() != null;

        isCoupon = (gasPayInfoBean.getPayWayValue() & 0x40) != 0 && (gasPayInfoBean.getPayMutex() & 2) == 0 && gasPayInfoBean.getDiscountCompose() != null && gasPayInfoBean.getDiscountCompose().getCouponDiscount() != null;
        isMutexCoupon = (gasPayInfoBean.getPayWayValue() & 0x40) != 0 && (gasPayInfoBean.getPayMutex() & 2) !=0 && gasPayInfoBean.getMutexCompose() != null && gasPayInfoBean.getMutexCompose().getCouponDiscount() != null;

        isHasMotherCard = gasMemberInfoBean != null && gasMemberInfoBean.getMotherCardInfo() != null;

        isNeedRecalcValue = false;
        if (gasMemberInfoBean != null) {
            if (gasMemberInfoBean.getValueMode() == 0/*通用储值*/) {
                if (gasMemberInfoBean.getOliCardInfos() != null && gasMemberInfoBean.getOliCardInfos().size() > 0) {
                    // The loop does not break, so when several oil cards share the gun's goods
                    // item type, the last one wins. getGoodsItemTypeGuid must be non-null here
                    // because equals is called on it.
                    for (GasMemberInfoBean.OliCardInfosBean oliCardInfosBean : gasMemberInfoBean.getOliCardInfos()) {
                        if (oliCardInfosBean.getGoodsItemTypeGuid().equals(oilGunBean.getGoodsItemTypeGuid())) {
                            //0:通用储值卡，1：分类储值卡 2：母卡；3：子卡
                            cardType = gasMemberInfoBean.getGroupGuid().equals(oliCardInfosBean.getGroupGuid()) ? 2 : 3;
                            oliCardBean = oliCardInfosBean;
                            isNeedRecalcValue = true;
                        }
                    }
                }
            } else {
                cardType = 2;
                isNeedRecalcValue = true;
            }
        }
        // There are three cases for the title and balance: the matched oil card's value, the
        // member's general value when recalculation has no card, or "0" when no recalculation
        // applies.
        if (isNeedRecalcValue && oliCardBean != null) {
            oilTitle = oliCardBean.getGoodsItemTypeName() + "储值";
            oilAvailableValue = String.format(getResources().getString(R.string.oil_checkout_available_money), Utils.deductZeroAndPoint(oliCardBean.getAvailableValue()));
        } else if (isNeedRecalcValue && oliCardBean == null) {
            oilTitle = "储值";
            oilAvailableValue = String.format(getResources().getString(R.string.oil_checkout_available_money), Utils.deductZeroAndPoint(gasMemberInfoBean.getAvailableValue()));
        } else {
            //设置标题
            oilTitle = "储值";
            oilAvailableValue = String.format(getResources().getString(R.string.oil_checkout_available_money), "0");
        }
    }

    private void setDeductValue(int gasId, String valueGasDecreaseValue) {
        valueGasDecreaseValue = Utils.deductZeroAndPoint(valueGasDecreaseValue);
        // All six deduct rows are shown together, and only when the preferential description list
        // is non-empty.
        if (valueGasDecrease != null && valueGasDecrease.getPreferentialDescList() != null && valueGasDecrease.getPreferentialDescList().size() != 0) {

            llDeductValue.setVisibility(View.VISIBLE);
            llDeductMother.setVisibility(View.VISIBLE);
            llDeductChild.setVisibility(View.VISIBLE);

            llDeductMutexValue.setVisibility(View.VISIBLE);
            llDeductMutexMother.setVisibility(View.VISIBLE);
            llDeductMutexChild.setVisibility(View.VISIBLE);
        } else {
            llDeductValue.setVisibility(View.GONE);
            llDeductMother.setVisibility(View.GONE);
            llDeductChild.setVisibility(View.GONE);

            llDeductMutexValue.setVisibility(View.GONE);
            llDeductMutexMother.setVisibility(View.GONE);
            llDeductMutexChild.setVisibility(View.GONE);
        }

        // gasId selects the row: 1 value, 2 child, 3 mutex value, 4 mutex child, 5 mother, 6 mutex
        // mother. A row is filled and shown only while its checkbox is checked; an unchecked row
        // is left as it was, not hidden.
        if (gasId == 1 && cbValue.isChecked()) {
            tvValue.setText(valueGasDecreaseValue);
            rlValueItem.setVisibility(View.VISIBLE);
        } else if (gasId == 2 && cbChild.isChecked()) {
            tvChild.setText(valueGasDecreaseValue);
            rlChildItem.setVisibility(View.VISIBLE);
        } else if (gasId == 3 && cbMutexValue.isChecked()) {//互斥
            tvMutexValue.setText(valueGasDecreaseValue);
            rlMutexValueItem.setVisibility(View.VISIBLE);
        } else if (gasId == 4 && cbMutexChild.isChecked()) {
            tvMutexChild.setText(valueGasDecreaseValue);
            rlMutexChildItem.setVisibility(View.VISIBLE);
        } else if (gasId == 5 && cbMother.isChecked()) {
            tvMother.setText(valueGasDecreaseValue);
            rlMotherItem.setVisibility(View.VISIBLE);
        } else if (gasId == 6 && cbMutexMother.isChecked()) {
            tvMutexMother.setText(valueGasDecreaseValue);
            rlMutexMotherItem.setVisibility(View.VISIBLE);
        }

        if (selectActivityBean != null && selectActivityBean.isSelected()) {
            // Balance shown = available value + the selected activity's valuePlus − this
            // deduction, at 2 decimals. For example 50 + 10 − 7.5 gives 52.5. The available value
            // comes from the matched oil card, else from the member, else "0", using the same
            // three cases as setDeductMark.
            String remainBalance = isNeedRecalcValue && oliCardBean != null ? oliCardBean.getAvailableValue() :
                    isNeedRecalcValue && oliCardBean == null ? gasMemberInfoBean.getAvailableValue() : "0";
            remainBalance = ArithHelper.strAdd(remainBalance, selectActivityBean.getValuePlus(), 2);
            remainBalance = ArithHelper.strSub(remainBalance, valueGasDecreaseValue, 2);
            String text = String.format("本次消费 %s 元，余额 %s 元", inputMoney, Utils.deductZeroAndPoint(remainBalance));
            //本次消费金额
            int feeEndIndex = inputMoney.length() + 5;
            //当前余额金额
            int remainStartIndex = 11 + inputMoney.length();
            int remainEndIndex = remainStartIndex + Utils.deductZeroAndPoint(remainBalance).length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orangeText)), 5, feeEndIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orangeText)), remainStartIndex, remainEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Rule text is written only for gasId 1 to 4. Mother-card deductions (5 and 6) leave
            // it unchanged. A ruleType of 2 goes to the public rule view, any other value to the
            // special one.
            if (gasId == 1 || gasId == 2) {
                if (ruleType == 2) {
                    tvPublicRuleInfo.setText(ssb);
                    tvPublicRuleInfo.setVisibility(View.VISIBLE);
                } else {
                    tvSpecialRuleInfo.setText(ssb);
                    tvSpecialRuleInfo.setVisibility(View.VISIBLE);
                }
            } else if (gasId == 3 || gasId == 4) {
                if (ruleType == 2) {
                    tvMutexPublicRuleInfo.setText(ssb);
                    tvMutexPublicRuleInfo.setVisibility(View.VISIBLE);
                } else {
                    tvMutexSpecialRuleInfo.setText(ssb);
                    tvMutexSpecialRuleInfo.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs on every call, so the amount due is refreshed even when no row or rule text
        // changed.
        setNeedMoney();
    }


    /**
     * 设置卡信息
     *
     * @param gasInfo 会员信息
     */
    private void setMemberInfo(GasMemberInfoBean gasInfo) {
        // The bean is stored first because the view setup below reads gasMemberInfoBean.
        gasMemberInfoBean = gasInfo;

        tvMembergroupTitle.setText(String.format("%s优惠", gasInfo.getMemberGroupName()));
        tvMutexMembergroupTitle.setText(String.format("%s优惠", gasMemberInfoBean.getMemberGroupName()));
        checkoutImgHead.setImageURI(gasInfo.getImagePath());
        if (TextUtils.isEmpty(licensePlateNo)) {
            tvName.setText(gasInfo.getTrueName());
        } else {
            tvName.setText(gasInfo.getTrueName() + "-(" + licensePlateNo + ")");
        }
        tvCardid.setText(String.format("%s NO.%s", gasInfo.getMemberGroupName(), gasInfo.getCardId()));
        tvCardid.setVisibility(View.VISIBLE);

        initAllView();

        setOilGunInfo(oilGunBean);
        setPayWayView();

        // Pay info is requested only after views and pay ways are set, and only when
        // ArithHelper.strcompareTo(inputMoney, "0") holds.
        if (ArithHelper.strcompareTo(inputMoney, "0"))
            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
    }

    /**
     * 计算母卡扣减金额和支付金额
     *
     * @param isMutex 是否互斥
     */
    private void setMotherValue(boolean isMutex) {
        String needMoney = getNeedMoneyButValue();
        int type = isMutex ? 6 : 5;
        // Requires getMotherCardInfo() to be non-null; setDeductMark records that in
        // isHasMotherCard. A deduction is requested only when both the money due and the mother
        // card's limit are above 0. Otherwise a zero deduction is shown. Type 6 is the mutex row
        // and 5 the normal row, matching setDeductValue.
        if (Utils.compareNumer(needMoney,"0") > 0 && Utils.compareNumer(gasMemberInfoBean.getMotherCardInfo().getLimitValue(),"0") > 0) {
            getValueGasDecreaseValue(type);
        } else {
            setDeductValue(type, "0");
        }
    }


}
