/* Stand-in for the Play Games sign-in helper: no sign-in service here, a sign-in the user asks
 * for connects the client and tells the listener that it succeeded. */
package com.google.example.games.basegameutils;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	private final GoogleApiClient mApiClient = new GoogleApiClient();
	private final GameHelperListener mListener;

	public GameHelper(GameHelperListener listener) { mListener = listener; }

	public GoogleApiClient getApiClient() { return mApiClient; }

	public void beginUserInitiatedSignIn() {
		Log.i("GameHelper", "sign-in");
		mApiClient.connect();
		mListener.onSignInSucceeded();
	}
}
