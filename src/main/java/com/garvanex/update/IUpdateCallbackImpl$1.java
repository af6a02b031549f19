/*
 * Death handler for the update service Binder: when that process dies, it logs, unlinks the
 * owner's recipient from the dead Binder and clears the owner's iAppUpdate, so later use sees
 * null.
 */
package com.garvanex.update;

import android.os.IBinder;

class IUpdateCallbackImpl$1 implements IBinder.DeathRecipient {
    final IUpdateCallbackImpl owner;

    IUpdateCallbackImpl$1(IUpdateCallbackImpl owner) {
        this.owner = owner;
    }

    public void binderDied() {
        MyLog.d("--binderDied--iAppUpdate--" + owner.iAppUpdate);
        if (owner.iAppUpdate != null) {
            owner.iAppUpdate.asBinder().unlinkToDeath(owner.mDeathRecipient, 0);
            owner.iAppUpdate = null;
        }
    }
}
