/*
 * Checks that the channel flags read from string resources turn on only when the resource reads
 * "1". It also checks that Constants.getNetType maps the SIM operator to a network type only when
 * that flag is on. flagsOn wraps the application so every resource string reads "1", which lets
 * one test compare the shipped resources with a game that turns every flag on.
 */
package com.ixnovio.platform.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import com.ixnovio.channel.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelConfigTest {
	/**
	 * The application as built with the shipped resources; the tests expect every flag to be off
	 * here.
	 */
	private final Context shipped = RuntimeEnvironment.getApplication();

	/** A game whose own resources set every flag to "1". */
	private Context flagsOn() {
		Resources base = shipped.getResources();
		// Overriding getString(int) makes any resource id answer "1", whatever the shipped value
		// is.
		Resources on = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
			@Override
			public String getString(int id) {
				return "1";
			}
		};
		return new ContextWrapper(shipped) {
			@Override
			public Resources getResources() {
				return on;
			}
		};
	}

	@Test
	public void channelFlagsAreOnOnlyWhenTheResourceIsOne() {
		assertEquals("1101000021", new Channel().getPid());
		assertFalse(Channel.dashboardIsHide(shipped));
		assertFalse(Channel.rechargeIsHide(shipped));
		assertFalse(Channel.showQQLogin(shipped));
		Context on = flagsOn();
		assertTrue(Channel.dashboardIsHide(on));
		assertTrue(Channel.rechargeIsHide(on));
		assertTrue(Channel.showQQLogin(on));
	}

	@Test
	public void netTypeFollowsTheSimOperatorWhenThreeNetIsOn() {
		TelephonyManager telephony = (TelephonyManager) shipped.getSystemService(Context.TELEPHONY_SERVICE);
		// Paired by index with types: the first two operators expect UMC, the next two UNION and
		// DIANXIN, and an unlisted operator falls back to NOMARL.
		String[] operators = {"46000", "46002", "46001", "46003", "46099"};
		int[] types = {Constants.UMC, Constants.UMC, Constants.UNION, Constants.DIANXIN, Constants.NOMARL};
		for (int i = 0; i < operators.length; i++) {
			shadowOf(telephony).setSimOperator(operators[i]);
			assertEquals(types[i], Constants.getNetType(flagsOn()));
		}
		// With the shipped resources the same operator gives NOMARL, so the mapping depends on the
		// flag and not only on the SIM.
		shadowOf(telephony).setSimOperator("46000");
		assertEquals(Constants.NOMARL, Constants.getNetType(shipped));
	}
}
