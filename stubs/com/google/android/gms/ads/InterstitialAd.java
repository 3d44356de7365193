/* Stand-in for AdMob's full-screen ad: no ad service here, each call is written to the log. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "InterstitialAd";
	private String mAdUnitId;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }

	public void loadAd(AdRequest request) { Log.i(TAG, "load " + mAdUnitId + " for test device " + request.mTestDevice); }

	public void show() { Log.i(TAG, "show " + mAdUnitId); }
}
