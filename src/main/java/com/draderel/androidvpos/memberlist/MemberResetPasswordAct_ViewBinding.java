/*
 * Connects the three views of the reset password layout to the activity's fields and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * requires the id to exist and the view to cast to the field's type.
 */
package com.draderel.androidvpos.memberlist;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.draderel.androidvpos.R;

public class MemberResetPasswordAct_ViewBinding implements Unbinder {
  private MemberResetPasswordAct target;

  @UiThread
  public MemberResetPasswordAct_ViewBinding(MemberResetPasswordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberResetPasswordAct_ViewBinding(MemberResetPasswordAct target, View source) {
    this.target = target;

    target.btnSave = Utils.findRequiredViewAsType(source, R.id.memberresetpassword_btn, "field 'btnSave'", Button.class);
    target.edtFirstPassWord = Utils.findRequiredViewAsType(source, R.id.memberresetpassword_edt_firstpassword, "field 'edtFirstPassWord'", ClearEditText.class);
    target.edtSecondPassWord = Utils.findRequiredViewAsType(source, R.id.memberresetpassword_edt_secondpassword, "field 'edtSecondPassWord'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberResetPasswordAct target = this.target;
    // The first call sets target to null, so a second unbind throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.edtFirstPassWord = null;
    target.edtSecondPassWord = null;
  }
}
