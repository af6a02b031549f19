/*
 * Connects StatisticsFragment's six annotated fields to the views of its inflated layout: the
 * grid, the three total labels, and the empty and content containers. The constructor looks up
 * each id in the root view and assigns the typed view to the fragment. unbind nulls every field
 * and drops the fragment reference, and it throws if called again on the same binding. After
 * unbind, any fragment code that touches these views would get null.
 */
package com.draderel.androidvpos.main.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  @UiThread
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted field name appears in that message.
    target.gdvContent = Utils.findRequiredViewAsType(source, R.id.statistics_gdv_content, "field 'gdvContent'", GridView.class);
    target.tvConsumeMoney = Utils.findRequiredViewAsType(source, R.id.statistics_tv_consume_money, "field 'tvConsumeMoney'", TextView.class);
    target.tvAddMember = Utils.findRequiredViewAsType(source, R.id.statistics_tv_addmember, "field 'tvAddMember'", TextView.class);
    target.tvMemberTotal = Utils.findRequiredViewAsType(source, R.id.statistics_tv_member_total, "field 'tvMemberTotal'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.statistics_rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.statistics_rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is cleared first, so this binding holds nothing once unbind returns.
    this.target = null;

    // Nulling the views lets the fragment outlive its layout without keeping the views alive.
    target.gdvContent = null;
    target.tvConsumeMoney = null;
    target.tvAddMember = null;
    target.tvMemberTotal = null;
    target.rlEmpty = null;
    target.rlContent = null;
  }
}
