/*
 * Declares the typed binding for the item_checkout_discount layout. It holds the layout's six
 * views, along with two bindable variables: a CheckOutItemBean and an
 * OilCheckoutViewModel.OnItemClickListener. Their setters are abstract and left to a subclass. The
 * static inflate and bind methods create or attach an instance through ViewDataBinding and cast
 * the result to this type. The view fields are filled once by the constructor and cannot change
 * afterwards.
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

import com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean;

/**
 * Provides direct access to all views that are using a variable or an expression containing a variable.
 */
public abstract class ItemCheckoutDiscountBinding extends ViewDataBinding {

    /**
     * getData returns this value; the abstract setData is where a subclass is expected to store
     * it.
     */
    @Bindable
    protected CheckOutItemBean mData;
    /**
     * getListener returns this value; the abstract setListener is where a subclass is expected to
     * store it.
     */
    @Bindable
    protected OilCheckoutViewModel.OnItemClickListener mListener;
    @NonNull
    public final android.widget.ImageView checkoutItemImgCheck;
    @NonNull
    public final android.widget.TextView checkoutItemTvAvailable;
    @NonNull
    public final android.widget.TextView checkoutItemTvDeduction;
    @NonNull
    public final android.widget.TextView checkoutItemTvMoreActivity;
    @NonNull
    public final android.widget.TextView checkoutItemTvMoreDiscount;
    @NonNull
    public final android.widget.TextView checkoutItemTvName;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register;
     * the six views are stored as final fields in the given order.
     */
    protected ItemCheckoutDiscountBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            android.widget.ImageView checkoutItemImgCheck,
            android.widget.TextView checkoutItemTvAvailable,
            android.widget.TextView checkoutItemTvDeduction,
            android.widget.TextView checkoutItemTvMoreActivity,
            android.widget.TextView checkoutItemTvMoreDiscount,
            android.widget.TextView checkoutItemTvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutItemImgCheck = checkoutItemImgCheck;
        this.checkoutItemTvAvailable = checkoutItemTvAvailable;
        this.checkoutItemTvDeduction = checkoutItemTvDeduction;
        this.checkoutItemTvMoreActivity = checkoutItemTvMoreActivity;
        this.checkoutItemTvMoreDiscount = checkoutItemTvMoreDiscount;
        this.checkoutItemTvName = checkoutItemTvName;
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

    /**
     * These overloads pass DataBindingUtil.getDefaultComponent() to the deprecated versions that
     * take an explicit component.
     */
    @NonNull
    public static ItemCheckoutDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCheckoutDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Unlike inflate, this wraps an existing view, and the item_checkout_discount layout id is
     * passed along for it.
     */
    public static ItemCheckoutDiscountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCheckoutDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemCheckoutDiscountBinding) ViewDataBinding.inflateInternal(inflater, com.draderel.androidvpos.R.layout.item_checkout_discount, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ItemCheckoutDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and attachToRoot is false, so the inflated item view comes back
        // unattached for the caller to add.
        return (ItemCheckoutDiscountBinding) ViewDataBinding.inflateInternal(inflater, com.draderel.androidvpos.R.layout.item_checkout_discount, null, false, bindingComponent);
    }
    @Deprecated
    public static ItemCheckoutDiscountBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemCheckoutDiscountBinding)bind(bindingComponent, view, com.draderel.androidvpos.R.layout.item_checkout_discount);
    }
}
