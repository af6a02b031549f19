/*
 * Holds the views of the activity_oil_checkout_result layout: two lists, a print label and a
 * reason label, plus a bindable OilCheckoutResultViewModel. A subclass stores the model through
 * the abstract setVm, and getVm returns it. Each inflate overload either builds a new view tree
 * or, with bind, wraps an existing one, and all of them pass the fixed layout id to
 * ViewDataBinding.
 */
package com.draderel.androidvpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.OilCheckoutResultViewModel;

public abstract class ActivityOilCheckoutResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView checkoutResultRcvTem1;

  @NonNull
  public final RecyclerView checkoutResultRcvTem2;

  @NonNull
  public final TextView checkoutResultTvPrint;

  @NonNull
  public final TextView tvReason;

  /**
   * Stays null until setVm is called on the subclass.
   */
  @Bindable
  protected OilCheckoutResultViewModel mVm;

  /**
   * The four view arguments go into the fields of the same names, in this order.
   */
  protected ActivityOilCheckoutResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView checkoutResultRcvTem1, RecyclerView checkoutResultRcvTem2,
      TextView checkoutResultTvPrint, TextView tvReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutResultRcvTem1 = checkoutResultRcvTem1;
    this.checkoutResultRcvTem2 = checkoutResultRcvTem2;
    this.checkoutResultTvPrint = checkoutResultTvPrint;
    this.tvReason = tvReason;
  }

  public abstract void setVm(@Nullable OilCheckoutResultViewModel vm);

  @Nullable
  public OilCheckoutResultViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityOilCheckoutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOilCheckoutResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOilCheckoutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here; root and attachToRoot pass through unchanged.
    return ViewDataBinding.<ActivityOilCheckoutResultBinding>inflateInternal(inflater, R.layout.activity_oil_checkout_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOilCheckoutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the caller must add the new tree to a parent.
    return ViewDataBinding.<ActivityOilCheckoutResultBinding>inflateInternal(inflater, R.layout.activity_oil_checkout_result, null, false, component);
  }

  public static ActivityOilCheckoutResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOilCheckoutResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of activity_oil_checkout_result, because the result is
    // cast to this type.
    return (ActivityOilCheckoutResultBinding)bind(component, view, R.layout.activity_oil_checkout_result);
  }
}
