/*
 * Gives ButterKnife the binder for MyFragment: bind returns a new MyFragment_ViewBinding for the
 * target, finder and source, which acts as the Unbinder.
 */
package com.draderel.androidvpos.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFragment_ViewBinder implements ViewBinder<MyFragment> {
  @Override public Unbinder bind(Finder finder, MyFragment target, Object source) {
    return new MyFragment_ViewBinding<>(target, finder, source);
  }
}
