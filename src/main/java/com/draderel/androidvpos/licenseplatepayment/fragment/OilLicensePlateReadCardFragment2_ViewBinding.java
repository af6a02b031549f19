/*
 * Connects OilLicensePlateReadCardFragment2's annotated fields and click handler to views in its
 * inflated layout, and undoes that in unbind. The constructor looks up each view by id, and
 * ButterKnife's required lookups throw if a view is missing or has the wrong type. Both buttons
 * get a debouncing listener that forwards to onViewClicked, which tells them apart by view id.
 * unbind clears the fields and listeners and may be called only once.
 */
package com.draderel.androidvpos.licenseplatepayment.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

public class OilLicensePlateReadCardFragment2_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; it is set to null on unbind, which marks the
   * bindings as cleared.
   */
  private OilLicensePlateReadCardFragment2 target;

  /**
   * The button views are held here as well so unbind can still remove their listeners after the
   * fragment's fields are nulled.
   */
  private View tvContinueView;

  private View tvNonMemberConfirmView;

  @UiThread
  public OilLicensePlateReadCardFragment2_ViewBinding(OilLicensePlateReadCardFragment2 target,
      View source) {
    this.target = target;

    View view;
    target.previewView = Utils.findRequiredViewAsType(source, R.id.previewView, "field 'previewView'", PreviewView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The plain View is fetched first and then cast, because the uncast view is also needed for
    // the listener and for unbinding.
    view = Utils.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'onViewClicked'");
    target.tvContinue = Utils.castView(view, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    tvContinueView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so one tap sends one
    // onViewClicked call.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    OilLicensePlateReadCardFragment2 target = this.target;
    // A second unbind throws instead of silently doing nothing, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewView = null;
    target.et = null;
    target.tvContinue = null;
    target.tvNonMemberConfirm = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvNonMemberConfirmView.setOnClickListener(null);
    tvNonMemberConfirmView = null;
  }
}
