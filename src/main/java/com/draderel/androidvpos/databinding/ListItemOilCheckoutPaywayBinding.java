/*
 * Declares the typed binding handle for the list_item_oil_checkout_payway layout, exposing three
 * views with ids and two bindable variables: a PayWayBean item and a click listener from
 * OilCheckoutViewModel. The abstract setters are implemented by the concrete subclass, which
 * redraws the row when the item changes and forwards taps to the listener. The static inflate and
 * bind methods create or attach that subclass for this layout.
 */
package com.draderel.androidvpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean;

public abstract class ListItemOilCheckoutPaywayBinding extends ViewDataBinding {
  /**
   * Views given ids in the layout are public final fields so callers can reach them directly; the
   * constructor receives them already looked up.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layParent;

  @NonNull
  public final TextView tvPayTypeName;

  /**
   * Read only when a tap arrives, so replacing it takes effect on the next tap without redrawing
   * the row.
   */
  @Bindable
  protected OilCheckoutViewModel.OnPayWayClickListener mListener;

  /**
   * Last item passed to setData; the subclass also observes it, so property notifications from the
   * bean refresh the row.
   */
  @Bindable
  protected PayWayBean mData;

  protected ListItemOilCheckoutPaywayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, LinearLayout layParent, TextView tvPayTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.layParent = layParent;
    this.tvPayTypeName = tvPayTypeName;
  }

  public abstract void setListener(@Nullable OilCheckoutViewModel.OnPayWayClickListener Listener);

  @Nullable
  public OilCheckoutViewModel.OnPayWayClickListener getListener() {
    return mListener;
  }

  public abstract void setData(@Nullable PayWayBean Data);

  @Nullable
  public PayWayBean getData() {
    return mData;
  }

  /**
   * Inflates with the default component and no parent, so the root view is not attached and the
   * caller must add it.
   */
  @NonNull
  public static ListItemOilCheckoutPaywayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemOilCheckoutPaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemOilCheckoutPaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is assumed to belong to this binding class.
    return ViewDataBinding.<ListItemOilCheckoutPaywayBinding>inflateInternal(inflater, R.layout.list_item_oil_checkout_payway, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemOilCheckoutPaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemOilCheckoutPaywayBinding>inflateInternal(inflater, R.layout.list_item_oil_checkout_payway, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, again with the default component.
   */
  public static ListItemOilCheckoutPaywayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemOilCheckoutPaywayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemOilCheckoutPaywayBinding)bind(component, view, R.layout.list_item_oil_checkout_payway);
  }
}
