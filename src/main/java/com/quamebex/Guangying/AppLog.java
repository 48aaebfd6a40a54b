/*
 * Writes messages to the Android info log under one fixed tag.
 */
package com.quamebex.Guangying;

import android.util.Log;

public class AppLog {
	private static final String APP_TAG = "FantasyWallpaper";

	public static int logString(String message) {
		return Log.i(APP_TAG, message);
	}
}
