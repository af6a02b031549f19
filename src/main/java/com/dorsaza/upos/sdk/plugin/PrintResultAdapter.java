/*
 * Reports the outcome of a started print job to JavaScript through the context that PrintTask
 * registered for this listener.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.printer.OnPrintResultListener;

import org.json.JSONArray;

/**
 * 适配器 打印事件
 */
class PrintResultAdapter implements OnPrintResultListener {
    /** PrintTask **/
    final PrintTask task;
    /**
     * 构造函数
     * @param task PrintTask
     */
    PrintResultAdapter(PrintTask task){
        this.task = task;
    }
    @Override
    public void onPrintResult(int ret) {
        JsCallbackContext callbackContext = task.printer.getContext(this);
        // The context is removed first, so the job's result is delivered only once.
        task.printer.removeContext(this);
        // ret 0 sends [null]; any other value is passed through as the error code with the message
        // "print failed".
        if(ret == 0){
            JSONArray data = new JSONArray();
            data.put(null);
            callbackContext.sendCallback(data);
        }else {
            String log = "print failed: retCode="+ret;
            task.printer.sendErrorResult(callbackContext, ret, "print failed");
        }
    }
}
