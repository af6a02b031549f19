package com.draderel.androidvpos.utils;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a web page in the X5 web view: the bundle holds the URL under "data" and the toolbar
 * title under "title" (e.g. a delivery's tracking page).
 */
public class LoadH5ByX5Act extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_h5_x5;
    }

    @Override
    protected void initViews() {
        webView = findView(R.id.x5_web_view);
        progressBar = findView(R.id.x5_progress);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra(INTENT_BUNDLE);
        String url = bundle.getString("data");
        setToolbarTitle(bundle.getString("title", ""), true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(url);
    }

    /** Back goes back in the page history first. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
