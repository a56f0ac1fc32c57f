/*
 * Adapts the host game's channel calls to BDGameSDK. applicationInit must run first: it stores the
 * root Activity, builds the ad page and analytics objects, initialises the SDK and registers the
 * account-switch and session-expiry listeners. The lifecycle methods forward to the ad page and
 * analytics objects that applicationInit creates. Login, logout and SDK-driven sign-outs report to
 * the single KNPlatformChannelListener given through setListener. Results travel as HashMaps keyed
 * "error", "puid", "nickname" and "message", or "activity" and "handler".
 */
package com.ixnovio.platform.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.ixnovio.channel.helper.KCLog;

import java.util.HashMap;

/**
 * A single shared instance, reached only through getInstance; the private constructor blocks other
 * creation.
 */
public class Kick9ChannelManager {
	public static final String TAG = "Kick9ChannelManager";
	private static Kick9ChannelManager manager;
	/**
	 * Set in applicationInit and used later by the SDK callbacks as the parent for dialogs and for
	 * showing or closing the float view.
	 */
	private Activity rootActivity;
	/**
	 * Receives login, login-failure and logout events. It is null until setListener is called.
	 */
	private KNPlatformChannelListener listener;
	private ActivityAdPage activityAdPage;
	private ActivityAnalytics  mActivityAnalytics;

	private Kick9ChannelManager() {
	};

	/**
	 * Creates the instance lazily on the first call and returns that same object afterwards.
	 */
	public static Kick9ChannelManager getInstance() {
		if (manager == null) {
			manager = new Kick9ChannelManager();
		}
		return manager;
	}

