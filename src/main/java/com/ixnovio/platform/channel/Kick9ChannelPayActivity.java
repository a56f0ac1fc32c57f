/*
 * Runs one BDGameSDK payment as a short-lived Activity. onCreate reads the order from the
 * launching Intent's extras, then starts the payment at once. The SDK result is mapped to an
 * "error" code, and the activity returns it through setResult, always with
 * KNPLATFORM_CHANNEL_ONLINE_GAME as the result code, and finishes.
 */
package com.ixnovio.platform.channel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.ixnovio.channel.helper.KCLog;

public class Kick9ChannelPayActivity extends Activity {

	public static final int KNPLATFORM_CHANNEL_ONLINE_GAME = 4000;
	public static final int KNPLATFORM_CHANNEL_CONSOLE_GAME = 3999;

	private final static String TAG = "Kick9ChannelPayActivity";

	private String orderId, thirdOrderId, desc,uid;

	/**
	 * Amount in cents, parsed from the "count" string extra: "600" becomes 600 cents.
	 */
	private Long count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		KCLog.w(TAG, "pay");

		// initPayInfo must run before doPay, because doPay reads the fields it fills.
		initPayInfo();

		doPay();
	}

	private void initPayInfo() {
		// The launching Intent must carry extras; if getExtras returns null, the getString calls
		// throw NullPointerException.
		Bundle bundle = this.getIntent().getExtras();
		orderId = bundle.getString("orderid");
		thirdOrderId = bundle.getString("3rd_orderid");
		// A missing or non-numeric "count" makes Long.valueOf throw NumberFormatException, so the
		// activity fails before any payment starts.
		count = Long.valueOf(bundle.getString("count"));
		// The description arrives percent-encoded; Uri.decode turns "%20" back into a space before
		// it is used as the product name.
		desc = Uri.decode(bundle.getString("desc"));
		uid = bundle.getString("uid");
		KCLog.i(TAG, "orderId :" + orderId);
		KCLog.i(TAG, "third orderId :" + thirdOrderId);
		KCLog.i(TAG, "count :" + count);
		KCLog.i(TAG, "desc :" + desc);
		KCLog.i(TAG, "uid :" + uid);
	}

	private void doPay() {
		KCLog.w(TAG, "pay!");

		PayOrderInfo orderInfo = new PayOrderInfo();
		orderInfo.setCooperatorOrderSerial(orderId);
		orderInfo.setProductName(desc);
		orderInfo.setTotalPriceCent(count);
		orderInfo.setExtInfo(uid);
		BDGameSDK.pay(orderInfo, "http://paycallback.example/charge/channel/callback/1101000021/1/6332918", new IResponse<PayOrderInfo>(){
			
		@Override
		public void onResponse(int resultCode, String resultDesc,
					PayOrderInfo extraData) {
				Intent intent = new Intent();
				intent.putExtra("orderid", orderId);
				// Maps 0 to "0" (with 3rd_orderid), -30 to "-2", -31 to "-1", -32 to "-3" and any
				// other code to "-4". Every non-success result carries the SDK's message. Each
				// branch returns "orderid" and finishes.
				switch (resultCode) {
				case 0:
					KCLog.d(TAG, "bdgame pay success");
					intent.putExtra("error", "0");
					intent.putExtra("3rd_orderid", thirdOrderId);
					setResult(KNPLATFORM_CHANNEL_ONLINE_GAME, intent);
					Kick9ChannelPayActivity.this.finish();
					break;
				case -30:
					KCLog.d(TAG, "bdgame pay cancel");
					intent.putExtra("error", "-2");
					intent.putExtra("message", resultDesc);
					setResult(KNPLATFORM_CHANNEL_ONLINE_GAME, intent);
					Kick9ChannelPayActivity.this.finish();
					break;
				case -31:
					KCLog.d(TAG, "bdgame pay fail");
					intent.putExtra("error", "-1");
					intent.putExtra("message", resultDesc);
					setResult(KNPLATFORM_CHANNEL_ONLINE_GAME, intent);
					Kick9ChannelPayActivity.this.finish();
					break;
				case -32:
					KCLog.d(TAG, "bdgame pay submit order");
					intent.putExtra("error", "-3");
					intent.putExtra("message", resultDesc);
					setResult(KNPLATFORM_CHANNEL_ONLINE_GAME, intent);
					Kick9ChannelPayActivity.this.finish();
					break;
				default:
					intent.putExtra("error", "-4");
					intent.putExtra("message", resultDesc);
					setResult(KNPLATFORM_CHANNEL_ONLINE_GAME, intent);
					Kick9ChannelPayActivity.this.finish();
					break;
				}
			}

		});
	}

}
