package com.draderel.androidvpos.statistics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.androidvpos.R;
import com.yyydjk.library.DropDownMenu;

/**
 * Binds BaseStatisticsAct's drop-down menu by id, in the form ButterKnife 10 generates. The
 * statistics screens that extend it are bound through this class.
 */
public class BaseStatisticsAct_ViewBinding implements Unbinder {
  private BaseStatisticsAct target;

  @UiThread
  public BaseStatisticsAct_ViewBinding(BaseStatisticsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseStatisticsAct_ViewBinding(BaseStatisticsAct target, View source) {
    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.statistics_dropdownmenu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStatisticsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
  }
}
