/*
 * Queues a script for the web view by posting a JsScriptRunnable to the owner's Activity UI
 * thread. The script is skipped when the context is null or the Activity is finishing.
 */
package com.dorsaza.upos.sdk.hermes;

import android.app.Activity;

class JsScriptDispatcher {
    final HermesWebBridge owner;

    JsScriptDispatcher(HermesWebBridge owner) {
        this.owner = owner;
    }

    public void runScript(String message) {
        JsScriptRunnable next = new JsScriptRunnable(this, message);
        if (((Activity) owner.context != null) && (!((Activity) owner.context).isFinishing())) {
            // 仅在Activity未结束时投递到UI线程执行
            ((Activity)owner.context).runOnUiThread(next);
        }
    }
}
