/*
 * Bridges view binding for DeductAccountSucAct. bind passes the target, finder and source to a new
 * DeductAccountSucAct_ViewBinding and returns it as the Unbinder.
 */
package com.draderel.androidvpos.deductcount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeductAccountSucAct_ViewBinder implements ViewBinder<DeductAccountSucAct> {

    @Override
    public Unbinder bind(Finder finder, DeductAccountSucAct target, Object source) {
        return new DeductAccountSucAct_ViewBinding<>(target, finder, source);
    }
}
