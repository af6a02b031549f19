/*
 * Defines the typed base binding for the item_checkout_discount_value layout. It holds seven views
 * as final fields, three bindable variables (a ValueRuleItemViewModel, a click listener and the
 * CheckOutItemBean), and static factories. Each inflate and bind overload hands off to
 * ViewDataBinding, using either the default binding component or the one given. The object
 * returned is cast to this type, and the concrete subclass implements the three abstract setters.
 */
package com.draderel.androidvpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.androidvpos.licenseplatepayment.ValueRuleItemViewModel;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean;

public abstract class ItemCheckoutDiscountValueBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout checkoutItemClContent;

  @NonNull
  public final ImageView checkoutItemImgCheck;

  @NonNull
  public final RecyclerView checkoutItemRcvRule;

  @NonNull
  public final TextView checkoutItemTvAvailable;

  @NonNull
  public final TextView checkoutItemTvDeduction;

  @NonNull
  public final TextView checkoutItemTvName;

  @NonNull
  public final TextView checkoutItemTvValueSurplus;

  /**
   * These variables are written through the abstract setters and read back by the getters below,
   * and each one may be null.
   */
  @Bindable
  protected ValueRuleItemViewModel mItemVm;

  @Bindable
  protected OilCheckoutViewModel.OnItemClickListener mListener;

  @Bindable
  protected CheckOutItemBean mData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   * The view arguments are stored exactly as passed.
   */
  protected ItemCheckoutDiscountValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout checkoutItemClContent, ImageView checkoutItemImgCheck,
      RecyclerView checkoutItemRcvRule, TextView checkoutItemTvAvailable,
      TextView checkoutItemTvDeduction, TextView checkoutItemTvName,
      TextView checkoutItemTvValueSurplus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutItemClContent = checkoutItemClContent;
    this.checkoutItemImgCheck = checkoutItemImgCheck;
    this.checkoutItemRcvRule = checkoutItemRcvRule;
    this.checkoutItemTvAvailable = checkoutItemTvAvailable;
    this.checkoutItemTvDeduction = checkoutItemTvDeduction;
    this.checkoutItemTvName = checkoutItemTvName;
    this.checkoutItemTvValueSurplus = checkoutItemTvValueSurplus;
  }

  @NonNull
  public static ItemCheckoutDiscountValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component shared across the app. With attachToRoot set to true, the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutDiscountValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutDiscountValueBinding>inflateInternal(inflater, R.layout.item_checkout_discount_value, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckoutDiscountValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches the view, so the caller must add
    // binding.getRoot() to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutDiscountValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutDiscountValueBinding>inflateInternal(inflater, R.layout.item_checkout_discount_value, null, false, component);
  }

  public static ItemCheckoutDiscountValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckoutDiscountValueBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from
    // item_checkout_discount_value.
    return (ItemCheckoutDiscountValueBinding)bind(component, view, R.layout.item_checkout_discount_value);
  }

  @Nullable
  public ValueRuleItemViewModel getItemVm() {
    return mItemVm;
  }

  public abstract void setItemVm(@Nullable ValueRuleItemViewModel itemVm);

  @Nullable
  public OilCheckoutViewModel.OnItemClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable OilCheckoutViewModel.OnItemClickListener listener);

  @Nullable
  public CheckOutItemBean getData() {
    return mData;
  }

  public abstract void setData(@Nullable CheckOutItemBean data);
}
