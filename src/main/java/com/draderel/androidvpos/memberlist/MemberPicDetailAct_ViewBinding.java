/*
 * Sets and clears the single img field of MemberPicDetailAct; the lookup throws if R.id.img is
 * missing or is not a PinchImageView, and unbind works once, throwing on a second call.
 */
package com.draderel.androidvpos.memberlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.widget.PinchImageView;

public class MemberPicDetailAct_ViewBinding implements Unbinder {
  private MemberPicDetailAct target;

  @UiThread
  public MemberPicDetailAct_ViewBinding(MemberPicDetailAct target) {
    // Searches the window's decor view when no root is passed in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberPicDetailAct_ViewBinding(MemberPicDetailAct target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", PinchImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPicDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
