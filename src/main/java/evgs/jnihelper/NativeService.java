/*
 * Static bridge from the game to Google Play Games and a rate prompt. The constructor stores the
 * activity in a static field that every method uses, so it must run first. Game-service calls run
 * on the UI thread and check that the activity's API client is connected. The leaderboard and
 * achievement screens start sign-in when it is not connected, while score, unlock and increment
 * calls are silently dropped. onSignInSucceeded and onSignInFailed set the flag that lets onResume
 * reconnect and onPause disconnect.
 */
package evgs.jnihelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.obtavel.onetdeluxe.animal.R;

import org.cocos2dx.cpp.AppActivity;

public class NativeService {

	private static AppActivity mContext; //Đối tượng MainActivity
	/**
	 * Set only through the constructor and the two sign-in callbacks, and read by onResume and
	 * onPause.
	 */
	private static boolean isSignedInPlayGoogleServices; //Kiểm tra tồn tại google play service

	/**
	 * Passed to startActivityForResult so that a result can be matched to the screen that produced
	 * it.
	 */
	public static int REQUEST_LEADERBOARD = 1992; // Yêu cầu leaderboard
	public static int REQUEST_ACHIEVEMENTS = 2611; //Yêu cầu achievement

	private GoogleApiClient mGoogleApiClient;
	public NativeService(AppActivity pContext){
		// Building a new instance resets the signed-in flag to false until a sign-in callback
		// arrives.
		mContext = pContext;isSignedInPlayGoogleServices = false;
	}

	//Đăng nhập google play service
	public static void signInGooglePlayService(){
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mContext.beginUserInitiatedSignIn();
			}
		});
	}

	//Hàm xem top người chơi trong thế giới
	public static void showTopOnline(){
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mContext.getGameHelper().getApiClient().isConnected()) {
					mContext.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mContext.getGameHelper().getApiClient(),
							mContext.getResources().getString(R.string.leaderboard_classic_id)), REQUEST_LEADERBOARD);
				} else mContext.beginUserInitiatedSignIn();
			}
		});
	}

	//hàm lưu đểm cho người chơi
	public static void insertTopScore(final int pTopScore){
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mContext.getGameHelper().getApiClient().isConnected()) {
					// The score is sent only while connected, so a score submitted while offline
					// is lost.
					Games.Leaderboards.submitScore(mContext.getGameHelper().getApiClient(),
							mContext.getResources().getString(R.string.leaderboard_classic_id), pTopScore);
				}
			}
		});
	}

	//Hàm mở bảng achievement
	public static void showAchievement(){
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mContext.getGameHelper().getApiClient().isConnected())
					mContext.startActivityForResult(Games.Achievements.getAchievementsIntent(mContext.getGameHelper().getApiClient()), REQUEST_ACHIEVEMENTS);
				else mContext.beginUserInitiatedSignIn();
			}
		});
	}

	//Hàm mở khóa 1 achievement
	public static void unlockAchievement(final String pAchievementID){
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mContext.getGameHelper().getApiClient().isConnected()) {
					Games.Achievements.unlock(mContext.getGameHelper().getApiClient(), pAchievementID);
				}
			}
		});
	}

	//Hàm tăng % cho 1 achievement
	public static void increaseAchievement(final String pAchievementID,final int pCounter){
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mContext.getGameHelper().getApiClient().isConnected()) {
					// Increments the achievement by pCounter steps.
					Games.Achievements.increment(mContext.getGameHelper().getApiClient(), pAchievementID, pCounter);
				}
			}
		});
	}

	public static void onSignInFailed() {isSignedInPlayGoogleServices = false;}

	public static void onSignInSucceeded() {isSignedInPlayGoogleServices = true;}

	public static void onResume(){
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Reconnects only after a successful sign-in, so a user who never signed in gets
				// no connection attempt.
				if (isSignedInPlayGoogleServices)
					mContext.getGameHelper().getApiClient().connect();
			}
		});
	}

	public static void onPause(){
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isSignedInPlayGoogleServices)
					mContext.getGameHelper().getApiClient().disconnect();
			}
		});
	}

	//Hàm hiện Dialog rating

	public static void showRate(){
		// The preferences file is named after the package and holds the countdown under KEY_RATE.
		final SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
		final SharedPreferences.Editor ed = prefs.edit();
		// With no stored value, the count starts at 5. Calls read 5, 4, 3, 2 and 1, and each
		// stores one less, so the sixth call reads 0 and shows the dialog.
		int nCounterAppear = prefs.getInt("KEY_RATE", 5);
		// -1 is stored only by the "never" button, and it stops the prompt for good.
		if (nCounterAppear == -1) return; //Nếu đã hết show Rate
		else if (nCounterAppear != 0){ //Nếu đang đếm Show rate
			nCounterAppear--;
			ed.putInt("KEY_RATE", nCounterAppear);
			ed.commit();
		}else{ // bật Rate
			// The count is reset before the dialog is shown, so closing it without choosing still
			// delays the next prompt by six calls.
			ed.putInt("KEY_RATE", 5); // default show rate is 5 times
			ed.commit();
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(mContext).setTitle(mContext.getResources().getString(R.string.rate_title))
							.setMessage(mContext.getResources().getString(R.string.rate_content))
							.setPositiveButton(mContext.getResources().getString(R.string.rate_yes), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// Opens the Play Store page built from the app's own package
									// name.
									String strUrl = "https://play.google.com/store/apps/details?id="+ mContext.getApplicationContext().getPackageName();
									Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
									mContext.startActivity(browserIntent);
								}})
							.setNegativeButton(mContext.getResources().getString(R.string.rate_never), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									ed.putInt("KEY_RATE", -1);
									ed.commit();
								}
							})
							.setNeutralButton(mContext.getResources().getString(R.string.rate_no), new DialogInterface.OnClickListener() {
								// Leaves the count at its reset value, so the prompt returns
								// later.
								public void onClick(DialogInterface dialog, int which) {
								}
							}).show();
				}
			});
		}
	}
}
