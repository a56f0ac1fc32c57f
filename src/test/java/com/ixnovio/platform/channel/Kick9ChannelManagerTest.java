/*
 * Drives the Kick9ChannelManager singleton against BDGameSDK, whose calls log what they receive
 * and answer with codes set beforehand by setLoginResult or setPayResult. setUp registers a
 * listener that records each login success, failure and logout map in its own list, then runs
 * applicationInit. Assertions read the log lines per tag through ShadowLog. The SDK's float view
 * flag shows whether the manager opened or closed the float view.
 */
package com.ixnovio.platform.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Kick9ChannelManagerTest {
	/**
	 * There is one list per listener callback; a callback that hands over null adds a null
	 * element, which several tests check for.
	 */
	private final List<HashMap<String, Object>> successes = new ArrayList<>();
	private final List<HashMap<String, Object>> failures = new ArrayList<>();
	private final List<HashMap<String, Object>> logouts = new ArrayList<>();
	private final Kick9ChannelManager manager = Kick9ChannelManager.getInstance();
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		manager.setListener(new Kick9ChannelManager.KNPlatformChannelListener() {
			public void onLoginSuccess(HashMap<String, Object> params) {
				successes.add(params);
			}

			public void onLoginFailed(HashMap<String, Object> params) {
				failures.add(params);
			}

			public void onLogout(HashMap<String, Object> params) {
				logouts.add(params);
			}
		});
		// Runs before every test, so each test starts after the SDK's init call, which always
		// answers 0.
		manager.applicationInit(activity);
	}

	/**
	 * Joins every message logged under the tag, one per line, so assertions can look for a
	 * substring or for the order of the last calls.
	 */
	private static String logs(String tag) {
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			all.append(item.msg).append('\n');
		}
		return all.toString();
	}

	@Test
	public void initGivesTheSdkTheAppIdAndOrientation() {
		// The setting's toString shows the app key only as "given" or "missing".
		assertTrue(logs("BDGameSDK").contains("init appId=123456 appKey given domain=RELEASE orientation=PORTRAIT"));
		assertTrue(logs(Kick9ChannelManager.TAG).contains("bdgame init success with code: 0"));

		// The "+land" qualifier switches the configuration to landscape, so a fresh init must then
		// hand LANDSCAPE to the SDK.
		RuntimeEnvironment.setQualifiers("+land");
		manager.applicationInit(Robolectric.buildActivity(Activity.class).setup().get());
		assertTrue(logs("BDGameSDK").contains("orientation=LANDSCAPE"));
	}

	/**
	 * Clicks the latest dialog's positive button and runs pending main-looper work. The float view
	 * must then be closed, and the first recorded logout must be null; removing it keeps the list
	 * empty for the next round.
	 */
	private void confirmPrompt() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(BDGameSDK.isFloatViewShown());
		assertNull(logouts.remove(0));
	}

	@Test
	public void accountSwitchAndSessionInvalidPromptsLogOut() {
		// Codes 0, -20 and -21 from an account switch each raise the prompt, as does code 0 for an
		// invalid session.
		for (int code : new int[] {0, -20, -21}) {
			BDGameSDK.showFloatView(activity);
			BDGameSDK.fireChangeAccount(code);
			confirmPrompt();
		}
		BDGameSDK.showFloatView(activity);
		BDGameSDK.fireSessionInvalid(0);
		confirmPrompt();

		// Code -1 from either listener must raise no new dialog and report no logout; an unchanged
		// latest dialog proves that.
		Object last = ShadowAlertDialog.getLatestAlertDialog();
		BDGameSDK.fireChangeAccount(-1);
		BDGameSDK.fireSessionInvalid(-1);
		assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(logouts.isEmpty());
	}

	@Test
	public void lifecycleReachesAdPageAndAnalytics() {
		manager.onResume(activity);
		manager.onPause(activity);
		manager.onStop(activity);
		manager.applicationDestroy(activity);
		// endsWith checks the order of the last calls: the ad page sees all four lifecycle steps,
		// analytics only resume and pause, and destroy is the last call the SDK logs.
		assertTrue(logs("ActivityAdPage").endsWith("onResume\nonPause\nonStop\nonDestroy\n"));
		assertTrue(logs("ActivityAnalytics").endsWith("onResume\nonPause\n"));
		assertTrue(logs("BDGameSDK").endsWith("destroy\n"));
	}

	@Test
	public void loginReportsTheUid() {
		// The uid comes back both as puid and as nickname, and error is the string "0".
		BDGameSDK.setLoginResult(0, "u42");
		manager.login(activity, null);
		HashMap<String, Object> expected = new HashMap<>();
		expected.put("error", "0");
		expected.put("puid", "u42");
		expected.put("nickname", "u42");
		assertEquals(List.of(expected), successes);
		assertTrue(BDGameSDK.isFloatViewShown());
	}

	@Test
	public void loginMapsFailuresAndNeedsAListener() {
		// -20 maps to error -1 "login cancel" and -21 to -2 "login fail", while -99 reports
		// nothing, so only two failures are recorded.
		BDGameSDK.setLoginResult(-20, null);
		manager.login(activity, null);
		BDGameSDK.setLoginResult(-21, null);
		manager.login(activity, null);
		BDGameSDK.setLoginResult(-99, null);
		manager.login(activity, null);
		assertEquals("[{error=-1, message=login cancel}, {error=-2, message=login fail}]",
				failures.toString());

		// Closing the float view first means the later check shows that a login with no listener
		// neither reports success nor opens the float view.
		BDGameSDK.closeFloatView(activity);
		manager.setListener(null);
		BDGameSDK.setLoginResult(0, "u42");
		manager.login(activity, null);
		assertTrue(successes.isEmpty());
		assertFalse(BDGameSDK.isFloatViewShown());
	}

	@Test
	public void logoutHandsOnTheHandlerOrNull() {
		// The logout map carries the activity and handler that were given; with a null handler the
		// listener gets null instead of a map, and both calls still log an SDK logout.
		Handler handler = new Handler(Looper.getMainLooper());
		manager.logout(activity, handler);
		manager.logout(activity, null);
		assertEquals(2, logouts.size());
		assertSame(activity, logouts.get(0).get("activity"));
		assertSame(handler, logouts.get(0).get("handler"));
		assertNull(logouts.get(1));
		assertTrue(logs("BDGameSDK").endsWith("logout\nlogout\n"));
	}

	@Test
	public void exitTearsDownAndAsksForTheGamesDialog() {
		List<Object> asked = new ArrayList<>();
		BDGameSDK.showFloatView(activity);
		manager.exit(activity, null, new Kick9ChannelManager.KNPlatformChannelExitCallback() {
			public void onExit(HashMap<String, Object> params) {
				asked.add("exit");
			}

			public void onComfirmDialogNeeded(HashMap<String, Object> params) {
				asked.add(params);
			}
		});
		// Exit makes exactly one call, to onComfirmDialogNeeded with null params and never to
		// onExit; by the time it returns the float view is closed and the SDK destroyed.
		assertEquals(1, asked.size());
		assertNull(asked.get(0));
		assertFalse(BDGameSDK.isFloatViewShown());
		assertTrue(logs("BDGameSDK").endsWith("destroy\n"));
	}
}
