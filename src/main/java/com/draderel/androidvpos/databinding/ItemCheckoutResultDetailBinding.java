/*
 * Declares the abstract binding for one result-detail row. It has a single bindable pay-detail
 * item and static factories that inflate item_checkout_result_detail or wrap a view already
 * inflated from it. No view fields are exposed, and the setter is abstract, so the concrete
 * subclass decides how the item reaches the row's views.
 */
package com.draderel.androidvpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean;

public abstract class ItemCheckoutResultDetailBinding extends ViewDataBinding {
  @Bindable
  protected CheckOutResultBean.PayDetailsBean.ItemBean mData;

  /**
   * Passes the observable slot count straight through; no views are received here.
   */
  protected ItemCheckoutResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable CheckOutResultBean.PayDetailsBean.ItemBean data);

  @Nullable
  public CheckOutResultBean.PayDetailsBean.ItemBean getData() {
    return mData;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemCheckoutResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutResultDetailBinding>inflateInternal(inflater, R.layout.item_checkout_result_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static ItemCheckoutResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutResultDetailBinding>inflateInternal(inflater, R.layout.item_checkout_result_detail, null, false, component);
  }

  /**
   * Uses the default component to wrap a view already inflated from this row's layout.
   */
  public static ItemCheckoutResultDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckoutResultDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding to build; the result is cast to this type.
    return (ItemCheckoutResultDetailBinding)bind(component, view, R.layout.item_checkout_result_detail);
  }
}
