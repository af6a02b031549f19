/*
 * Connects OilLicensePlateReadCardFragment's annotated fields and click handler to views in its
 * layout, and undoes that in unbind. It binds a SurfaceView preview, a scan frame, a line image, a
 * hint label, the plate EditText, the two action buttons, a KeyboardView, a header layout and a
 * container. Each lookup is required, so a missing id or a wrong view type throws while binding.
 * Both buttons forward clicks through a debouncing listener to onViewClicked, and unbind nulls
 * every bound field and removes the listeners; it may run only once.
 */
package com.draderel.androidvpos.licenseplatepayment.fragment;

import android.inputmethodservice.KeyboardView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

public class OilLicensePlateReadCardFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is the state the second-unbind check tests for.
   */
  private OilLicensePlateReadCardFragment target;

  /**
   * Held here because the button fields are nulled on the fragment before their listeners are
   * removed.
   */
  private View tvContinueView;

  private View tvNonMemberConfirmView;

  @UiThread
  public OilLicensePlateReadCardFragment_ViewBinding(OilLicensePlateReadCardFragment target,
      View source) {
    this.target = target;

    View view;
    // Views are looked up in the given order, so the first missing id stops binding there and
    // later fields stay unset.
    target.sfvPreview = Utils.findRequiredViewAsType(source, R.id.connectscan_sfv_preview, "field 'sfvPreview'", SurfaceView.class);
    target.rlScanframe = Utils.findRequiredViewAsType(source, R.id.connectscan_rl_scanframe, "field 'rlScanframe'", RelativeLayout.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.connectscan_img_line, "field 'imgLine'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // Fetched as a plain View and then cast, because the uncast view also carries the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'onViewClicked'");
    target.tvContinue = Utils.castView(view, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    tvContinueView = view;
    // Both buttons share the same target method, so onViewClicked must switch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNonMemberConfirm, "field 'tvNonMemberConfirm' and method 'onViewClicked'");
    target.tvNonMemberConfirm = Utils.castView(view, R.id.tvNonMemberConfirm, "field 'tvNonMemberConfirm'", TextView.class);
    tvNonMemberConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The keyboard, header and container are bound after the buttons; they have no click handlers,
    // only field assignments.
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.layHead = Utils.findRequiredViewAsType(source, R.id.layHead, "field 'layHead'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.connectscan_rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilLicensePlateReadCardFragment target = this.target;
    // Throws on a repeated unbind, so the caller must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so adding a binding above means adding a
    // matching null here.
    target.sfvPreview = null;
    target.rlScanframe = null;
    target.imgLine = null;
    target.tvHint = null;
    target.et = null;
    target.tvContinue = null;
    target.tvNonMemberConfirm = null;
    target.keyboardView = null;
    target.layHead = null;
    target.rlContainer = null;

    // The listeners are detached last, through the saved views, because the fragment's button
    // fields are already null by this point.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvNonMemberConfirmView.setOnClickListener(null);
    tvNonMemberConfirmView = null;
  }
}
