/*
 * Classifies the device's carrier for the channel layer. getNetType returns NOMARL unless the app
 * opts in with a string resource set to "1". If it does, the SIM operator code decides among UMC,
 * UNION and DIANXIN.
 */
package com.ixnovio.channel.common;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class Constants {
	public static final int DIANXIN = 6;
	public static final int UNION = 5;
	public static final int UMC = 4;
	public static final int NOMARL = 3;

	/**
	 * Falls back to NOMARL when the resource is absent (getIdentifier gives 0), its value isn't
	 * exactly "1", the operator string is null, or the operator matches none of the listed codes.
	 */
	public static int getNetType(Context context) {
		int rid = context.getResources().getIdentifier("k9_common_is_threenet",
				"string", context.getPackageName());

		if (rid > 0) {
			String isThreeNet = context.getString(rid);
			if (!TextUtils.isEmpty(isThreeNet) && isThreeNet.equals("1")) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				String operator = telephonyManager.getSimOperator();

				// Only these exact operator strings are mapped. An empty or unknown operator
				// string drops through to the NOMARL return below.
				if (null != operator) {
					if (operator.equals("46000") || operator.equals("46002")) {
						// 中国移动用户
						return UMC;
					} else if (operator.equals("46001")) {
						// 中国联通用户
						return UNION;
					} else if (operator.equals("46003")) {
						// 中国电信用户
						return DIANXIN;
					}
				}
			}
		}

		return NOMARL;
	}
}
