package com.draderel.androidvpos.addcount.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;

/**
 * Binds RuleAddCountFragment's @BindView fields in the ButterKnife 10 form of the
 * other *_ViewBinding files. Each required lookup throws if the id is missing or has another type.
 */
public class RuleAddCountFragment_ViewBinding implements Unbinder {
  private RuleAddCountFragment target;

  @UiThread
  public RuleAddCountFragment_ViewBinding(final RuleAddCountFragment target, View source) {
    this.target = target;

    target.btnSure = Utils.findRequiredViewAsType(source, R.id.deductaccount_btn_checkout, "field 'btnSure'", Button.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.layBottom, "field 'layBottom'", View.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", View.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.deductaccount_listview, "field 'listView'", ListView.class);
    target.textUsedNumber = Utils.findRequiredViewAsType(source, R.id.deductaccount_text_used, "field 'textUsedNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleAddCountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSure = null;
    target.layBottom = null;
    target.tvEmpty = null;
    target.listView = null;
    target.textUsedNumber = null;
  }
}
