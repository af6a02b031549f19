/*
 * Runs one html print step on the thread it is posted to, which PrintTask makes the UI thread
 * while it blocks on printer.lock.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONException;
import org.json.JSONObject;

class HtmlPrintTask implements Runnable {
    /** Printer 外部类 **/
    final Printer printer;
    /** JSONObject **/
    private JSONObject printObject;
    /** JsCallbackContext **/
    private JsCallbackContext context;

    /**
     * 构造函数
     * @param printer Printer 外部类
     * @param printObject JSONObject
     * @param context JsCallbackContext
     */
    public HtmlPrintTask(Printer printer, JSONObject printObject,JsCallbackContext context){
        this.printer = printer;
        this.printObject = printObject;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            printer.printHtml(printObject,context);
        } catch (JSONException e) {
            // On bad JSON it sets error 1000 and wakes the waiting PrintTask, which then reports
            // Bad param. Only this failure path notifies from here.
            printer.errorCode = 1000;
            synchronized (printer.lock) {
                printer.lock.notify();
            }
        }
    }
}
