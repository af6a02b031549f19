/*
 * Loads a template by name: the name becomes an HTML file under basePath, and the data JSON is
 * appended as a URL-encoded query parameter.
 */
package com.dorsaza.upos.sdk.printer.template;

import android.content.Context;

import java.net.URLEncoder;

import org.json.JSONObject;

public class NativePrinterTemplate extends AbsPrinterTemplate {

    private static String basePath = "file:///android_asset/templates/";

    private static final String TAG = "NativePrinterTemplate";
	
	/**
     * 设置模板页面文件背景路径
     * @param basePath 模板文件根路径
     */
    public static void setBasePath(String basePath) {
        NativePrinterTemplate.basePath = basePath;
    }

    /**
     * 构造函数
     * @param context activity对象
     */
	public NativePrinterTemplate(Context context) {
        super(context);
    }
	
	protected void loadContent(String template, JSONObject data) {
	    StringBuilder stringBuilder = new StringBuilder();
	    if (data != null) {
	        // For example, data {"a":1} becomes ?data=%7B%22a%22%3A1%7D.
	        stringBuilder.append("?data=" + URLEncoder.encode(data.toString()));
	    }
	    String urlText = basePath + URLEncoder.encode(template) + ".html" + stringBuilder.toString();
	    webView.loadUrl(urlText);
	}
}
