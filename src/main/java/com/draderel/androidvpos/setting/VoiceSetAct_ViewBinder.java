package com.draderel.androidvpos.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class VoiceSetAct_ViewBinder implements ViewBinder<VoiceSetAct> {
  /**
   * Creates the Butter Knife binding that fills VoiceSetAct's view fields from the source.
   */
  @Override public Unbinder bind(Finder finder, VoiceSetAct target, Object source) {
    return new VoiceSetAct_ViewBinding<>(target, finder, source);
  }
}
