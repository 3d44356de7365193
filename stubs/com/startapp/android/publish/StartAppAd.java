/* Stand-in for StartApp's full-screen ad: no ad service here, each call is written to the log. */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	private static final String TAG = "StartAppAd";

	public StartAppAd(Context context) {}

	public void showAd() { Log.i(TAG, "show"); }

	public void loadAd() { Log.i(TAG, "load"); }

	public static void onBackPressed(Context context) { Log.i(TAG, "back-press ad"); }
}
