/*
 * Hosts a statistics web page inside a fragment and bridges it to native screens. initView
 * inflates the layout and captures the web view, initData configures it and attaches both clients,
 * and subclasses then call loadUrl, so the web view must exist before either later step runs.
 * loadUrl picks the scheme and any proxy from the application's proxy mode, copies the HTTP
 * client's cookie map into the web view's cookie store, then loads the page. While the page runs,
 * HTTPS GETs are refetched with a host resolved through DnsUtil, and pseudo-scheme links become
 * native dialogs or a detail screen.
 */
package com.draderel.androidvpos.statistics.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.login.LoginAct;
import com.draderel.androidvpos.statistics.StatisticsDetailAct;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.ProxySettings;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
@SuppressWarnings("static-access")
public class WebViewFragment extends BaseFragment {
	// Assigned in initView; every other method here dereferences it, so it must be set before
	// initData or loadUrl run.
	public WebView webView;

	@SuppressLint({ "NewApi", "JavascriptInterface" })
	@Override
	protected void initData() {
		WebSettings webSetting = webView.getSettings();
		webView.setInitialScale(0);// 使用默认缩放比例
		
		// 启用支持javascript
		webSetting.setJavaScriptEnabled(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 设置可以支持缩放
		webSetting.setSupportZoom(true);
		// Wide viewport honours the page's viewport meta tag, which overview mode then uses to
		// zoom the page out.
		webSetting.setUseWideViewPort(true);
		// 以概览模式加载，内容缩放至适应屏幕
		webSetting.setLoadWithOverviewMode(true);
		// With caching off, every load of a statistics page goes to the network.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存

		// Both clients are fields initialised when the fragment is constructed, so they already
		// exist here; without the view client none of the interception or link handling below
		// applies.
		webView.setWebChromeClient(webChromeClient);
		webView.setWebViewClient(webViewClient);

	}

	WebChromeClient webChromeClient = new WebChromeClient() {

		// Progress updates are received and ignored.
		public void onProgressChanged(WebView view, int newProgress) {

		};

	};

	WebViewClient webViewClient = new WebViewClient() {

		@SuppressLint({ "NewApi", "JavascriptInterface" })
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Any certificate error cancels the load instead of proceeding, so that page or
			// resource is not shown.
			handler.cancel();
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {


			// Only GET requests are refetched; other methods and requests without a URL fall
			// through to null, and the web view loads them itself.
			if (request != null && request.getUrl() != null && request.getMethod().equalsIgnoreCase("get")) {
				String scheme = request.getUrl().getScheme().trim();
				Map<String, String> requestHeaders = request.getRequestHeaders();
				String url = request.getUrl().toString();
				LogUtils.d("webview shouldInterceptRequest-------------->"+url);
				// Non-HTTPS URLs skip the refetch and reach the final null return.
				if( scheme.equalsIgnoreCase("https")) {
					try {
						URL URL_Url = new URL(url);
						// This connection to the original host is kept whenever DnsUtil returns
						// null.
						URLConnection httpURLConnection = URL_Url.openConnection();
						String IP = DnsUtil.getWebHttpDNS(URL_Url.getHost());// 通过HTTPDNS解析主机IP
						if (IP != null) {
							//通过HTTPDNS获取IP成功，进行URL替换和HOST头设置
							LogUtils.d("Get IP: " + IP + " for host: " + URL_Url.getHost() + " from HTTPDNS successfully!");
							String newUrl = url.replaceFirst(URL_Url.getHost(), IP);
							httpURLConnection = (HttpURLConnection) new URL(newUrl).openConnection();
							httpURLConnection.setRequestProperty("Host", URL_Url.getHost());
						}
						for (String key : requestHeaders.keySet()) {
							httpURLConnection.setRequestProperty(key, requestHeaders.get(key));
						}
						// Cookies are read under the original URL, so those stored for the host
						// name are sent over the IP-based connection.
						String cookie = CookieManager.getInstance().getCookie(url);
						if (cookie != null) {
							httpURLConnection.setRequestProperty("Cookie", cookie);
						}
						// Reading the header fields makes the connection perform the request; any
						// Set-Cookie values are written back under the original URL so later
						// requests and pages see them.
						for (Map.Entry<String, List<String>> header : httpURLConnection.getHeaderFields().entrySet()) {
							if ("Set-Cookie".equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
								for (String setCookie : header.getValue()) {
									CookieManager.getInstance().setCookie(url, setCookie);
								}
							}
						}
						// The charset is fixed at UTF-8 whatever the server's content type says;
						// the body stream is passed to the web view unread.
						return new WebResourceResponse(
								httpURLConnection.getContentType(),
								"UTF-8",
								httpURLConnection.getInputStream()
						);
					} catch (MalformedURLException e) {
						// On a malformed URL or network failure the trace is printed and null is
						// returned, so the web view loads the resource itself.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		// The URL-only callback uses the same host-to-IP rewrite, but copies neither request
		// headers nor cookies, and any exception yields null.
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

			// Empty or scheme-less URLs are left to the web view; this also keeps the trim below
			// from reaching a null scheme.
			if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
				return null;
			}

			String scheme = Uri.parse(url).getScheme().trim();
			LogUtils.d("webview shouldInterceptRequest-------------->"+url);
			if (scheme.equalsIgnoreCase("https")) {
				try {
					URL URL_Url = new URL(url);
					URLConnection httpURLConnection = URL_Url.openConnection();
					String IP = DnsUtil.getWebHttpDNS(URL_Url.getHost());// 通过HTTPDNS解析主机IP
					if (IP != null) {
						//通过HTTPDNS获取IP成功，进行URL替换和HOST头设置
						LogUtils.d("Get IP: " + IP + " for host: " + URL_Url.getHost() + " from HTTPDNS successfully!");
						String newUrl = url.replaceFirst(URL_Url.getHost(), IP);
						httpURLConnection = (HttpURLConnection) new URL(newUrl).openConnection();
						httpURLConnection.setRequestProperty("Host", URL_Url.getHost());
					}
					return new WebResourceResponse(
							httpURLConnection.getContentType(),
							"UTF-8",
							httpURLConnection.getInputStream()
					);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return null;

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtils.d("shouldOverrideUrlLoading---------->" + url);

			// The page signals session end through markers matched anywhere in the URL, not only
			// at its start.
			if (url.contains("logout://") || url.contains("timeout://")) {

					String errorMsg = "被迫下线";
					// A URL carrying both markers shows the timeout text.
					if (url.contains("timeout://")) {
						errorMsg = "会话超时";
					}


					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
						if(!mActivity.isDestroyed()){
							new SweetAlertDialog(mActivity)
									.setTitleText("提示").setContentText(errorMsg)
									.setConfirmText("重新登录")
									.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(final SweetAlertDialog dialog) {
											{
												Intent intent = new Intent();
												intent.setClass(mActivity, LoginAct.class);
												// CLEAR_TOP removes activities above an existing
												// login screen, and finishing this activity drops
												// the statistics screen.
												intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												startActivity(intent);
												mActivity.finish();
											}
										}
									}).show();
							return true;
						}
					}

			} else if (url.contains("error://")) {

				String[] MsgStrings = url.split("error://");
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
					if(!mActivity.isDestroyed()) {
					new SweetAlertDialog(mActivity).setTitleText("提示")
							.setContentText(MsgStrings.length > 1 ? MsgStrings[1] : "").show();
					return true;
					}
				}
			} else if(url.contains("url://ysmx")||url.contains("url://czmx")){
				// Detail links pass the whole pseudo-URL to StatisticsDetailAct under the key url
				// and consume the navigation.
				Bundle bundle = new Bundle();
				bundle.putString("url",url);
				switchToActivity(StatisticsDetailAct.class,bundle);
			return true;
			}

			// Remaining http or https links load in this web view (false); any other scheme,
			// including unhandled markers, is blocked (true).
			boolean ableToOpenWebView = true;
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				ableToOpenWebView = false;
			}

			return !ableToOpenWebView;
		}

		// Load errors are ignored; nothing is shown natively.
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
		}

		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);
		}
	};

	@Override
	protected View initView() {
		// The layout must contain a WebView with id wv, which the cast expects to be the WebView
		// class imported here.
		View view = View.inflate(mActivity, R.layout.activity_webview, null);
		webView = (WebView) view.findViewById(R.id.wv);
		return view;
	}

	protected void loadUrl(String url) {
		// Mode 0 loads over HTTPS directly; any other value loads over HTTP, with 1 to 4 each
		// routing the web view through a fixed proxy on port 80 and other values setting no proxy
		// here.
		int proxyModel = BaseApplication.getApplication().getmProxyModel();
		if (proxyModel == 0) {
			url = "https://" + url;
		} else {
			url = "http://" + url;
			if (proxyModel == 1) {
				ProxySettings.setProxy(webView, "cdn.shop.example", 80,
						BaseApplication.class.getName());
			} else if (proxyModel == 2) {
				ProxySettings.setProxy(webView, "203.0.113.10", 80,
						BaseApplication.class.getName());
			} else if (proxyModel == 3) {
				ProxySettings.setProxy(webView, "203.0.113.20", 80,
						BaseApplication.class.getName());
			} else if (proxyModel == 4) {
				ProxySettings.setProxy(webView, "192.168.2.201", 80,
						BaseApplication.class.getName());
			}
		}
		LogUtils.d("loadUrl----->" + url);
		// Cookies are synced before loading so the first request already carries the session.
		synCookies(url);
		webView.loadUrl(url);
	}

	protected void synCookies(String url) {
		Uri uri = Uri.parse(url);

		// The sync manager must exist before getInstance().sync() at the end.
		CookieSyncManager.createInstance(mActivity);

		CookieManager cookieManager = CookieManager.getInstance();

		cookieManager.setAcceptCookie(true);
		// Session cookies are cleared first, so the values copied below replace any earlier
		// session.
		cookieManager.removeSessionCookie();

		try {
			// Both sleeps run on the calling thread and delay loadUrl by about 400 ms in total,
			// giving the removal and the sync time to apply.
			Thread.sleep(200);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		if (OkHttpUtils.cookMap != null) {
			// Each entry becomes a name=value cookie for the page's host, e.g. key SID with value
			// abc becomes SID=abc; a null map copies nothing.
			for (String item : OkHttpUtils.cookMap.keySet()) {
				String cookie = item + "="
						+ OkHttpUtils.cookMap.get(item);
				// 将Cookie保存到WebView Cookie中
				cookieManager.setCookie(uri.getHost(), cookie);
			}
		}

		// Flushes the copied cookies so the web view uses them for the load that follows.
		CookieSyncManager.getInstance().sync();

		try {
			Thread.sleep(200);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}
}
