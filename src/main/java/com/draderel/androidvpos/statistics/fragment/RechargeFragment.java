/*
 * Shows the recharge statistics page by loading its scheme-less address once the base setup has
 * run.
 */
package com.draderel.androidvpos.statistics.fragment;

public class RechargeFragment extends WebViewFragment {

    // 充值统计
	private String url = "app.shop.example/com/Statistics/AddValueStatistics";

	@Override
	protected void initData() {
		super.initData();
		loadUrl(url);
	}
	
}
