/*
 * Shows a web page inside a WebView. initViews binds the WebView and the progress view, and
 * initData relies on that binding. initData reads the URL and a cookie flag from the
 * "intent_bundle" extra and configures the settings. It then optionally copies cookies from
 * OkHttpUtils.cookMap into the WebView cookie store and loads the page. A chrome client widens the
 * progress view with load progress and sets the title, and the back key walks back through WebView
 * history before leaving the screen.
 */
package com.draderel.androidvpos.utils;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Iterator;

/**
 * 加载H5
 * <pre>
 *     <p>
 *         获取bundle参数 String url = bundle.getString("data");
 *         boolean cookie = bundle.getBoolean("cookie", false);//是否同步cookie
 *     </p>
 * </pre>
 */

public class LoadH5Act extends BaseActivity {

    WebView wvTechContent ;
    TextView tvProgress;
    /**
     * Set from the bundle in initData. When true, cookies are copied before the page loads.
     */
    private boolean cookie = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initData() {
        // A missing "intent_bundle" extra throws here, because the bundle is used without a null
        // check.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        String url = bundle.getString("data");
        cookie = bundle.getBoolean("cookie", false);

        WebSettings webSettings = wvTechContent.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //support zoom
        webSettings.setSupportZoom(true);

        // Runs before loadUrl so that the first request to the page's host already carries the
        // copied cookies.
        if (cookie) synCookies(url);

        // 加载需要显示的网页
        wvTechContent.loadUrl(url);

        // 设置Web视图

        wvTechContent.setWebViewClient(new webViewClient());
        wvTechContent.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (tvProgress == null) return;
                // At 100 the bar is hidden. Any other value shows it again, so a new navigation
                // brings it back.
                if (100 == newProgress) { // 加载完毕进度条消失
                    tvProgress.setVisibility(View.GONE);
                } else { // 更新进度
                    tvProgress.setVisibility(View.VISIBLE);
                    LayoutParams mParams = tvProgress.getLayoutParams();
                    // Multiplying before dividing keeps the precision. A screen width of 1080 at
                    // 40 percent gives 432 pixels.
                    mParams.width=BaseApplication.SCREEN_WIDTH *newProgress/100;
                }
            }


            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                setTitle(title);
                // Titles longer than 8 characters are cut to their first 8 for the toolbar. The
                // full title still goes to setTitle.
                final String totalTitle = title.length() > 8 ? title.substring(0, 8) : title;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setToolbarTitle(totalTitle, true);
                    }
                });

            }
        });

    }

    @Override
    protected void initViews() {
        wvTechContent = (WebView) mcontentView.findViewById(R.id.wv_tech_content);
        tvProgress = (TextView) mcontentView.findViewById(R.id.tv_progress);
        setToolbarTitle("", true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through page history first. It only falls through to the activity once
            // the WebView has no earlier page.
            if (wvTechContent.canGoBack()) {
                wvTechContent.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private class webViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded inside this same WebView rather than handed to another app.
            view.loadUrl(url);
            return true;
        }
    }

    public void synCookies(String url) {
        Uri uri = Uri.parse(url);
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton cookie manager
        cookieManager.setAcceptCookie(true);
        // Session cookies are removed before the copied ones are added. The 200 ms sleeps before
        // and after this block pause the calling thread.
        cookieManager.removeSessionCookie();// 移除
        try {
            Thread.sleep(200);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        if (OkHttpUtils.cookMap != null){
            for (Iterator<String> iter = OkHttpUtils.cookMap.keySet().iterator(); iter.hasNext(); ) {
                String name = iter.next();
				String value = OkHttpUtils.cookMap.get(name);
				String cookie = name + "=" + value;
				// Each entry is set as "name=value" against the URL's host only.
				cookieManager.setCookie(uri.getHost(), cookie);
			}
		}
		// Pushes the cookies held in memory to persistent storage so the WebView can use them.
		CookieSyncManager.getInstance().sync();  //Sync any RAM cookies to flash memory

        try {
            Thread.sleep(200);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

    }

}
