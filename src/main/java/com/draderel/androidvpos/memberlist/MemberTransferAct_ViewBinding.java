/*
 * Connects the transfer layout to MemberTransferAct. Sixteen views are looked up and stored in the
 * activity's fields, and seven of them also get a click listener that forwards to onViewClicked.
 * The views that carry listeners are kept in fields of their own, so unbind can detach those
 * listeners after clearing the activity's references.
 */
package com.draderel.androidvpos.memberlist;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;

public class MemberTransferAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; the first unbind sets it to null.
   */
  private MemberTransferAct target;

  /**
   * The seven views that carry a click listener, held here so unbind can remove each listener.
   */
  private View layMemberInfoView;
  private View btnValueView;
  private View btnPointView;
  private View tvTotalView;
  private View layRemarkView;
  private View laySendMsgView;
  private View btnConfirmView;

  @UiThread
  public MemberTransferAct_ViewBinding(MemberTransferAct target) {
    // Without an explicit root view, the window's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberTransferAct_ViewBinding(final MemberTransferAct target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field,
    // remembered, and then given a listener.
    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", SimpleDraweeView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tvCardId, "field 'tvCardId'", TextView.class);
    // findRequiredView fails when the id is missing from the layout. Its description string names
    // both the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.layMemberInfo, "field 'layMemberInfo' and method 'onViewClicked'");
    target.layMemberInfo = Utils.castView(view, R.id.layMemberInfo, "field 'layMemberInfo'", LinearLayout.class);
    layMemberInfoView = view;
    // DebouncingOnClickListener filters rapid repeated taps before passing the click on.
    // onViewClicked then switches on the view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnValue, "field 'btnValue' and method 'onViewClicked'");
    target.btnValue = Utils.castView(view, R.id.btnValue, "field 'btnValue'", Button.class);
    btnValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvType has no listener, so only its field is set.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPoint, "field 'btnPoint' and method 'onViewClicked'");
    target.btnPoint = Utils.castView(view, R.id.btnPoint, "field 'btnPoint'", Button.class);
    btnPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTransferHint = Utils.findRequiredViewAsType(source, R.id.tvTransferHint, "field 'tvTransferHint'", TextView.class);
    target.tvCur = Utils.findRequiredViewAsType(source, R.id.tvCur, "field 'tvCur'", TextView.class);
    target.etTransferAmt = Utils.findRequiredViewAsType(source, R.id.etTransferAmt, "field 'etTransferAmt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvTotal, "field 'tvTotal' and method 'onViewClicked'");
    target.tvTotal = Utils.castView(view, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    tvTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRemark, "field 'layRemark' and method 'onViewClicked'");
    target.layRemark = Utils.castView(view, R.id.layRemark, "field 'layRemark'", LinearLayout.class);
    layRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox itself gets no listener here; its state changes through the laySendMsg row or
    // by direct taps.
    target.cbSendMsg = Utils.findRequiredViewAsType(source, R.id.cbSendMsg, "field 'cbSendMsg'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.laySendMsg, "field 'laySendMsg' and method 'onViewClicked'");
    target.laySendMsg = Utils.castView(view, R.id.laySendMsg, "field 'laySendMsg'", LinearLayout.class);
    laySendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberTransferAct target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.ivHead = null;
    target.tvMemberName = null;
    target.tvCardId = null;
    target.layMemberInfo = null;
    target.btnValue = null;
    target.tvType = null;
    target.btnPoint = null;
    target.tvTransferHint = null;
    target.tvCur = null;
    target.etTransferAmt = null;
    target.tvTotal = null;
    target.layRemark = null;
    target.cbSendMsg = null;
    target.laySendMsg = null;
    target.etPwd = null;
    target.btnConfirm = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping the activity reachable.
    layMemberInfoView.setOnClickListener(null);
    layMemberInfoView = null;
    btnValueView.setOnClickListener(null);
    btnValueView = null;
    btnPointView.setOnClickListener(null);
    btnPointView = null;
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    layRemarkView.setOnClickListener(null);
    layRemarkView = null;
    laySendMsgView.setOnClickListener(null);
    laySendMsgView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
