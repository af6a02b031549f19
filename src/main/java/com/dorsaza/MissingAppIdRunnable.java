package com.dorsaza;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user that the transaction was not started because the app declares no APPID
 * (meta-data "com.dorsaza.calltrans.APPID") and the transaction data carries none.
 */
class MissingAppIdRunnable implements Runnable {

    private final Activity act;

    MissingAppIdRunnable(Activity act) {
        this.act = act;
    }

    @Override
    public void run() {
        Toast.makeText(act, "缺少appId，无法发起交易", Toast.LENGTH_LONG).show();
    }
}
