/*
 * Lets ButterKnife bind a CashierOrderDetailAct by creating a CashierOrderDetailAct_ViewBinding
 * for the given target, finder and source, which is returned as the unbinder.
 */
package com.draderel.androidvpos.billmanagement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierOrderDetailAct_ViewBinder implements ViewBinder<CashierOrderDetailAct> {
  @Override public Unbinder bind(Finder finder, CashierOrderDetailAct target, Object source) {
    return new CashierOrderDetailAct_ViewBinding<>(target, finder, source);
  }
}
