/*
 * Gives ButterKnife the binder for StatisticsFragment: bind returns a new
 * StatisticsFragment_ViewBinding for the target, finder and source, which acts as the Unbinder.
 */
package com.draderel.androidvpos.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatisticsFragment_ViewBinder implements ViewBinder<StatisticsFragment> {
  @Override public Unbinder bind(Finder finder, StatisticsFragment target, Object source) {
    return new StatisticsFragment_ViewBinding<>(target, finder, source);
  }
}
