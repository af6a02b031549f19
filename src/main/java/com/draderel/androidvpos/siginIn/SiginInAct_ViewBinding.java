/*
 * Binds the sign-in screen's views to fields of a SiginInAct and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any root it is given. Each field is looked up by its layout id and cast to the declared
 * widget type, so a missing id or a mismatched type fails at bind time rather than later. unbind
 * releases every reference and may run only once per binding.
 */
package com.draderel.androidvpos.siginIn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;

public class SiginInAct_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; a null value afterwards marks the binding as spent.
   */
  private SiginInAct target;

  @UiThread
  public SiginInAct_ViewBinding(SiginInAct target) {
    // Uses the decor view as the root so that every view in the activity's window can be found,
    // which means the content view must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiginInAct_ViewBinding(SiginInAct target, View source) {
    this.target = target;

    target.textChooseType = Utils.findRequiredViewAsType(source, R.id.singned_text_sendpoint, "field 'textChooseType'", TextView.class);
    target.editCardNo = Utils.findRequiredViewAsType(source, R.id.singned_edit_number, "field 'editCardNo'", EditText.class);
    target.imageScan = Utils.findRequiredViewAsType(source, R.id.singned_image_scan, "field 'imageScan'", ImageView.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.singned_image_head, "field 'imageHead'", SimpleDraweeView.class);
    target.imageSex = Utils.findRequiredViewAsType(source, R.id.singned_image_sex, "field 'imageSex'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.singned_text_name, "field 'textName'", TextView.class);
    target.textMemberDetial = Utils.findRequiredViewAsType(source, R.id.singned_text_memberdetial, "field 'textMemberDetial'", TextView.class);
    target.textSave = Utils.findRequiredViewAsType(source, R.id.singned_text_save, "field 'textSave'", TextView.class);
    target.lineMemberDet = Utils.findRequiredViewAsType(source, R.id.singned_line_memberdetial, "field 'lineMemberDet'", LinearLayout.class);
    target.textReadCard = Utils.findRequiredViewAsType(source, R.id.singned_text_sureCard, "field 'textReadCard'", TextView.class);
    target.tbtn = Utils.findRequiredViewAsType(source, R.id.tbtn, "field 'tbtn'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiginInAct target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so any later unbind hits the guard above.
    this.target = null;

    target.textChooseType = null;
    target.editCardNo = null;
    target.imageScan = null;
    target.imageHead = null;
    target.imageSex = null;
    target.textName = null;
    target.textMemberDetial = null;
    target.textSave = null;
    target.lineMemberDet = null;
    target.textReadCard = null;
    target.tbtn = null;
  }
}
