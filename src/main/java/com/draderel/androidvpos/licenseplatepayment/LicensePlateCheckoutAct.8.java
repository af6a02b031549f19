package com.draderel.androidvpos.licenseplatepayment;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.MemberDiscountBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;
import java.util.List;

/**
 * Checkout screen for license plate payment. It shows normal discounts and a separate set of
 * mutually exclusive discounts, each with a checkbox, and listens for tab changes.
 */
public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

	@BindView(R.id.checkout_cb_child)
	CheckBox cbChild;
	@BindView(R.id.checkout_cb_coupon)
	CheckBox cbCoupon;
	@BindView(R.id.checkout_cb_mother)
	CheckBox cbMother;
	@BindView(R.id.checkout_cb_mutex_child)
	CheckBox cbMutexChild;
	@BindView(R.id.checkout_cb_mutex_coupon)
	CheckBox cbMutexCoupon;
	@BindView(R.id.checkout_cb_mutex_full)
	CheckBox cbMutexFull;
	@BindView(R.id.checkout_cb_mutex_membergroup)
	CheckBox cbMutexMembergroup;
	@BindView(R.id.checkout_cb_mutex_mother)
	CheckBox cbMutexMother;
	@BindView(R.id.checkout_cb_mutex_point)
	CheckBox cbMutexPoint;
	@BindView(R.id.checkout_cb_mutex_value)
	CheckBox cbMutexValue;
	@BindView(R.id.checkout_cb_point)
	CheckBox cbPoint;
	@BindView(R.id.checkout_cb_value)
	CheckBox cbValue;
	private List<CouponDetailBean> couponDetailBeans;
	private OilGasPayInfoBean gasPayInfoBean;
	@BindView(R.id.checkout_ll_child_mother)
	LinearLayout llChildMother;
	@BindView(R.id.checkout_ll_deduct_coupon)
	LinearLayout llDeductCoupon;
	@BindView(R.id.checkout_ll_mutex)
	LinearLayout llMutex;
	@BindView(R.id.checkout_ll_mutex_child_mother)
	LinearLayout llMutexChildMother;
	@BindView(R.id.checkout_ll_mutex_deduct_coupon)
	LinearLayout llMutexDeductCoupon;
	@BindView(R.id.checkout_ll_paytype)
	LinearLayout llPaytype;
	private MemberDiscountBean memberDiscountBean;
	private String oilAvailableValue;
	private String oilTitle;
	@BindView(R.id.checkout_rl_child_item)
	RelativeLayout rlChildItem;
	@BindView(R.id.checkout_rl_coupon)
	RelativeLayout rlCoupon;
	@BindView(R.id.checkout_rl_coupon_item)
	RelativeLayout rlCouponItem;
	@BindView(R.id.checkout_rl_full)
	RelativeLayout rlFull;
	@BindView(R.id.checkout_rl_membergroup)
	RelativeLayout rlMembergroup;
	@BindView(R.id.checkout_rl_mother_item)
	RelativeLayout rlMotherItem;
	@BindView(R.id.checkout_rl_mutex_coupon)
	RelativeLayout rlMutexCoupon;
	@BindView(R.id.checkout_rl_mutex_coupon_item)
	RelativeLayout rlMutexCouponItem;
	@BindView(R.id.checkout_rl_mutex_full)
	RelativeLayout rlMutexFull;
	@BindView(R.id.checkout_rl_mutex_full_item)
	RelativeLayout rlMutexFullItem;
	@BindView(R.id.checkout_rl_mutex_membergroup)
	RelativeLayout rlMutexMembergroup;
	@BindView(R.id.checkout_rl_mutex_membergroup_item)
	RelativeLayout rlMutexMembergroupItem;
	@BindView(R.id.checkout_rl_mutex_mother_item)
	RelativeLayout rlMutexMotherItem;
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
	@BindView(R.id.checkout_rl_value_item)
	RelativeLayout rlValueItem;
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
	@BindView(R.id.checkout_tv_deduct_coupon)
	TextView tvDeductCoupon;
	@BindView(R.id.checkout_tv_deduct_point)
	TextView tvDeductPoint;
	@BindView(R.id.checkout_tv_full)
	TextView tvFull;
	@BindView(R.id.checkout_tv_membergroup)
	TextView tvMembergroup;

	/**
	 * Shows or hides each discount row from the is* flags, and fills in amounts from payInfoBean
	 * for boxes that are ticked. A null payInfoBean or gasMemberInfoData hides the whole pay card,
	 * shows a toast and returns early.
	 */
	private void setViewVisibleByIsChoose(int isChoose, OilGasPayInfoBean payInfoBean, GasMemberInfoBean gasMemberInfoData) {
		// Cleared first so a call that fails the null check leaves no pay info from an earlier
		// call behind.
		gasPayInfoBean = null;
		if (payInfoBean == null || gasMemberInfoData == null) {
			llPaytype.setVisibility(View.GONE);
			ShowToast("未获取到修改支付方式信息，或者会员信息，请重新操作");
			return;
		}

		gasPayInfoBean = payInfoBean;

		//设置整个支付信息卡片
		if (isMemberGroup || isFull || isValue || isPoint || isCoupon || isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
			llPaytype.setVisibility(View.VISIBLE);
		} else {
			llPaytype.setVisibility(View.GONE);
		}
		//设置互斥优惠布局
		if (isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
			llMutex.setVisibility(View.VISIBLE);
		} else {
			llMutex.setVisibility(View.GONE);
		}
		if (isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
			llMutex.setVisibility(View.VISIBLE);
		}

		setDeductMark();

		// With isChoose 0 the mutex rows are only shown or hidden and no amounts are filled in.
		// The one state change is dropping memberDiscountBean when the mutex member-group box is
		// unticked.
		if (isChoose == 0) {

			if (isMutexMemberGroup) {//会员组
				if (!cbMutexMembergroup.isChecked())
					memberDiscountBean = null;
				rlMutexMembergroup.setVisibility(View.VISIBLE);
			} else {
				rlMutexMembergroup.setVisibility(View.GONE);
			}
			if (isMutexFull) {//满减
				rlMutexFull.setVisibility(View.VISIBLE);
			} else {
				rlMutexFull.setVisibility(View.GONE);
			}
			if (isMutexValue) {
				if (!isHasMotherCard) {
					rlValue.setVisibility(View.GONE);
					llChildMother.setVisibility(View.GONE);

					rlMutexValue.setVisibility(View.VISIBLE);
					llMutexChildMother.setVisibility(View.GONE);
					tvMutexValueTitle.setText(oilTitle);
				} else {
					rlValue.setVisibility(View.GONE);
					llChildMother.setVisibility(View.GONE);

					rlMutexValue.setVisibility(View.GONE);
					llMutexChildMother.setVisibility(View.VISIBLE);
					tvMutexTitleChild.setText(oilTitle);
				}
			}
			if (isMutexPoint) {//互斥积分
				rlMutexPoint.setVisibility(View.VISIBLE);
			} else {
				rlMutexPoint.setVisibility(View.GONE);
			}
			if (isMutexCoupon) {//互斥优惠券
				rlMutexCoupon.setVisibility(View.VISIBLE);
			} else {
				rlMutexCoupon.setVisibility(View.GONE);
			}
		} else {

		//设置互斥显示的支付方式
			if (isMutexMemberGroup) {//会员组
				rlMutexMembergroup.setVisibility(View.VISIBLE);
				if (cbMutexMembergroup.isChecked()) {
					// When a mutex flag is set and its box is ticked, getMutexCompose() and the
					// matching discount must be non-null, because they are read here without
					// checks. The same holds for getDiscountCompose() in the normal section below.
					memberDiscountBean = payInfoBean.getMutexCompose().getMemberDiscount();
					rlMutexMembergroupItem.setVisibility(View.VISIBLE);
					tvMutexMembergroup.setText(Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getMemberDiscount().getDeductionAmount()));
				}
			} else {
				rlMutexMembergroup.setVisibility(View.GONE);
			}
			if (isMutexFull) {//满减
				rlMutexFull.setVisibility(View.VISIBLE);
				if (cbMutexFull.isChecked()) {
					rlMutexFullItem.setVisibility(View.VISIBLE);
					tvMutexFull.setText(Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getActivityDiscount().getDeductionAmount()));
				}
			} else {
				rlMutexFull.setVisibility(View.GONE);
			}
			if (isMutexPoint) {//互斥积分
				rlMutexPoint.setVisibility(View.VISIBLE);
				if (cbMutexPoint.isChecked()) {
					tvMutexAvailablePoint.setText(String.format(getResources().getString(R.string.oil_checkout_available_point), Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getPointDiscount().getAvailablePoint())));
					tvMutexAvailablePoint.setVisibility(View.VISIBLE);
					rlMutexPointItem.setVisibility(View.VISIBLE);
					tvMutexPoint.setText(Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getPointDiscount().getDeductionAmount()));
					tvMutexDeductPoint.setText(String.format(getResources().getString(R.string.oil_checkout_used_point), Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getPointDiscount().getUsedPoint())));
				}
			} else {
				rlMutexPoint.setVisibility(View.GONE);
			}
			if (isMutexCoupon) {//互斥优惠券
				rlMutexCoupon.setVisibility(View.VISIBLE);
				if (cbMutexCoupon.isChecked()) {
					tvMutexAvailableCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_available_coupon), Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getCouponDiscount().getAvailableCount())));
					tvMutexAvailableCoupon.setVisibility(View.VISIBLE);
					rlMutexCouponItem.setVisibility(View.VISIBLE);
					tvMutexCoupon.setText(Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getCouponDiscount().getDeductionAmount()));
					if (payInfoBean.getMutexCompose().getCouponDiscount().getDetails() != null && payInfoBean.getMutexCompose().getCouponDiscount().getDetails().size() > 0) {
						llMutexDeductCoupon.setVisibility(View.VISIBLE);
						couponDetailBeans = payInfoBean.getMutexCompose().getCouponDiscount().getDetails();
						// The used-coupon figure is the sum of each detail's number, not the count
						// of details. For example, details with numbers 2 and 1 show 3.
						int countCoupon = 0;
						for (CouponDetailBean couponDetailBean : payInfoBean.getMutexCompose().getCouponDiscount().getDetails()) {
							countCoupon += couponDetailBean.getNumber();
						}
						tvMutexDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon), countCoupon + ""));
					}
				}
			} else {
				rlMutexCoupon.setVisibility(View.GONE);
			}
		}

		//设置普通优惠的支付方式
		if (isMemberGroup){//会员组
			// This runs after the mutex section. So when isMemberGroup and isMutexMemberGroup are
			// both set, memberDiscountBean ends up holding the normal discount, not the mutex one.
			memberDiscountBean = payInfoBean.getDiscountCompose().getMemberDiscount();
			rlMembergroup.setVisibility(View.VISIBLE);
			tvMembergroup.setText(Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getMemberDiscount().getDeductionAmount()));
		}else {
			rlMembergroup.setVisibility(View.GONE);
		}
		if (isFull){//满减
			rlFull.setVisibility(View.VISIBLE);
			tvFull.setText(Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getActivityDiscount().getDeductionAmount()));
		}else {
			rlFull.setVisibility(View.GONE);
		}
		if (isPoint){//积分
			rlPoint.setVisibility(View.VISIBLE);
			if (cbPoint.isChecked()) {
				rlPointItem.setVisibility(View.VISIBLE);
				tvPoint.setText(Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getPointDiscount().getDeductionAmount()));
				tvDeductPoint.setText(String.format(getResources().getString(R.string.oil_checkout_used_point), Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getPointDiscount().getUsedPoint())));
				tvAvailablePoint.setText(String.format(getResources().getString(R.string.oil_checkout_available_point), Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getPointDiscount().getAvailablePoint())));
			}else {
				rlPointItem.setVisibility(View.GONE);
			}
		}else {
			rlPoint.setVisibility(View.GONE);
		}
		if (isCoupon){//优惠券
			rlCoupon.setVisibility(View.VISIBLE);
			if (cbCoupon.isChecked()){
				rlCouponItem.setVisibility(View.VISIBLE);
				tvCoupon.setText(Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getCouponDiscount().getDeductionAmount()));
				tvAvailableCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_available_coupon),
						Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getCouponDiscount().getAvailableCount())));
				if (payInfoBean.getDiscountCompose().getCouponDiscount().getDetails() != null &&
						payInfoBean.getDiscountCompose().getCouponDiscount().getDetails().size() > 0) {
					llDeductCoupon.setVisibility(View.VISIBLE);
					// This overwrites any list taken from the mutex coupons above, so the normal
					// coupon details win when both are shown.
					couponDetailBeans = payInfoBean.getDiscountCompose().getCouponDiscount().getDetails();
					int countCoupon = 0;
					for (CouponDetailBean couponDetailBean : payInfoBean.getDiscountCompose().getCouponDiscount().getDetails()) {
						countCoupon += couponDetailBean.getNumber();
					}
					tvDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon), countCoupon + ""));
				}else {
					llDeductCoupon.setVisibility(View.GONE);
				}
			}else {
				rlCouponItem.setVisibility(View.GONE);
			}
		}else {
			rlCoupon.setVisibility(View.GONE);
		}
		// A card without a mother card uses the single stored-value row. With a mother card, the
		// mother and child rows are used instead.
		if (isValue && !isHasMotherCard){//储值
			rlValue.setVisibility(View.VISIBLE);
			llChildMother.setVisibility(View.GONE);
			tvValueTitle.setText(oilTitle);
			if (cbValue.isChecked()){
				rlValueItem.setVisibility(View.VISIBLE);
				tvAvailableValue.setText(oilAvailableValue);
				if (isNeedRecalcValue){
					// The mode passed to setDeductValue and getValueGasDecreaseValue names the
					// row: 1 normal single card, 2 normal child card, 3 mutex single card, 4 mutex
					// child card. Without recalculation the deduction is set to "0".
					getValueGasDecreaseValue(1);
				}else {
					setDeductValue(1, "0");
				}
			}else {
				rlValueItem.setVisibility(View.GONE);
			}
		}else if (isValue && isHasMotherCard){//储值
			rlValue.setVisibility(View.GONE);
			llChildMother.setVisibility(View.VISIBLE);
			if (cbMother.isChecked()) {//母卡
				// getMotherCardInfo() must be non-null whenever isHasMotherCard is set and the
				// mother box is ticked. The normal path passes false to setMotherValue; the mutex
				// path below passes true.
				tvAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money), Utils.deductZeroAndPoint(gasMemberInfoData.getMotherCardInfo().getLimitValue())));
				setMotherValue(false);
			}else {
				rlMotherItem.setVisibility(View.GONE);
			}
			if (cbChild.isChecked()){//子卡
				tvTitleChild.setText(oilTitle);
				tvAvailableChild.setText(oilAvailableValue);
				if (isNeedRecalcValue){
					getValueGasDecreaseValue(2);
				}else {
					setDeductValue(2, "0");
				}
			}else {
				rlChildItem.setVisibility(View.GONE);
			}
		}
		// This runs after the normal stored-value block and hides rlValue and llChildMother again.
		// So when isValue and isMutexValue are both set, only the mutex stored-value rows stay
		// visible.
		if (isMutexValue && !isHasMotherCard){//储值
			rlValue.setVisibility(View.GONE);
			llChildMother.setVisibility(View.GONE);

			rlMutexValue.setVisibility(View.VISIBLE);
			llMutexChildMother.setVisibility(View.GONE);
			tvMutexValueTitle.setText(oilTitle);//设置项目名称
			tvMutexAvailableValue.setText(oilAvailableValue);//设置可用金额
			tvMutexAvailableValue.setVisibility(View.VISIBLE);
			if (cbMutexValue.isChecked()){//非母子卡
				if (!isNeedRecalcValue){//设置默认抵扣金额
					setDeductValue(3, "0");
				}else {
					getValueGasDecreaseValue(3);
				}
			}
		}else if (isMutexValue && isHasMotherCard){//储值
			rlValue.setVisibility(View.GONE);
			llChildMother.setVisibility(View.GONE);

			rlMutexValue.setVisibility(View.GONE);
			llMutexChildMother.setVisibility(View.VISIBLE);
			if (cbMutexMother.isChecked()) {//母卡
				tvMutexAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money), Utils.deductZeroAndPoint(gasMemberInfoData.getMotherCardInfo().getLimitValue())));
				tvMutexAvailableMother.setVisibility(View.VISIBLE);
				rlMutexMotherItem.setVisibility(View.VISIBLE);
				setMotherValue(true);
			}
			if (cbMutexChild.isChecked()){//子卡
				tvMutexTitleChild.setText(oilTitle);
				tvMutexAvailableChild.setText(oilAvailableValue);
				tvMutexAvailableChild.setVisibility(View.VISIBLE);
				if (!isNeedRecalcValue){//设置默认抵扣金额
					setDeductValue(4, "0");
				}else {
					getValueGasDecreaseValue(4);
				}
			}
		}

		// setNeedMoney runs only when none of the six stored-value checkboxes is ticked. If any of
		// them is ticked, this call is skipped.
		if (!cbValue.isChecked() && !cbMother.isChecked() && !cbChild.isChecked() && !cbMutexValue.isChecked() && !cbMutexMother.isChecked() && !cbMutexChild.isChecked())
			setNeedMoney();
	}

	private void setVisibleViews() {
		// Unpaid orders on the gun lock the tabs, when there are any, and mark the checkout as a
		// fast order.
		if (oilGunBean.getOilGunNoPayOrders() != null && oilGunBean.getOilGunNoPayOrders().size() > 0) {
			if (tabs.size() > 0) {
				setTabClickable(false);
			}
			isFastOrder = true;
		}
		getUpayWaySetting();
		// TYPE_NULL keeps the soft keyboard from editing this field directly.
		checkoutEdtPreferential.setInputType(InputType.TYPE_NULL);
		// The default staff guid is read from the cache before getStaffData() runs.
		defaultStaffGuid = CacheUtils.getString(this, "staffguid");
		getStaffData();
		recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		// Both discount lists use 10 px item spacing; the pay list below uses 6.
		recyclerview.addItemDecoration(new SpacesItemDecoration(10));
		recyclerviewMutex.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerviewMutex.addItemDecoration(new SpacesItemDecoration(10));
		recyclerviewPay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerviewPay.addItemDecoration(new SpacesItemDecoration(6));
	}
}
