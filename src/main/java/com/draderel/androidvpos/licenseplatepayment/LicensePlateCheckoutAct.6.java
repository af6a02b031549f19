package com.draderel.androidvpos.licenseplatepayment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.example.a1card1uilib.customeView.ClearEditText;
import com.google.android.material.tabs.TabLayout;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.billmanagement.bean.Condition;
import com.draderel.androidvpos.licenseplatepayment.adapter.OilPayTypeListAdapter;
import com.draderel.androidvpos.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.MemberDiscountBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.androidvpos.licenseplatepayment.bean.StaffBean;
import com.draderel.androidvpos.licenseplatepayment.bean.UpayWaySettingBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ValueGasDecreaseBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.TimeButton;
import java.util.ArrayList;
import java.util.List;

/**
 * Checkout screen for license-plate oil payment. Discounts come in a normal group and a mutex
 * group, each with mother-card, child, stored-value and coupon checkboxes.
 */
public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.oil_checkout_tv_needmoney)
    TextView tvNeedmoney;
    @BindView(R.id.oil_checkout_tv_needmoney_point)
    TextView tvNeedmoneyPoint;

    @BindView(R.id.oil_checkout_rl_checkout)
    RelativeLayout rlCheckout;
    @BindView(R.id.oil_checkout_btn_checkout)
    Button btnCheckout;

    @BindView(R.id.oil_checkout_ll_pay)
    LinearLayout llPay;
    @BindView(R.id.oil_checkout_recyclerview_pay)
    RecyclerView recyclerviewPay;

    @BindView(R.id.oil_checkout_tv_price)
    TextView tvPrice;//油价 + 单位
    @BindView(R.id.checkout_tv_gun_desc)
    TextView tvGunDesc;//加油枪编号 + 油品
    @BindView(R.id.checkout_tv_total)
    TextView tvTotal;//共计 + 升数或者重量 + 单位

    @BindView(R.id.checkout_cb_mother)
    CheckBox cbMother;
    @BindView(R.id.checkout_tv_mother)
    TextView tvMother;

    @BindView(R.id.checkout_cb_child)
    CheckBox cbChild;
    @BindView(R.id.checkout_tv_child)
    TextView tvChild;

    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;

    @BindView(R.id.checkout_cb_value)
    CheckBox cbValue;

    @BindView(R.id.checkout_rl_memberpw)
    RelativeLayout rlMemberPw;//会员密码

    @BindView(R.id.checkout_btn_verification)
    TimeButton checkoutBtnVerification;

    @BindView(R.id.checkout_edt_memo)
    ClearEditText checkoutEdtMemo;

    @BindView(R.id.checkout_cb_mutex_mother)
    CheckBox cbMutexMother;
    @BindView(R.id.checkout_tv_mutex_mother)
    TextView tvMutexMother;
    @BindView(R.id.checkout_cb_mutex_child)
    CheckBox cbMutexChild;
    @BindView(R.id.checkout_tv_mutex_child)
    TextView tvMutexChild;
    @BindView(R.id.checkout_cb_mutex_coupon)
    CheckBox cbMutexCoupon;
    @BindView(R.id.checkout_cb_mutex_value)
    CheckBox cbMutexValue;
    @BindView(R.id.checkout_tv_mutex_value)
    TextView tvMutexValue;

    // ---------- 变量 ----------
    private String licensePlateNo;
    private String inputMoney;//加油成公共消费的时候使用的字段
    private String oilMemberGuid;//加油成公共消费的时候使用的会员guid
    private String oilPrice;//加油成公共消费的时候使用的字段
    private String oilTotal;//加油成公共消费的时候使用的字段
    private String oilOrderGuid;

    private UpayWaySettingBean upayWaySettingBean;


    //加油接口参数
    private List<Condition> pays;//支付方式

    private GasConsumeBean gasConsumeBean;//消费提交对象
    private GasMemberInfoBean gasMemberInfoBean;//会员及可用库存信息对象
    private OilGasPayInfoBean gasPayInfoBean;
    private List<StaffBean> staffBeans;//油站导购员列表
    /**
     * Index into staffBeans for the staff sent with the consumption.
     */
    private int staffIndex;
    private List<CouponDetailBean> couponDetailBeans;
    private OilValueRuleBean.ActivityListBean selectActivityBean;

    private boolean isHasMotherCard;//是否有母卡
    private boolean isNeewMemberPassword;//是否需要会员密码

    private String needMoney;
    private String preferentialMoney;//如果存在还需金额较精确，就存在优惠金额
    @BindView(R.id.layConfirm)
    RelativeLayout rlConfirm;
    @BindView(R.id.checkout_btn_confirm)
    Button btnConfirm;


    private ValueGasDecreaseBean.ValueGasDecreaseItemBean valueGasDecrease;
    private MemberDiscountBean memberDiscountBean;
    private OilGunBean oilGunBean;


    private boolean isFull;
    private boolean isValue;
    private boolean isCoupon;
    private boolean isMutexFull;
    /**
     * A group's checkbox only counts when its matching flag (normal or mutex) is true.
     */
    private boolean isMutexValue;
    private boolean isMutexCoupon;

    /**
     * Recomputes the amount still to pay, switches between the checkout and confirm bars, and
     * shows or hides the member password row.
     */
    private void setNeedMoney() {
        //------------------设置app中自增一的金额(begin)------------------
        //如果没有帅选中自增一直接计算，如果有传出的值不做计算
        if (selectActivityBean != null && selectActivityBean.isSelected()) {
            // A selected add-value activity supplies the amount directly, and none of the
            // deductions below are calculated.
            needMoney = selectActivityBean.getValueAdd();
        } else {
            String paidPerferential = getDeductedMoney();
            // The oil-card decrease and lock-price amounts only count when a stored-value box in
            // the normal or mutex group is checked and its group flag is set.
            if (valueGasDecrease != null
                    && ((isValue && cbValue.isChecked())
                    || (isValue && cbMother.isChecked())
                    || (isValue && cbChild.isChecked())
                    || (isMutexValue && cbMutexValue.isChecked())
                    || (isMutexValue && cbMutexMother.isChecked())
                    || (isMutexValue && cbMutexChild.isChecked()))) {
                paidPerferential = ArithHelper.add(paidPerferential, valueGasDecrease.getPaidOilDecrease()).toString();
                paidPerferential = ArithHelper.add(paidPerferential, valueGasDecrease.getPaidLockOilPrice()).toString();
            }
            String choosePerferential = getChooseDeductedMoney();
            String choosedPerferential = ArithHelper.add(paidPerferential, choosePerferential).toString();
            // needMoney = inputMoney − (deducted + oil-card decrease and lock-price amounts +
            // chosen deductions). For example, 300 − (20 + 5 + 10) gives 265.
            String calcumoney = ArithHelper.sub(inputMoney, choosedPerferential).toString();

            needMoney = Utils.deductZeroAndPoint(calcumoney);
            if (upayWaySettingBean != null) {
                //默认优惠金额为0
                preferentialMoney = "0";
                String roundedMoney = Utils.deductZeroAndPoint(StringUtils.decimalPlaces(needMoney, upayWaySettingBean.getConsumeMoneyIndexChoice()));
                // Rounding to the configured consume-money precision is recorded as
                // preferentialMoney, so that plus needMoney still equals the computed amount. For
                // example, if 123.45 rounds to 123.4, preferentialMoney is 0.05.
                preferentialMoney = ArithHelper.sub(needMoney, roundedMoney).toString();
                needMoney = roundedMoney;
            }
            // Add-value activities are queried only while none has been set. Mother-card boxes do
            // not trigger the query, and the first argument marks the mutex group.
            if (selectActivityBean == null) {
                if ((isValue && cbValue.isChecked()) || (isValue && cbChild.isChecked())) {
                    getOrderAddValueActivity(false, needMoney, getNeedMoneyButValue());
                } else if ((isMutexValue && cbMutexValue.isChecked()) || (isMutexValue && cbMutexChild.isChecked())) {
                    getOrderAddValueActivity(true, needMoney, getNeedMoneyButValue());
                }
            }
        }
        //------------------设置app中自增一的金额(end)------------------
        if (Utils.compareNumer(needMoney, "0") != 0) {
            if (needMoney.indexOf(".") > 0) {
                String needValueFront = needMoney.substring(0, needMoney.indexOf("."));
                String needValueLast = needMoney.substring(needMoney.indexOf("."));
                tvNeedmoney.setText(needValueFront);
                tvNeedmoneyPoint.setText(needValueLast);
                tvNeedmoneyPoint.setVisibility(View.VISIBLE);
            } else {
                tvNeedmoney.setText(needMoney);
                tvNeedmoneyPoint.setVisibility(View.GONE);
            }
            btnCheckout.setEnabled(true);
            rlCheckout.setVisibility(View.VISIBLE);
            rlConfirm.setVisibility(View.GONE);
        } else {
            btnConfirm.setEnabled(true);
            rlCheckout.setVisibility(View.GONE);
            rlConfirm.setVisibility(View.VISIBLE);
        }


        if (gasMemberInfoBean != null) {
            boolean isNeedPW = false;
            // Member password is required if coupons are deducted (type 2) and the member needs a
            // password for coupons, or points are deducted (type 8) and the member needs one for
            // points. It is also required whenever stored value (type 16) exceeds
            // getMaxValueForNoSecret, with no flag involved.
            if ((gasMemberInfoBean.isCouponUsedNeedPwd() && (Utils.compareNumer(getDeductValueByDeductType(2), "0") > 0))
                    || (gasMemberInfoBean.isPointConsumeNeedPwd() && (Utils.compareNumer(getDeductValueByDeductType(8), "0") > 0))
                    || Utils.compareNumer(getDeductValueByDeductType(16), gasMemberInfoBean.getMaxValueForNoSecret()) > 0) {
                isNeedPW = true;
            }
            isNeewMemberPassword = isNeedPW;
            if (isNeedPW) {
                rlMemberPw.setVisibility(View.VISIBLE);
                // Password mode 1 hides the verification-code button; in other modes its
                // visibility is left as it was.
                if (gasMemberInfoBean.getPasswordMode() == 1) {
                    checkoutBtnVerification.setVisibility(View.GONE);
                }
                return;
            }
        }
        // This is reached when no member info is loaded or no password rule fires.
        rlMemberPw.setVisibility(View.GONE);
    }

    /**
     * 处理加油卡部分逻辑
     */
    private void setOilCardInfo(int type, ValueGasDecreaseBean bean) {
        // This is cleared first, so a previous card's decrease does not carry over. It is kept
        // only when the new list is non-empty, but the paid value is applied either way.
        valueGasDecrease = null;
        if (bean.getValueGasDecreaseItem().getValueGasDecreaseList() != null && bean.getValueGasDecreaseItem().getValueGasDecreaseList().size() > 0) {
            valueGasDecrease = bean.getValueGasDecreaseItem();
        }
        setDeductValue(type, bean.getValueGasDecreaseItem().getPaidValue());
    }

    /**
     * 设置油枪信息
     *
     * @param oilGunBean 油枪
     */
    private void setOilGunInfo(OilGunBean oilGunBean) {
        oilPrice = oilGunBean.getPrice();
        // An empty price stops here, leaving oilTotal and all three text views unchanged.
        if (TextUtils.isEmpty(oilPrice)) {
            ShowToast("油价不能为空");
            return;
        }
        tvPrice.setText(String.format("¥ %s/%s", Utils.deductZeroAndPoint(oilPrice), oilGunBean.getUnit()));
        tvGunDesc.setText(String.format("%s %s", oilGunBean.getGunName(), oilGunBean.getGasName()));
        // In oil mode only the money total is shown and oilTotal is not recomputed here.
        if (isOilMode()) {
            tvTotal.setText(String.format("共计：%s元", inputMoney));
        } else {
            //如果油价为零就直接为零
            if (Utils.compareNumer(oilPrice, "0") == 0) {
                oilTotal = "0";
            } else {
                // Volume is money ÷ price to 4 decimals, then the first two fraction digits are
                // kept without rounding, e.g. 100 ÷ 7.3 gives 13.6986, shown as 13.69.
                String oilG = ArithHelper.div(inputMoney, oilPrice, 4).toString();
                if (oilG.contains(".")) {
                    oilTotal = (String) oilG.subSequence(0, oilG.indexOf(".") + 3);
                } else {
                    oilTotal = oilG;
                }
            }
            tvTotal.setText(String.format("共计：%s%s", oilTotal, oilGunBean.getUnit()));
        }
    }

    private void setPayWayView() {
        // Without pay settings the previous list is left as it was.
        if (upayWaySettingBean == null) {
            ShowToast("未获取到支付方式信息，请重新操作");
            return;
        }
        pays.clear();
        // License-plate pay is offered only for a bound card whose auth list has a
        // WeChat-authorized entry for this exact plate.
        if (gasMemberInfoBean != null && gasMemberInfoBean.getAuthInfo() != null && gasMemberInfoBean.isIsBindingCard()) {
            boolean ishasLicensePay = false;
            for (GasMemberInfoBean.AuthInfoBean item : gasMemberInfoBean.getAuthInfo()) {
                if (item.isIsWechatAuth() && item
                        .getCarId().equals(licensePlateNo)) {
                    ishasLicensePay = true;
                    break;
                }
            }
            if (ishasLicensePay) {
                pays.add(new Condition("车牌付", "licenseplatepay"));
            }
        }
        // The order of adds here is the order shown in the list.
        if ((upayWaySettingBean.isIsAlipay() || upayWaySettingBean.isIsWeixinpay() || upayWaySettingBean.isIsUnionpay() || upayWaySettingBean.isIsBestpay())) {
            pays.add(new Condition("移动支付", "mobilepay"));
        }
        if (upayWaySettingBean.isIsCashPay()) {
            pays.add(new Condition("现金支付", "cashpay"));
        }
        int model = BaseApplication.getApplication().getMachineModel();
        // Bank card pay is offered only on machine models 3 and 12.
        if (model == 3 || model == 12) {
            pays.add(new Condition("银行卡支付", "bankpay"));
        }
        // With no usable way the section is hidden and the previous adapter stays attached.
        if (pays.size() == 0) {
            llPay.setVisibility(View.GONE);
            return;
        }
        llPay.setVisibility(View.VISIBLE);
        oilPayTypeListAdapter = new OilPayTypeListAdapter(context, pays);
        oilPayTypeListAdapter.setOnItemClickListener(new OilPayTypeListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                oilPayTypeListAdapter.setCheckItem(index);
            }
        });
        recyclerviewPay.setAdapter(oilPayTypeListAdapter);
    }

    private void setPublicConsumeEntity() {
        // A new entity is built on every call, so nothing from an earlier submission survives.
        gasConsumeBean = new GasConsumeBean();
        if (gasMemberInfoBean != null) {
            // Paying from the mother card sends its guid with type "1". Otherwise the oil member
            // guid takes precedence, with type "2" when it is the member's own guid and "3" when
            // it differs.
            if (isHasMotherCard && (cbMother.isChecked() || cbMutexMother.isChecked())) {
                gasConsumeBean.setPaidValueMemberGuid(gasMemberInfoBean.getMotherCardInfo().getMotherCardGuid());
                gasConsumeBean.setValuePaidType("1");
            } else {
                String paidValueGuid = !TextUtils.isEmpty(oilMemberGuid) ? oilMemberGuid : gasMemberInfoBean.getMemberGuid();
                gasConsumeBean.setPaidValueMemberGuid(paidValueGuid);
                gasConsumeBean.setValuePaidType(oilMemberGuid.equals(gasMemberInfoBean.getMemberGuid()) ? "2" : "3");
            }
            gasConsumeBean.setMemberGuid(gasMemberInfoBean.getMemberGuid());
        }
        gasConsumeBean.setGunGuid(oilGunBean.getGoodsItemOilGunGuid());

        // gasPayInfoBean must be loaded here; it is also read unconditionally for the
        // point-discount parameter below.
        if (isFull) {
            gasConsumeBean.setActivityGuid(gasPayInfoBean.getDiscountCompose().getActivityDiscount().getActivityGuid());
        } else if (isMutexFull) {
            gasConsumeBean.setActivityGuid(gasPayInfoBean.getMutexCompose().getActivityDiscount().getActivityGuid());
        } else {
            gasConsumeBean.setActivityGuid("");
        }
        // These stay "0" and no decrease list is set unless one of the stored-value conditions
        // below holds.
        gasConsumeBean.setPaidOilDecrease("0");
        gasConsumeBean.setPaidLockOilPrice("0");

        List<GasConsumeBean.ValueGasDecreaseListBean> valueGasDecreaseListDates = new ArrayList<>();
        if (valueGasDecrease != null) {
            String mother = TextUtils.isEmpty(tvMother.getText().toString().trim()) ? "0" : tvMother.getText().toString().trim();
            String child = TextUtils.isEmpty(tvChild.getText().toString().trim()) ? "0" : tvChild.getText().toString().trim();
            String mutexmother = TextUtils.isEmpty(tvMutexValue.getText().toString().trim()) ? "0" : tvMutexValue.getText().toString().trim();
            String mutexreal = TextUtils.isEmpty(tvMutexMother.getText().toString().trim()) ? "0" : tvMutexMother.getText().toString().trim();
            String mutexspare = TextUtils.isEmpty(tvMutexChild.getText().toString().trim()) ? "0" : tvMutexChild.getText().toString().trim();
            // Blank view text counts as "0". cbMutexValue is gated by tvMutexValue, cbMutexMother
            // by tvMutexMother and cbMutexChild by tvMutexChild. The plain value box needs no
            // amount, only the absence of a mother card.
            if ((isValue && cbValue.isChecked() && !isHasMotherCard)
                    || (isValue && cbMother.isChecked() && Utils.compareNumer(mother, "0") > 0)
                    || (isValue && cbChild.isChecked() && Utils.compareNumer(child, "0") > 0)
                    || (isMutexValue && cbMutexValue.isChecked() && Utils.compareNumer(mutexmother, "0") > 0)
                    || (isMutexValue && cbMutexMother.isChecked() && Utils.compareNumer(mutexreal, "0") > 0)
                    || (isMutexValue && cbMutexChild.isChecked() && Utils.compareNumer(mutexspare, "0") > 0)) {
                gasConsumeBean.setPaidOilDecrease(valueGasDecrease.getPaidOilDecrease());
                gasConsumeBean.setPaidLockOilPrice(valueGasDecrease.getPaidLockOilPrice());

                for (ValueGasDecreaseBean.ValueGasDecreaseItemBean.ValueGasDecreaseListBean item : valueGasDecrease.getValueGasDecreaseList()) {
                    GasConsumeBean.ValueGasDecreaseListBean bean = new GasConsumeBean.ValueGasDecreaseListBean();
                    bean.setMemberValueNoteGuid(item.getMemberValueNoteGuid());
                    bean.setActivityAddValueGuid(item.getActivityAddValueGuid());
                    bean.setMemberGuid(item.getMemberGuid());
                    bean.setOilDecreaseType(item.getOilDecreaseType());
                    bean.setOilDecreaseValue(item.isOilDecreaseValue());
                    bean.setDecraseValue(item.getDecraseValue());
                    bean.setPerLiterDecrease(item.getPerLiterDecrease());
                    bean.setNumber(item.getNumber());
                    bean.setOldPrice(item.getOldPrice());
                    bean.setPrice(item.getPrice());
                    bean.setPreferentialMoney(item.getPreferentialMoney());
                    valueGasDecreaseListDates.add(bean);
                }
                gasConsumeBean.setValueGasDecreaseList(valueGasDecreaseListDates);
            }
        }
        // Deduct type codes: 1 full-cut, 2 coupon, 4 discount, 8 points, 16 stored value.
        gasConsumeBean.setPaidCoupon(getDeductValueByDeductType(2));
        gasConsumeBean.setPaidValue(getDeductValueByDeductType(16));
        gasConsumeBean.setPaidPoint(getDeductValueByDeductType(8));
        gasConsumeBean.setPaidFullCut(getDeductValueByDeductType(1));
        gasConsumeBean.setPaidDiscount(getDeductValueByDeductType(4));
        gasConsumeBean.setTotalMoney(inputMoney);
        if (!TextUtils.isEmpty(oilOrderGuid)) {
            gasConsumeBean.setOilOrderGuid(oilOrderGuid);
        }
        // staffIndex must be a valid position in staffBeans.
        gasConsumeBean.setDeductStaffGuids(staffBeans.get(staffIndex).getGuid());

        // Coupons are sent only if a coupon box in either group is checked; otherwise the item
        // list is set to null explicitly.
        if (couponDetailBeans != null && ((isCoupon && cbCoupon.isChecked()) || (isMutexCoupon && cbMutexCoupon.isChecked()))) {
            List<GasConsumeBean.UseCouponItemBean> couponItemBeans = new ArrayList<>();
            for (CouponDetailBean item : couponDetailBeans) {
                GasConsumeBean.UseCouponItemBean itemBean = new GasConsumeBean.UseCouponItemBean();
                itemBean.setCouponSendNoteGuid(item.getCouponSendNoteGuid());
                itemBean.setCouponGuid(item.getCouponGuid());
                itemBean.setValue(item.getValue());
                itemBean.setName(item.getCouponName());
                itemBean.setNumber(item.getNumber());
                couponItemBeans.add(itemBean);
            }
            gasConsumeBean.setUseCouponItem(couponItemBeans);
        } else {
            gasConsumeBean.setUseCouponItem(null);
        }
        GasConsumeBean.GasItemBean gasItemBean = new GasConsumeBean.GasItemBean();//加油详情
        gasItemBean.setGoodsItemGuid(oilGunBean.getGoodsItemGuid());
        gasItemBean.setNumber(oilTotal);
        gasItemBean.setPrice(oilPrice);
        gasItemBean.setIsBargain(false);
        // Without a member discount, the per-liter discount is 0 and bargain discount and points
        // are disallowed.
        if (memberDiscountBean == null) {
            gasItemBean.setDiscountPerLiter("0");
            gasItemBean.setAllowBargainDiscount(false);
            gasItemBean.setAllowBargainPoint(false);
        } else {
            gasItemBean.setDiscountPerLiter(memberDiscountBean.getDiscountPerLiter());
            gasItemBean.setAllowBargainDiscount(memberDiscountBean.isAllowBargainDiscount());
            gasItemBean.setAllowBargainPoint(memberDiscountBean.isAllowBargainPoint());
        }

        // discountMode stays 0 when there is no point-discount parameter.
        int discountMode = 0;
        if (gasPayInfoBean.getPointDiscountParameter() == null) {
            gasItemBean.setPointDiscountRuleGuid("");
            gasItemBean.setDiscountRate("0");
            gasItemBean.setPointRate("0");
            gasItemBean.setPointPerLiter("0");
        } else {
            gasItemBean.setPointDiscountRuleGuid(gasPayInfoBean.getPointDiscountParameter().getPointDiscountRuleGuid());
            gasItemBean.setPointPerLiter(gasPayInfoBean.getPointDiscountParameter().getPointPerLiter());
            gasItemBean.setDiscountRate(gasPayInfoBean.getPointDiscountParameter().getDiscountRate());
            gasItemBean.setPointRate(gasPayInfoBean.getPointDiscountParameter().getPointRate());
            discountMode = gasPayInfoBean.getPointDiscountParameter().getDiscountMode();
        }
        gasItemBean.setDiscountMode(discountMode);
        gasConsumeBean.setGasItem(gasItemBean);

        // This must follow the paid-member and staff setters, because the add-value model copies
        // both from gasConsumeBean.
        if (selectActivityBean != null && selectActivityBean.isSelected()) {
            GasConsumeBean.GasAddValueModelBean valueModelBean = new GasConsumeBean.GasAddValueModelBean();
            valueModelBean.setAddValueRuleGuid(selectActivityBean.getRuleGuid());
            valueModelBean.setMemberGuid(gasConsumeBean.getPaidValueMemberGuid());
            valueModelBean.setDeductStaffGuids(gasConsumeBean.getDeductStaffGuids());
            valueModelBean.setValueAddFirstTime(selectActivityBean.getValuePlus());

            gasConsumeBean.setGasAddValueModel(valueModelBean);
        }
        gasConsumeBean.setMeno(checkoutEdtMemo.getText().toString());
        gasConsumeBean.setPassword("");
        gasConsumeBean.setPaidThirdPay("0");
        gasConsumeBean.setThirdPayType("");
        gasConsumeBean.setPaidMoney("0");
        gasConsumeBean.setPreferentialMoney("0");
    }

}
