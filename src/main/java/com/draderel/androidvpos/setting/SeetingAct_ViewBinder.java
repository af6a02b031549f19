package com.draderel.androidvpos.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SeetingAct_ViewBinder implements ViewBinder<SeetingAct> {
  /**
   * Creates the Butter Knife binding that fills SeetingAct's view fields from the source.
   */
  @Override public Unbinder bind(Finder finder, SeetingAct target, Object source) {
    return new SeetingAct_ViewBinding<>(target, finder, source);
  }
}
