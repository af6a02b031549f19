package com.draderel.androidvpos.setting;

import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.draderel.androidvpos.R;

// Generated code from Butter Knife. Do not modify!
public class VoiceSetAct_ViewBinding<T extends VoiceSetAct> implements Unbinder {
  protected T target;

  public VoiceSetAct_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This throws if the layout has no view with id toggleButton, or if that view is not a
    // ToggleButton.
    target.toggleButton = finder.findRequiredViewAsType(source, R.id.toggleButton, "field 'toggleButton'", ToggleButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toggleButton = null;

    this.target = null;
  }
}
