package com.velrorio.cloudpos.util;

import android.util.Log;

/** Debug log of the cloudpos client. */
public class Debug {
	private static final String TAG = "cloudpos";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
