/*
 * Binds an OilNameReadCardFragment's view fields to views looked up by id under a layout root, and
 * sends clicks on the continue and non-member confirm views to the fragment's onViewClicked. The
 * constructor must run first, with a source holding every listed id. unbind then clears the fields
 * and listeners, and a second call throws. The two clickable views are also held here, so unbind
 * can still reach them after the fragment's own references are nulled.
 */
package com.draderel.androidvpos.licenseplatepayment.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.widget.LicensePlateScanImageView;

public class OilNameReadCardFragment_ViewBinding implements Unbinder {
  private OilNameReadCardFragment target;

  /**
   * Held apart from target.tvContinue so unbind can remove this view's listener after that field
   * is set to null.
   */
  private View tvContinueView;

  private View tvNonMemberConfirmView;

  @UiThread
  public OilNameReadCardFragment_ViewBinding(final OilNameReadCardFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws at once, and the
    // quoted field text only names the field in that error.
    target.sfvPreview = Utils.findRequiredViewAsType(source, R.id.oil_name_connectscan_sfv_preview, "field 'sfvPreview'", SurfaceView.class);
    target.topMask = Utils.findRequiredViewAsType(source, R.id.oil_name_top_mask, "field 'topMask'", ImageView.class);
    target.leftMask = Utils.findRequiredViewAsType(source, R.id.oil_name_left_mask, "field 'leftMask'", ImageView.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.oil_name_connectscan_img_line, "field 'imgLine'", ImageView.class);
    target.connectscanImgScanframe = Utils.findRequiredViewAsType(source, R.id.oil_name_connectscan_img_scanframe, "field 'connectscanImgScanframe'", LicensePlateScanImageView.class);
    target.rlScanframe = Utils.findRequiredViewAsType(source, R.id.oil_name_connectscan_rl_scanframe, "field 'rlScanframe'", RelativeLayout.class);
    target.rightMask = Utils.findRequiredViewAsType(source, R.id.oil_name_right_mask, "field 'rightMask'", ImageView.class);
    target.connectscanLineScan = Utils.findRequiredViewAsType(source, R.id.oil_name_connectscan_line_scan, "field 'connectscanLineScan'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.oil_name_tvHint, "field 'tvHint'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.oil_name_et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.oil_name_tvContinue, "field 'tvContinue' and method 'onViewClicked'");
    target.tvContinue = Utils.castView(view, R.id.oil_name_tvContinue, "field 'tvContinue'", TextView.class);
    tvContinueView = view;
    // The debouncing listener ignores clicks that follow one another too closely, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_name_tvNonMemberConfirm, "field 'tvNonMemberConfirm' and method 'onViewClicked'");
    target.tvNonMemberConfirm = Utils.castView(view, R.id.oil_name_tvNonMemberConfirm, "field 'tvNonMemberConfirm'", TextView.class);
    tvNonMemberConfirmView = view;
    // Both views call the same onViewClicked, so the fragment has to tell them apart by the id of
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layHead = Utils.findRequiredViewAsType(source, R.id.oil_name_layHead, "field 'layHead'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.oil_name_connectscan_rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilNameReadCardFragment target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfvPreview = null;
    target.topMask = null;
    target.leftMask = null;
    target.imgLine = null;
    target.connectscanImgScanframe = null;
    target.rlScanframe = null;
    target.rightMask = null;
    target.connectscanLineScan = null;
    target.tvHint = null;
    target.et = null;
    target.tvContinue = null;
    target.tvNonMemberConfirm = null;
    target.layHead = null;
    target.rlContainer = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the fragment
    // reachable from the view.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvNonMemberConfirmView.setOnClickListener(null);
    tvNonMemberConfirmView = null;
  }
}
