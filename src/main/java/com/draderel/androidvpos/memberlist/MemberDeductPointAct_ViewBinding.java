/*
 * Connects the six annotated view fields of MemberDeductPointAct to views in its layout and
 * releases them again. ButterKnife.bind(this) in the activity finds this binder, which looks each
 * view up by id under the given root and casts it to the field's type. unbind nulls every field
 * and marks the binder as used, so it can be released only once.
 */
package com.draderel.androidvpos.memberlist;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

public class MemberDeductPointAct_ViewBinding implements Unbinder {
  private MemberDeductPointAct target;

  @UiThread
  public MemberDeductPointAct_ViewBinding(MemberDeductPointAct target) {
    // With no explicit root, the window's decor view is used, so any view in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDeductPointAct_ViewBinding(MemberDeductPointAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has another type, so a layout change is caught at bind time.
    target.edtPoint = Utils.findRequiredViewAsType(source, R.id.memberdeductpoint_edt_point, "field 'edtPoint'", EditText.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.memberdeductpoint_tv_remarks, "field 'tvRemark'", TextView.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.memberdeductpoint_rl_remarks, "field 'rlRemark'", RelativeLayout.class);
    target.rlSendMsg = Utils.findRequiredViewAsType(source, R.id.memberdeductpoint_rl_sendmsg, "field 'rlSendMsg'", RelativeLayout.class);
    target.cbSendMsg = Utils.findRequiredViewAsType(source, R.id.memberdeductpoint_cb_sendmsg, "field 'cbSendMsg'", CheckBox.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.memberdeductpoint_btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDeductPointAct target = this.target;
    // A second unbind throws instead of quietly doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference lets the views be released even while the activity object itself is
    // still held.
    target.edtPoint = null;
    target.tvRemark = null;
    target.rlRemark = null;
    target.rlSendMsg = null;
    target.cbSendMsg = null;
    target.btnConfirm = null;
  }
}
