/*
 * Looks up the five annotated views of WorkbenchFragment by id in the inflated root and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, which throws if the id is absent
 * or the view has another type.
 */
package com.draderel.androidvpos.main.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  private WorkbenchFragment target;

  @UiThread
  public WorkbenchFragment_ViewBinding(WorkbenchFragment target, View source) {
    this.target = target;

    target.gdvContent = Utils.findRequiredViewAsType(source, R.id.workbench_gdv_content, "field 'gdvContent'", GridView.class);
    target.tvHandOver = Utils.findRequiredViewAsType(source, R.id.workbench_tv_handover, "field 'tvHandOver'", TextView.class);
    target.lineConnect = Utils.findRequiredViewAsType(source, R.id.content_line_conectok, "field 'lineConnect'", LinearLayout.class);
    target.imageConnectType = Utils.findRequiredViewAsType(source, R.id.content_image_status, "field 'imageConnectType'", ImageView.class);
    target.textConnetNotice = Utils.findRequiredViewAsType(source, R.id.content_text_notice, "field 'textConnetNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchFragment target = this.target;
    // unbind works once per binding. The target is cleared first, so a second call throws instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gdvContent = null;
    target.tvHandOver = null;
    target.lineConnect = null;
    target.imageConnectType = null;
    target.textConnetNotice = null;
  }
}
