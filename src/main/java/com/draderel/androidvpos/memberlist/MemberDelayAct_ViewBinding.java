package com.draderel.androidvpos.memberlist;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;

/**
 * Binds MemberDelayAct's @BindView fields and @OnClick views in the ButterKnife 10 form of the
 * other *_ViewBinding files. Each required lookup throws if the id is missing or has another type.
 */
public class MemberDelayAct_ViewBinding implements Unbinder {
  private MemberDelayAct target;

  private View view_laySendMsg;
  private View view_layChooseTime;
  private View view_btnConfirm;
  private View view_tvDay;
  private View view_tvWeek;
  private View view_tvMonth;
  private View view_tvSeason;
  private View view_tvYear;
  private View view_tvPermanent;
  private View view_ivAdd;
  private View view_ivMinus;

  @UiThread
  public MemberDelayAct_ViewBinding(MemberDelayAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDelayAct_ViewBinding(final MemberDelayAct target, View source) {
    this.target = target;

    View view;
    target.tvMemberCardId = Utils.findRequiredViewAsType(source, R.id.tvMemberCardId, "field 'tvMemberCardId'", TextView.class);
    target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tvDelayTime, "field 'tvDelayTime'", TextView.class);
    target.tvDelayHint = Utils.findRequiredViewAsType(source, R.id.tvDelayHint, "field 'tvDelayHint'", TextView.class);
    target.layLv = Utils.findRequiredViewAsType(source, R.id.layLv, "field 'layLv'", LinearLayout.class);
    target.layDefault = Utils.findRequiredViewAsType(source, R.id.layDefault, "field 'layDefault'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.laySendMsg, "field 'laySendMsg' and method 'onViewClicked'");
    target.laySendMsg = Utils.castView(view, R.id.laySendMsg, "field 'laySendMsg'", View.class);
    view_laySendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    target.tvChooseDuration = Utils.findRequiredViewAsType(source, R.id.tvChooseDuration, "field 'tvChooseDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layChooseTime, "field 'layChooseTime' and method 'onViewClicked'");
    target.layChooseTime = Utils.castView(view, R.id.layChooseTime, "field 'layChooseTime'", LinearLayout.class);
    view_layChooseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewDelayTime = Utils.findRequiredViewAsType(source, R.id.tvNewDelayTime, "field 'tvNewDelayTime'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    view_btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSendMsg = Utils.findRequiredViewAsType(source, R.id.cbSendMsg, "field 'cbSendMsg'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvDay, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tvDay, "field 'tvDay'", TextView.class);
    view_tvDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputNumber = Utils.findRequiredViewAsType(source, R.id.etInputNumber, "field 'etInputNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvWeek, "field 'tvWeek' and method 'onViewClicked'");
    target.tvWeek = Utils.castView(view, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    view_tvWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    view_tvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSeason, "field 'tvSeason' and method 'onViewClicked'");
    target.tvSeason = Utils.castView(view, R.id.tvSeason, "field 'tvSeason'", TextView.class);
    view_tvSeason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
    view_tvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPermanent, "field 'tvPermanent' and method 'onViewClicked'");
    target.tvPermanent = Utils.castView(view, R.id.tvPermanent, "field 'tvPermanent'", TextView.class);
    view_tvPermanent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    view_ivAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMinus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.ivMinus, "field 'ivMinus'", ImageView.class);
    view_ivMinus = view;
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
    MemberDelayAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberCardId = null;
    target.tvDelayTime = null;
    target.tvDelayHint = null;
    target.layLv = null;
    target.layDefault = null;
    target.laySendMsg = null;
    target.lv = null;
    target.tvChooseDuration = null;
    target.layChooseTime = null;
    target.tvNewDelayTime = null;
    target.etMoney = null;
    target.btnConfirm = null;
    target.cbSendMsg = null;
    target.tvDay = null;
    target.etInputNumber = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvSeason = null;
    target.tvYear = null;
    target.tvPermanent = null;
    target.ivAdd = null;
    target.ivMinus = null;

    view_tvYear.setOnClickListener(null);
    view_tvYear = null;
    view_tvPermanent.setOnClickListener(null);
    view_tvPermanent = null;
    view_tvSeason.setOnClickListener(null);
    view_tvSeason = null;
    view_tvMonth.setOnClickListener(null);
    view_tvMonth = null;
    view_tvWeek.setOnClickListener(null);
    view_tvWeek = null;
    view_tvDay.setOnClickListener(null);
    view_tvDay = null;
    view_ivAdd.setOnClickListener(null);
    view_ivAdd = null;
    view_ivMinus.setOnClickListener(null);
    view_ivMinus = null;
    view_btnConfirm.setOnClickListener(null);
    view_btnConfirm = null;
    view_laySendMsg.setOnClickListener(null);
    view_laySendMsg = null;
    view_layChooseTime.setOnClickListener(null);
    view_layChooseTime = null;
  }
}
