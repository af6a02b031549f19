/*
 * Declares the abstract binding for the single discount-value checkout row. It holds final
 * references to the row's seven views and three bindable variables: a checkout item, a click
 * listener and a value rule. Static factories either inflate item_checkout_discount_value_single
 * or wrap a view already inflated from it. The setters are abstract, so the concrete subclass
 * decides how new values reach the views. The getters only return the stored fields, which stay
 * null until a setter runs.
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

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean;

/**
 * Callers reach the row's views through these fields instead of looking them up by id; each field
 * keeps pointing at the same view for the life of the binding.
 */
public abstract class ItemCheckoutDiscountValueSingleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout checkoutItemClContent;

  @NonNull
  public final ImageView checkoutItemImgCheck;

  @NonNull
  public final TextView checkoutItemTvAvailable;

  @NonNull
  public final TextView checkoutItemTvDeduction;

  @NonNull
  public final TextView checkoutItemTvName;

  @NonNull
  public final TextView valueRuleTvSubTitle;

  @NonNull
  public final TextView valueRuleTvTitle;

  /**
   * Written by the subclass's setData, which also schedules a rebind; getData only reads it back.
   */
  @Bindable
  protected CheckOutItemBean mData;

  @Bindable
  protected OilCheckoutViewModel.OnItemClickListener mListener;

  @Bindable
  protected ValueRuleBean.RuleListBean mRule;

  /**
   * _localFieldCount tells the base class how many observable slots this binding tracks. The seven
   * view arguments are stored as given and never reassigned.
   */
  protected ItemCheckoutDiscountValueSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout checkoutItemClContent, ImageView checkoutItemImgCheck,
      TextView checkoutItemTvAvailable, TextView checkoutItemTvDeduction, TextView checkoutItemTvName,
      TextView valueRuleTvSubTitle, TextView valueRuleTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutItemClContent = checkoutItemClContent;
    this.checkoutItemImgCheck = checkoutItemImgCheck;
    this.checkoutItemTvAvailable = checkoutItemTvAvailable;
    this.checkoutItemTvDeduction = checkoutItemTvDeduction;
    this.checkoutItemTvName = checkoutItemTvName;
    this.valueRuleTvSubTitle = valueRuleTvSubTitle;
    this.valueRuleTvTitle = valueRuleTvTitle;
  }

  public abstract void setData(@Nullable CheckOutItemBean data);

  @Nullable
  public CheckOutItemBean getData() {
    return mData;
  }

  public abstract void setListener(@Nullable OilCheckoutViewModel.OnItemClickListener listener);

  @Nullable
  public OilCheckoutViewModel.OnItemClickListener getListener() {
    return mListener;
  }

  public abstract void setRule(@Nullable ValueRuleBean.RuleListBean rule);

  @Nullable
  public ValueRuleBean.RuleListBean getRule() {
    return mRule;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * the returned root view is not added to it.
   */
  @NonNull
  public static ItemCheckoutDiscountValueSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutDiscountValueSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutDiscountValueSingleBinding>inflateInternal(inflater, R.layout.item_checkout_discount_value_single, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ItemCheckoutDiscountValueSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckoutDiscountValueSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckoutDiscountValueSingleBinding>inflateInternal(inflater, R.layout.item_checkout_discount_value_single, null, false, component);
  }

  /**
   * Wraps a view already inflated from this row's layout, using the default component, instead of
   * inflating a new one.
   */
  public static ItemCheckoutDiscountValueSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckoutDiscountValueSingleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the shared bind helper which binding to build; its result is cast to
    // this type.
    return (ItemCheckoutDiscountValueSingleBinding)bind(component, view, R.layout.item_checkout_discount_value_single);
  }
}
