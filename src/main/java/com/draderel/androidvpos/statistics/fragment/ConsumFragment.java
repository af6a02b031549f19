/*
 * Shows the consumption statistics page by loading its scheme-less address into the inherited web
 * view.
 */
package com.draderel.androidvpos.statistics.fragment;

public class ConsumFragment extends WebViewFragment {
 	//消费统计
     private String url = "app.shop.example/com/Statistics/ConsumeStatistics";

    @Override
	protected void initData() {
    	super.initData();
        loadUrl(url);
    }
}
