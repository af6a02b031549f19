/*
 * Butter Knife entry point that returns a BaseStatisticsAct_ViewBinding, built from the target,
 * finder and source, as the Unbinder.
 */
package com.draderel.androidvpos.statistics;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BaseStatisticsAct_ViewBinder implements ViewBinder<BaseStatisticsAct> {
  @Override public Unbinder bind(Finder finder, BaseStatisticsAct target, Object source) {
    return new BaseStatisticsAct_ViewBinding<>(target, finder, source);
  }
}
