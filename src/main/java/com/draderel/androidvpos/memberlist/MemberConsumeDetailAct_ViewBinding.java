/*
 * Fills MemberConsumeDetailAct's five annotated view fields from its layout and clears them again
 * in unbind. No click handlers are attached, so unbinding only nulls the fields. The
 * single-argument constructor searches from the window's decor view, so the content view must
 * already be set. A missing or mistyped id throws an exception naming the field.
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

public class MemberConsumeDetailAct_ViewBinding implements Unbinder {
  private MemberConsumeDetailAct target;

  @UiThread
  public MemberConsumeDetailAct_ViewBinding(MemberConsumeDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberConsumeDetailAct_ViewBinding(MemberConsumeDetailAct target, View source) {
    this.target = target;

    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.memberconsumedetail_tv_point, "field 'tvConsume'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.memberconsumedetail_tv_total, "field 'tvTotal'", TextView.class);
    // The pull-to-refresh wrapper itself is bound; the activity reaches the inner ListView through
    // getRefreshableView.
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.memberconsumedetail_lv_pull, "field 'lvContent'", PullToRefreshListView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.memberconsumedetail_ll_content, "field 'llContent'", LinearLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.memberconsumedetail_rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberConsumeDetailAct target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConsume = null;
    target.tvTotal = null;
    target.lvContent = null;
    target.llContent = null;
    target.rlEmpty = null;
  }
}
