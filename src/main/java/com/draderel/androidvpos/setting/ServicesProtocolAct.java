/*
 * Shows a web page in a WebView, with its toolbar title and relative path taken from the
 * "intent_bundle" extra of the launching intent. initData reads the bundle and then calls
 * setWebView, which needs the webView and progressBar that initViews looks up. The page address is
 * the server address resolved through DnsUtil, followed by that path. The chrome client hides the
 * progress bar when loading completes, and the web view client shows it again whenever a link is
 * followed inside the view.
 */
package com.draderel.androidvpos.setting;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;

public class ServicesProtocolAct extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private String mTitle,mUrl;
    /**
     * Drives the progress bar from the page's load progress, which WebView reports from 0 to 100.
     */
    WebChromeClient wcc=new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);//设置进度值
            // When the load reaches the bar's maximum, the bar is hidden and reset to 0, so the
            // next link starts from empty. If the maximum were not 100, the bar would never hide.
            if (newProgress == progressBar.getMax()) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
        }
    };
    WebViewClient wvc=new WebViewClient(){
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //开始加载网页时要做的工作
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //网页加载完成时要做的工作
            super.onPageFinished(view, url);
        }

        // Every link is loaded in this same WebView. Returning true tells WebView that the app has
        // handled the navigation itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // The bar is shown again because onProgressChanged hid it when the previous page
            // finished.
            progressBar.setVisibility(View.VISIBLE);//显示进度条
            return true;
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_protocol;
    }

    @Override
    protected void initViews() {
        webView= (WebView) findViewById(R.id.service_webview);
        progressBar= (ProgressBar) findViewById(R.id.service_progressbar);
    }

    @Override
    protected void initData() {
        // The activity must be started with a bundle under "intent_bundle". Without one,
        // intentBundle is null and reading the title throws.
        final Bundle intentBundle = getIntent().getBundleExtra("intent_bundle");
        mTitle=intentBundle.getString("title");
        mUrl=intentBundle.getString("url");
        setToolbarTitle(mTitle,true);
        setWebView();
    }

    @SuppressLint("JavascriptInterface")
    public void setWebView() {
        WebSettings webSetting=webView.getSettings();
        // A scale of 0 leaves the initial zoom to WebView's default, which works together with the
        // wide viewport and overview mode set below.
        webView.setInitialScale(0);
        //javascript 支持
        webSetting.setJavaScriptEnabled(true);
        //自适应screen的分辨率
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //页面支持放大效果
        webSetting.setSupportZoom(true);
        //使用WebView返回数据与手机屏幕分辨率的比列再缩放。
        webSetting.setUseWideViewPort(true);
        //网页自适应屏幕大小
        webSetting.setLoadWithOverviewMode(true);
        /**可设置自定义的User-Agent字符串*/
        webSetting.setUserAgentString("User-Agent:Android");
        //关闭webview中缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //set WebViewClient
        webView.setWebChromeClient(wcc);
        webView.setWebViewClient(wvc);
        // mUrl is added unchanged after the resolved server address, so it is expected to be a
        // path relative to that address.
        webView.loadUrl(DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +mUrl);
        //添加js接口
        webView.addJavascriptInterface(new Object() {
            public String takePhotoByAndroid(String cardStr0) {
                    return "";
            }
        }, "test");
    }
}
