/* Stand-in for the Play Games API: no games service here; the screens are intents that carry what
 * they were given, and scores and achievements are written to the log. */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	private static final String TAG = "Games";

	public static final class Leaderboards {
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.LEADERBOARD").putExtra("leaderboard_id", leaderboardId);
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Log.i(TAG, "score " + score + " to " + leaderboardId);
		}
	}

	public static final class Achievements {
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.ACHIEVEMENTS");
		}

		public static void unlock(GoogleApiClient client, String achievementId) {
			Log.i(TAG, "unlock " + achievementId);
		}

		public static void increment(GoogleApiClient client, String achievementId, int numSteps) {
			Log.i(TAG, "increment " + achievementId + " by " + numSteps);
		}
	}
}
