/*
 * Gives ButterKnife the binder for MemberPointDetailAct: bind returns a new
 * MemberPointDetailAct_ViewBinding for the target, finder and source, used as the Unbinder.
 */
package com.draderel.androidvpos.memberlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberPointDetailAct_ViewBinder implements ViewBinder<MemberPointDetailAct> {
  @Override public Unbinder bind(Finder finder, MemberPointDetailAct target, Object source) {
    return new MemberPointDetailAct_ViewBinding<>(target, finder, source);
  }
}
