/*
 * Binds VoiceSetAct's toggleButton field to the R.id.toggleButton view found under a source view,
 * and clears the field again on unbind.
 */
package com.draderel.androidvpos.setting;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

// Generated code from Butter Knife. Do not modify!
public class VoiceSetAct_ViewBinding implements Unbinder {
  private VoiceSetAct target;

  @UiThread
  public VoiceSetAct_ViewBinding(VoiceSetAct target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSetAct_ViewBinding(VoiceSetAct target, View source) {
    this.target = target;

    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'toggleButton'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceSetAct target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggleButton = null;
  }
}
