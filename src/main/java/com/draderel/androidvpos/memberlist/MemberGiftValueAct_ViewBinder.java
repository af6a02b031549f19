/*
 * Gives ButterKnife the binder for MemberGiftValueAct: bind returns a new
 * MemberGiftValueAct_ViewBinding for the target, finder and source, used as the Unbinder.
 */
package com.draderel.androidvpos.memberlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberGiftValueAct_ViewBinder implements ViewBinder<MemberGiftValueAct> {
  @Override public Unbinder bind(Finder finder, MemberGiftValueAct target, Object source) {
    return new MemberGiftValueAct_ViewBinding<>(target, finder, source);
  }
}
