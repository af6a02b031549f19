package com.dorsaza;

/**
 * Linked to the pay service's binder: when its process dies, the dead proxy is dropped so the next
 * callTrans binds again.
 */
class BinderDeathRecipient implements android.os.IBinder.DeathRecipient {

    @Override
    public void binderDied() {
        if (AppHelper.payService != null) {
            AppHelper.payService.asBinder().unlinkToDeath(this, 0);
        }
        AppHelper.payService = null;
    }
}
