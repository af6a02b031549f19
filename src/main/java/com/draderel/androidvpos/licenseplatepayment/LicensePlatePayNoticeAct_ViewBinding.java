/*
 * Binds the nine view fields of the payment result screen to their views by id and clears them
 * again. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches any given view and throws when a required view is missing or of the wrong type. unbind
 * drops the target first, so a second call throws.
 */
package com.draderel.androidvpos.licenseplatepayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

public class LicensePlatePayNoticeAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets it to null.
   */
  private LicensePlatePayNoticeAct target;

  @UiThread
  public LicensePlatePayNoticeAct_ViewBinding(LicensePlatePayNoticeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicensePlatePayNoticeAct_ViewBinding(LicensePlatePayNoticeAct target, View source) {
    this.target = target;

    // The field description string goes into the error message when the view is absent or has
    // another type.
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tvPrint, "field 'tvPrint'", TextView.class);
    target.layDiscountdetail = Utils.findRequiredViewAsType(source, R.id.layDiscountdetail, "field 'layDiscountdetail'", LinearLayout.class);
    target.layDiscountinfo = Utils.findRequiredViewAsType(source, R.id.layDiscountinfo, "field 'layDiscountinfo'", LinearLayout.class);
    target.layPaydetail = Utils.findRequiredViewAsType(source, R.id.layPaydetail, "field 'layPaydetail'", LinearLayout.class);
    target.layPayinfo = Utils.findRequiredViewAsType(source, R.id.layPayinfo, "field 'layPayinfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicensePlatePayNoticeAct target = this.target;
    // Guards against a second unbind, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the activity no longer holds them after unbinding.
    target.ivSign = null;
    target.tvSign = null;
    target.tvReason = null;
    target.tvContinue = null;
    target.tvPrint = null;
    target.layDiscountdetail = null;
    target.layDiscountinfo = null;
    target.layPaydetail = null;
    target.layPayinfo = null;
  }
}
