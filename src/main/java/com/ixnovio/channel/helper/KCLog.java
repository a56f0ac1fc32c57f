package com.ixnovio.channel.helper;

import android.util.Log;

/**
 * The channel layer's log helper: forwards to android.util.Log.
 */
public class KCLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
