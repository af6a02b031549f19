package com.dorsaza;

import android.widget.Toast;

/**
 * Shows one progress message of the running transaction on the transaction's activity.
 */
class TransProcessRunnable implements Runnable {

    final TransProcessListener listener;

    private final String processMsg;

    TransProcessRunnable(TransProcessListener listener, String processMsg) {
        this.listener = listener;
        this.processMsg = processMsg;
    }

    @Override
    public void run() {
        if (AppHelper.currentActivity != null && processMsg != null) {
            Toast.makeText(AppHelper.currentActivity, processMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
