/*
 * Lets ButterKnife bind a CashierOrderAct by creating a CashierOrderAct_ViewBinding for the given
 * target, finder and source, which is returned as the unbinder.
 */
package com.draderel.androidvpos.billmanagement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierOrderAct_ViewBinder implements ViewBinder<CashierOrderAct> {
  @Override public Unbinder bind(Finder finder, CashierOrderAct target, Object source) {
    return new CashierOrderAct_ViewBinding<>(target, finder, source);
  }
}
