/*
 * Handles the device service process dying: it notifies the manager's optional death listener,
 * then unlinks the manager's recipient from the engine binder.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.IBinder;

class ServiceDeathRecipient implements IBinder.DeathRecipient {
    final UposServiceManager manager;

    ServiceDeathRecipient(UposServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void binderDied() {
        if(this.manager.deathRecipientListener != null) {
            this.manager.deathRecipientListener.binderDied();
        }

        if(this.manager.engine != null) {
            this.manager.engine.asBinder().unlinkToDeath(this.manager.deathRecipient, 0);
        }

    }
}
