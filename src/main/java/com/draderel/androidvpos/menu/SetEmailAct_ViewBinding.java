/*
 * Connects SetEmailAct's edtEmail and tvSubmit fields to the views with matching ids, and clears
 * them again on unbind.
 */
package com.draderel.androidvpos.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.draderel.androidvpos.R;

public class SetEmailAct_ViewBinding implements Unbinder {
  private SetEmailAct target;

  @UiThread
  public SetEmailAct_ViewBinding(SetEmailAct target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetEmailAct_ViewBinding(SetEmailAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must keep both ids and types.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.setemail_edt_email, "field 'edtEmail'", ClearEditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.setemail_tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetEmailAct target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.tvSubmit = null;
  }
}
