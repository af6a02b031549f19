/*
 * Starts size polling once the WebView reports that the page has finished, by posting
 * MSG_CHECK_SIZE to the template's handler after retryDelayMs.
 */
package com.dorsaza.upos.sdk.printer.template;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageFinishedClient extends WebViewClient {
    final AbsPrinterTemplate template;
    PageFinishedClient(AbsPrinterTemplate template) {
        this.template = template;
    }

    public void onPageFinished(WebView view, String url) {
        template.handler.sendEmptyMessageDelayed(
                AbsPrinterTemplate.MSG_CHECK_SIZE,
                template.retryDelayMs);
    }
}
