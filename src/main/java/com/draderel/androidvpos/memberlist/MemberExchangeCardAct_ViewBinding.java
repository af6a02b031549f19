/*
 * ButterKnife view binding for MemberExchangeCardAct. The constructor looks up four views by id
 * under the source view and assigns them to the activity's package-private fields. unbind later
 * clears those fields and the stored target.
 */
package com.draderel.androidvpos.memberlist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.draderel.androidvpos.R;

public class MemberExchangeCardAct_ViewBinding implements Unbinder {
  private MemberExchangeCardAct target;

  @UiThread
  public MemberExchangeCardAct_ViewBinding(MemberExchangeCardAct target) {
    // Uses the window's decor view as the source, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberExchangeCardAct_ViewBinding(MemberExchangeCardAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.tvOldcardid = Utils.findRequiredViewAsType(source, R.id.memberexchangecardid_tv_oldcardid, "field 'tvOldcardid'", TextView.class);
    target.edtOldpassword = Utils.findRequiredViewAsType(source, R.id.memberexchangecardid_edt_oldpassword, "field 'edtOldpassword'", ClearEditText.class);
    target.edtNewcardid = Utils.findRequiredViewAsType(source, R.id.memberexchangecardid_edt_newcardid, "field 'edtNewcardid'", ClearEditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.memberexchangecardid_btn, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberExchangeCardAct target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldcardid = null;
    target.edtOldpassword = null;
    target.edtNewcardid = null;
    target.btnSave = null;
  }
}
