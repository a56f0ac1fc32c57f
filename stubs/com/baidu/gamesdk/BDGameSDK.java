/*
 * Stand-in of the Baidu game SDK (not the SDK itself): no sign-in, billing or network. Each call
 * logs what it received. init answers 0; login answers -21 (nobody signed in) and pay -31 (unpaid)
 * unless a test's own call to setLoginResult or setPayResult gave another code first.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
	private static final String TAG = "BDGameSDK";
	private static int loginCode = -21;
	private static String loginUid;
	private static int payCode = -31;
	private static IResponse<Void> changeAccountListener;
	private static IResponse<Void> sessionInvalidListener;
	private static boolean floatViewShown;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		Log.d(TAG, "init " + setting);
		response.onResponse(0, "init success", null);
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void login(IResponse<Void> response) {
		Log.d(TAG, "login answers " + loginCode);
		response.onResponse(loginCode, "login code " + loginCode, null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static void logout() {
		Log.d(TAG, "logout");
		loginUid = null;
	}

	public static void showFloatView(Activity activity) {
		Log.d(TAG, "showFloatView");
		floatViewShown = true;
	}

	public static void closeFloatView(Activity activity) {
		Log.d(TAG, "closeFloatView");
		floatViewShown = false;
	}

	public static void destroy() {
		Log.d(TAG, "destroy");
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		Log.d(TAG, "pay " + order + " notify=" + notifyUrl + " answers " + payCode);
		response.onResponse(payCode, "pay code " + payCode, order);
	}

	/** For tests only: the code (and uid) that the next logins answer. */
	public static void setLoginResult(int code, String uid) {
		loginCode = code;
		loginUid = uid;
	}

	/** For tests only: the code that the next payments answer. */
	public static void setPayResult(int code) {
		payCode = code;
	}

	/** For tests only: the SDK reports an account switch with this code. */
	public static void fireChangeAccount(int code) {
		changeAccountListener.onResponse(code, "change account code " + code, null);
	}

	/** For tests only: the SDK reports the session with this code. */
	public static void fireSessionInvalid(int code) {
		sessionInvalidListener.onResponse(code, "session code " + code, null);
	}

	public static boolean isFloatViewShown() {
		return floatViewShown;
	}
}
