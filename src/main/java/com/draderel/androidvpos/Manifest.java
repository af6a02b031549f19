/*
 * Exposes the app's JPUSH_MESSAGE permission name as a string constant.
 */
package com.draderel.androidvpos;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.draderel.androidvpos.permission.JPUSH_MESSAGE";
	}
}
