package com.draderel.androidvpos.licenseplatepayment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.widget.TimeButton;
import com.example.a1card1uilib.customeView.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds LicensePlateCheckoutAct's @BindView fields and its @OnClick handler onViewClicked, as
 * ButterKnife's annotation processor writes it; ButterKnife.bind(activity) finds it by name.
 */
public class LicensePlateCheckoutAct_ViewBinding implements Unbinder {
  private LicensePlateCheckoutAct target;

  private View viewCheckoutBtnConfirm;

  private View viewCheckoutBtnVerification;

  private View viewCheckoutEdtPreferential;

  private View viewOilCheckoutLlOilgun;

  private View viewCheckoutRlMother;

  private View viewCheckoutRlPoint;

  private View viewCheckoutRlChild;

  private View viewCheckoutRlValue;

  private View viewCheckoutRlCoupon;

  private View viewCheckoutRlMutexFull;

  private View viewCheckoutRlMutexPoint;

  private View viewCheckoutRlMutexMother;

  private View viewCheckoutRlMutexValue;

  private View viewCheckoutRlMutexChild;

  private View viewCheckoutRlMutexCoupon;

  private View viewCheckoutRlMutexMembergroup;

  private View viewCheckoutLlDeductMother;

  private View viewCheckoutLlDeductValue;

  private View viewCheckoutLlDeductChild;

  private View viewCheckoutLlDeductCoupon;

  private View viewCheckoutLlMutexDeductCoupon;

  private View viewOilCheckoutBtnCheckout;

  private View viewCheckoutLlDeductMutexValue;

  private View viewCheckoutLlDeductMutexChild;

  private View viewCheckoutLlDeductMutexMother;

  private View viewOilCheckoutLlPublicShowRule;

  private View viewOilCheckoutLlMutexPublicShowRule;

  private View viewOilCheckoutRlSpecialDetail;

  private View viewOilCheckoutRlMutexSpecialDetail;

  private View viewCheckoutRlPreferential;

  private View viewCheckoutLlMemberinfo;

