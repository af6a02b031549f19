/*
 * Binds the four views that DeductAccountSucAct declares with @BindView, finding each by id under
 * the source view and failing if one is missing or has another type. The one-argument constructor
 * uses the activity window's decor view as the source. unbind clears those fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.draderel.androidvpos.deductcount;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.widget.AutoSizeListView;

public class DeductAccountSucAct_ViewBinding implements Unbinder {
  private DeductAccountSucAct target;

  @UiThread
  public DeductAccountSucAct_ViewBinding(DeductAccountSucAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeductAccountSucAct_ViewBinding(DeductAccountSucAct target, View source) {
    this.target = target;

    target.listDetial = Utils.findRequiredViewAsType(source, R.id.deductaccount_list_detial, "field 'listDetial'", AutoSizeListView.class);
    target.listGood = Utils.findRequiredViewAsType(source, R.id.deductaccount_list_goods, "field 'listGood'", AutoSizeListView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.deductaccount_continue, "field 'btnContinue'", Button.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.deductaccount_print, "field 'btnPrint'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeductAccountSucAct target = this.target;
    // The target is nulled right after this check, which makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listDetial = null;
    target.listGood = null;
    target.btnContinue = null;
    target.btnPrint = null;
  }
}
