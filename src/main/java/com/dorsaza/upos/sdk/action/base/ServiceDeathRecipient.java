package com.dorsaza.upos.sdk.action.base;

import android.os.IBinder;

/**
 * When the service process dies, notifies the registered listener, then removes this death link
 * from the engine binder.
 */
class ServiceDeathRecipient implements IBinder.DeathRecipient {
    final UposServiceManager outer;

    ServiceDeathRecipient(UposServiceManager manager) {
        this.outer = manager;
    }

    @Override
    public void binderDied() {
        if(this.outer.deathRecipientListener != null) {
            this.outer.deathRecipientListener.binderDied();
        }

        if(this.outer.engine != null) {
            this.outer.engine.asBinder().unlinkToDeath(this.outer.deathRecipient, 0);
        }

    }
}
