/*
 * Holds the views of the activity_oil_checkout layout as public final fields, together with a
 * bindable OilCheckoutViewModel and OilCheckoutActivity.EventHandler. Subclasses store those two
 * through the abstract setVm and setEvent, and getVm and getEvent return whatever was last stored.
 * Each static inflate overload either builds a new view tree from the layout or, with bind,
 * attaches to an existing one. Overloads without a component argument pass DataBindingUtil's
 * default component on to the variant that takes one. Callers reach buttons, inputs, lists, tabs
 * and labels through the fields instead of looking views up by id.
 */
package com.draderel.androidvpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.OilCheckoutActivity;
import com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.androidvpos.widget.TimeButton;

/**
 * 加油结账
 */
public abstract class ActivityOilCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final Button oilCheckoutBtnCheckout;

  @NonNull
  public final Button oilCheckoutBtnConfirm;

  /**
   * Verification button typed as the app's TimeButton widget rather than a plain Button.
   */
  @NonNull
  public final TimeButton oilCheckoutBtnVerification;

  @NonNull
  public final EditText oilCheckoutEdtInput;

  @NonNull
  public final ClearEditText oilCheckoutEdtMemo;

  @NonNull
  public final EditText oilCheckoutEdtPassword;

  @NonNull
  public final SimpleDraweeView oilCheckoutImgHead;

  @NonNull
  public final LinearLayout oilCheckoutLlOilInfo;

  @NonNull
  public final LinearLayout oilCheckoutLlPay;

  /**
   * Three separate lists sit on the screen, each needing its own adapter from the caller.
   */
  @NonNull
  public final RecyclerView oilCheckoutRcvMutex;

  @NonNull
  public final RecyclerView oilCheckoutRcvPay;

  @NonNull
  public final RecyclerView oilCheckoutRcvShare;

  @NonNull
  public final RelativeLayout oilCheckoutRlBottom;

  @NonNull
  public final RelativeLayout oilCheckoutRlCheckout;

  @NonNull
  public final RelativeLayout oilCheckoutRlMemberInfo;

  @NonNull
  public final RelativeLayout oilCheckoutRlPassword;

  @NonNull
  public final RelativeLayout oilCheckoutRlPreferential;

  /**
   * Typed LinearLayout as it stands in the constructor, so casting it to RelativeLayout would
   * fail.
   */
  @NonNull
  public final LinearLayout oilCheckoutRlRemark;

  @NonNull
  public final TabLayout oilCheckoutTabLayout;

  @NonNull
  public final TextView oilCheckoutTvCardId;

  @NonNull
  public final TextView oilCheckoutTvCombination;

  @NonNull
  public final TextView oilCheckoutTvName;

  @NonNull
  public final TextView oilCheckoutTvNeedMoney;

  @NonNull
  public final TextView oilCheckoutTvNumberTitle;

  @NonNull
  public final TextView oilCheckoutTvOilDesc;

  @NonNull
  public final TextView oilCheckoutTvOilPrice;

  @NonNull
  public final TextView oilCheckoutTvOilTitle;

  @NonNull
  public final TextView oilCheckoutTvOilTotal;

  @NonNull
  public final TextView oilCheckoutTvSign;

  /**
   * Read by getVm and written through the subclass setter; stays null until setVm is called.
   */
  @Bindable
  protected OilCheckoutViewModel mVm;

  /**
   * Handler the layout's bindings can reach; null until setEvent is called.
   */
  @Bindable
  protected OilCheckoutActivity.EventHandler mEvent;

  /**
   * Arguments are assigned to the fields of the same names, so their order must match the subclass
   * call exactly. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityOilCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button oilCheckoutBtnCheckout, Button oilCheckoutBtnConfirm,
      TimeButton oilCheckoutBtnVerification, EditText oilCheckoutEdtInput,
      ClearEditText oilCheckoutEdtMemo, EditText oilCheckoutEdtPassword,
      SimpleDraweeView oilCheckoutImgHead, LinearLayout oilCheckoutLlOilInfo,
      LinearLayout oilCheckoutLlPay, RecyclerView oilCheckoutRcvMutex, RecyclerView oilCheckoutRcvPay,
      RecyclerView oilCheckoutRcvShare, RelativeLayout oilCheckoutRlBottom,
      RelativeLayout oilCheckoutRlCheckout, RelativeLayout oilCheckoutRlMemberInfo,
      RelativeLayout oilCheckoutRlPassword, RelativeLayout oilCheckoutRlPreferential,
      LinearLayout oilCheckoutRlRemark, TabLayout oilCheckoutTabLayout, TextView oilCheckoutTvCardId,
      TextView oilCheckoutTvCombination, TextView oilCheckoutTvName, TextView oilCheckoutTvNeedMoney,
      TextView oilCheckoutTvNumberTitle, TextView oilCheckoutTvOilDesc,
      TextView oilCheckoutTvOilPrice, TextView oilCheckoutTvOilTitle, TextView oilCheckoutTvOilTotal,
      TextView oilCheckoutTvSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oilCheckoutBtnCheckout = oilCheckoutBtnCheckout;
    this.oilCheckoutBtnConfirm = oilCheckoutBtnConfirm;
    this.oilCheckoutBtnVerification = oilCheckoutBtnVerification;
    this.oilCheckoutEdtInput = oilCheckoutEdtInput;
    this.oilCheckoutEdtMemo = oilCheckoutEdtMemo;
    this.oilCheckoutEdtPassword = oilCheckoutEdtPassword;
    this.oilCheckoutImgHead = oilCheckoutImgHead;
    this.oilCheckoutLlOilInfo = oilCheckoutLlOilInfo;
    this.oilCheckoutLlPay = oilCheckoutLlPay;
    this.oilCheckoutRcvMutex = oilCheckoutRcvMutex;
    this.oilCheckoutRcvPay = oilCheckoutRcvPay;
    this.oilCheckoutRcvShare = oilCheckoutRcvShare;
    this.oilCheckoutRlBottom = oilCheckoutRlBottom;
    this.oilCheckoutRlCheckout = oilCheckoutRlCheckout;
    this.oilCheckoutRlMemberInfo = oilCheckoutRlMemberInfo;
    this.oilCheckoutRlPassword = oilCheckoutRlPassword;
    this.oilCheckoutRlPreferential = oilCheckoutRlPreferential;
    this.oilCheckoutRlRemark = oilCheckoutRlRemark;
    this.oilCheckoutTabLayout = oilCheckoutTabLayout;
    this.oilCheckoutTvCardId = oilCheckoutTvCardId;
    this.oilCheckoutTvCombination = oilCheckoutTvCombination;
    this.oilCheckoutTvName = oilCheckoutTvName;
    this.oilCheckoutTvNeedMoney = oilCheckoutTvNeedMoney;
    this.oilCheckoutTvNumberTitle = oilCheckoutTvNumberTitle;
    this.oilCheckoutTvOilDesc = oilCheckoutTvOilDesc;
    this.oilCheckoutTvOilPrice = oilCheckoutTvOilPrice;
    this.oilCheckoutTvOilTitle = oilCheckoutTvOilTitle;
    this.oilCheckoutTvOilTotal = oilCheckoutTvOilTotal;
    this.oilCheckoutTvSign = oilCheckoutTvSign;
  }

  /**
   * Implemented by the concrete subclass, which stores the model in mVm so getVm can return it.
   */
  public abstract void setVm(@Nullable OilCheckoutViewModel vm);

  @Nullable
  public OilCheckoutViewModel getVm() {
    return mVm;
  }

  /**
   * Same contract as setVm, but for mEvent.
   */
  public abstract void setEvent(@Nullable OilCheckoutActivity.EventHandler event);

  @Nullable
  public OilCheckoutActivity.EventHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityOilCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOilCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOilCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout to activity_oil_checkout; root and attachToRoot pass straight through to
    // ViewDataBinding.inflateInternal.
    return ViewDataBinding.<ActivityOilCheckoutBinding>inflateInternal(inflater, R.layout.activity_oil_checkout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOilCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false make the new tree stand alone, and the caller adds it to a parent.
    return ViewDataBinding.<ActivityOilCheckoutBinding>inflateInternal(inflater, R.layout.activity_oil_checkout, null, false, component);
  }

  public static ActivityOilCheckoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_oil_checkout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOilCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view should be the root of
    // the activity_oil_checkout layout.
    return (ActivityOilCheckoutBinding)bind(component, view, R.layout.activity_oil_checkout);
  }
}
