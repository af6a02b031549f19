/*
 * Shows the user agreement page. initViews sets the toolbar title with the back option enabled and
 * finds the WebView in activity_body. initData then loads the fixed url into that view, so
 * initViews must run first.
 */
package com.draderel.androidvpos.login;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;

public class RegisterAgreementAct extends BaseActivity {

    private WebView mWebView;
    private String url = "agreement.example/com/Agreement/ServiceAgreement";



    @Override
    protected void initViews() {
        setToolbarTitle("用户协议", true);

        mWebView = findView(R.id.webview);


    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_body;
    }

    @Override
    protected void initData() {
            mWebView.loadUrl(url);

    }
}
