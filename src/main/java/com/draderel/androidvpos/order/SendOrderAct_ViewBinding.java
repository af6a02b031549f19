package com.draderel.androidvpos.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

/**
 * Binds SendOrderAct's views and its click handler by id, in the form ButterKnife 10 generates.
 * unbind() clears the fields and listeners; a second unbind() throws.
 */
public class SendOrderAct_ViewBinding implements Unbinder {
  private SendOrderAct target;

  private View viewTvC0;

  private View viewTvC1;

  private View viewTvC2;

  private View viewTvC01;

  private View viewTvC11;

  private View viewIvC13;

  private View viewBtnConfirm;

  @UiThread
  public SendOrderAct_ViewBinding(SendOrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendOrderAct_ViewBinding(final SendOrderAct target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
    target.ivLoc = Utils.findRequiredViewAsType(source, R.id.ivLoc, "field 'ivLoc'", ImageView.class);
    target.layGoods = Utils.findRequiredViewAsType(source, R.id.layGoods, "field 'layGoods'", LinearLayout.class);
    target.tvGoodsSummary = Utils.findRequiredViewAsType(source, R.id.tvGoodsSummary, "field 'tvGoodsSummary'", TextView.class);
    target.layPayList = Utils.findRequiredViewAsType(source, R.id.layPayList, "field 'layPayList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvC0, "field 'tvC0' and method 'onViewClicked'");
    target.tvC0 = Utils.castView(view, R.id.tvC0, "field 'tvC0'", TextView.class);
    viewTvC0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvC1, "field 'tvC1' and method 'onViewClicked'");
    target.tvC1 = Utils.castView(view, R.id.tvC1, "field 'tvC1'", TextView.class);
    viewTvC1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvC2, "field 'tvC2' and method 'onViewClicked'");
    target.tvC2 = Utils.castView(view, R.id.tvC2, "field 'tvC2'", TextView.class);
    viewTvC2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bg0 = Utils.findRequiredView(source, R.id.bg0, "field 'bg0'");
    target.bg1 = Utils.findRequiredView(source, R.id.bg1, "field 'bg1'");
    target.bg2 = Utils.findRequiredView(source, R.id.bg2, "field 'bg2'");
    target.vThird = Utils.findRequiredView(source, R.id.vThird, "field 'vThird'");
    target.layThird = Utils.findRequiredViewAsType(source, R.id.layThird, "field 'layThird'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvC01, "field 'tvC01' and method 'onViewClicked'");
    target.tvC01 = Utils.castView(view, R.id.tvC01, "field 'tvC01'", TextView.class);
    viewTvC01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvC02 = Utils.findRequiredViewAsType(source, R.id.tvC02, "field 'tvC02'", TextView.class);
    target.lay0 = Utils.findRequiredViewAsType(source, R.id.lay0, "field 'lay0'", LinearLayout.class);
    target.lay1 = Utils.findRequiredView(source, R.id.lay1, "field 'lay1'");
    view = Utils.findRequiredView(source, R.id.tvC11, "field 'tvC11' and method 'onViewClicked'");
    target.tvC11 = Utils.castView(view, R.id.tvC11, "field 'tvC11'", TextView.class);
    viewTvC11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivC13, "field 'ivC13' and method 'onViewClicked'");
    target.ivC13 = Utils.castView(view, R.id.ivC13, "field 'ivC13'", ImageView.class);
    viewIvC13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvC12 = Utils.findRequiredViewAsType(source, R.id.tvC12, "field 'tvC12'", EditText.class);
    target.ivC21 = Utils.findRequiredViewAsType(source, R.id.ivC21, "field 'ivC21'", ImageView.class);
    target.tvC22 = Utils.findRequiredViewAsType(source, R.id.tvC22, "field 'tvC22'", TextView.class);
    target.lay2 = Utils.findRequiredView(source, R.id.lay2, "field 'lay2'");
    target.tbtn = Utils.findRequiredViewAsType(source, R.id.tbtn, "field 'tbtn'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.special = Utils.findRequiredViewAsType(source, R.id.special, "field 'special'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendOrderAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTel = null;
    target.tvAddressDetail = null;
    target.ivLoc = null;
    target.layGoods = null;
    target.tvGoodsSummary = null;
    target.layPayList = null;
    target.tvC0 = null;
    target.tvC1 = null;
    target.tvC2 = null;
    target.bg0 = null;
    target.bg1 = null;
    target.bg2 = null;
    target.vThird = null;
    target.layThird = null;
    target.tvC01 = null;
    target.tvC02 = null;
    target.lay0 = null;
    target.lay1 = null;
    target.tvC11 = null;
    target.ivC13 = null;
    target.tvC12 = null;
    target.ivC21 = null;
    target.tvC22 = null;
    target.lay2 = null;
    target.tbtn = null;
    target.btnConfirm = null;
    target.special = null;

    viewTvC0.setOnClickListener(null);
    viewTvC0 = null;
    viewTvC1.setOnClickListener(null);
    viewTvC1 = null;
    viewTvC2.setOnClickListener(null);
    viewTvC2 = null;
    viewTvC01.setOnClickListener(null);
    viewTvC01 = null;
    viewTvC11.setOnClickListener(null);
    viewTvC11 = null;
    viewIvC13.setOnClickListener(null);
    viewIvC13 = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
