/*
 * Loads the template string itself as HTML, with basePath as the base URL so that relative
 * references resolve against that folder.
 */
package com.dorsaza.upos.sdk.printer.template;

import android.content.Context;

import org.json.JSONObject;

public class JsPrinterTemplate extends AbsPrinterTemplate {

	/**
	 * Static, so setBasePath changes it for every instance created afterwards.
	 */
	private static String basePath = "file:///android_asset/www/";
	
	/**
	 * 设置模板页面文件背景路径
	 * @param basePath 模板文件根路径
	 */
	public static void setBasePath(String basePath) {
		JsPrinterTemplate.basePath = basePath;
	}
	
    /**
     * 构造函数
     * @param context activity对象
     */
	public JsPrinterTemplate(Context context) {
        super(context);
    }
	
	protected void loadContent(String template, JSONObject data) {
	    webView.loadDataWithBaseURL(basePath, template, "text/html", "utf-8", null);
	}
}
