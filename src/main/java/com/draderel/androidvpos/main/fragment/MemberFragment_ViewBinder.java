/*
 * Gives ButterKnife the binder for MemberFragment: bind returns a new MemberFragment_ViewBinding
 * for the target, finder and source, and that object serves as the Unbinder.
 */
package com.draderel.androidvpos.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberFragment_ViewBinder implements ViewBinder<MemberFragment> {
  @Override public Unbinder bind(Finder finder, MemberFragment target, Object source) {
    return new MemberFragment_ViewBinding<>(target, finder, source);
  }
}
