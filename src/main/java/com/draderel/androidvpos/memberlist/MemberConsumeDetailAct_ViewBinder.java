/*
 * Gives ButterKnife the binder for MemberConsumeDetailAct: bind returns a new
 * MemberConsumeDetailAct_ViewBinding for the target, finder and source, used as the Unbinder.
 */
package com.draderel.androidvpos.memberlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberConsumeDetailAct_ViewBinder implements ViewBinder<MemberConsumeDetailAct> {
  @Override public Unbinder bind(Finder finder, MemberConsumeDetailAct target, Object source) {
    return new MemberConsumeDetailAct_ViewBinding<>(target, finder, source);
  }
}
