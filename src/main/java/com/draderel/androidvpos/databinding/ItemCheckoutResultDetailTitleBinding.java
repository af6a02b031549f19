/*
 * Declares the typed binding handle for the item_checkout_result_detail_title layout. It holds two
 * bindable variables, a Boolean divider flag and an ItemBean row, and offers static inflate and
 * bind entry points. The setters are abstract, so each usable instance comes from the concrete
 * subclass the data binding library builds for this layout. The getters only return the last value
 * stored by those setters. Callers inflate or bind a view, then call setData and setDivider, and
 * the views change on the next binding pass.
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

public abstract class ItemCheckoutResultDetailTitleBinding extends ViewDataBinding {
  /**
   * Last value passed to setDivider; null is allowed and is displayed the same as false.
   */
  @Bindable
  protected Boolean mDivider;

  @Bindable
  protected CheckOutResultBean.PayDetailsBean.ItemBean mData;

  protected ItemCheckoutResultDetailTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDivider(@Nullable Boolean Divider);

  @Nullable
  public Boolean getDivider() {
    return mDivider;
  }

  public abstract void setData(@Nullable CheckOutResultBean.PayDetailsBean.ItemBean Data);

  @Nullable
  public CheckOutResultBean.PayDetailsBean.ItemBean getData() {
    return mData;
  }

  /**
   * Every overload without a component argument passes DataBindingUtil's default component, and
   * all of them end in inflateInternal with this layout's resource id, so the returned object is
   * the binding for that layout.
   */
  @NonNull
  public static ItemCheckoutResultDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCheckoutResultDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutResultDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutResultDetailTitleBinding>inflateInternal(inflater, R.layout.item_checkout_result_detail_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutResultDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutResultDetailTitleBinding>inflateInternal(inflater, R.layout.item_checkout_result_detail_title, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_checkout_result_detail_title; the cast in the overload
   * below relies on the view having come from this layout.
   */
  public static ItemCheckoutResultDetailTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckoutResultDetailTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCheckoutResultDetailTitleBinding)bind(component, view, R.layout.item_checkout_result_detail_title);
  }
}
