/*
 * Handles two broadcasts: a finished system download and a push message. For a finished download
 * it finds the local URI through DownloadManager. It installs that file as an APK only if the
 * download id is recorded in the "Download" shared preferences, and removes the record so the
 * install is offered once. For a push message it opens the welcome screen when MainAct has no
 * context; otherwise it parses the JSON extra and hands it to PushUtils.gotoPrint.
 */
package com.draderel.androidvpos.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.draderel.androidvpos.login.WelcomeAct;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.receiver.pushUtils.JsonBean;
import com.draderel.androidvpos.receiver.pushUtils.PushPrintBean;
import com.draderel.androidvpos.receiver.pushUtils.PushUtils;
import com.draderel.androidvpos.receiver.pushUtils.ResultBack;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;

import java.util.Iterator;
import java.util.Map;

public class MyReceiver extends BroadcastReceiver {
	private DownloadManager downloadManager;
	/**
	 * Assigned in downloadAfter just before getPrefer reads it; if it is still null, getPrefer
	 * returns false.
	 */
	private SharedPreferences preferences;

	@SuppressLint("NewApi")
	@TargetApi(9)
	private void downloadAfter(Context context, Intent intent) {
		long downloadApkId = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, 0);
		Log.d("devlog ", " success id = " + downloadApkId);
		preferences = context.getSharedPreferences("Download",
				Context.MODE_PRIVATE);
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadApkId);
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor cursor = downloadManager.query(query);

		int numColumn = cursor.getColumnCount();
		String path = null;
		// Every column of every matching row is logged. path keeps the local_uri value from the
		// last row seen, and stays null if the query returns no row.
		while (cursor.moveToNext()) {
			for (int i = 0; i < numColumn; i++) {
				String columnName = cursor.getColumnName(i);
				LogUtils.d("columnName ---->>>" +columnName );
				String string = cursor.getString(i);
				LogUtils.d("string ---->>>" +string );
				if (columnName.equals("local_uri")) {
					path = string;
				}
			}
		}
		cursor.close();

		Log.d("devlog ----- >>", "path = " + path);

		if (path != null) {
			// A completed download whose id is not stored in the preferences is logged but never
			// installed.
			if (getPrefer(downloadApkId)) {
				LogUtils.d("------------->>>>>>>>>>>>> install go");
				installApk(context, path);
			}
			if (path.startsWith("content:")) {
				ContentResolver resolver = context.getContentResolver();
				Cursor cursor2 = resolver.query(Uri.parse(path), null, null,
						null, null);

				int columnCount = cursor2.getColumnCount();
				while (cursor2.moveToNext()) {
					for (int i = 0; i < columnCount; i++) {
						String columnName = cursor2.getColumnName(i);
						String string = cursor2.getString(i);

						if (string != null) {
							System.out.println(columnName + ": " + string); 
						} else {
							System.out.println(columnName + ": " + "null");
						} 
					}
				}
				cursor2.close();
			}
		}
	}

	/**
	 * Scans every entry of the Download preferences and reads each one as a long, with a default
	 * of -1. On the first value equal to id it removes that key with commit and returns true.
	 * Example: with {"apk": 42}, id 42 returns true and empties the file, so a repeat broadcast
	 * for 42 returns false. getLong requires every stored value to be a long.
	 */
	private boolean getPrefer(Long id) {
		if (preferences != null) {
			LogUtils.d("----------->> preferences != null");
			Map<String, ?> map = preferences.getAll();
			Iterator<?> iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				Log.d("devlog test", (String) entry.getKey() + "  = " + entry.getValue());
				Long value = preferences.getLong((String) entry.getKey(), -1);
				LogUtils.d(" -------->.. value = " + value);
				if (id.longValue() == value.longValue()) {
					Log.d("lakala -------->>.", id.toString());
					preferences.edit().remove((String) entry.getKey()).commit();
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Opens the system package installer for path. FLAG_ACTIVITY_NEW_TASK is set because the
	 * activity is started from a receiver's context, not from an Activity.
	 */
	public void installApk(Context context, String path) {
		Uri uri = Uri.parse(path);
		LogUtils.d("uri = " + uri);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setAction(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			downloadAfter(context, intent);
		}else if(intent.getAction().equals(PushUtils.JPUSH_BROAD)){
			// When MainAct.context is null the push is not printed. The welcome screen opens
			// instead, and the payload is dropped.
			if(MainAct.context==null){
				Intent i = new Intent();
				System.out.println("------------------->>> 没登陆 ");
				i.setClass(context, WelcomeAct.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}else {
				// The payload arrives as a JSON string in the JsonStr extra. If parsing yields
				// null, nothing is printed.
				String jsonStr = intent.getStringExtra("JsonStr");
				JsonBean<PushPrintBean> pushBean = JsonParse.getBean(jsonStr, new ResultBack<JsonBean<PushPrintBean>>() {
				});
				 System.out.println("------->>> jsonStr"+ jsonStr);
				if(pushBean!=null){
					PushUtils.gotoPrint(context, pushBean, false);
				}
			}
			
		}
	}

}
