/*
 * Holds the icon and label for one payment option. When pay is called, it parses the amount string
 * as a JSON object and hands it, with the stored app and business names, to AppHelper.callTrans.
 * When the host activity is a SynthPayPluginActivity, its ulight package name goes along with the
 * call. When the transaction ends, the result string is returned to the host as an OK result, and
 * that activity is then finished.
 */
package com.dorsaza.synthpayplugin.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dorsaza.AppHelper;
import com.dorsaza.anypay.service.IOnTransEndListener;
import com.dorsaza.synthpayplugin.SynthPayPluginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付入口：包含一个图片和一个名称，支付时通过 AppHelper 调起对应应用和业务的交易
 */
public class ItemPayEntry implements PayEntry {
	private static final String CALL_PACKAGE_NAME = "com.dorsaza.tss.mastercontrol";
	private static final String PAY_ACTIVITY = "com.dorsaza.anypay.AnyPay";
	public static final String PAY_ACTION = "com.dorsaza.transcontroller.call";
	public static final String TRANS_BIZ_ID = "transId";
	public static final String TRANS_APP_NAME = "appName";
	public static final String TRANS_DATA = "transData";
	public static final int TRANS_REQUEST_CODE = 1000;
	static String TAG = "ItemPayEntry";
	Activity activity;
	
	private String appName;
	private String bizName;
	private String name;
	private Bitmap icon;
	
	public ItemPayEntry(Activity activity, Bitmap icon, String name, String appName, String bizName) {
		super();
		this.activity = activity;
		this.icon = icon;
		this.name = name;
		this.appName = appName;
		this.bizName = bizName;
	}
	
	public String getAppName() {
		return appName;
	}

	public String getBizName() {
		return bizName;
	}

	@Override
	public Bitmap getIcon() {
		return icon;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public void pay(String amount) {
		// Stays null unless the host is a SynthPayPluginActivity, so any other host passes null to
		// callTrans.
		String ulightPkgName = null;
		if (this.activity instanceof SynthPayPluginActivity) {
			SynthPayPluginActivity pluginActivity = (SynthPayPluginActivity) this.activity;
			ulightPkgName = pluginActivity.getUlightPkgName();
		}
		JSONObject transData = null;
		try {
			// The amount must be JSON object text, not a bare number: "12.00" throws JSONException
			// and no transaction starts, while a null amount sends null transData.
			transData = amount != null ? new JSONObject(amount):null;
			
			AppHelper.callTrans(this.activity, appName, bizName, transData, ulightPkgName, new IOnTransEndListener() {
				
				@Override
				public void onEnd(String result)
				{
					Intent lResult = new Intent();
					// The caller reads the transaction outcome from the "result" extra.
					lResult.putExtra("result", result);
					ItemPayEntry.this.activity.setResult(Activity.RESULT_OK, lResult);
					// Every host gets the result set, but only a SynthPayPluginActivity is
					// finished, and only if it is not already finishing.
					if (ItemPayEntry.this.activity instanceof SynthPayPluginActivity) {
						if (!ItemPayEntry.this.activity.isFinishing()) {
							ItemPayEntry.this.activity.finish();
						}
					}
				}
			});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
}
