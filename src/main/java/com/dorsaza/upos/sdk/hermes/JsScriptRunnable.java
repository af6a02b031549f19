/*
 * Runs one script in the owner's web view on the UI thread by loading it as a javascript: URL.
 */
package com.dorsaza.upos.sdk.hermes;

class JsScriptRunnable implements Runnable {
    final JsScriptDispatcher owner;
    private final String script;

    JsScriptRunnable(JsScriptDispatcher owner, String script) {
        this.owner = owner;
        this.script = script;
    }

    public void run() {
        try {
            // The web view is read when the runnable runs, so a release between posting and
            // running makes it return without loading.
            if(owner.owner.webView==null){
                return;
            }

            String message = this.script;
            String logMsg = "message:" + message + " mWebView:" + owner.owner.webView;
            // The "javascript:" prefix makes loadUrl evaluate the text in the current page instead
            // of navigating away.
            String javaScript = "javascript:" + message;
            owner.owner.webView.loadUrl(javaScript);
        }catch (Exception e){
        }
    }
}
