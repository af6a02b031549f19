/*
 * Wires the cashier order screen's pull-to-refresh list and its content and empty layouts into the
 * activity's fields, and clears those fields again in unbind.
 */
package com.draderel.androidvpos.billmanagement;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;

public class CashierOrderAct_ViewBinding implements Unbinder {
  private CashierOrderAct target;

  @UiThread
  public CashierOrderAct_ViewBinding(CashierOrderAct target) {
    // Searches the whole window from its decor view, so the activity must already have set its
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierOrderAct_ViewBinding(CashierOrderAct target, View source) {
    this.target = target;

    target.lvContent = Utils.findRequiredViewAsType(source, R.id.cashierorder_lv_pull, "field 'lvContent'", PullToRefreshListView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.cashierorder_rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.cashierorder_rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierOrderAct target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContent = null;
    target.rlContent = null;
    target.rlEmpty = null;
  }
}
