/*
 * Fills OrderStatisticAct's annotated view fields by id from a root view. It also makes tvAllOrder
 * clicks call onViewClicked. The one-argument constructor uses the activity window's decor view as
 * that root. unbind reverses everything: it nulls the fields, detaches the click listener, and
 * drops the target. A binding may be unbound only once.
 */
package com.draderel.androidvpos.order;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

public class OrderStatisticAct_ViewBinding implements Unbinder {
  private OrderStatisticAct target;

  /**
   * Kept so unbind can detach the click listener set on tvAllOrder.
   */
  private View view2131298340;

  @UiThread
  public OrderStatisticAct_ViewBinding(OrderStatisticAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStatisticAct_ViewBinding(final OrderStatisticAct target, View source) {
    this.target = target;

    View view;
    target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
    target.tvTotalAmt = Utils.findRequiredViewAsType(source, R.id.tvTotalAmt, "field 'tvTotalAmt'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tvPayNum, "field 'tvPayNum'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tvGoodNum, "field 'tvGoodNum'", TextView.class);
    // One lookup serves both the tvAllOrder field and its click handler. The description string
    // names both for error messages.
    view = Utils.findRequiredView(source, R.id.tvAllOrder, "field 'tvAllOrder' and method 'onViewClicked'");
    target.tvAllOrder = Utils.castView(view, R.id.tvAllOrder, "field 'tvAllOrder'", TextView.class);
    view2131298340 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so one burst of clicks opens the list
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatisticAct target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchor = null;
    target.tvTotalAmt = null;
    target.tvPayNum = null;
    target.tvGoodNum = null;
    target.tvAllOrder = null;
    target.gv = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // click handler.
    view2131298340.setOnClickListener(null);
    view2131298340 = null;
  }
}
