package com.draderel.androidvpos.licenseplatepayment;

import android.text.TextUtils;
import android.widget.CheckBox;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasResultBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunNoPayBean;
import com.draderel.androidvpos.licenseplatepayment.bean.StaffBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checkout for license-plate fueling. The flags below decide whether each checkbox row's amount
 * may be counted.
 */
public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private LicensePlateModel model;
    private String inputMoney, oilTotal;
    private OilGasPayInfoBean gasPayInfoBean;
    private OilGunBean oilGunBean;
    private List<StaffBean> staffBeans;
    /**
     * -1 means no staff is selected; checkPayInfo refuses payment in that case.
     */
    private int staffIndex;

    @BindView(R.id.checkout_cb_mother)
    CheckBox cbMother;
    @BindView(R.id.checkout_cb_child)
    CheckBox cbChild;
    @BindView(R.id.checkout_cb_point)
    CheckBox cbPoint;
    @BindView(R.id.checkout_cb_value)
    CheckBox cbValue;
    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.checkout_cb_mutex_membergroup)
    CheckBox cbMutexMembergroup;
    @BindView(R.id.checkout_cb_mutex_full)
    CheckBox cbMutexFull;
    @BindView(R.id.checkout_cb_mutex_mother)
    CheckBox cbMutexMother;
    @BindView(R.id.checkout_cb_mutex_child)
    CheckBox cbMutexChild;
    @BindView(R.id.checkout_cb_mutex_value)
    CheckBox cbMutexValue;
    @BindView(R.id.checkout_cb_mutex_point)
    CheckBox cbMutexPoint;
    @BindView(R.id.checkout_cb_mutex_coupon)
    CheckBox cbMutexCoupon;

    private GasMemberInfoBean gasMemberInfoBean;
    private CheckoutModel checkoutModel;

    /**
     * Chooses between the plain value rows and the mother or child card rows.
     */
    private boolean isHasMotherCard;
    private boolean isMemberGroup;
    private boolean isFull;
    private boolean isValue;
    private boolean isPoint;
    private boolean isCoupon;
    /**
     * The isMutex flags gate the mutex rows; the others gate the optional rows.
     */
    private boolean isMutexMemberGroup;
    private boolean isMutexFull;
    private boolean isMutexValue;
    private boolean isMutexPoint;
    private boolean isMutexCoupon;

    private boolean checkPayInfo() {
        String strMsg = "";
        boolean canPay = true;
        // Checks run in order and only the first failure is shown. A staffIndex of -1 means no
        // staff is chosen.
        if (staffIndex == -1 || staffBeans == null) {
            canPay = false;
            strMsg = "请先选择员工后再重新操作";
        } else if (gasPayInfoBean == null) {
            canPay = false;
            strMsg = "未获取到支付信息";
        } else if (Utils.compareNumer(oilTotal, "0") == 0) {
            canPay = false;
            strMsg = "加油升数不能为0";
        }
        if (!canPay) {
            ShowToast(strMsg);
        }
        return canPay;
    }

    private void gasOilConsume(GasConsumeBean gasConsumeBean) {
        LogUtils.d("checkPayInfo:" + new Gson().toJson(gasConsumeBean));
        // A zero total is rejected before the parts are summed.
        if (Utils.compareNumer(gasConsumeBean.getTotalMoney(), "0") == 0) {
            ShowToast("买单金额不能为0，请重新操作");
            return;
        }
        // The order total must equal the sum of every paid part plus the preferential amount, or
        // the request is never sent. For example, a total of 100 passes with third pay 60, stored
        // value 30 and coupon 10.
        String money = ArithHelper.add(gasConsumeBean.getPaidThirdPay(), gasConsumeBean.getPaidOilDecrease()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidLockOilPrice()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidCoupon()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidValue()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidPoint()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidFullCut()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidDiscount()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidMoney()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPreferentialMoney()).toString();

        if (Utils.compareNumer(gasConsumeBean.getTotalMoney(), money) != 0) {
            ShowToast("结账金额计算有误，请返回重新操作");
            return;
        }
        showDialoge("生成订单中...", false);
        model.gasOilConsume(gasConsumeBean, new CallbackListener<GasResultBean>() {
            @Override
            public void onSuccess(GasResultBean gasResultBean) {
                // Status -1 and any non-zero status go to the notice screen. Only status 0
                // continues to payment.
                int status = gasResultBean.getStatus();
                if (status != -1) {
                    if (status == 0) {  //确认查询订单状态
                        // Status 0 without an order number ends here, leaving the progress dialog
                        // shown.
                        if (TextUtils.isEmpty(gasResultBean.getOrderno())) {
                            return;
                        }

                        // The main third-pay type is checked before the add-value model, so at
                        // most one bank payment starts. Its amount comes from whichever side
                        // matched.
                        if (gasConsumeBean.getThirdPayType().equals("LakalaPosPay")) {   //拉卡拉刷卡支付
                            goToBankPay(gasResultBean.getOrderno(), gasConsumeBean.getPaidThirdPay());
                        } else if (gasConsumeBean.getGasAddValueModel() != null && gasConsumeBean.getGasAddValueModel().getThirdPayTypeAddValue().equals("LakalaPosPay")) {
                            goToBankPay(gasResultBean.getOrderno(), gasConsumeBean.getGasAddValueModel().getPaidThirdPayAddValue());
                        } else {
                            // Any other pay type polls the order status, starting with 1.
                            getOrderStatus(gasResultBean.getOrderno(), 1);
                        }
                    } else {
                        goToNotice(gasResultBean);
                    }
                } else {
                    goToNotice(gasResultBean);
                }
            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                ShowToast(errMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }


    private String getChooseDeductedMoney() {
        String valuePay = "0";
        LogUtils.d("isValue:" + isValue + " cbMother:" + getViewValue(4));
        // Only one value source counts, with priority member value, then mother card, then child
        // card.
        if (isValue) {
            if (cbValue.isChecked()) {
                valuePay = getViewValue(3); //会员储值支付
            } else if (cbMother.isChecked()) {
                valuePay = getViewValue(4); //母卡扣款
            } else if (cbChild.isChecked()) {
                valuePay = getViewValue(5); //子卡扣款
            } else {
                valuePay = "0";
            }
        }
        String pointPay = "0";
        if (isPoint && cbPoint.isChecked()) {
            pointPay = getViewValue(6);
        }
        String couponPay = "0";
        if (isCoupon && cbCoupon.isChecked()) {
            couponPay = getViewValue(7);
        }
        String moneyPay = ArithHelper.add(valuePay, pointPay).toString();
        moneyPay = ArithHelper.add(moneyPay, couponPay).toString();
        //互斥优惠
        String memberGroupMutex = "0";
        String fullMutex = "0";
        String valueMutex = "0";
        String pointMutex = "0";
        String couponMutex = "0";
        // Only the first checked mutex row in this order adds an amount; the rest stay "0". Each
        // mutex row is read through the negative of its optional row's index.
        if (isMutexMemberGroup && cbMutexMembergroup.isChecked()) {
            memberGroupMutex = getViewValue(-1);
        } else if (isMutexFull && cbMutexFull.isChecked()) {
            fullMutex = getViewValue(-2);
        } else if (isMutexValue && cbMutexValue.isChecked()) {
            valueMutex = getViewValue(-3);
        } else if (isMutexValue && cbMutexMother.isChecked()) {
            valueMutex = getViewValue(-4);
        } else if (isMutexValue && cbMutexChild.isChecked()) {
            valueMutex = getViewValue(-5);
        } else if (isMutexPoint && cbMutexPoint.isChecked()) {
            pointMutex = getViewValue(-6);
        } else if (isMutexCoupon && cbMutexCoupon.isChecked()) {
            couponMutex = getViewValue(-7);
        }

        String returnMoney = ArithHelper.add(moneyPay, memberGroupMutex).toString();
        returnMoney = ArithHelper.add(returnMoney, fullMutex).toString();
        returnMoney = ArithHelper.add(returnMoney, valueMutex).toString();
        returnMoney = ArithHelper.add(returnMoney, pointMutex).toString();
        returnMoney = ArithHelper.add(returnMoney, couponMutex).toString();
        // The sum is passed through deductZeroAndPoint before it is returned.
        return Utils.deductZeroAndPoint(returnMoney);
    }

    /**
     * @return 已选可选优惠与互斥优惠中除储值外的抵扣合计
     */
    private String getChooseDeductedMoneyButValue() {
        String pointPay = "0";
        if (isPoint && cbPoint.isChecked()) {
            pointPay = getViewValue(6);
        }
        String couponPay = "0";
        if (isCoupon && cbCoupon.isChecked()) {
            couponPay = getViewValue(7);
        }
        String moneyPay = ArithHelper.add(pointPay, couponPay).toString();
        //互斥优惠
        String memberGroupMutex = "0";
        String fullMutex = "0";
        String pointMutex = "0";
        String couponMutex = "0";
        // This mirrors getChooseDeductedMoney without the value branches, so a checked mutex value
        // row adds nothing here.
        if (isMutexMemberGroup && cbMutexMembergroup.isChecked()) {
            memberGroupMutex = getViewValue(-1);
        } else if (isMutexFull && cbMutexFull.isChecked()) {
            fullMutex = getViewValue(-2);
        } else if (isMutexPoint && cbMutexPoint.isChecked()) {
            pointMutex = getViewValue(-6);
        } else if (isMutexCoupon && cbMutexCoupon.isChecked()) {
            couponMutex = getViewValue(-7);
        }

        String returnMoney = ArithHelper.add(memberGroupMutex, fullMutex).toString();
        returnMoney = ArithHelper.add(returnMoney, pointMutex).toString();
        returnMoney = ArithHelper.add(returnMoney, couponMutex).toString();
        returnMoney = ArithHelper.add(moneyPay, returnMoney).toString();
        return Utils.deductZeroAndPoint(returnMoney);
    }

    private void getChooseGasPayInfo() {
        if (TextUtils.isEmpty(inputMoney)) {
            ShowToast("请先输入买单金额后再重新操作");
            return;
        }
        //可选支付优惠
        int choosePayWaySeting = 0;
        if (cbValue.isChecked() || cbMother.isChecked() || cbChild.isChecked()) {
            choosePayWaySeting += 4;
        }
        if (cbPoint.isChecked()) {
            choosePayWaySeting += 8;    //积分抵扣
        }
        if (cbCoupon.isChecked()) {
            choosePayWaySeting += 64;
        }

        //互斥项目
        int mutex = 4;
        if (cbMutexMembergroup.isChecked()) {
            //会员价：
            mutex = 4;
        } else if (cbMutexFull.isChecked()) {
            mutex = 1;
        } else if (cbMutexPoint.isChecked()) {
            mutex = 8;
        } else if (cbMutexCoupon.isChecked()) {
            mutex = 2;
        } else {
            if (cbMutexValue.isChecked() || cbMutexMother.isChecked() || cbMutexChild.isChecked()) {
                mutex = 16;
            } else {
                mutex = 0;
            }
        }
        // oilGunBean must already be chosen; it is dereferenced without a check.
        String goodsItemGuid = oilGunBean.getGoodsItemGuid();
        String memberGuid = gasMemberInfoBean == null ? "" : gasMemberInfoBean.getMemberGuid();
        Map<String, Object> stringStringMap = new HashMap<>();
        stringStringMap.put("goodsItemGuid", goodsItemGuid);
        stringStringMap.put("preferential", inputMoney);
        stringStringMap.put("memberGuid", memberGuid);
        stringStringMap.put("choosePayMutex", mutex);
        stringStringMap.put("choosePayWaySeting", choosePayWaySeting);
        showDialoge("可选项获取预下单支付信息...", true);
        // A final copy is kept because the callback needs the mutex code that was sent.
        final int choosePayMutex = mutex;
        model.getChooseCalculatorGasPayInfo(stringStringMap, new CallbackListener<OilGasPayInfoBean>() {
            @Override
            public void onSuccess(OilGasPayInfoBean oilGasPayInfoBean) {
                dissMissDialoge();
                setViewVisibleByIsChoose(choosePayMutex, oilGasPayInfoBean, gasMemberInfoBean);

            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                ShowToast(errMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    /**
     * Deduct types use the same codes as the mutex chain: 4 member, 1 full cut, 16 value, 8 point,
     * 2 coupon. Any other type, or no matching checked row, returns "0".
     */
    private String getDeductValueByDeductType(int deductType) {
        String deductValue = "0";
        if (deductType == 4) {  //会员抵现
            //会员组 互斥
            if (isMemberGroup) {
                deductValue = getViewValue(1);
            } else {
                if (isMutexMemberGroup && cbMutexMembergroup.isChecked()) {
                    deductValue = getViewValue(-1);
                }
            }
        } else if (deductType == 1) {   //满减
            //满减互斥
            if (isFull || gasMemberInfoBean == null) {
                deductValue = getViewValue(2);
            } else {
                if (isMutexFull && cbMutexFull.isChecked()) {
                    deductValue = getViewValue(-2);
                }
            }
        } else if (deductType == 16) {
            //价值渠道
            // 价值渠道充值不为母卡---普通充值抵扣
            if (!isHasMotherCard && isValue && cbValue.isChecked()) {
                //储值
                deductValue = getViewValue(3);
            } else if (!isHasMotherCard && isMutexValue && cbMutexValue.isChecked()) {
                deductValue = getViewValue(-3);
            } else if (isHasMotherCard && isValue && cbMother.isChecked()) {
                //母卡
                deductValue = getViewValue(4);
            } else if (isHasMotherCard && isMutexValue && cbMutexMother.isChecked()) {
                deductValue = getViewValue(-4);
            } else if (isHasMotherCard && isValue && cbChild.isChecked()) {
                //子卡
                deductValue = getViewValue(5);
            } else if (isHasMotherCard && isMutexValue && cbMutexChild.isChecked()) {
                deductValue = getViewValue(-5);
            }

        } else if (deductType == 8) {
            //积分抵扣
            if (isPoint && cbPoint.isChecked()) {
                deductValue = getViewValue(6);
            } else if (isMutexPoint && cbMutexPoint.isChecked()) {
                deductValue = getViewValue(-6);
            }
        } else if (deductType == 2) {
            //卡券
            if (isCoupon && cbCoupon.isChecked()) {
                deductValue = getViewValue(7);
            } else if (isMutexCoupon && cbMutexCoupon.isChecked()) {
                deductValue = getViewValue(-7);
            }
        }
        return deductValue;
    }

    private String getDeductedMoney() {
        String totalMoney = "0";
        // gasPayInfoBean must be non-null here. A missing discount list means nothing is deducted.
        if (gasPayInfoBean.getDiscountCompose() == null) {
            return totalMoney;
        }

        // With no member, only the full-cut amount is deducted; member-group price does not apply.
        if (gasMemberInfoBean == null) {
            totalMoney = getViewValue(2);
            return totalMoney;
        }
        String memberGroup = "0";
        String mutex = "0";
        if (isMemberGroup) {
            memberGroup = getViewValue(1);
        }
        if (isFull) {
            mutex = getViewValue(2);
        }

        if (gasMemberInfoBean == null) {
            return getViewValue(2);
        }

        // Member-group and full-cut amounts count only while their flags are set. For example, 10
        // and 5 give 15.
        totalMoney = ArithHelper.add(memberGroup, mutex).toString();
        return totalMoney;
    }

    //发送会员动态密码
    private void getDynamicPassword() {
        showDialoge("发送会员动态密码...", true);
        // Requires a loaded member; gasMemberInfoBean is dereferenced directly.
        checkoutModel.GetDynamicPassword(gasMemberInfoBean.getMemberGuid(), new CallbackListener() {

            @Override
            public void onSuccess(Object o) {
                dissMissDialoge();
            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                ShowToast(errMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    private void getGasNoPayList(List<OilGunBean> oilGunBeans) {
        showDialoge("获取油枪对接信息...", true);
        model.getGasNoPayList(new CallbackListener<List<OilGunNoPayBean>>() {
            @Override
            public void onSuccess(List<OilGunNoPayBean> oilGunNoPays) {
                dissMissDialoge();
                // The gun list is checked only after the request returns, so the request is sent
                // even when it is empty.
                if (oilGunBeans == null || oilGunBeans.size() == 0) {
                    ShowToast("未获取到油枪相关信息");
                    return;
                }
                //将已结算的订单去掉
                List<OilGunBean> oilGunBeanList = new ArrayList<>();
                for (int i = 0; i < oilGunNoPays.size(); i++) {
                    for (int j = 0; j < oilGunBeans.size(); j++) {
                        if (oilGunNoPays.get(i).getOilGuid().equals(oilGunBeans.get(j).getGoodsItemGuid())) {
                            List<OilGunNoPayBean.OilOrdersBean> oilOrders = oilGunNoPays.get(i).getOilOrders();
                            OilGunBean gun = new OilGunBean();
                            gun.setGasName(oilGunBeans.get(j).getGasName());
                            gun.setGunName(oilGunBeans.get(j).getGunName());
                            gun.setGoodsItemOilGunGuid(oilGunBeans.get(j).getGoodsItemOilGunGuid());
                            gun.setUnit(oilGunBeans.get(j).getUnit());
                            gun.setPrice(oilGunBeans.get(j).getPrice());
                            gun.setGoodsItemGuid(oilGunBeans.get(j).getGoodsItemGuid());
                            gun.setBargainPrice(oilGunBeans.get(j).getBargainPrice());
                            gun.setIsBargain(oilGunBeans.get(j).isIsBargain());
                            gun.setGoodsItemTypeGuid(oilGunBeans.get(j).getGoodsItemTypeGuid());

                            List<OilGunBean.OilGunNoPayOrdersBean> oilGunNoPayBeans = new ArrayList<>();
                            for (int k = 0; k < oilOrders.size(); k++) {
                                OilGunNoPayBean.OilOrdersBean oilOrdersBean = oilOrders.get(k);
                                OilGunBean.OilGunNoPayOrdersBean oilGunNoPayOrdersBean = new OilGunBean.OilGunNoPayOrdersBean();
                                oilGunNoPayOrdersBean.setOilOrderGuid(oilOrdersBean.getOilOrderGuid());
                                oilGunNoPayOrdersBean.setMoney(oilOrdersBean.getMoney());
                                oilGunNoPayOrdersBean.setTime(oilOrdersBean.getTime());
                                oilGunNoPayOrdersBean.setNumber(oilOrdersBean.getNumber());
                                oilGunNoPayOrdersBean.setStaffGuid(oilOrdersBean.getStaffGuid());

                                oilGunNoPayBeans.add(oilGunNoPayOrdersBean);
                                // The list is attached inside the loop, so an entry with no orders
                                // leaves it unset on the copy.
                                gun.setOilGunNoPayOrders(oilGunNoPayBeans);
                            }
                            oilGunBeanList.add(gun);
                            // Each unpaid entry is matched to the first gun with the same item
                            // GUID only.
                            break;
                        }
                    }
                }

                // Both the full gun list and the filtered copies are passed on. The copies follow
                // the order of the unpaid list.
                initPopOilGunGrid(oilGunBeans, oilGunBeanList);
            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                ShowToast(errMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    /**
     * The inputMoney parameter hides the field. This request omits the mutex and pay-way keys that
     * getChooseGasPayInfo sends.
     */
    private void getGasPayInfo(String oilGuid, String inputMoney) {
        String memberGuid = gasMemberInfoBean == null ? "" : gasMemberInfoBean.getMemberGuid();
        Map<String, Object> stringStringMap = new HashMap<>();
        stringStringMap.put("goodsItemGuid", oilGuid);
        stringStringMap.put("preferential", inputMoney);
        stringStringMap.put("memberGuid", memberGuid);

        showDialoge("获取预下单支付信息...", true);
        model.getGasPayInfo(stringStringMap, new CallbackListener<OilGasPayInfoBean>() {
            @Override
            public void onSuccess(OilGasPayInfoBean oilGasPayInfoBean) {
                dissMissDialoge();
                setViewVisible(oilGasPayInfoBean, gasMemberInfoBean);

            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                ShowToast(errMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    /**
     * Amount still due outside stored value: inputMoney minus fixed discounts minus the other
     * chosen deductions. For example, 200 - (10 + 20) = 170.
     */
    private String getNeedMoneyButValue() {
        String deductedTotal = ArithHelper.add(getDeductedMoney(), getChooseDeductedMoneyButValue()).toString();
        deductedTotal = ArithHelper.sub(inputMoney, deductedTotal).toString();
        return Utils.deductZeroAndPoint(deductedTotal);
    }

}
