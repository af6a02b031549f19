/*
 * Polls the template's WebView for its laid-out size after the page loads. It starts the renderer
 * once the size is known or the retries run out.
 */
package com.dorsaza.upos.sdk.printer.template;

import android.os.Handler;
import android.os.Message;

class ContentSizeHandler extends Handler {
    final AbsPrinterTemplate template;
    ContentSizeHandler(AbsPrinterTemplate template) {
        this.template = template;
    }

    public void handleMessage(Message msg) {
        if (msg.what == AbsPrinterTemplate.MSG_CHECK_SIZE) {
            int width = template.webView.getWidth();
            int height = template.webView.getContentHeight();

            // allow up to 0.4 secs for computing content size
            int out_width = width;
            // getContentHeight is in CSS pixels; scaling by density gives device pixels, for
            // example 600 at density 1.5 gives 900.
            int out_height = (int) (height * template.density);
            boolean needRetry = false;

            // A zero width or height means layout is not done. It retries up to eight times, then
            // renders a 1 by density-sized bitmap, for example 1 x 2 at density 2.
            if (!(height > 0 && width > 0)) {
                out_width = 1;
                out_height = (int) (1 * template.density);
                needRetry = template.retryCount < 8;
            }

            if (needRetry) {
                template.handler.sendEmptyMessageDelayed(AbsPrinterTemplate.MSG_CHECK_SIZE, template.retryDelayMs);
                ++template.retryCount;
            } else {
                // Reset before rendering, so a later getBitmap on the same template gets a fresh
                // set of retries.
                template.retryCount = 0;
                template.renderer.setContentSize(out_width, out_height);
                template.renderer.startRender();
            }
        }
    }
}
