/*
 * Binds the order detail screen's seven text views and confirm button to CashierOrderDetailAct's
 * fields by resource id, and nulls them in unbind. The activity calls ButterKnife.bind(this) from
 * initViews; the one-argument constructor searches from the window's decor view, so the layout
 * must be set first.
 */
package com.draderel.androidvpos.billmanagement;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

public class CashierOrderDetailAct_ViewBinding implements Unbinder {
  private CashierOrderDetailAct target;

  @UiThread
  public CashierOrderDetailAct_ViewBinding(CashierOrderDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierOrderDetailAct_ViewBinding(CashierOrderDetailAct target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another type, so a layout change
    // that drops one of these ids fails at bind time rather than on first use.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.orderdetail_item_order, "field 'tvOrder'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.orderdetail_item_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.orderdetail_item_type, "field 'tvType'", TextView.class);
    target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.orderdetail_item_userAccount, "field 'tvUserAccount'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.orderdetail_item_storeName, "field 'tvStoreName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.orderdetail_item_time, "field 'tvTime'", TextView.class);
    target.tvMeno = Utils.findRequiredViewAsType(source, R.id.orderdetail_item_meno, "field 'tvMeno'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.orderdetail_btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierOrderDetailAct target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvUserAccount = null;
    target.tvStoreName = null;
    target.tvTime = null;
    target.tvMeno = null;
    target.btnConfirm = null;
  }
}