	/**
	 * 
	 * @param context
	 *            application context
	 */
	public void applicationInit(Context context) {
		// The context passed in must really be an Activity, otherwise this cast throws
		// ClassCastException.
		rootActivity = (Activity) context;
		
        /**
		 * AdPage
		 */
        activityAdPage = new ActivityAdPage(rootActivity,
				new ActivityAdPage.Listener() {
					@Override
					public void onClose() {
						KCLog.d(TAG, "百度广告业关闭");
					}
				});
        
		/**
		 * Analytics
		 */
		mActivityAnalytics	=  new ActivityAnalytics(rootActivity);

		// Both k9_bdg_appid and k9_bdg_appkey must exist as string resources. A missing one gives
		// id 0, and getString then throws Resources.NotFoundException.
		String bdgameappid = rootActivity.getResources().getString(
				rootActivity.getResources().getIdentifier("k9_bdg_appid",
						"string", rootActivity.getPackageName()));
		String appkey = rootActivity.getResources().getString(
				rootActivity.getResources().getIdentifier("k9_bdg_appkey",
						"string", rootActivity.getPackageName()));
		KCLog.d(TAG, "bdgameappid = " + bdgameappid);
		// Logs only whether an app key was found, never the key itself.
		KCLog.d(TAG, "appkey loaded: " + (appkey != null && appkey.length() > 0));
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		// The app id resource must hold a plain integer such as "123456", or parseInt throws
		// NumberFormatException before the SDK is initialised.
		mBDGameSDKSetting.setAppID(Integer.parseInt(bdgameappid));
		mBDGameSDKSetting.setAppKey(appkey);
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		// The SDK orientation follows the Activity's configuration at init time. Any orientation
		// other than landscape is passed as PORTRAIT.
		if (isLandscape(rootActivity)) {
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		} else {
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
		}

		BDGameSDK.init(rootActivity, mBDGameSDKSetting, new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Only 0 counts as success. -10 and every other code are logged as failures, and
				// nothing is reported to the listener either way.
				switch (resultCode) {
				case -10:
					KCLog.d(TAG, "bdgame init fail with code: " + resultCode
							+ "  with message: " + resultDesc);
					break;
				case 0:
					KCLog.d(TAG, "bdgame init success with code: " + resultCode
							+ "  with message: " + resultDesc);
					break;
				default:
					KCLog.d(TAG, "bdgame init fail with code: " + resultCode
							+ "  with message: " + resultDesc);
					break;
				}
			}
		});

		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {// 切换账号监听，游戏通过这个接口接收SDK切换返回信息
					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {

						AlertDialog.Builder builder = new AlertDialog.Builder(
								rootActivity);

						// Codes 0, -20 and -21 all show the same notice, since in-game account
						// switching isn't supported. Confirming it closes the float view and
						// reports a logout with null params. Other codes are ignored.
						switch (resultCode) {
						case 0:
							builder.setMessage("本游戏不支持游戏内切换账号，请重新登陆！");
							builder.setTitle("提示");
							builder.setPositiveButton("确认",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											BDGameSDK.closeFloatView(rootActivity);
											listener.onLogout(null);
										}
									});

							builder.create().show();
							break;

						case -20:
							builder.setMessage("本游戏不支持游戏内切换账号，请重新登陆！");
							builder.setTitle("提示");
							builder.setPositiveButton("确认",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											BDGameSDK.closeFloatView(rootActivity);
											listener.onLogout(null);
										}
									});

							builder.create().show();
							break;

						case -21:
							builder.setMessage("本游戏不支持游戏内切换账号，请重新登陆！");
							builder.setTitle("提示");
							builder.setPositiveButton("确认",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											BDGameSDK.closeFloatView(rootActivity);
											listener.onLogout(null);
										}
									});

							builder.create().show();
							break;

						default:
							break;
						}

					}
				});

		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Only code 0 is treated as an expired session. It shows the re-login prompt, and
				// confirming it closes the float view and sends onLogout(null).
				if (resultCode == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							rootActivity);
					builder.setMessage("您的账号已失效，请重新登陆！");
					builder.setTitle("提示");
					builder.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									BDGameSDK
											.closeFloatView(rootActivity);
									listener.onLogout(null);
								}
							});

					builder.create().show();

				}
			}
		});

	}

	/**
	 * 
	 * @param context
	 *            application context
	 */
	public void applicationDestroy(Context context) {
		// Called after applicationInit; activityAdPage is null before that.
		BDGameSDK.destroy();
		activityAdPage.onDestroy();
		
	}

	/**
	 * 
	 * @param context
	 *            activity context
	 */
	public void onCreate(Context context) {
	}

	/**
	 * 
	 * @param context
	 *            activity context
	 */
	public void onResume(Context context) {
		// Both objects come from applicationInit, so calling this before it throws
		// NullPointerException.
		activityAdPage.onResume();
		
		mActivityAnalytics.onResume();

	}

	/**
	 * 
	 * @param context
	 *            activity context
	 */
	public void onStop(Context context) {
		// Only the ad page gets onStop; the analytics object is forwarded just resume and pause.
		activityAdPage.onStop();
	}

	/**
	 * 
	 * @param context
	 *            activity context
	 */
	public void onPause(Context context) {
		activityAdPage.onPause();
		mActivityAnalytics.onPause();
	}

	/**
	 * 
	 * @param context
	 *            activity context
	 */
	public void onRestart(Context context) {
	}

	/**
	 * 
	 * @param context
	 *            activity context
	 */
	public void onNewIntent(Context context) {
	}

	/**
	 * 
	 * @param context
	 *            activity context
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(Context context, int requestCode,
			int resultCode, Intent data) {
	}

	/**
	 * 启动登录，返回值：{"error":"0/-1/-2","puid":"渠道id",
	 * "nickname":"xxx","message":"..."}
	 * 
	 * @param activity
	 * @param object
	 */
	public void login(final Activity activity, Object object) {
		// Maps the SDK result into the params documented above. 0 becomes error "0", -20 (cancel)
		// becomes "-1" and -21 (fail) becomes "-2". Any other code reports nothing.
		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				HashMap<String, Object> params = new HashMap<String, Object>();
				switch (resultCode) {
				case 0:
					// On success the float view is shown only when a listener is registered, so
					// without one a successful login leaves no visible trace.
					if (listener != null) {
						BDGameSDK.showFloatView(rootActivity);
						params.put("error", "0");
						// The SDK login uid fills both nickname and puid, so the game gets the
						// same value under both keys.
						params.put("nickname", BDGameSDK.getLoginUid());
						params.put("puid", BDGameSDK.getLoginUid());
						listener.onLoginSuccess(params);
					}
					break;

				case -20:
					params.put("error", "-1");
					params.put("message", "login cancel");
					if (listener != null) {
						listener.onLoginFailed(params);
					}
					break;

				case -21:
					params.put("error", "-2");
					params.put("message", "login fail");
					if (listener != null) {
						listener.onLoginFailed(params);
					}
					break;
				default:
					break;
				}
			}

		});
	}

	/**
	 * 
	 * @param activity
	 *            activity
	 * @param object
	 *            Handler
	 */
	public void logout(Activity activity, Object object) {
		BDGameSDK.logout();
		// Params stay null unless a Handler was passed. With one, the map carries the activity and
		// handler so the listener can act on them.
		HashMap<String, Object> params = null;

		// The object must be a Handler or null. Any other type throws ClassCastException here,
		// after the SDK logout has already run.
		Handler h = (Handler) object;
		if (h != null) {
			params = new HashMap<String, Object>();
			params.put("activity", activity);
			params.put("handler", h);
		}

		if (listener != null) {
			listener.onLogout(params);
		}
	}

	/**
	 * 
	 * @param context
	 *            activity context
	 * @param object
	 */
	public void customize(Context context, Object object) {
	}

	/**
	 * 退出
	 * 
	 * @param activity
	 * @param object
	 * @param exitCallback
	 */
	public void exit(Activity activity, Object object,
			KNPlatformChannelExitCallback exitCallback) {
		// Tears down the float view and the SDK, then hands control back so the game shows its own
		// exit confirmation. onExit is not called from here.
		BDGameSDK.closeFloatView(activity);
		BDGameSDK.destroy();
		exitCallback.onComfirmDialogNeeded(null);
	}

	/**
	 * 注册渠道层事件回调
	 * 
	 * @param listener
	 */
	public void setListener(KNPlatformChannelListener listener) {
		// Replaces any earlier listener. Passing null silences login and logout callbacks guarded
		// by a null check.
		this.listener = listener;
	}

	/**
	 * 
	 * 各种操作后的回调参数列表
	 * 
	 */
	public interface KNPlatformChannelListener {
		/**
		 * 登录成功的回调 <br />
		 * 返回值的构成：<br />
		 * error:"0" <br />
		 * puid:xxx <br />
		 * nickname:xxx
		 * 
		 * @param params
		 */
		void onLoginSuccess(HashMap<String, Object> params);

		/**
		 * 登录失败的回调
		 * 
		 * @param params
		 */
		void onLoginFailed(HashMap<String, Object> params);

		/**
		 * 注销的回调
		 * 
		 * @param params
		 */
		void onLogout(HashMap<String, Object> params);
	}

	/**
	 * 
	 * 支付回调的参数列表
	 * 
	 */
	public interface KNPlatformChannelChargeCallback {
		/**
		 * 支付成功的回调
		 * 
		 * @param params
		 */
		void onSuccess(HashMap<String, Object> params);

		/**
		 * 支付失败的回调
		 * 
		 * @param params
		 */
		void onFailed(HashMap<String, Object> params);
	}

	public interface KNPlatformChannelExitCallback {
		/**
		 * 退出的回调<br />
		 * 返回值的构成：<br />
		 * error:"0" |"1..."
		 * 
		 * @param params
		 */
		void onExit(HashMap<String, Object> params);

		/**
		 * 需要游戏弹出确认对话框的回调
		 * 
		 * @param params
		 */
		void onComfirmDialogNeeded(HashMap<String, Object> params);
	}

	/**
	 * Any value other than ORIENTATION_LANDSCAPE, including an undefined orientation, yields
	 * false, and applicationInit then treats it as portrait.
	 */
	private boolean isLandscape(final Activity activity) {
		final Configuration mConfiguration = activity.getResources()
				.getConfiguration(); // 获取设置的配置信息
		final int ori = mConfiguration.orientation; // 获取屏幕方向
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
			return false;
		}
		return false;
	}
	


}
