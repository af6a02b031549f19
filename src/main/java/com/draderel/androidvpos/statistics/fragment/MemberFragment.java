/*
 * Shows the member statistics page by loading its scheme-less address after the base web view
 * setup.
 */
package com.draderel.androidvpos.statistics.fragment;

public class MemberFragment extends WebViewFragment {
    // 会员统计
    private String url = "app.shop.example/com/Statistics/MemberStatistics";

    @Override
    protected void initData() {
        super.initData();
        loadUrl(url);
    }
}
