package org.cocos2dx.cpp;

import android.os.Bundle;

import com.google.example.games.basegameutils.GameHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

import evgs.jnihelper.NativeAds;
import evgs.jnihelper.NativeFile;
import evgs.jnihelper.NativeService;
import evgs.jnihelper.NativeSystem;

/**
 * The launcher activity: it builds the helpers whose static methods the game's native code calls,
 * owns the Play Games sign-in and hands its lifecycle on to the helpers.
 */
public class AppActivity extends Cocos2dxActivity implements GameHelper.GameHelperListener {
	private GameHelper mGameHelper;
	private NativeAds mNativeAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGameHelper = new GameHelper(this);
		new NativeSystem(this);
		new NativeFile(this);
		new NativeService(this);
		mNativeAds = new NativeAds(this, savedInstanceState);
	}

	public GameHelper getGameHelper() { return mGameHelper; }

	public void beginUserInitiatedSignIn() { mGameHelper.beginUserInitiatedSignIn(); }

	@Override
	public void onSignInFailed() { NativeService.onSignInFailed(); }

	@Override
	public void onSignInSucceeded() { NativeService.onSignInSucceeded(); }

	@Override
	protected void onResume() {
		super.onResume();
		NativeService.onResume();
		mNativeAds.onResume();
	}

	@Override
	protected void onPause() {
		NativeService.onPause();
		mNativeAds.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mNativeAds.onDestroy();
		super.onDestroy();
	}
}
