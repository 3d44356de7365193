/* Stand-in for the Play services client: no Play services here, it only keeps its connected
 * state and writes each change to the log. */
package com.google.android.gms.common.api;

import android.util.Log;

public class GoogleApiClient {
	private boolean mConnected;

	public boolean isConnected() { return mConnected; }

	public void connect() { mConnected = true; Log.i("GoogleApiClient", "connected"); }

	public void disconnect() { mConnected = false; Log.i("GoogleApiClient", "disconnected"); }
}
