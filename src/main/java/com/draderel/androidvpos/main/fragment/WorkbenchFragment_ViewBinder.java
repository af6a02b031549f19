/*
 * Gives ButterKnife the binder for WorkbenchFragment: bind returns a new
 * WorkbenchFragment_ViewBinding for the target, finder and source, which acts as the Unbinder.
 */
package com.draderel.androidvpos.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkbenchFragment_ViewBinder implements ViewBinder<WorkbenchFragment> {
  @Override public Unbinder bind(Finder finder, WorkbenchFragment target, Object source) {
    return new WorkbenchFragment_ViewBinding<>(target, finder, source);
  }
}
