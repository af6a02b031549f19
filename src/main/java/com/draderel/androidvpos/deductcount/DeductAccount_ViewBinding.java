/*
 * Binds seven views of the DeductAccount screen by id under a source view: the member info block,
 * head image, name, card id, used count text, confirm button and list. Binding fails when a view
 * is missing or has another type. Passing only the activity uses its window's decor view as the
 * source. unbind nulls every field so the activity no longer holds the views, and clears its own
 * target, so calling it twice throws IllegalStateException.
 */
package com.draderel.androidvpos.deductcount;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;

public class DeductAccount_ViewBinding implements Unbinder {
  private DeductAccount target;

  @UiThread
  public DeductAccount_ViewBinding(DeductAccount target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeductAccount_ViewBinding(DeductAccount target, View source) {
    this.target = target;

    // Field names don't always match the ids: btnSure is bound to the checkout button and
    // textUsedNumber to the used text.
    target.linMember = Utils.findRequiredViewAsType(source, R.id.deductaccount_ll_memberinfo, "field 'linMember'", LinearLayout.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.deductaccount_img_head, "field 'imageHead'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.deductaccount_tv_name, "field 'textName'", TextView.class);
    target.textCardId = Utils.findRequiredViewAsType(source, R.id.deductaccount_tv_cardid, "field 'textCardId'", TextView.class);
    target.textUsedNumber = Utils.findRequiredViewAsType(source, R.id.deductaccount_text_used, "field 'textUsedNumber'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.deductaccount_btn_checkout, "field 'btnSure'", Button.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.deductaccount_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeductAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linMember = null;
    target.imageHead = null;
    target.textName = null;
    target.textCardId = null;
    target.textUsedNumber = null;
    target.btnSure = null;
    target.listView = null;
  }
}
