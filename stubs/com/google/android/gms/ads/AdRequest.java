/* Stand-in for AdMob's ad request: it only carries the test device it was given. */
package com.google.android.gms.ads;

public class AdRequest {
	final String mTestDevice;

	private AdRequest(String testDevice) { mTestDevice = testDevice; }

	public static class Builder {
		private String mTestDevice;

		public Builder addTestDevice(String deviceId) { mTestDevice = deviceId; return this; }

		public AdRequest build() { return new AdRequest(mTestDevice); }
	}
}
