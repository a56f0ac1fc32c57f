/* Stand-in of the Baidu game SDK's analytics (not the SDK itself): sends nothing, logs each call. */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

public class ActivityAnalytics {
	private static final String TAG = "ActivityAnalytics";

	public ActivityAnalytics(Activity activity) {
		Log.d(TAG, "created for " + activity.getClass().getName());
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}
}
