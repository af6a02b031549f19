/*
 * Gives ButterKnife the binder for MemberGiftPointAct: bind returns a new
 * MemberGiftPointAct_ViewBinding for the target, finder and source, used as the Unbinder.
 */
package com.draderel.androidvpos.memberlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberGiftPointAct_ViewBinder implements ViewBinder<MemberGiftPointAct> {
  @Override public Unbinder bind(Finder finder, MemberGiftPointAct target, Object source) {
    return new MemberGiftPointAct_ViewBinding<>(target, finder, source);
  }
}
