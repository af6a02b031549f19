/*
 * Bridges view binding for DeductAccount. bind builds a DeductAccount_ViewBinding from the target,
 * finder and source and returns it as the Unbinder.
 */
package com.draderel.androidvpos.deductcount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeductAccount_ViewBinder implements ViewBinder<DeductAccount> {

    @Override
    public Unbinder bind(Finder finder, DeductAccount target, Object source) {
        return new DeductAccount_ViewBinding<>(target, finder, source);
    }
}
