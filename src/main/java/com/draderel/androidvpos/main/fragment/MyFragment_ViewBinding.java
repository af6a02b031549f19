/*
 * Connects MyFragment's four annotated fields to the views of its inflated layout. The constructor
 * looks up each id in the root view and stores the typed view in the fragment. unbind nulls those
 * fields again so the fragment stops holding the views, and it may run only once per binding.
 */
package com.draderel.androidvpos.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.widget.NoScrollListview;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.lvMenu = Utils.findRequiredViewAsType(source, R.id.my_lv_menu, "field 'lvMenu'", NoScrollListview.class);
    target.tvStorename = Utils.findRequiredViewAsType(source, R.id.my_tv_storename, "field 'tvStorename'", TextView.class);
    target.tvBusinessname = Utils.findRequiredViewAsType(source, R.id.my_tv_businessname, "field 'tvBusinessname'", TextView.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.my_img_logo, "field 'tvLogo'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind fails loudly instead of silently clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding keeps no link to the
    // fragment afterwards.
    this.target = null;

    target.lvMenu = null;
    target.tvStorename = null;
    target.tvBusinessname = null;
    target.tvLogo = null;
  }
}