  @UiThread
  public LicensePlateCheckoutAct_ViewBinding(LicensePlateCheckoutAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicensePlateCheckoutAct_ViewBinding(final LicensePlateCheckoutAct target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerviewPay = Utils.findRequiredViewAsType(source, R.id.oil_checkout_recyclerview_pay, "field 'recyclerviewPay'", RecyclerView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_pay, "field 'llPay'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.oil_checkout_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llRule = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_rule, "field 'llRule'", LinearLayout.class);
    target.tvRuleDesc = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_rule_desc, "field 'tvRuleDesc'", TextView.class);
    target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_rule_title, "field 'tvRuleTitle'", TextView.class);
    target.tvRuledesc = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_ruledesc, "field 'tvRuledesc'", TextView.class);
    target.tvPublicRuleInfo = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_public_rule_info, "field 'tvPublicRuleInfo'", TextView.class);
    target.tvSpecialRuleInfo = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_special_rule_info, "field 'tvSpecialRuleInfo'", TextView.class);
    target.llSpecial = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_special, "field 'llSpecial'", LinearLayout.class);
    target.llPublicRules = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_public_rules, "field 'llPublicRules'", LinearLayout.class);
    target.llMutexPublicRules = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_mutex_public_rules, "field 'llMutexPublicRules'", LinearLayout.class);
    target.recyclerviewMutex = Utils.findRequiredViewAsType(source, R.id.oil_checkout_recyclerview_mutex, "field 'recyclerviewMutex'", RecyclerView.class);
    target.llMutexSpecial = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_mutex_special, "field 'llMutexSpecial'", LinearLayout.class);
    target.llMutexRule = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_mutex_rule, "field 'llMutexRule'", LinearLayout.class);
    target.tvMutexRuleDesc = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_mutex_rule_desc, "field 'tvMutexRuleDesc'", TextView.class);
    target.tvMutexRuleTitle = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_mutex_rule_title, "field 'tvMutexRuleTitle'", TextView.class);
    target.tvMutexRuledesc = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_mutex_ruledesc, "field 'tvMutexRuledesc'", TextView.class);
    target.tvMutexPublicRuleInfo = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_mutex_public_rule_info, "field 'tvMutexPublicRuleInfo'", TextView.class);
    target.tvMutexSpecialRuleInfo = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_mutex_special_rule_info, "field 'tvMutexSpecialRuleInfo'", TextView.class);
    target.tvNeedmoney = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_needmoney, "field 'tvNeedmoney'", TextView.class);
    target.tvNeedmoneyPoint = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_needmoney_point, "field 'tvNeedmoneyPoint'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_price, "field 'tvPrice'", TextView.class);
    target.rlCheckout = Utils.findRequiredViewAsType(source, R.id.oil_checkout_rl_checkout, "field 'rlCheckout'", RelativeLayout.class);
    target.rlConfirm = Utils.findRequiredViewAsType(source, R.id.layConfirm, "field 'rlConfirm'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_title, "field 'tvTitle'", TextView.class);
    target.tvGunDesc = Utils.findRequiredViewAsType(source, R.id.checkout_tv_gun_desc, "field 'tvGunDesc'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.checkout_tv_total, "field 'tvTotal'", TextView.class);
    target.checkoutEdtMemo = Utils.findRequiredViewAsType(source, R.id.checkout_edt_memo, "field 'checkoutEdtMemo'", ClearEditText.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.checkout_rl_remark, "field 'rlRemark'", LinearLayout.class);
    target.rlMemberPw = Utils.findRequiredViewAsType(source, R.id.checkout_rl_memberpw, "field 'rlMemberPw'", RelativeLayout.class);
    target.tvMemberpw = Utils.findRequiredViewAsType(source, R.id.checkout_tv_memberpw, "field 'tvMemberpw'", TextView.class);
    target.checkoutEdtMemberPw = Utils.findRequiredViewAsType(source, R.id.checkout_edt_memberpw, "field 'checkoutEdtMemberPw'", EditText.class);
    target.checkoutImgHead = Utils.findRequiredViewAsType(source, R.id.checkout_img_head, "field 'checkoutImgHead'", SimpleDraweeView.class);
    target.checkoutTvNumberTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_number_title, "field 'checkoutTvNumberTitle'", TextView.class);
    target.tvCardid = Utils.findRequiredViewAsType(source, R.id.checkout_tv_cardid, "field 'tvCardid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.checkout_tv_name, "field 'tvName'", TextView.class);
    target.llPaytype = Utils.findRequiredViewAsType(source, R.id.checkout_ll_paytype, "field 'llPaytype'", LinearLayout.class);
    target.tvValueTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_value_title, "field 'tvValueTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.checkout_tv_value, "field 'tvValue'", TextView.class);
    target.tvAvailableValue = Utils.findRequiredViewAsType(source, R.id.checkout_tv_available_value, "field 'tvAvailableValue'", TextView.class);
    target.cbValue = Utils.findRequiredViewAsType(source, R.id.checkout_cb_value, "field 'cbValue'", CheckBox.class);
    target.rlValueItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_value_item, "field 'rlValueItem'", RelativeLayout.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.checkout_tv_point, "field 'tvPoint'", TextView.class);
    target.tvAvailablePoint = Utils.findRequiredViewAsType(source, R.id.checkout_tv_available_point, "field 'tvAvailablePoint'", TextView.class);
    target.cbPoint = Utils.findRequiredViewAsType(source, R.id.checkout_cb_point, "field 'cbPoint'", CheckBox.class);
    target.tvPointTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_point_title, "field 'tvPointTitle'", TextView.class);
    target.rlPointItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_point_item, "field 'rlPointItem'", RelativeLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvAvailableCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_tv_available_coupon, "field 'tvAvailableCoupon'", TextView.class);
    target.cbCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_cb_coupon, "field 'cbCoupon'", CheckBox.class);
    target.tvDeductCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_tv_deduct_coupon, "field 'tvDeductCoupon'", TextView.class);
    target.rlCouponItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_coupon_item, "field 'rlCouponItem'", RelativeLayout.class);
    target.tvMembergroup = Utils.findRequiredViewAsType(source, R.id.checkout_tv_membergroup, "field 'tvMembergroup'", TextView.class);
    target.tvMembergroupTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_membergroup_title, "field 'tvMembergroupTitle'", TextView.class);
    target.tvDeductPoint = Utils.findRequiredViewAsType(source, R.id.checkout_tv_deduct_point, "field 'tvDeductPoint'", TextView.class);
    target.rlMembergroup = Utils.findRequiredViewAsType(source, R.id.checkout_rl_membergroup, "field 'rlMembergroup'", RelativeLayout.class);
    target.rlFull = Utils.findRequiredViewAsType(source, R.id.checkout_rl_full, "field 'rlFull'", RelativeLayout.class);
    target.tvFull = Utils.findRequiredViewAsType(source, R.id.checkout_tv_full, "field 'tvFull'", TextView.class);
    target.llChildMother = Utils.findRequiredViewAsType(source, R.id.checkout_ll_child_mother, "field 'llChildMother'", LinearLayout.class);
    target.tvTitleMother = Utils.findRequiredViewAsType(source, R.id.checkout_tv_title_mother, "field 'tvTitleMother'", TextView.class);
    target.tvMother = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mother, "field 'tvMother'", TextView.class);
    target.tvAvailableMother = Utils.findRequiredViewAsType(source, R.id.checkout_tv_available_mother, "field 'tvAvailableMother'", TextView.class);
    target.cbMother = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mother, "field 'cbMother'", CheckBox.class);
    target.rlMotherItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mother_item, "field 'rlMotherItem'", RelativeLayout.class);
    target.tvMutexTitleMother = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_title_mother, "field 'tvMutexTitleMother'", TextView.class);
    target.tvMutexTitleChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_title_child, "field 'tvMutexTitleChild'", TextView.class);
    target.tvTitleChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_title_child, "field 'tvTitleChild'", TextView.class);
    target.tvChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_child, "field 'tvChild'", TextView.class);
    target.tvAvailableChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_available_child, "field 'tvAvailableChild'", TextView.class);
    target.cbChild = Utils.findRequiredViewAsType(source, R.id.checkout_cb_child, "field 'cbChild'", CheckBox.class);
    target.rlChildItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_child_item, "field 'rlChildItem'", RelativeLayout.class);
    target.tvUnitChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_unit_child, "field 'tvUnitChild'", TextView.class);
    target.llMutex = Utils.findRequiredViewAsType(source, R.id.checkout_ll_mutex, "field 'llMutex'", LinearLayout.class);
    target.cbMutexValue = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_value, "field 'cbMutexValue'", CheckBox.class);
    target.tvMutexValueTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_value_title, "field 'tvMutexValueTitle'", TextView.class);
    target.tvMutexValue = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_value, "field 'tvMutexValue'", TextView.class);
    target.tvMutexAvailableValue = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_available_value, "field 'tvMutexAvailableValue'", TextView.class);
    target.rlMutexValueItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_value_item, "field 'rlMutexValueItem'", RelativeLayout.class);
    target.cbMutexPoint = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_point, "field 'cbMutexPoint'", CheckBox.class);
    target.tvMutexPointTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_point_title, "field 'tvMutexPointTitle'", TextView.class);
    target.tvMutexPoint = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_point, "field 'tvMutexPoint'", TextView.class);
    target.tvMutexAvailablePoint = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_available_point, "field 'tvMutexAvailablePoint'", TextView.class);
    target.rlMutexPointItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_point_item, "field 'rlMutexPointItem'", RelativeLayout.class);
    target.cbMutexCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_coupon, "field 'cbMutexCoupon'", CheckBox.class);
    target.tvMutexCouponTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_coupon_title, "field 'tvMutexCouponTitle'", TextView.class);
    target.tvMutexCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_coupon, "field 'tvMutexCoupon'", TextView.class);
    target.tvMutexAvailableCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_available_coupon, "field 'tvMutexAvailableCoupon'", TextView.class);
    target.rlMutexCouponItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_coupon_item, "field 'rlMutexCouponItem'", RelativeLayout.class);
    target.rlMutexMembergroupItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_membergroup_item, "field 'rlMutexMembergroupItem'", RelativeLayout.class);
    target.tvMutexMembergroup = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_membergroup, "field 'tvMutexMembergroup'", TextView.class);
    target.tvMutexMembergroupTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_membergroup_title, "field 'tvMutexMembergroupTitle'", TextView.class);
    target.rlMutexFullItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_full_item, "field 'rlMutexFullItem'", RelativeLayout.class);
    target.tvMutexFull = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_full, "field 'tvMutexFull'", TextView.class);
    target.cbMutexFull = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_full, "field 'cbMutexFull'", CheckBox.class);
    target.cbMutexMembergroup = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_membergroup, "field 'cbMutexMembergroup'", CheckBox.class);
    target.cbMutexChild = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_child, "field 'cbMutexChild'", CheckBox.class);
    target.llMutexChildMother = Utils.findRequiredViewAsType(source, R.id.checkout_ll_mutex_child_mother, "field 'llMutexChildMother'", LinearLayout.class);
    target.tvMutexMother = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_mother, "field 'tvMutexMother'", TextView.class);
    target.tvMutexChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_child, "field 'tvMutexChild'", TextView.class);
    target.tvMutexAvailableMother = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_available_mother, "field 'tvMutexAvailableMother'", TextView.class);
    target.tvMutexAvailableChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_available_child, "field 'tvMutexAvailableChild'", TextView.class);
    target.cbMutexMother = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_mother, "field 'cbMutexMother'", CheckBox.class);
    target.rlMutexMotherItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_mother_item, "field 'rlMutexMotherItem'", RelativeLayout.class);
    target.rlMutexChildItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_child_item, "field 'rlMutexChildItem'", RelativeLayout.class);
    target.tvMutexDeductCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_deduct_coupon, "field 'tvMutexDeductCoupon'", TextView.class);
    target.tvMutexDeductPoint = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_deduct_point, "field 'tvMutexDeductPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.checkout_btn_confirm, "field 'btnConfirm'", Button.class);
    viewCheckoutBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_btn_verification, "field 'checkoutBtnVerification' and method 'onViewClicked'");
    target.checkoutBtnVerification = Utils.castView(view, R.id.checkout_btn_verification, "field 'checkoutBtnVerification'", TimeButton.class);
    viewCheckoutBtnVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_edt_preferential, "field 'checkoutEdtPreferential' and method 'onViewClicked'");
    target.checkoutEdtPreferential = Utils.castView(view, R.id.checkout_edt_preferential, "field 'checkoutEdtPreferential'", EditText.class);
    viewCheckoutEdtPreferential = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_checkout_ll_oilgun, "field 'llOilgun' and method 'onViewClicked'");
    target.llOilgun = Utils.castView(view, R.id.oil_checkout_ll_oilgun, "field 'llOilgun'", LinearLayout.class);
    viewOilCheckoutLlOilgun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_mother, "field 'rlMother' and method 'onViewClicked'");
    target.rlMother = Utils.castView(view, R.id.checkout_rl_mother, "field 'rlMother'", RelativeLayout.class);
    viewCheckoutRlMother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_point, "field 'rlPoint' and method 'onViewClicked'");
    target.rlPoint = Utils.castView(view, R.id.checkout_rl_point, "field 'rlPoint'", RelativeLayout.class);
    viewCheckoutRlPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_child, "field 'rlChild' and method 'onViewClicked'");
    target.rlChild = Utils.castView(view, R.id.checkout_rl_child, "field 'rlChild'", RelativeLayout.class);
    viewCheckoutRlChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_value, "field 'rlValue' and method 'onViewClicked'");
    target.rlValue = Utils.castView(view, R.id.checkout_rl_value, "field 'rlValue'", RelativeLayout.class);
    viewCheckoutRlValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.checkout_rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    viewCheckoutRlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_full, "field 'rlMutexFull' and method 'onViewClicked'");
    target.rlMutexFull = Utils.castView(view, R.id.checkout_rl_mutex_full, "field 'rlMutexFull'", RelativeLayout.class);
    viewCheckoutRlMutexFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_point, "field 'rlMutexPoint' and method 'onViewClicked'");
    target.rlMutexPoint = Utils.castView(view, R.id.checkout_rl_mutex_point, "field 'rlMutexPoint'", RelativeLayout.class);
    viewCheckoutRlMutexPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_mother, "field 'rlMutexMother' and method 'onViewClicked'");
    target.rlMutexMother = Utils.castView(view, R.id.checkout_rl_mutex_mother, "field 'rlMutexMother'", RelativeLayout.class);
    viewCheckoutRlMutexMother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_value, "field 'rlMutexValue' and method 'onViewClicked'");
    target.rlMutexValue = Utils.castView(view, R.id.checkout_rl_mutex_value, "field 'rlMutexValue'", RelativeLayout.class);
    viewCheckoutRlMutexValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_child, "field 'rlMutexChild' and method 'onViewClicked'");
    target.rlMutexChild = Utils.castView(view, R.id.checkout_rl_mutex_child, "field 'rlMutexChild'", RelativeLayout.class);
    viewCheckoutRlMutexChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_coupon, "field 'rlMutexCoupon' and method 'onViewClicked'");
    target.rlMutexCoupon = Utils.castView(view, R.id.checkout_rl_mutex_coupon, "field 'rlMutexCoupon'", RelativeLayout.class);
    viewCheckoutRlMutexCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_membergroup, "field 'rlMutexMembergroup' and method 'onViewClicked'");
    target.rlMutexMembergroup = Utils.castView(view, R.id.checkout_rl_mutex_membergroup, "field 'rlMutexMembergroup'", RelativeLayout.class);
    viewCheckoutRlMutexMembergroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_mother, "field 'llDeductMother' and method 'onViewClicked'");
    target.llDeductMother = Utils.castView(view, R.id.checkout_ll_deduct_mother, "field 'llDeductMother'", LinearLayout.class);
    viewCheckoutLlDeductMother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_value, "field 'llDeductValue' and method 'onViewClicked'");
    target.llDeductValue = Utils.castView(view, R.id.checkout_ll_deduct_value, "field 'llDeductValue'", LinearLayout.class);
    viewCheckoutLlDeductValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_child, "field 'llDeductChild' and method 'onViewClicked'");
    target.llDeductChild = Utils.castView(view, R.id.checkout_ll_deduct_child, "field 'llDeductChild'", LinearLayout.class);
    viewCheckoutLlDeductChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_coupon, "field 'llDeductCoupon' and method 'onViewClicked'");
    target.llDeductCoupon = Utils.castView(view, R.id.checkout_ll_deduct_coupon, "field 'llDeductCoupon'", LinearLayout.class);
    viewCheckoutLlDeductCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_ll_mutex_deduct_coupon, "field 'llMutexDeductCoupon' and method 'onViewClicked'");
    target.llMutexDeductCoupon = Utils.castView(view, R.id.checkout_ll_mutex_deduct_coupon, "field 'llMutexDeductCoupon'", LinearLayout.class);
    viewCheckoutLlMutexDeductCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_checkout_btn_checkout, "field 'btnCheckout' and method 'onViewClicked'");
    target.btnCheckout = Utils.castView(view, R.id.oil_checkout_btn_checkout, "field 'btnCheckout'", Button.class);
    viewOilCheckoutBtnCheckout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_mutex_value, "field 'llDeductMutexValue' and method 'onViewClicked'");
    target.llDeductMutexValue = Utils.castView(view, R.id.checkout_ll_deduct_mutex_value, "field 'llDeductMutexValue'", LinearLayout.class);
    viewCheckoutLlDeductMutexValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_mutex_child, "field 'llDeductMutexChild' and method 'onViewClicked'");
    target.llDeductMutexChild = Utils.castView(view, R.id.checkout_ll_deduct_mutex_child, "field 'llDeductMutexChild'", LinearLayout.class);
    viewCheckoutLlDeductMutexChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_mutex_mother, "field 'llDeductMutexMother' and method 'onViewClicked'");
    target.llDeductMutexMother = Utils.castView(view, R.id.checkout_ll_deduct_mutex_mother, "field 'llDeductMutexMother'", LinearLayout.class);
    viewCheckoutLlDeductMutexMother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_checkout_ll_public_show_rule, "field 'llPublicShowRule' and method 'onViewClicked'");
    target.llPublicShowRule = Utils.castView(view, R.id.oil_checkout_ll_public_show_rule, "field 'llPublicShowRule'", LinearLayout.class);
    viewOilCheckoutLlPublicShowRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_checkout_ll_mutex_public_show_rule, "field 'llMutexPublicShowRule' and method 'onViewClicked'");
    target.llMutexPublicShowRule = Utils.castView(view, R.id.oil_checkout_ll_mutex_public_show_rule, "field 'llMutexPublicShowRule'", LinearLayout.class);
    viewOilCheckoutLlMutexPublicShowRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_checkout_rl_special_detail, "field 'rlSpecialDetail' and method 'onViewClicked'");
    target.rlSpecialDetail = Utils.castView(view, R.id.oil_checkout_rl_special_detail, "field 'rlSpecialDetail'", RelativeLayout.class);
    viewOilCheckoutRlSpecialDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_checkout_rl_mutex_special_detail, "field 'rlMutexSpecialDetail' and method 'onViewClicked'");
    target.rlMutexSpecialDetail = Utils.castView(view, R.id.oil_checkout_rl_mutex_special_detail, "field 'rlMutexSpecialDetail'", RelativeLayout.class);
    viewOilCheckoutRlMutexSpecialDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_preferential, "field 'rlPreferential' and method 'onViewClicked'");
    target.rlPreferential = Utils.castView(view, R.id.checkout_rl_preferential, "field 'rlPreferential'", RelativeLayout.class);
    viewCheckoutRlPreferential = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_ll_memberinfo, "field 'llMemberinfo' and method 'onViewClicked'");
    target.llMemberinfo = Utils.castView(view, R.id.checkout_ll_memberinfo, "field 'llMemberinfo'", LinearLayout.class);
    viewCheckoutLlMemberinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LicensePlateCheckoutAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerviewPay = null;
    target.llPay = null;
    target.recyclerview = null;
    target.llRule = null;
    target.tvRuleDesc = null;
    target.tvRuleTitle = null;
    target.tvRuledesc = null;
    target.tvPublicRuleInfo = null;
    target.tvSpecialRuleInfo = null;
    target.llSpecial = null;
    target.llPublicRules = null;
    target.llPublicShowRule = null;
    target.llMutexPublicRules = null;
    target.llMutexPublicShowRule = null;
    target.recyclerviewMutex = null;
    target.llMutexSpecial = null;
    target.llMutexRule = null;
    target.tvMutexRuleDesc = null;
    target.tvMutexRuleTitle = null;
    target.tvMutexRuledesc = null;
    target.tvMutexPublicRuleInfo = null;
    target.tvMutexSpecialRuleInfo = null;
    target.llOilgun = null;
    target.tvNeedmoney = null;
    target.tvNeedmoneyPoint = null;
    target.tvPrice = null;
    target.rlMutexSpecialDetail = null;
    target.rlSpecialDetail = null;
    target.btnCheckout = null;
    target.rlCheckout = null;
    target.rlConfirm = null;
    target.btnConfirm = null;
    target.tvTitle = null;
    target.tvGunDesc = null;
    target.tvTotal = null;
    target.checkoutEdtMemo = null;
    target.rlRemark = null;
    target.rlMemberPw = null;
    target.tvMemberpw = null;
    target.checkoutEdtMemberPw = null;
    target.llMemberinfo = null;
    target.checkoutImgHead = null;
    target.checkoutBtnVerification = null;
    target.checkoutTvNumberTitle = null;
    target.tvCardid = null;
    target.tvName = null;
    target.rlPreferential = null;
    target.checkoutEdtPreferential = null;
    target.llPaytype = null;
    target.llDeductValue = null;
    target.tvValueTitle = null;
    target.tvValue = null;
    target.tvAvailableValue = null;
    target.cbValue = null;
    target.rlValue = null;
    target.rlValueItem = null;
    target.tvPoint = null;
    target.tvAvailablePoint = null;
    target.cbPoint = null;
    target.tvPointTitle = null;
    target.rlPoint = null;
    target.rlPointItem = null;
    target.tvCoupon = null;
    target.tvCouponTitle = null;
    target.tvAvailableCoupon = null;
    target.cbCoupon = null;
    target.llDeductCoupon = null;
    target.tvDeductCoupon = null;
    target.rlCoupon = null;
    target.rlCouponItem = null;
    target.tvMembergroup = null;
    target.tvMembergroupTitle = null;
    target.tvDeductPoint = null;
    target.rlMembergroup = null;
    target.rlFull = null;
    target.tvFull = null;
    target.llChildMother = null;
    target.llDeductMother = null;
    target.tvTitleMother = null;
    target.tvMother = null;
    target.tvAvailableMother = null;
    target.cbMother = null;
    target.rlMother = null;
    target.rlMotherItem = null;
    target.llDeductChild = null;
    target.tvMutexTitleMother = null;
    target.tvMutexTitleChild = null;
    target.tvTitleChild = null;
    target.tvChild = null;
    target.tvAvailableChild = null;
    target.cbChild = null;
    target.rlChild = null;
    target.rlChildItem = null;
    target.tvUnitChild = null;
    target.llMutex = null;
    target.cbMutexValue = null;
    target.llDeductMutexValue = null;
    target.tvMutexValueTitle = null;
    target.tvMutexValue = null;
    target.tvMutexAvailableValue = null;
    target.rlMutexValue = null;
    target.rlMutexValueItem = null;
    target.cbMutexPoint = null;
    target.tvMutexPointTitle = null;
    target.tvMutexPoint = null;
    target.tvMutexAvailablePoint = null;
    target.rlMutexPoint = null;
    target.rlMutexPointItem = null;
    target.cbMutexCoupon = null;
    target.tvMutexCouponTitle = null;
    target.tvMutexCoupon = null;
    target.tvMutexAvailableCoupon = null;
    target.rlMutexCoupon = null;
    target.rlMutexCouponItem = null;
    target.rlMutexMembergroup = null;
    target.rlMutexMembergroupItem = null;
    target.tvMutexMembergroup = null;
    target.tvMutexMembergroupTitle = null;
    target.rlMutexFull = null;
    target.rlMutexFullItem = null;
    target.tvMutexFull = null;
    target.cbMutexFull = null;
    target.cbMutexMembergroup = null;
    target.cbMutexChild = null;
    target.llMutexChildMother = null;
    target.llDeductMutexMother = null;
    target.llDeductMutexChild = null;
    target.tvMutexMother = null;
    target.tvMutexChild = null;
    target.tvMutexAvailableMother = null;
    target.tvMutexAvailableChild = null;
    target.cbMutexMother = null;
    target.rlMutexMother = null;
    target.rlMutexMotherItem = null;
    target.rlMutexChild = null;
    target.rlMutexChildItem = null;
    target.tvMutexDeductCoupon = null;
    target.tvMutexDeductPoint = null;
    target.llMutexDeductCoupon = null;

    viewCheckoutBtnConfirm.setOnClickListener(null);
    viewCheckoutBtnConfirm = null;
    viewCheckoutBtnVerification.setOnClickListener(null);
    viewCheckoutBtnVerification = null;
    viewCheckoutEdtPreferential.setOnClickListener(null);
    viewCheckoutEdtPreferential = null;
    viewOilCheckoutLlOilgun.setOnClickListener(null);
    viewOilCheckoutLlOilgun = null;
    viewCheckoutRlMother.setOnClickListener(null);
    viewCheckoutRlMother = null;
    viewCheckoutRlPoint.setOnClickListener(null);
    viewCheckoutRlPoint = null;
    viewCheckoutRlChild.setOnClickListener(null);
    viewCheckoutRlChild = null;
    viewCheckoutRlValue.setOnClickListener(null);
    viewCheckoutRlValue = null;
    viewCheckoutRlCoupon.setOnClickListener(null);
    viewCheckoutRlCoupon = null;
    viewCheckoutRlMutexFull.setOnClickListener(null);
    viewCheckoutRlMutexFull = null;
    viewCheckoutRlMutexPoint.setOnClickListener(null);
    viewCheckoutRlMutexPoint = null;
    viewCheckoutRlMutexMother.setOnClickListener(null);
    viewCheckoutRlMutexMother = null;
    viewCheckoutRlMutexValue.setOnClickListener(null);
    viewCheckoutRlMutexValue = null;
    viewCheckoutRlMutexChild.setOnClickListener(null);
    viewCheckoutRlMutexChild = null;
    viewCheckoutRlMutexCoupon.setOnClickListener(null);
    viewCheckoutRlMutexCoupon = null;
    viewCheckoutRlMutexMembergroup.setOnClickListener(null);
    viewCheckoutRlMutexMembergroup = null;
    viewCheckoutLlDeductMother.setOnClickListener(null);
    viewCheckoutLlDeductMother = null;
    viewCheckoutLlDeductValue.setOnClickListener(null);
    viewCheckoutLlDeductValue = null;
    viewCheckoutLlDeductChild.setOnClickListener(null);
    viewCheckoutLlDeductChild = null;
    viewCheckoutLlDeductCoupon.setOnClickListener(null);
    viewCheckoutLlDeductCoupon = null;
    viewCheckoutLlMutexDeductCoupon.setOnClickListener(null);
    viewCheckoutLlMutexDeductCoupon = null;
    viewOilCheckoutBtnCheckout.setOnClickListener(null);
    viewOilCheckoutBtnCheckout = null;
    viewCheckoutLlDeductMutexValue.setOnClickListener(null);
    viewCheckoutLlDeductMutexValue = null;
    viewCheckoutLlDeductMutexChild.setOnClickListener(null);
    viewCheckoutLlDeductMutexChild = null;
    viewCheckoutLlDeductMutexMother.setOnClickListener(null);
    viewCheckoutLlDeductMutexMother = null;
    viewOilCheckoutLlPublicShowRule.setOnClickListener(null);
    viewOilCheckoutLlPublicShowRule = null;
    viewOilCheckoutLlMutexPublicShowRule.setOnClickListener(null);
    viewOilCheckoutLlMutexPublicShowRule = null;
    viewOilCheckoutRlSpecialDetail.setOnClickListener(null);
    viewOilCheckoutRlSpecialDetail = null;
    viewOilCheckoutRlMutexSpecialDetail.setOnClickListener(null);
    viewOilCheckoutRlMutexSpecialDetail = null;
    viewCheckoutRlPreferential.setOnClickListener(null);
    viewCheckoutRlPreferential = null;
    viewCheckoutLlMemberinfo.setOnClickListener(null);
    viewCheckoutLlMemberinfo = null;
  }
}
