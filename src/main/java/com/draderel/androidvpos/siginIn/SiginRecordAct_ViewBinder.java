/*
 * Butter Knife entry point that creates a SiginRecordAct_ViewBinding for the target from the given
 * finder and source.
 */
package com.draderel.androidvpos.siginIn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SiginRecordAct_ViewBinder implements ViewBinder<SiginRecordAct> {
  @Override public Unbinder bind(Finder finder, SiginRecordAct target, Object source) {
    return new SiginRecordAct_ViewBinding<>(target, finder, source);
  }
}
