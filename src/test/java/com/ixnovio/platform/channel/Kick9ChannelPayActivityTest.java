/*
 * Runs Kick9ChannelPayActivity on an order intent and checks how it turns the SDK's pay answer
 * into its result intent. pay sets the code the SDK will answer, then builds the activity through
 * setup. It checks the parts every result shares and returns the result extras. The tests then
 * check the success extras, the mapping of error codes, and an order with no count.
 */
package com.ixnovio.platform.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Kick9ChannelPayActivityTest {

	/**
	 * The desc extra is URL-encoded and reaches the SDK decoded as "Gold Pack"; count "600"
	 * becomes an order of 600 cents.
	 */
	private static Intent order(String count) {
		return new Intent(RuntimeEnvironment.getApplication(), Kick9ChannelPayActivity.class)
				.putExtra("orderid", "o1").putExtra("3rd_orderid", "t1").putExtra("count", count)
				.putExtra("desc", "Gold%20Pack").putExtra("uid", "u42");
	}

	/** Pays through the activity with the SDK answering code; returns the result's extras. */
	private static Intent pay(int code) {
		BDGameSDK.setPayResult(code);
		Kick9ChannelPayActivity activity =
				Robolectric.buildActivity(Kick9ChannelPayActivity.class, order("600")).setup().get();
		// The activity must finish on its own during setup, with KNPLATFORM_CHANNEL_ONLINE_GAME as
		// the result code and the order id echoed back.
		assertTrue(activity.isFinishing());
		assertEquals(Kick9ChannelPayActivity.KNPLATFORM_CHANNEL_ONLINE_GAME, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("o1", result.getStringExtra("orderid"));
		return result;
	}

	@Test
	public void paySendsTheOrderAndFinishesWithItsResult() {
		Intent result = pay(0);
		assertEquals("0", result.getStringExtra("error"));
		assertEquals("t1", result.getStringExtra("3rd_orderid"));
		// The first SDK log line is the pay call; ext carries the uid, and the notify URL starts
		// with http.
		assertTrue(ShadowLog.getLogsForTag("BDGameSDK").get(0).msg
				.startsWith("pay serial=o1 name=Gold Pack cents=600 ext=u42 notify=http"));
	}

	@Test
	public void payMapsFailuresAndRejectsAMissingCount() {
		// Paired by index: -30 gives -2, -31 gives -1, -32 gives -3, and any other code such as 7
		// gives -4. Every failure carries the SDK's text as its message and no 3rd_orderid.
		int[] codes = {-30, -31, -32, 7};
		String[] errors = {"-2", "-1", "-3", "-4"};
		for (int i = 0; i < codes.length; i++) {
			Intent result = pay(codes[i]);
			assertEquals(errors[i], result.getStringExtra("error"));
			assertEquals("pay code " + codes[i], result.getStringExtra("message"));
			assertFalse(result.hasExtra("3rd_orderid"));
		}

		// A null count fails to parse during setup and throws NumberFormatException.
		Intent noCount = order("600").putExtra("count", (String) null);
		assertThrows(NumberFormatException.class,
				() -> Robolectric.buildActivity(Kick9ChannelPayActivity.class, noCount).setup());
	}
}
