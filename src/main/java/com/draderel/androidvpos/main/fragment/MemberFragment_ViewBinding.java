/*
 * Connects MemberFragment to its layout: the constructor finds each of the nineteen views by id in
 * source and stores it in the matching field, and unbind sets those fields back to null. It is the
 * class run by ButterKnife.bind in initView.
 */
package com.draderel.androidvpos.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;

public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value marks the bindings as already cleared.
   */
  private MemberFragment target;

  /**
   * Must run on the UI thread. Each lookup checks the view's type, and the field text is used in
   * the error raised when a required id is missing or has the wrong type.
   */
  @UiThread
  public MemberFragment_ViewBinding(MemberFragment target, View source) {
    this.target = target;

    target.ivUp1 = Utils.findRequiredViewAsType(source, R.id.ivUp1, "field 'ivUp1'", ImageView.class);
    target.ivDown1 = Utils.findRequiredViewAsType(source, R.id.ivDown1, "field 'ivDown1'", ImageView.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    target.ivUp2 = Utils.findRequiredViewAsType(source, R.id.ivUp2, "field 'ivUp2'", ImageView.class);
    target.ivDown2 = Utils.findRequiredViewAsType(source, R.id.ivDown2, "field 'ivDown2'", ImageView.class);
    target.lay2 = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'lay2'", LinearLayout.class);
    target.ivUp3 = Utils.findRequiredViewAsType(source, R.id.ivUp3, "field 'ivUp3'", ImageView.class);
    target.ivDown3 = Utils.findRequiredViewAsType(source, R.id.ivDown3, "field 'ivDown3'", ImageView.class);
    target.lay3 = Utils.findRequiredViewAsType(source, R.id.lay3, "field 'lay3'", LinearLayout.class);
    target.ivUp4 = Utils.findRequiredViewAsType(source, R.id.ivUp4, "field 'ivUp4'", ImageView.class);
    target.ivDown4 = Utils.findRequiredViewAsType(source, R.id.ivDown4, "field 'ivDown4'", ImageView.class);
    target.lay4 = Utils.findRequiredViewAsType(source, R.id.lay4, "field 'lay4'", LinearLayout.class);
    target.lvMemberList = Utils.findRequiredViewAsType(source, R.id.member_lv_pull, "field 'lvMemberList'", PullToRefreshListView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.member_tv_search, "field 'tvSearch'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.member_edt_search, "field 'edtSearch'", EditText.class);
    target.tvReadCard = Utils.findRequiredViewAsType(source, R.id.member_tv_readcard, "field 'tvReadCard'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.member_rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.member_rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.memberlist_tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    // Clearing every field means the fragment no longer holds views from the destroyed layout;
    // using any of them after this would hit null.
    target.ivUp1 = null;
    target.ivDown1 = null;
    target.lay1 = null;
    target.ivUp2 = null;
    target.ivDown2 = null;
    target.lay2 = null;
    target.ivUp3 = null;
    target.ivDown3 = null;
    target.lay3 = null;
    target.ivUp4 = null;
    target.ivDown4 = null;
    target.lay4 = null;
    target.lvMemberList = null;
    target.tvSearch = null;
    target.edtSearch = null;
    target.tvReadCard = null;
    target.rlEmpty = null;
    target.rlContent = null;
    target.tvNumber = null;
  }
}
