/*
 * Declares the binding for one value-rule chip: it holds the subtitle and title text views plus
 * three bindable values (the rule bean, its position and the click listener), and leaves to a
 * subclass how the setters update the views. Static inflate and bind helpers tie the binding to
 * the item_checkout_discount_value_rule layout and cast the result to this type.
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

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean;

public abstract class ItemCheckoutDiscountValueRuleBinding extends ViewDataBinding {
    @NonNull
    public final TextView valueRuleItemTvSubTitle;
    @NonNull
    public final TextView valueRuleItemTvTitle;
    /**
     * These fields are protected so that subclass setters can store into them; each getter returns
     * the last value set, which may be null.
     */
    @Bindable
    protected ValueRuleBean.RuleListBean mData;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected OilCheckoutViewModel.OnItemClickListener mListener;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected ItemCheckoutDiscountValueRuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView valueRuleItemTvSubTitle
        , TextView valueRuleItemTvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valueRuleItemTvSubTitle = valueRuleItemTvSubTitle;
        this.valueRuleItemTvTitle = valueRuleItemTvTitle;
    }
    public abstract void setData(@Nullable ValueRuleBean.RuleListBean data);
    @Nullable
    public ValueRuleBean.RuleListBean getData() {
        return mData;
    }
    public abstract void setPosition(@Nullable Integer position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    public abstract void setListener(@Nullable OilCheckoutViewModel.OnItemClickListener listener);
    @Nullable
    public OilCheckoutViewModel.OnItemClickListener getListener() {
        return mListener;
    }

    @NonNull
    public static ItemCheckoutDiscountValueRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload that takes an explicit component is
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCheckoutDiscountValueRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns a plain ViewDataBinding. The cast throws ClassCastException if
        // the layout binds to a different class.
        return (ItemCheckoutDiscountValueRuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_checkout_discount_value_rule, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCheckoutDiscountValueRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCheckoutDiscountValueRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and no attachment, the view comes back detached and its root layout
        // params are not resolved against a parent.
        return (ItemCheckoutDiscountValueRuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_checkout_discount_value_rule, null, false, bindingComponent);
    }
    public static ItemCheckoutDiscountValueRuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCheckoutDiscountValueRuleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated instead of inflating a new one.
        return (ItemCheckoutDiscountValueRuleBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_checkout_discount_value_rule);
    }
}
