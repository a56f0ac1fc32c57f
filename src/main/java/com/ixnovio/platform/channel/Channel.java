/*
 * Holds the channel's fixed pid and reads feature switches from the app's string resources. Each
 * switch is on only when the named resource exists and its value is exactly "1".
 */
package com.ixnovio.platform.channel;

import android.content.Context;

public class Channel {
	/**
	 * 渠道的APPID pid
	 */
	public String pid = "1101000021";

	public String getPid() {
		return pid;
	}

	public static boolean dashboardIsHide(Context context) {
		int id = context.getResources().getIdentifier("k9_hide_dashboard",
				"string", context.getPackageName());
		// A missing resource short-circuits to false without calling getString. A value such as
		// "true" or " 1" also yields false.
		return id > 0
				&& context.getResources().getString(id).equals("1");
	}

	public static boolean rechargeIsHide(Context context) {
		int id = context.getResources().getIdentifier(
				"k9_hide_recharge", "string", context.getPackageName());
		return id > 0
				&& context.getResources().getString(id).equals("1");
	}

	public static boolean showQQLogin(Context context) {
		int id = context.getResources().getIdentifier("k9_show_snsqq",
				"string", context.getPackageName());
		return id > 0
				&& context.getResources().getString(id).equals("1");
	}
}
