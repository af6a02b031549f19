/*
 * Connects MemberValueDetailAct's five view fields to their layout views and releases them again.
 * The constructors look up each id under a root view and assign the result, and unbind nulls the
 * fields. This is the class that ButterKnife.bind(this) in the activity resolves to.
 */
package com.draderel.androidvpos.memberlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;

public class MemberValueDetailAct_ViewBinding implements Unbinder {
  private MemberValueDetailAct target;

  @UiThread
  public MemberValueDetailAct_ViewBinding(MemberValueDetailAct target) {
    // Without an explicit root the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberValueDetailAct_ViewBinding(MemberValueDetailAct target, View source) {
    this.target = target;

    // Each lookup throws, naming the field from the quoted text, when the id is absent or its view
    // has another type.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.membervaluedetail_tv_point, "field 'tvValue'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.membervaluedetail_tv_total, "field 'tvTotal'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.membervaluedetail_lv_pull, "field 'lvContent'", PullToRefreshListView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.membervaluedetail_ll_content, "field 'llContent'", LinearLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.membervaluedetail_rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberValueDetailAct target = this.target;
    // A second unbind, after target has been cleared, is rejected instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding drops its reference to the activity.
    this.target = null;

    target.tvValue = null;
    target.tvTotal = null;
    target.lvContent = null;
    target.llContent = null;
    target.rlEmpty = null;
  }
}
