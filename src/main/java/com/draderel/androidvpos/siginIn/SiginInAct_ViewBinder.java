package com.draderel.androidvpos.siginIn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SiginInAct_ViewBinder implements ViewBinder<SiginInAct> {
  /**
   * Creates the Butter Knife binding that fills SiginInAct's view fields from the source.
   */
  @Override public Unbinder bind(Finder finder, SiginInAct target, Object source) {
    return new SiginInAct_ViewBinding<>(target, finder, source);
  }
}
