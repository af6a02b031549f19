/*
 * Runs a JSON list of printer operations and then starts the print job. The shared
 * printer.errorCode is reset first, set by each step or by helpers such as BitmapAdapter and
 * HtmlPrintTask, and checked after every operation so the first failure stops the run. If every
 * step succeeds, a PrintResultAdapter is registered with the callback context, and startPrint
 * delivers the final result through it. Html steps block on printer.lock while work runs on the UI
 * thread, so this task must run off the UI thread.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PrintTask implements Runnable{
    /** Printer 外部类 **/
    final Printer printer;
    /** JSONArray **/
    private JSONArray operations;
    /** JsCallbackContext **/
    private JsCallbackContext context;
    /**
     * 构造函数
     *
     * @param printer Printer外部类
     * @param operations JSONArray
     * @param context JsCallbackContext
     */
    public PrintTask(Printer printer, JSONArray operations,JsCallbackContext context){
        this.printer = printer;
        this.operations = operations;
        this.context = context;
    }

    /**
     * Handles one print step. Errors are reported only through printer.errorCode, which run checks
     * afterwards.
     */
    private void handlePrint(JSONObject options){
        // A print operation without an options object counts as a bad parameter.
        if(options == null){
            printer.errorCode = 1000;
            return;
        }
        try {
            String type = options.getString("type");
            if(type.equals("img")){

            }else if(type.equals("html")){
                // The lock is held before posting, so the UI-thread notify cannot run until wait
                // has released the monitor, and the wake-up is not lost.
                synchronized (printer.lock) {
                    context.getActivity().runOnUiThread(new HtmlPrintTask(printer,options,context));
                    try {
                        printer.lock.wait();
                        String msg = "html print - task:"+printer.errorCode;
                    } catch (InterruptedException e) {
                        e.getMessage();
                    }
                }
            }else if(type.equals("script")){
                // A missing printContent throws JSONException, and an empty one also sets 1000.
                String printContent = options.getString("printContent");
                if(null ==printContent || printContent.isEmpty()){
                    printer.errorCode = 1000;
                    return;
                }
                // The nested "options" string is optional and defaults to empty.
                String parameter = "";
                if(options.has("options")){
                    parameter = options.getString("options");
                }
                printer.printerManager.setPrnScript(printContent,parameter);
            }
        } catch (JSONException e) {
            printer.errorCode = 1000;
        } catch (CallServiceException e) {
            e.printStackTrace();
            printer.errorCode = 1002;
        } catch (SdkException e) {
            e.printStackTrace();
            printer.errorCode = 1001;
        }
    }
    @Override
    public void run() {
        try{
            // Cleared at the start of each run, so a code left over from an earlier job does not
            // stop this one.
            printer.errorCode = 0;
            for(int index = 0;index < operations.length();index++){
                JSONObject item = operations.getJSONObject(index);
                String operation = item.getString("operation");
                // optJSONObject gives null when "options" is absent; operations with an
                // unrecognised name are skipped.
                JSONObject options = item.optJSONObject("options");
                String log = "print operation:"+operation;
                if(operation.equals("cut")){
                    printer.cutPaper();
                }else if(operation.equals("feedPaper")){
                    printer.feedPaper(options);
                }else if(operation.equals("print")){
                    handlePrint(options);
                }else if(operation.equals("config")){
                    printer.setConfig(options);
                }
                // Maps internal codes to the codes JavaScript receives. For example, a script step
                // with empty printContent sets 1000 and sends error 2 "Bad param"; startPrint is
                // then never reached.
                if(printer.errorCode == 1000){
                    printer.sendErrorResult(context, 2, "Bad param");
                    return;
                }else if(printer.errorCode == 1001){
                    printer.sendErrorResult(context, 4, "Sdk Exception");
                    return;
                }else if(printer.errorCode == 1002){
                    printer.sendErrorResult(context, 5, "Call Service Exception");
                    return;
                }else if(printer.errorCode == 1003){
                    printer.sendErrorResult(context, 1, "unit not support");
                    return;
                }
            }
        }catch(JSONException e){
            printer.sendErrorResult(context, 2, "Bad param");
            return;
        }
        // The listener is registered before startPrint, so its result can find the context.
        PrintResultAdapter resultListener =  new PrintResultAdapter(this);
        try {
            printer.putContext(resultListener, context);
            printer.printerManager.startPrint(resultListener);
        } catch (SdkException e) {
            // If starting fails, the context is removed so it does not linger.
            printer.removeContext(resultListener);
            printer.sendErrorResult(context, 4, "Sdk Exception");
        } catch (CallServiceException e) {
            printer.removeContext(resultListener);
            printer.sendErrorResult(context, 5, "Call Service Exception");
        }
    }
}
