/*
 * Fills the six view fields of MemberGiftPointAct from a root view and clears them again. Each
 * lookup goes through findRequiredViewAsType, which throws if the id is absent or the view is not
 * of the expected class. unbind nulls every field and can run only once, because a second call
 * finds target already null and throws.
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

public class MemberGiftPointAct_ViewBinding implements Unbinder {
  private MemberGiftPointAct target;

  @UiThread
  public MemberGiftPointAct_ViewBinding(MemberGiftPointAct target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberGiftPointAct_ViewBinding(MemberGiftPointAct target, View source) {
    this.target = target;

    target.edtPoint = Utils.findRequiredViewAsType(source, R.id.membergiftpoint_edt_point, "field 'edtPoint'", EditText.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.membergiftpoint_tv_remarks, "field 'tvRemark'", TextView.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.membergiftpoint_rl_remarks, "field 'rlRemark'", RelativeLayout.class);
    target.rlSendMsg = Utils.findRequiredViewAsType(source, R.id.membergiftpoint_rl_sendmsg, "field 'rlSendMsg'", RelativeLayout.class);
    target.cbSendMsg = Utils.findRequiredViewAsType(source, R.id.membergiftpoint_cb_sendmsg, "field 'cbSendMsg'", CheckBox.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.membergiftpoint_btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGiftPointAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of touching the
    // activity again.
    this.target = null;

    target.edtPoint = null;
    target.tvRemark = null;
    target.rlRemark = null;
    target.rlSendMsg = null;
    target.cbSendMsg = null;
    target.btnConfirm = null;
  }
}
