/*
 * Gives ButterKnife the binder for MemberValueDetailAct: bind returns a new
 * MemberValueDetailAct_ViewBinding for the target, finder and source, used as the Unbinder.
 */
package com.draderel.androidvpos.memberlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberValueDetailAct_ViewBinder implements ViewBinder<MemberValueDetailAct> {
  @Override public Unbinder bind(Finder finder, MemberValueDetailAct target, Object source) {
    return new MemberValueDetailAct_ViewBinding<>(target, finder, source);
  }
}
