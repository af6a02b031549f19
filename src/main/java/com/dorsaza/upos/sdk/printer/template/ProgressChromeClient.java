/*
 * Installed as the WebView's chrome client; its progress callback is empty, so load progress does
 * not affect rendering.
 */
package com.dorsaza.upos.sdk.printer.template;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final AbsPrinterTemplate template;
    ProgressChromeClient(AbsPrinterTemplate template) {
        this.template = template;
    }

    public void onProgressChanged(WebView view, int newProgress) {

    }
}
