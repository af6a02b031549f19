/*
 * Renders an HTML string off-screen in a WebView and turns the result into a Bitmap for printing.
 * show adds a PrintView to the window manager as a 1x1 overlay that takes no focus or touch,
 * enables JavaScript with a bridge named vpos, and loads the HTML. Once the page has loaded and
 * the PrintView reports its display done, a worker thread waits 500 ms. captureWebView then draws
 * the view onto a Bitmap on the UI thread and hands it to the PrintCallback. dismiss removes the
 * overlay afterwards.
 */
package com.draderel.androidvpos.hardwareFactory;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.widget.PrintView;

public class PrintWindow {
    private WindowManager windowManager;//定义一个WindowManager
    private View view;
    private Context context;
    private PrintView printView;
    /**
     * The page's script reports this size. Both fields stay 0 until setSize is called, and show
     * does not reset them.
     */
    private int mWidth;
    private int mHeight;

    public PrintWindow(Context context) {
        this.context = context;
    }

    private class webPrintJavaScriptInterface {

        Context mContxt;

        public webPrintJavaScriptInterface(Context c) {
            this.mContxt = c;
        }

        @JavascriptInterface
        public void setSize(int width, int height) {
            LogUtils.d("JavascriptInterface返回的宽 ：" + width + " --- 高 ：" + height);
            mHeight = height;
            mWidth = width;
        }
    }

    private Bitmap captureWebView(WebView webView) {
        int width = HardwareManager.getInstance().getPrintWidth();
        int height = 0;
        // When the page has reported a size, the height keeps the page's aspect ratio at the
        // printer's width, using integer division. A page of 768 by 2000 at a print width of 384
        // gives 2000 * 384 / 768 = 1000. Otherwise the PrintView's content height is used.
        if (mWidth > 0) {
            height = (mHeight * width) / mWidth;
        } else {
            height = printView.getContentHeight();
        }
        if (BaseApplication.getApplication().getMachineModel() == 1) {
            height += 150;
        }
        printView.scrollTo(0, 0);
        LogUtils.d("webView content: " + width + " = " + height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The view is laid out to the bitmap's height just before drawing, so the whole page is
        // rendered rather than the 1x1 window.
        webView.layout(0, 0, width + 8, height);
        webView.draw(canvas);
        return bitmap;
    }

    public interface PrintCallback {
        public void onPageFinished(Bitmap bitmap);
    }

    public void dismiss() {
        try {
            // Any exception from removeView is caught and printed, so dismiss never throws.
            if (windowManager != null && view != null) {
                windowManager.removeView(view);
                LogUtils.d("dismissed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context must be an Activity, because the capture is posted through
     * Activity.runOnUiThread; with a null context, show returns and the callback is never called.
     */
    public void show(String html, final PrintCallback callback) {
        if (context == null)
            return;
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        view = LayoutInflater.from(context).inflate(R.layout.html_print, null);
        printView = (PrintView) view.findViewById(R.id.print_webview);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = 1;
        params.height = 1;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // From Android O, TYPE_APPLICATION_OVERLAY replaces the system alert type for app
        // overlays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowManager.addView(view, params);

        WebSettings webSettings = printView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        printView.addJavascriptInterface(new webPrintJavaScriptInterface(context), "vpos");
        printView.setDrawingCacheEnabled(true);
        printView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d("onPageFinished");
                // Capture is tied to the PrintView's display-finished hook set here, not to the
                // page load alone.
                printView.setDf(new PrintView.DisplayFinish() {
                    @Override
                    public void After() {
                        LogUtils.d("After");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // This runs on the UI thread, so the callback receives the
                                        // Bitmap there too.
                                        Bitmap bitmap = captureWebView(printView);
                                        callback.onPageFinished(bitmap);
                                    }
                                });

                            }
                        }).start();
                    }
                });
            }
        });
        printView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        LogUtils.d("showing");
    }


}
