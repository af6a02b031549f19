package com.draderel.androidvpos.licenseplatepayment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasResultBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.androidvpos.licenseplatepayment.bean.StaffBean;
import com.draderel.androidvpos.licenseplatepayment.bean.UpayWaySettingBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ValueGasDecreaseBean;
import com.draderel.androidvpos.utils.ArithHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.checkout_cb_mother)
    CheckBox cbMother;
    @BindView(R.id.checkout_cb_mutex_mother)
    CheckBox cbMutexMother;
    @BindView(R.id.checkout_tv_child)
    TextView tvChild;
    @BindView(R.id.checkout_tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.checkout_tv_full)
    TextView tvFull;
    @BindView(R.id.checkout_tv_membergroup)
    TextView tvMembergroup;
    @BindView(R.id.checkout_tv_mother)
    TextView tvMother;
    @BindView(R.id.checkout_tv_mutex_child)
    TextView tvMutexChild;
    @BindView(R.id.checkout_tv_mutex_coupon)
    TextView tvMutexCoupon;
    @BindView(R.id.checkout_tv_mutex_full)
    TextView tvMutexFull;
    @BindView(R.id.checkout_tv_mutex_membergroup)
    TextView tvMutexMembergroup;
    @BindView(R.id.checkout_tv_mutex_mother)
    TextView tvMutexMother;
    @BindView(R.id.checkout_tv_mutex_point)
    TextView tvMutexPoint;
    @BindView(R.id.checkout_tv_mutex_value)
    TextView tvMutexValue;
    @BindView(R.id.checkout_tv_point)
    TextView tvPoint;
    @BindView(R.id.checkout_tv_value)
    TextView tvValue;

    private LicensePlateModel model;

    private int cardType;
    private boolean isHasMotherCard,//是否存在母卡
            isOilDock;

    private GasMemberInfoBean gasMemberInfoBean;//会员信息
    private GasMemberInfoBean.OliCardInfosBean oliCardBean;//油卡信息
    private OilGunBean oilGunBean;//油枪信息
    private OilValueRuleBean.ActivityListBean selectActivityBean;
    private String defaultStaffGuid;//默认员工guid
    private String inputMoney;//输入金额
    private String needMoney;
    private String oilMemberGuid;//油卡结果中的油卡Guid

    private List<StaffBean> staffBeans;
    private UpayWaySettingBean upayWaySettingBean;
    private GasConsumeBean gasConsumeBean;

    /**
     * Negative indexes read the mutex views and positive ones the plain views, in the same order:
     * 1 member group, 2 full, 3 value, 4 mother, 5 child, 6 point, 7 coupon. Blank text or an
     * unknown index yields "0", so callers always get a value they can use in arithmetic.
     */
    private String getViewValue(int viewIndex) {
        switch (viewIndex) {
            case -7:
                return TextUtils.isEmpty(tvMutexCoupon.getText().toString().trim()) ? "0" : tvMutexCoupon.getText().toString().trim();
            case -6:
                return TextUtils.isEmpty(tvMutexPoint.getText().toString().trim()) ? "0" : tvMutexPoint.getText().toString().trim();
            case -5:
                return TextUtils.isEmpty(tvMutexChild.getText().toString().trim()) ? "0" : tvMutexChild.getText().toString().trim();
            case -4:
                return TextUtils.isEmpty(tvMutexMother.getText().toString().trim()) ? "0" : tvMutexMother.getText().toString().trim();
            case -3:
                return TextUtils.isEmpty(tvMutexValue.getText().toString().trim()) ? "0" : tvMutexValue.getText().toString().trim();
            case -2:
                return TextUtils.isEmpty(tvMutexFull.getText().toString().trim()) ? "0" : tvMutexFull.getText().toString().trim();
            case -1:
                return TextUtils.isEmpty(tvMutexMembergroup.getText().toString().trim()) ? "0" : tvMutexMembergroup.getText().toString().trim();
            case 1:
                return TextUtils.isEmpty(tvMembergroup.getText().toString().trim()) ? "0" : tvMembergroup.getText().toString().trim();
            case 2:
                return TextUtils.isEmpty(tvFull.getText().toString().trim()) ? "0" : tvFull.getText().toString().trim();
            case 3:
                return TextUtils.isEmpty(tvValue.getText().toString().trim()) ? "0" : tvValue.getText().toString().trim();
            case 4:
                return TextUtils.isEmpty(tvMother.getText().toString().trim()) ? "0" : tvMother.getText().toString().trim();
            case 5:
                return TextUtils.isEmpty(tvChild.getText().toString().trim()) ? "0" : tvChild.getText().toString().trim();
            case 6:
                return TextUtils.isEmpty(tvPoint.getText().toString().trim()) ? "0" : tvPoint.getText().toString().trim();
            case 7:
                return TextUtils.isEmpty(tvCoupon.getText().toString().trim()) ? "0" : tvCoupon.getText().toString().trim();
        }
        return "0";
    }

    private void getUpayWaySetting() {
        // Cleared first so a failed request leaves no stale setting behind.
        upayWaySettingBean = null;
        showDialoge("\u62fc\u547d\u52a0\u8f7d\u4e2d...", true);
        model.getUpayWaySetting(new CallbackListener<UpayWaySettingBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(UpayWaySettingBean data) {
                dissMissDialoge();
                upayWaySettingBean = data;
                setPayWayView();
            }
        });
    }

    private void getOilGunData() {
        showDialoge("\u62fc\u547d\u52a0\u8f7d\u4e2d...", true);
        model.getOilGunData(new CallbackListener<List<OilGunBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(List<OilGunBean> data) {
                dissMissDialoge();
                // In oil dock mode the unpaid order list is fetched before the gun grid is built.
                // Otherwise the grid gets an empty unpaid list.
                if (isOilDock) {
                    getGasNoPayList(data);
                } else {
                    initPopOilGunGrid(data, new ArrayList<OilGunBean>());
                }
            }
        });
    }

    private void getStaffData() {
        showDialoge("\u62fc\u547d\u52a0\u8f7d\u4e2d...", true);
        model.getStaffData(new CallbackListener<List<StaffBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(List<StaffBean> data) {
                dissMissDialoge();
                staffBeans = data;
                setStaffName(defaultStaffGuid);
                // oilGunBean must already be set when staff data returns. Pending unpaid orders
                // are shown instead of the keyboard.
                if (oilGunBean.getOilGunNoPayOrders() != null && oilGunBean.getOilGunNoPayOrders().size() > 0) {
                    showOilOrders(oilGunBean.getOilGunNoPayOrders());
                } else {
                    showKeyboardView();
                }
            }
        });
    }

    private void getOrderAddValueActivity(final boolean isMutex, String money, String totalPayMoney) {
        // Without member info, an empty guid is sent.
        String memberGuid = gasMemberInfoBean == null ? "" : gasMemberInfoBean.getMemberGuid();

        showDialoge("\u83b7\u53d6\u5145\u503c\u89c4\u5219\u4fe1\u606f...", true);
        model.getOrderAddValueActivity(money, memberGuid, totalPayMoney, new CallbackListener<OilValueRuleBean>() {
            @Override
            public void onError() {
                // On error or failure the rules are reset, so rules from an earlier request are
                // not kept.
                initRules();
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                initRules();
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(OilValueRuleBean data) {
                dissMissDialoge();
                showRules(isMutex, data);
            }
        });
    }


    //  获取油卡储值抵扣规则
    private void getValueGasDecreaseValue(final int viewIndex) {
        // The request is skipped when the input money compared with the summed deductions meets
        // strcompareTo3. The deduction for this view is then set to "0".
        String memberGuid, goodsItemGuid, price, paidDiscount, paidFullCut, paidPoint, paidCoupon;

        // oilMemberGuid is cleared before any exit, so an early return or failed request leaves it
        // empty. Only a successful response sets it again.
        memberGuid = oilMemberGuid = "";
        if (gasMemberInfoBean != null) {
            memberGuid = gasMemberInfoBean.getMemberGuid();
        }

        Map map = new HashMap();
        price = oilGunBean.getPrice();
        // Deduct types 4, 1, 8 and 2 give the discount, full-cut, point and coupon amounts.
        paidDiscount = getDeductValueByDeductType(4);
        paidFullCut = getDeductValueByDeductType(1);
        paidPoint = getDeductValueByDeductType(8);
        paidCoupon = getDeductValueByDeductType(2);

        // For example, a discount of 5, full cut of 10, points of 2 and coupon of 3 give a paidsum
        // of 20.
        String paidsum = ArithHelper.add(ArithHelper.add(ArithHelper.add(paidDiscount, paidFullCut).toString(), paidPoint).toString(), paidCoupon).toString();
        if (ArithHelper.strcompareTo3(inputMoney, paidsum)) {
            setDeductValue(viewIndex, "0");
            return;
        } else {
            map.put("memberGuid", memberGuid);
        }

        // A checked mother-card box (plain or mutex) takes precedence over the card type. It needs
        // getMotherCardInfo() to be non-null whenever isHasMotherCard is set.
        if (isHasMotherCard && (cbMother.isChecked() || cbMutexMother.isChecked())) {
            map.put("motherMemberGuid", gasMemberInfoBean.getMotherCardInfo().getMotherCardGuid());
        } else {
            // Card type 2 sends the member guid as the oil member, and type 3 sends the oil card
            // guid. Any other type sends no oilMemberGuid.
            if (cardType == 2) {
                map.put("oilMemberGuid", memberGuid);
            } else if (cardType == 3) {
                map.put("oilMemberGuid", oliCardBean.getOilCardGuid());
            }
        }

        goodsItemGuid = oilGunBean.getGoodsItemGuid();
        map.put("goodsItemGuid", goodsItemGuid);
        map.put("price", price);
        map.put("totalMoney", inputMoney);
        map.put("paidDiscount", paidDiscount);
        map.put("paidFullCut", paidFullCut);
        map.put("paidPoint", paidPoint);
        map.put("paidCoupon", paidCoupon);

        // The add-value rule is sent only when an activity is chosen and still marked selected.
        if (null != selectActivityBean) {
            if (selectActivityBean.isSelected()) {
                map.put("addValueRuleGuid", selectActivityBean.getRuleGuid());
                map.put("addValue", selectActivityBean.getValueAdd());
            }
        }

        showDialoge("\u83b7\u53d6\u6cb9\u5361\u50a8\u503c\u62b5\u6263\u4fe1\u606f...", false);
        model.getValueGasDecreaseValue(map, new CallbackListener<ValueGasDecreaseBean>() {
            @Override
            public void onError() {
                // Checkout stays disabled unless a response carries a decrease item.
                setCheckoutBtnEnabled(false);
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                setCheckoutBtnEnabled(false);
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(final ValueGasDecreaseBean data) {
                dissMissDialoge();
                if (data.getValueGasDecreaseItem() != null) {
                    setCheckoutBtnEnabled(true);
                    // A missing guid is stored as "" so later reads never see null.
                    oilMemberGuid = TextUtils.isEmpty(data.getValueGasDecreaseItem().getOilMemberGuid()) ? "" : data.getValueGasDecreaseItem().getOilMemberGuid();

                    setOilCardInfo(viewIndex, data);
                } else {
                    setCheckoutBtnEnabled(false);
                    ShowToast("\u8fd4\u56de\u7684\u6cb9\u5361\u50a8\u503c\u62b5\u6263\u4fe1\u606f\u672a\u5305\u542b\u62b5\u6263\u91d1\u989d");
                }
            }
        });
    }

    /**
     * Polls the POS order status. A count above 5 stops polling and opens the notice screen with
     * no result. Starting at 0, that allows six queries. Status 0 queries again at once, with no
     * delay. Status -2 shows the fail reason and stops without leaving the screen. Any other
     * status opens the notice screen.
     */
    private void getPosOrderStatus(final String orderNo, final int count) {
        if (count > 5) {
            goToNotice(null);
            return;
        }

        model.getPosOrderStatus(orderNo, new CallbackListener<GasResultBean>() {
            @Override
            public void onError() {
                // An error or failure ends polling here: the loop stops and the screen stays as it
                // is.
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(GasResultBean data) {
                switch (data.getStatus()) {
                    case -2:
                        ShowToast(data.getFailReason());
                        break;
                    case 0:
                        getPosOrderStatus(orderNo, count + 1);
                        break;
                    default:
                        goToNotice(data);
                        break;
                }
            }
        });
    }

    /**
     * Same polling rules as getPosOrderStatus, but for the gas order status: at most six queries
     * from count 0, then the notice screen with no result.
     */
    private void getOrderStatus(final String orderNo, final int count) {
        if (count > 5) {
            goToNotice(null);
            return;
        }

        model.getGasOrderStatus(orderNo, new CallbackListener<GasResultBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(GasResultBean data) {
                switch (data.getStatus()) {
                    case -2:
                        ShowToast(data.getFailReason());
                        break;
                    case 0:
                        getOrderStatus(orderNo, count + 1);
                        break;
                    default:
                        goToNotice(data);
                        break;
                }
            }
        });
    }

    // 按终端机型选择银行卡支付方式
    private void goToBankPay(String money, String orderNo) {
        // Only machine models 3 and 12 start a bank payment; any other model does nothing here.
        int machineModel = BaseApplication.getApplication().getMachineModel();
        if (machineModel == 3) {
            lakalaBankPay(money, orderNo);
        } else if (machineModel == 12) {
            newlandBankPay(money, orderNo);
        }
    }

    /**
     * data may be null when polling ran out. needMoney and gasConsumeBean go to the notice screen
     * with it.
     */
    private void goToNotice(GasResultBean data) {
        Gson gson = new Gson();
        String json = "GasResultBean initGetData: " + gson.toJson(data);

        Bundle bundle = new Bundle();
        bundle.putString("needMoney", needMoney);
        bundle.putParcelable("gasConsumeBean", gasConsumeBean);
        bundle.putParcelable("notice", data);
        switchToActivity(this, LicensePlatePayNoticeAct.class, bundle);
        // Finishing here keeps Back from returning to this checkout.
        this.finish();
    }

}
