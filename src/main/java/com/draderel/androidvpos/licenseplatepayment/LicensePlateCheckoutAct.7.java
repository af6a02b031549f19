package com.draderel.androidvpos.licenseplatepayment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.MemberDiscountBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.StaffBean;
import com.draderel.androidvpos.utils.Utils;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.checkout_cb_mutex_full)
    CheckBox cbMutexFull;
    @BindView(R.id.checkout_cb_mutex_membergroup)
    CheckBox cbMutexMembergroup;
    @BindView(R.id.checkout_cb_mutex_point)
    CheckBox cbMutexPoint;
    @BindView(R.id.checkout_cb_point)
    CheckBox cbPoint;
    @BindView(R.id.checkout_cb_value)
    CheckBox cbValue;
    @BindView(R.id.checkout_ll_child_mother)
    LinearLayout llChildMother;
    @BindView(R.id.checkout_ll_mutex)
    LinearLayout llMutex;
    @BindView(R.id.checkout_ll_mutex_child_mother)
    LinearLayout llMutexChildMother;
    @BindView(R.id.checkout_ll_paytype)
    LinearLayout llPaytype;
    @BindView(R.id.checkout_rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.checkout_rl_coupon_item)
    RelativeLayout rlCouponItem;
    @BindView(R.id.checkout_rl_full)
    RelativeLayout rlFull;
    @BindView(R.id.checkout_rl_membergroup)
    RelativeLayout rlMembergroup;
    @BindView(R.id.checkout_rl_mutex_full)
    RelativeLayout rlMutexFull;
    @BindView(R.id.checkout_rl_mutex_full_item)
    RelativeLayout rlMutexFullItem;
    @BindView(R.id.checkout_rl_mutex_membergroup)
    RelativeLayout rlMutexMembergroup;
    @BindView(R.id.checkout_rl_mutex_membergroup_item)
    RelativeLayout rlMutexMembergroupItem;
    @BindView(R.id.checkout_rl_mutex_point)
    RelativeLayout rlMutexPoint;
    @BindView(R.id.checkout_rl_mutex_point_item)
    RelativeLayout rlMutexPointItem;
    @BindView(R.id.checkout_rl_mutex_value)
    RelativeLayout rlMutexValue;
    @BindView(R.id.checkout_rl_point)
    RelativeLayout rlPoint;
    @BindView(R.id.checkout_rl_point_item)
    RelativeLayout rlPointItem;
    @BindView(R.id.checkout_rl_value)
    RelativeLayout rlValue;
    @BindView(R.id.oil_checkout_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.checkout_tv_available_child)
    TextView tvAvailableChild;
    @BindView(R.id.checkout_tv_available_coupon)
    TextView tvAvailableCoupon;
    @BindView(R.id.checkout_tv_available_mother)
    TextView tvAvailableMother;
    @BindView(R.id.checkout_tv_available_point)
    TextView tvAvailablePoint;
    @BindView(R.id.checkout_tv_available_value)
    TextView tvAvailableValue;
    @BindView(R.id.checkout_tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.checkout_tv_deduct_point)
    TextView tvDeductPoint;
    @BindView(R.id.checkout_tv_full)
    TextView tvFull;
    @BindView(R.id.checkout_tv_membergroup)
    TextView tvMembergroup;
    @BindView(R.id.checkout_tv_mutex_available_child)
    TextView tvMutexAvailableChild;
    @BindView(R.id.checkout_tv_mutex_available_mother)
    TextView tvMutexAvailableMother;
    @BindView(R.id.checkout_tv_mutex_available_point)
    TextView tvMutexAvailablePoint;
    @BindView(R.id.checkout_tv_mutex_available_value)
    TextView tvMutexAvailableValue;

    @BindView(R.id.checkout_rl_mutex_coupon)
    RelativeLayout rlMutexCoupon;

    @BindView(R.id.checkout_rl_mutex_coupon_item)
    RelativeLayout rlMutexCouponItem;

    @BindView(R.id.checkout_cb_mutex_coupon)
    CheckBox cbMutexCoupon;

    @BindView(R.id.checkout_tv_mutex_coupon)
    TextView tvMutexCoupon;

    @BindView(R.id.checkout_tv_mutex_available_coupon)
    TextView tvMutexAvailableCoupon;

    @BindView(R.id.checkout_ll_deduct_coupon)
    LinearLayout llDeductCoupon;

    @BindView(R.id.checkout_tv_deduct_coupon)
    TextView tvDeductCoupon;

    @BindView(R.id.checkout_ll_mutex_deduct_coupon)
    LinearLayout llMutexDeductCoupon;

    private List<StaffBean> staffBeans;
    private int staffIndex;

    private MemberDiscountBean memberDiscountBean;
    private OilGasPayInfoBean gasPayInfoBean;

    private List<CouponDetailBean> couponDetailBeans;

    private String oilAvailableValue;
    private String oilTitle;
    private boolean isNeedRecalcValue;
    private boolean isFull;


    /**
     * Looks the staff member up by guid and shows "name(account)" in the toolbar. With no list, an
     * empty guid or no match, the placeholder stays and staffIndex remains -1.
     */
    private void setStaffName(String staffGuid) {
        // Reset first so an earlier selection never survives a failed lookup.
        staffIndex = -1;
        setToolbarRightText("选择员工");

        if (staffBeans == null || TextUtils.isEmpty(staffGuid)) return;

        for (int i = 0; i < staffBeans.size(); ++i) {
            StaffBean staffBean = staffBeans.get(i);
            if (staffBean.getGuid().equals(staffGuid)) {
                staffIndex = i;
                break;
            }
        }
        if (staffIndex > -1) {
            String staffName = staffBeans.get(staffIndex).getTrueName() + "(" + staffBeans.get(staffIndex)
                    .getAccount() + ")";
            // Labels over 12 characters are cut to 10 plus "...", so a 15-character label becomes
            // 13 characters.
            if (staffName.length() > 12) {
                staffName = staffName.substring(0, 10) + "...";
            }
            setToolbarRightText(staffName);
        }
    }

    /**
     * 设置tablayout可以点击到否
     **/
    private void setTabClickable(boolean isClick) {
        // The first child of the TabLayout is the strip holding one view per tab. Toggling each
        // view's clickability blocks switching tabs by touch.
        final LinearLayout viewGroup = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0, count = viewGroup.getChildCount(); i < count; ++i) {
            final View tabView = viewGroup.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(isClick);
            }
        }
    }


    /**
     * Builds the discount section from the pre-order result. A member sees every enabled discount
     * kind, while without a member only the full-reduction row can appear. It ends with
     * setNeedMoney except on a null bean or on the single stored-value path.
     */
    private void setViewVisible(OilGasPayInfoBean bean, GasMemberInfoBean memberInfo) {

        // Runs before the null check, so the views are reset even when no pay info arrives.
        initAllView();

        // A missing pre-order result stops here with a toast. gasPayInfoBean keeps its earlier
        // value and setNeedMoney is not called.
        if (bean == null) {
            ShowToast("未获取到预下单支付信息，请重新操作");
            return;
        }
        gasPayInfoBean = bean;
        setDeductMark();
        if (memberInfo != null) {//有会员

            // The pay-type block appears when any discount kind, regular or mutually exclusive, is
            // enabled. The mutex block appears only for the mutex kinds.
            if (isMemberGroup || isFull || isValue || isPoint || isCoupon
                    || isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon)
                llPaytype.setVisibility(VISIBLE);

            if (isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon)
                llMutex.setVisibility(VISIBLE);

            if (isMemberGroup) {
                // memberDiscountBean is assigned here only when the member-group discount is
                // enabled.
                memberDiscountBean = gasPayInfoBean.getDiscountCompose().getMemberDiscount();
                rlMembergroup.setVisibility(VISIBLE);
                tvMembergroup.setText(Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose()
                        .getMemberDiscount().getDeductionAmount()));
            }
            if (isFull) {
                rlFull.setVisibility(VISIBLE);
                tvFull.setText(Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose().getActivityDiscount()
                        .getDeductionAmount()));
            }

            if (isPoint) {
                cbPoint.setChecked(true);
                rlPoint.setVisibility(VISIBLE);
                rlPointItem.setVisibility(VISIBLE);
                tvPoint.setText(Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose().getPointDiscount
                        ().getDeductionAmount()));
                tvDeductPoint.setText(String.format(getResources().getString(R.string.oil_checkout_used_point),
                        Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose().getPointDiscount
                        ().getUsedPoint())));
                tvAvailablePoint.setText(String.format(getResources().getString(R.string.oil_checkout_available_point)
                        , Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose().getPointDiscount
                        ().getAvailablePoint())));
            }

            if (isCoupon) {
                cbCoupon.setChecked(true);
                rlCoupon.setVisibility(VISIBLE);
                rlCouponItem.setVisibility(VISIBLE);
                tvCoupon.setText(Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose().getCouponDiscount()
                        .getDeductionAmount()));
                tvAvailableCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_available_coupon)
                        , Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose().getCouponDiscount()
                        .getAvailableCount())));

                if (gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails() != null
                        && gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails().size() > 0) {
                    llDeductCoupon.setVisibility(VISIBLE);
                    couponDetailBeans = gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails();

                    // Sums the quantity of each coupon detail, so details with numbers 2 and 1
                    // show 3 used coupons.
                    int totalcouponNum = 0;
                    for (CouponDetailBean item : gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails()) {
                        totalcouponNum += item.getNumber();
                    }
                    tvDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon)
                            , totalcouponNum + ""));
                }
            }


            //互斥的折扣金额不为 ·0.00· 时，才显示，且选中
            if (isMutexMemberGroup) {
                // The header row shows whenever this kind is enabled. The check mark and the
                // amount row need an amount strictly above zero, so "0.00" leaves it unchecked
                // with the amount hidden.
                String mutexMemberGroupMoney = gasPayInfoBean.getMutexCompose().getMemberDiscount().getDeductionAmount();
                if (Utils.compareNumer(mutexMemberGroupMoney, "0") > 0) {
                    cbMutexMembergroup.setChecked(true);
                    tvMutexMembergroup.setText(Utils.deductZeroAndPoint(mutexMemberGroupMoney));
                    rlMutexMembergroupItem.setVisibility(VISIBLE);
                }
                rlMutexMembergroup.setVisibility(VISIBLE);
            }
            if (isMutexFull) {
                String mutexFullMoney = gasPayInfoBean.getMutexCompose().getActivityDiscount().getDeductionAmount();
                if (Utils.compareNumer(mutexFullMoney, "0") > 0) {
                    cbMutexFull.setChecked(true);
                    tvMutexFull.setText(Utils.deductZeroAndPoint(mutexFullMoney));
                    rlMutexFullItem.setVisibility(VISIBLE);
                }
                rlMutexFull.setVisibility(VISIBLE);
            }
            if (isMutexPoint) {
                String mutexPointMoney = gasPayInfoBean.getMutexCompose().getPointDiscount().getDeductionAmount();
                if (Utils.compareNumer(mutexPointMoney, "0") > 0) {
                    cbMutexPoint.setChecked(true);
                    tvMutexPoint.setText(Utils.deductZeroAndPoint(mutexPointMoney));
                    rlMutexPointItem.setVisibility(VISIBLE);
                }
                rlMutexPoint.setVisibility(VISIBLE);

                tvMutexAvailablePoint.setVisibility(VISIBLE);
                tvMutexAvailablePoint.setText(String.format(getResources().getString(R.string.oil_checkout_available_point)
                        , Utils.deductZeroAndPoint(gasPayInfoBean.getMutexCompose().getPointDiscount()
                        .getAvailablePoint())));

                tvMutexDeductPoint.setText(String.format(getResources().getString(R.string.oil_checkout_used_point),
                        Utils.deductZeroAndPoint(gasPayInfoBean.getMutexCompose().getPointDiscount
                                ().getUsedPoint())));
            }
            if (isMutexCoupon) {
                String mutexCouponMoney = gasPayInfoBean.getMutexCompose().getCouponDiscount().getDeductionAmount();
                if (Utils.compareNumer(mutexCouponMoney, "0") > 0) {
                    cbMutexCoupon.setChecked(true);
                    tvMutexCoupon.setText(Utils.deductZeroAndPoint(mutexCouponMoney));
                    rlMutexCouponItem.setVisibility(VISIBLE);
                }
                rlMutexCoupon.setVisibility(VISIBLE);

                tvMutexAvailableCoupon.setVisibility(VISIBLE);
                tvMutexAvailableCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_available_coupon)
                        , Utils.deductZeroAndPoint(gasPayInfoBean.getMutexCompose().getCouponDiscount()
                        .getAvailableCount())));

                if (gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails() != null
                        && gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails().size() > 0) {
                    llMutexDeductCoupon.setVisibility(VISIBLE);
                    // Overwrites the list taken from the regular coupon discount. When both coupon
                    // kinds carry details, the mutex details are the ones kept.
                    couponDetailBeans = gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails();
                    int totalcouponNum = 0;
                    for (CouponDetailBean item : gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails()) {
                        totalcouponNum += item.getNumber();
                    }
                    tvMutexDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon)
                            , totalcouponNum + ""));
                }
            }

            // Set only on the plain stored-value path. That path returns early and skips
            // setNeedMoney, leaving the amount to the getValueGasDecreaseValue or setDeductValue
            // call instead.
            boolean isShowSingleValue = false;
            if (isValue && !isHasMotherCard) { //会员通用储值卡（多选余额）
                isShowSingleValue = true;
                cbValue.setChecked(true);
                rlValue.setVisibility(VISIBLE);
                tvValueTitle.setText(oilTitle);
                tvAvailableValue.setText(oilAvailableValue);
                // With isNeedRecalcValue the stored-value deduction is fetched again. Otherwise it
                // starts at "0".
                if (isNeedRecalcValue) {
                    getValueGasDecreaseValue(1);
                } else {
                    setDeductValue(1, "0");
                }
            } else if (isValue && isHasMotherCard) {// 会员通用储值卡（多选总余额）
                // With a mother card, the available amount shown is the mother card's limit, with
                // the child card's title and balance beneath it.
                llChildMother.setVisibility(VISIBLE);
                tvAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money)
                        , Utils.deductZeroAndPoint(memberInfo.getMotherCardInfo().getLimitValue())));
                tvTitleChild.setText(oilTitle);
                tvAvailableChild.setText(oilAvailableValue);
            }

            if (isMutexValue && !isHasMotherCard) {   //多选余额会员
                rlMutexValue.setVisibility(VISIBLE);
                tvMutexAvailableValue.setVisibility(VISIBLE);
                tvMutexValueTitle.setText(oilTitle);
                tvMutexAvailableValue.setText(oilAvailableValue);
            } else if (isMutexValue && isHasMotherCard) {   //多选总余额会员
                llMutexChildMother.setVisibility(VISIBLE);
                tvMutexAvailableMother.setVisibility(VISIBLE);
                tvMutexAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money)
                        , Utils.deductZeroAndPoint(memberInfo.getMotherCardInfo().getLimitValue())));
                tvMutexTitleChild.setText(oilTitle);
                tvMutexAvailableChild.setText(oilAvailableValue);
            }

            if (isShowSingleValue) {
                return;
            }

        } else {//没有会员
            // The regular full reduction takes priority. The mutex amount is used only when the
            // regular kind is off.
            if (isFull || isMutexFull) {
                String fullMoney;
                if (isFull) {
                    fullMoney = gasPayInfoBean.getDiscountCompose().getActivityDiscount().getDeductionAmount();
                } else if (isMutexFull) {
                    fullMoney = gasPayInfoBean.getMutexCompose().getActivityDiscount().getDeductionAmount();
                } else {
                    fullMoney = "0";
                }

                // A zero or negative amount hides the row, so a non-member never sees an empty
                // discount.
                if (Utils.compareNumer(fullMoney, "0") > 0) {//大于0才显示
                    llPaytype.setVisibility(VISIBLE);
                    rlFull.setVisibility(VISIBLE);
                    tvFull.setText(Utils.deductZeroAndPoint(fullMoney));
                } else {
                    rlFull.setVisibility(GONE);
                }
            }

        }

        // Reached for non-members and for members not on the single stored-value path.
        setNeedMoney();
    }




}
