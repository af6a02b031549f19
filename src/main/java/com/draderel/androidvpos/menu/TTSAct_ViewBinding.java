/*
 * Binds TTSAct's btn and tvShow fields to the views with ids btn and tvShow, and nulls them on
 * unbind. A view that is missing or of the wrong type makes binding throw.
 */
package com.draderel.androidvpos.menu;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

public class TTSAct_ViewBinding implements Unbinder {
  private TTSAct target;

  @UiThread
  public TTSAct_ViewBinding(TTSAct target) {
    // Uses the activity's decor view as the root for finding both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTSAct_ViewBinding(TTSAct target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tvShow, "field 'tvShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TTSAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the already-cleared check above.
    this.target = null;

    target.btn = null;
    target.tvShow = null;
  }
}
