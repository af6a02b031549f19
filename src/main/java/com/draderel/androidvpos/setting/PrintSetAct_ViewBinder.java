package com.draderel.androidvpos.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PrintSetAct_ViewBinder implements ViewBinder<PrintSetAct> {
  /**
   * Creates the Butter Knife binding that fills PrintSetAct's view fields from the source.
   */
  @Override public Unbinder bind(Finder finder, PrintSetAct target, Object source) {
    return new PrintSetAct_ViewBinding<>(target, finder, source);
  }
}
