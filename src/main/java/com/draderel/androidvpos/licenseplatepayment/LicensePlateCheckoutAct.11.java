package com.draderel.androidvpos.licenseplatepayment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.android.material.tabs.TabLayout;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.billmanagement.bean.Condition;
import com.draderel.androidvpos.licenseplatepayment.adapter.CouponDetailListAdapter;
import com.draderel.androidvpos.licenseplatepayment.adapter.OilPayTypeListAdapter;
import com.draderel.androidvpos.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ValueGasDecreaseBean;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.CouponDescMsgDialog;
import com.draderel.androidvpos.widget.DescMsgDialog;
import com.draderel.androidvpos.widget.OilDescMsgDialog;
import java.util.List;

/**
 * Checkout screen with two groups of discount options, the plain ones and the mutex-prefixed ones.
 * Every change in either group ends in getChooseGasPayInfo to recompute the amount.
 */
public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private OilPayTypeListAdapter oilPayTypeListAdapter;

    @BindView(R.id.checkout_cb_mother)
    CheckBox cbMother;
    @BindView(R.id.checkout_cb_child)
    CheckBox cbChild;
    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.checkout_cb_point)
    CheckBox cbPoint;
    @BindView(R.id.checkout_cb_value)
    CheckBox cbValue;
    @BindView(R.id.checkout_cb_mutex_full)
    CheckBox cbMutexFull;
    @BindView(R.id.checkout_cb_mutex_mother)
    CheckBox cbMutexMother;
    @BindView(R.id.checkout_cb_mutex_child)
    CheckBox cbMutexChild;
    @BindView(R.id.checkout_cb_mutex_coupon)
    CheckBox cbMutexCoupon;
    @BindView(R.id.checkout_cb_mutex_point)
    CheckBox cbMutexPoint;
    @BindView(R.id.checkout_cb_mutex_value)
    CheckBox cbMutexValue;
    @BindView(R.id.checkout_cb_mutex_membergroup)
    CheckBox cbMutexMembergroup;
    @BindView(R.id.oil_checkout_tv_public_rule_info)
    TextView tvPublicRuleInfo;
    @BindView(R.id.oil_checkout_tv_mutex_public_rule_info)
    TextView tvMutexPublicRuleInfo;
    @BindView(R.id.oil_checkout_btn_checkout)
    Button btnCheckout;
    @BindView(R.id.oil_checkout_ll_public_show_rule)
    LinearLayout llPublicShowRule;
    @BindView(R.id.oil_checkout_ll_mutex_public_show_rule)
    LinearLayout llMutexPublicShowRule;

    private List<CouponDetailBean> couponDetailBeans;
    private GasMemberInfoBean gasMemberInfoBean;
    private OilGunBean oilGunBean;
    private OilValueRuleBean oilValueRuleBean;

    private ValueGasDecreaseBean.ValueGasDecreaseItemBean valueGasDecrease;

    private OilValueRuleBean.ActivityListBean selectActivityBean;
    private boolean isHasMotherCard;
    private boolean isFastOrder;
    private List<Condition> pays;

    /**
     * One handler serves every tappable row on the screen. Branches that read the member, oil gun,
     * rule or decrease beans rely on those being loaded before the row is tapped.
     */
    @OnClick({R.id.checkout_btn_confirm,
            R.id.checkout_btn_verification,
            R.id.checkout_edt_preferential,
            R.id.oil_checkout_ll_oilgun,
            R.id.checkout_rl_mother,
            R.id.checkout_rl_point,
            R.id.checkout_rl_child,
            R.id.checkout_rl_value,
            R.id.checkout_rl_coupon,
            R.id.checkout_rl_mutex_full,
            R.id.checkout_rl_mutex_point,
            R.id.checkout_rl_mutex_mother,
            R.id.checkout_rl_mutex_value,
            R.id.checkout_rl_mutex_child,
            R.id.checkout_rl_mutex_coupon,
            R.id.checkout_rl_mutex_membergroup,
            R.id.checkout_ll_deduct_mother,
            R.id.checkout_ll_deduct_value,
            R.id.checkout_ll_deduct_child,
            R.id.checkout_ll_deduct_coupon,
            R.id.checkout_ll_mutex_deduct_coupon,
            R.id.oil_checkout_btn_checkout,
            R.id.checkout_ll_deduct_mutex_value,
            R.id.checkout_ll_deduct_mutex_child,
            R.id.checkout_ll_deduct_mutex_mother,
            R.id.oil_checkout_ll_public_show_rule,
            R.id.oil_checkout_ll_mutex_public_show_rule,
            R.id.oil_checkout_rl_special_detail,
            R.id.oil_checkout_rl_mutex_special_detail,
            R.id.checkout_rl_preferential,
            R.id.checkout_ll_memberinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Mother, child and value deduction exclude each other in the plain group. Picking one
            // clears the other two, then the tapped box toggles, so a second tap leaves none of
            // the three checked. Point and coupon are not touched by this.
            case R.id.checkout_rl_mother: {
                initDeductValue();
                initRules();
                cbValue.setChecked(false);
                cbChild.setChecked(false);
                if (cbMother.isChecked()) {
                    cbMother.setChecked(false);
                } else {
                    cbMother.setChecked(true);
                }
                // Recalculation runs last so it reads the final checkbox states. The reset calls
                // run first so deduction values and rule state from the previous choice don't
                // carry into it.
                getChooseGasPayInfo();
                break;
            }
            // Point and coupon only reset view values and skip initRules, so rule state chosen
            // earlier survives these taps.
            case R.id.checkout_rl_point: {
                initViewValue();
                if (cbPoint.isChecked()) {
                    cbPoint.setChecked(false);
                } else {
                    cbPoint.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_child: {
                initDeductValue();
                initRules();
                cbMother.setChecked(false);
                cbValue.setChecked(false);
                if (cbChild.isChecked()) {
                    cbChild.setChecked(false);
                } else {
                    cbChild.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_value: {
                initDeductValue();
                initRules();
                cbMother.setChecked(false);
                cbChild.setChecked(false);
                if (cbValue.isChecked()) {
                    cbValue.setChecked(false);
                } else {
                    cbValue.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_coupon: {
                initViewValue();
                if (cbCoupon.isChecked()) {
                    cbCoupon.setChecked(false);
                } else {
                    cbCoupon.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            // In the mutex group every option excludes all the others, member group and full
            // included. At most one is ever checked, and toggling the tapped one off leaves none.
            case R.id.checkout_rl_mutex_full: {
                initViewValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexFull.isChecked()) {
                    cbMutexFull.setChecked(false);
                } else {
                    cbMutexFull.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            // Child, value and mother in the mutex group reset through initMutexDeductValue, while
            // full, point, coupon and member group use initViewValue. Both kinds also reset the
            // rules first.
            case R.id.checkout_rl_mutex_child: {
                initMutexDeductValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                if (cbMutexChild.isChecked()) {
                    cbMutexChild.setChecked(false);
                } else {
                    cbMutexChild.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_mutex_point: {
                initViewValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexPoint.isChecked()) {
                    cbMutexPoint.setChecked(false);
                } else {
                    cbMutexPoint.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_mutex_value: {
                initMutexDeductValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexValue.isChecked()) {
                    cbMutexValue.setChecked(false);
                } else {
                    cbMutexValue.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_mutex_coupon: {
                initViewValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexCoupon.isChecked()) {
                    cbMutexCoupon.setChecked(false);
                } else {
                    cbMutexCoupon.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_mutex_membergroup: {
                initViewValue();
                initRules();
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexMembergroup.isChecked()) {
                    cbMutexMembergroup.setChecked(false);
                } else {
                    cbMutexMembergroup.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_mutex_mother:
                initMutexDeductValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexMother.isChecked()) {
                    cbMutexMother.setChecked(false);
                } else {
                    cbMutexMother.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            // A dynamic password can only be requested for a member with a GUID. Otherwise the tap
            // is ignored.
            case R.id.checkout_btn_verification: {  //验证码
                if (gasMemberInfoBean == null || TextUtils.isEmpty(gasMemberInfoBean.getMemberGuid())) {
                    return;
                }
                getDynamicPassword();
            }
            break;
            // The double-click guard keeps a quick repeat tap from sending a second payment
            // request.
            case R.id.checkout_btn_confirm:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                checkPasswordAndPay(5);
                break;
            // The selected pay-type key maps to a code: cashpay 1, bankpay 2, mobilepay 3,
            // licenseplatepay 4. The confirm button uses 5. Any other key does nothing on tap.
            case R.id.oil_checkout_btn_checkout:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // pays must already be non-null here; only an empty list gets a message.
                if (pays.size() == 0) {
                    ShowToast("支付方式未开启，请检查配置");
                } else {
                    if (oilPayTypeListAdapter.getCheckItem().equals("cashpay")) {
                        checkPasswordAndPay(1);
                    } else if (oilPayTypeListAdapter.getCheckItem().equals("bankpay")) {
                        checkPasswordAndPay(2);
                    } else if (oilPayTypeListAdapter.getCheckItem().equals("mobilepay")) {
                        checkPasswordAndPay(3);
                    } else if (oilPayTypeListAdapter.getCheckItem().equals("licenseplatepay")) {
                        checkPasswordAndPay(4);
                    }
                }
                break;
            case R.id.oil_checkout_ll_oilgun:
                getOilGunData();
                break;
            case R.id.checkout_edt_preferential:
            case R.id.checkout_rl_preferential:
                if (isFastOrder){//快速充值模式下不能改变实付值
                    return;
                }
                showKeyboardView();
                break;
            case R.id.checkout_ll_deduct_mother:
            case R.id.checkout_ll_deduct_value:
            case R.id.checkout_ll_deduct_child:
            case R.id.checkout_ll_deduct_mutex_value:
            case R.id.checkout_ll_deduct_mutex_child:
            case R.id.checkout_ll_deduct_mutex_mother:
                // valueGasDecrease must already be loaded, because a null bean throws here. A null
                // description list just skips the dialog.
                if (valueGasDecrease.getPreferentialDescList() != null) {
                    new DescMsgDialog(context).builder()
                            .setTitle("储值详情")
                            .setContent(valueGasDecrease.getPreferentialDescList())
                            .setButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }
                break;
            case R.id.checkout_ll_deduct_coupon:
            case R.id.checkout_ll_mutex_deduct_coupon:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The dialog opens only when there is at least one coupon detail. A null or empty
                // list leaves the tap without effect.
                if (couponDetailBeans != null && couponDetailBeans.size() > 0) {
                    new CouponDescMsgDialog(context).builder()
                            .setCouponDetailList(new CouponDetailListAdapter(this, couponDetailBeans))
                            .setButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }
                break;
            case R.id.oil_checkout_ll_public_show_rule:
                // Only the first activity is toggled, so the activity list must hold at least one
                // entry whenever this row can be tapped, or this throws. The bean's selected flag
                // is what counts. selectActivityBean still points at it after deselection, which
                // is why the detail dialog also checks isSelected.
                oilValueRuleBean.getActivityList().get(0).setSelected(!oilValueRuleBean.getActivityList().get(0).isSelected());
                tvPublicRuleInfo.setText("");
                tvPublicRuleInfo.setVisibility(View.GONE);
                if (oilValueRuleBean.getActivityList().get(0).isSelected()) {
                    selectActivityBean = oilValueRuleBean.getActivityList().get(0);
                    // The button label follows the selection: with an activity selected, checkout
                    // recharges as well as pays.
                    llPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_selected));
                    btnCheckout.setText("充值并买单");
                } else {
                    llPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_unselected));
                    btnCheckout.setText("立即支付");
                }
                // The decrease request code encodes both the group and the card: 1 is the plain
                // group without a mother card and 2 is with one. The mutex row below uses 3 and 4
                // the same way, so keep both branches in step.
                if (isHasMotherCard) {
                    getValueGasDecreaseValue(2);
                } else {
                    getValueGasDecreaseValue(1);
                }
                break;
            // Mirrors the plain rule row above for the mutex group, passing code 4 with a mother
            // card and 3 without.
            case R.id.oil_checkout_ll_mutex_public_show_rule:
                oilValueRuleBean.getActivityList().get(0).setSelected(!oilValueRuleBean.getActivityList().get(0).isSelected());
                tvMutexPublicRuleInfo.setText("");
                tvMutexPublicRuleInfo.setVisibility(View.GONE);
                if (oilValueRuleBean.getActivityList().get(0).isSelected()) {
                    selectActivityBean = oilValueRuleBean.getActivityList().get(0);
                    llMutexPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_selected));
                    btnCheckout.setText("充值并买单");
                } else {
                    llMutexPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_unselected));
                    btnCheckout.setText("立即支付");
                }
                if (isHasMotherCard) {
                    getValueGasDecreaseValue(4);
                } else {
                    getValueGasDecreaseValue(3);
                }
                break;
            // Both detail rows open the same dialog for the selected activity. It opens only while
            // that activity is still selected.
            case R.id.oil_checkout_rl_special_detail:
            case R.id.oil_checkout_rl_mutex_special_detail:
                if (selectActivityBean != null && selectActivityBean.isSelected()) {
                    new OilDescMsgDialog(context).builder()
                            .setContent(selectActivityBean)
                            .setButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }
                break;
            // oilGunBean must be set before this row is tapped. The result returns under request
            // code 120, so whatever handles results must match that number.
            case R.id.checkout_ll_memberinfo:
                Bundle bundle = new Bundle();
                bundle.putString("goodsItemGuid", oilGunBean.getGoodsItemGuid());
                switchToActivityForResult(LicensePlateCheckoutAct.this, NewLicensePlateReadCardAct.class, bundle, 120);
                break;
            default:
                break;
        }
    }


    /**
     * Each item gets the same gap on all four sides. Neighbours therefore end up two gaps apart
     * while the outer edges get one: space 8 gives 16 between items and 8 at the border.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
