/*
 * Lets ButterKnife bind an AddCountAct by passing the target, finder and source to a new
 * AddCountAct_ViewBinding, which is returned as the unbinder.
 */
package com.draderel.androidvpos.addcount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCountAct_ViewBinder implements ViewBinder<AddCountAct> {
  @Override public Unbinder bind(Finder finder, AddCountAct target, Object source) {
    return new AddCountAct_ViewBinding<>(target, finder, source);
  }
}
