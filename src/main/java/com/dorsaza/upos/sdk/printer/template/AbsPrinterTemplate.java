/*
 * Renders an HTML template in a hidden WebView attached to the host Activity's window, so that it
 * can be turned into a printable bitmap. getBitmap checks its arguments and builds and configures
 * the WebView. It gives a new PrinterRenderer the print width, the view and the listener, then
 * passes the template to the subclass's loadContent. When the page finishes loading,
 * PageFinishedClient posts MSG_CHECK_SIZE to the handler. The handler reads webView, density and
 * the retry fields from this object and starts rendering. The context must be an Activity, because
 * createWebView casts it to reach the window's decor view.
 */
package com.dorsaza.upos.sdk.printer.template;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dorsaza.upos.sdk.exception.SdkException;

import org.json.JSONObject;

/**
 * <h1>AbsPrinterTemplate 模板抽象类</h1>
 */

@SuppressLint("HandlerLeak")
public abstract class AbsPrinterTemplate implements PrinterTemplate {

    protected WebView webView;
    PrinterRenderer renderer;
    /**
     * Screen density, captured in setupWebView; ContentSizeHandler multiplies the WebView's
     * content height by it to get device pixels.
     */
    float density = 0;
    /**
     * Delay in milliseconds before each size check; eight retries of 50 ms add at most 400 ms
     * after the first check.
     */
    int retryDelayMs = 50;
    /**
     * Shared with ContentSizeHandler, which increments it on each retry and resets it to 0 when it
     * starts rendering.
     */
    int retryCount = 0;
    private static final String TAG = "AbsPrinterTemplate";
    static int MSG_CHECK_SIZE = 1;
    /**
     * ContentSizeHandler uses the implicit Handler() constructor, so this template must be
     * constructed on a thread with a Looper, normally the main thread.
     */
    Handler handler = new ContentSizeHandler(this);
    private Context context;
    private FrameLayout contentLayout;
    
    public AbsPrinterTemplate(Context ctx) {
        context = ctx;
    }

    protected abstract void loadContent(String content, JSONObject data);
    
    /**
     * Chooses the layout box. Width and height both positive give a fixed size; only width
     * positive gives a wrap-content height; otherwise the width falls back to 382. For example, 0
     * and 0 give 382 wide with wrap-content height.
     */
    private WebView createWebView(int width, int height) {
        WebView result = new WebView(context);
        FrameLayout.LayoutParams params;
        if (width > 0 && height > 0) {
            params = new FrameLayout.LayoutParams(width, height);
        } else if (width > 0) {
            params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else if (height > 0) {
            params = new FrameLayout.LayoutParams(382, height);
        } else {
            params = new FrameLayout.LayoutParams(382, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        params.setMargins(2, 180, 0, 0);
        result.setLayoutParams(params);
        // INVISIBLE still lays the view out, so it gets a real size and can be drawn into a canvas
        // without being shown.
        result.setVisibility(View.INVISIBLE);
        // Throws ClassCastException unless the context is an Activity whose decor view is a
        // FrameLayout.
        contentLayout = (FrameLayout) ((Activity) context).getWindow().getDecorView();
        contentLayout.addView(result);
        return result;
    }

    private void setupWebView(int width, int height, OnBitmapListener listener) {
        renderer = PrinterRenderer.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes draw() capture the whole document, not only the visible area; this
            // process-wide switch must be called before any WebView is created.
            WebView.enableSlowWholeDocumentDraw();
        }

        // Pixel width that RenderTask scales the drawn bitmap to: width when positive, otherwise
        // 382.
        int printdest;
        if (width > 0) {
            printdest = width;
        } else {
            printdest = 382;
        }

        density = context.getResources().getDisplayMetrics().density;
        // Only the width is multiplied by density. With width 0 the product is 0, and
        // createWebView falls back to its default width.
        webView = createWebView((int) (width * density), height);

        renderer.setPrintWidth(printdest);
        renderer.setWebView(webView);
        renderer.setListener(listener);

        // These clients drive the pipeline: page finish schedules the first size check.
        webView.setWebViewClient(new PageFinishedClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));

        int aiVer = Build.VERSION.SDK_INT;
        // Applies only to API levels 11 through 16, and removes these three named JavaScript
        // interfaces from the view.
        if ((aiVer > Build.VERSION_CODES.GINGERBREAD_MR1)
                && (aiVer < Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setDrawingCacheEnabled(true);
    }

    // 对于参数PowerManager.SCREEN_DIM_WAKE_LOCK和
    // PowerManager.ACQUIRE_CAUSES_WAKEUP分别获取屏幕亮度和点亮屏幕。
    public void wakeScreen(Context ctx) {
        // Acquires and at once releases a dim wake lock with ACQUIRE_CAUSES_WAKEUP, which turns
        // the screen on without holding it on; this requires the WAKE_LOCK permission.
        PowerManager pm;
        // 获取电源管理对象
        pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // 获取PowerManager.WakeLock对象,后面的参数|表示同时传入两个值,最后的是LogCat里用的Tag
        PowerManager.WakeLock mWakeLock = pm.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK
                 | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "bright");
        mWakeLock.acquire();// 点亮屏幕
        mWakeLock.release();// 任务结束后释放
    }    
    
    /**
     * 获取bitmap数据
     * @param template 模板解析json
     * @param data 模板数据
     * @param width 文字框宽度，一般为打印纸宽度减去两侧边距
     * @param height 文字框高度，一般设置为0，即自适应
     * @param listener 回调接口
    */
    public void getBitmap(final String template, final JSONObject data, final int width, final int height, final OnBitmapListener listener) throws SdkException {
        // data may be null; a null template or listener throws SdkException.
        if (template == null || listener == null) {
            // Thrown before any WebView is built, so a rejected call attaches nothing to the
            // window.
            throw new SdkException();
        }
        // Must run before loadContent, which uses the webView field that this call sets.
        setupWebView(width, height, listener);
        loadContent(template, data);
    }
}
