/*
 * Gives ButterKnife the binder for MemberResetPasswordAct: bind returns a new
 * MemberResetPasswordAct_ViewBinding for the target, finder and source, used as the Unbinder.
 */
package com.draderel.androidvpos.memberlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberResetPasswordAct_ViewBinder implements ViewBinder<MemberResetPasswordAct> {
  @Override public Unbinder bind(Finder finder, MemberResetPasswordAct target, Object source) {
    return new MemberResetPasswordAct_ViewBinding<>(target, finder, source);
  }
}
