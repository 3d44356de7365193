/*
 * Robolectric tests that start AppActivity and then call the static entry points of NativeAds,
 * NativeService, NativeFile and NativeSystem, checking the results through views, started intents,
 * dialogs and log messages. start() must come first, because those helpers are built in the
 * activity's onCreate. The system property firebase.database.file names the JSON file that is read
 * while the activity starts, and tests that replace it rely on the @After method to put back the
 * value read when the test instance was made. Each ad and games call leaves a log line under its
 * own tag, and log() reads those lines back.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.obtavel.onetdeluxe.animal.R;
import com.startapp.android.publish.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import evgs.jnihelper.NativeAds;
import evgs.jnihelper.NativeFile;
import evgs.jnihelper.NativeService;
import evgs.jnihelper.NativeSystem;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private static final String DATABASE = "firebase.database.file";
	/**
	 * Read once per test instance, so restoreDatabase puts back whatever the property held before
	 * this test changed it.
	 */
	private final String mSampleDatabase = System.getProperty(DATABASE);
	private ActivityController<AppActivity> mController;

	@After
	public void restoreDatabase() { System.setProperty(DATABASE, mSampleDatabase); }

	private AppActivity start() {
		// setup() runs create, start and resume in order, so the activity's onResume hooks have
		// already run when a test begins.
		mController = Robolectric.buildActivity(AppActivity.class).setup();
		return mController.get();
	}

	/**
	 * The property has to be set before start(), because the database file is looked up only at
	 * the moment a value listener is added.
	 */
	private AppActivity startWithDatabase(String json) throws Exception {
		File file = File.createTempFile("database", ".json");
		Files.write(file.toPath(), json.getBytes("UTF-8"));
		System.setProperty(DATABASE, file.getPath());
		return start();
	}

	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		// Messages come back in logging order, and only those under the exact tag given.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
		return messages;
	}

	@Test
	public void start_placesBannerAndReadsDatabase() {
		AppActivity activity = start();
		// The banner is expected as the first child of a RelativeLayout, which is the frame
		// layout's first child.
		RelativeLayout layout = (RelativeLayout) activity.getFrameLayout().getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof Banner);
		assertEquals("https://play.google.com/store/apps/dev?id=1234567890123456789", NativeAds.getHomePage());
	}

	@Test
	public void writePath_isExternalStorageRoot() {
		start();
		assertEquals(Environment.getExternalStorageDirectory().getPath(), NativeFile.getWritePath());
	}

	@Test
	public void banner_hidesAndShows() {
		View banner = ((RelativeLayout) start().getFrameLayout().getChildAt(0)).getChildAt(0);
		NativeAds.hideAdmob();
		assertEquals(View.GONE, banner.getVisibility());
		NativeAds.showAdmob();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void popup_alternatesAdMobAndStartApp() {
		start();
		ShadowLog.clear();
		NativeAds.showPopup();
		NativeAds.showPopup();
		NativeAds.showPopup();
		// Only messages starting with "show" are counted, because loadAd writes to the same tag.
		// Across three calls, the two AdMob shows and one StartApp show-then-load mean the calls
		// went AdMob, StartApp, AdMob.
		assertEquals(2, log("InterstitialAd").stream().filter(m -> m.startsWith("show")).count());
		assertEquals(List.of("show", "load"), log("StartAppAd"));
	}

	@Test
	public void popup_allStartAppOnlyWhileAdMobIsOff() throws Exception {
		// With enable_admob false, every popup goes to StartApp, and each show is followed by a
		// load.
		startWithDatabase("{\"ads_system\":{\"enable_admob\":false}}");
		ShadowLog.clear();
		NativeAds.showPopup();
		NativeAds.showPopup();
		assertTrue(log("InterstitialAd").isEmpty());
		assertEquals(List.of("show", "load", "show", "load"), log("StartAppAd"));
		// A second start in the same test builds fresh helpers from "{}". The missing key yields a
		// null snapshot, and the next popup then writes nothing under StartAppAd.
		startWithDatabase("{}");
		ShadowLog.clear();
		NativeAds.showPopup();
		assertTrue(log("StartAppAd").isEmpty());
	}

	@Test
	public void exitAd_showsAdThenFinishes() {
		AppActivity activity = start();
		NativeAds.showAdsExit();
		assertTrue(log("StartAppAd").contains("back-press ad"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void houseAds_joinEntriesOfEachName() throws Exception {
		start();
		assertEquals("Onet Fruit;com.obtavel.onetdeluxe.fruit|Onet Candy;com.obtavel.onetdeluxe.candy|",
				NativeAds.getLstGameProt());
		String before = NativeAds.getLstGameProt();
		// An empty name_ads string is expected to leave the list built from the earlier database
		// unchanged.
		startWithDatabase("{\"ads_system\":{\"enable_admob\":true},\"house_ads\":{\"name_ads\":\"\"}}");
		assertEquals(before, NativeAds.getLstGameProt());
	}

	@Test
	public void homePage_staysWhenDatabaseCannotBeRead() {
		// Read before start(), so the check is that a failed read leaves the earlier value in
		// place.
		String before = NativeAds.getHomePage();
		System.setProperty(DATABASE, "missing.json");
		start();
		assertEquals(before, NativeAds.getHomePage());
		// The message is the text that DatabaseReference passes to onCancelled when the file can't
		// be read.
		assertTrue(log("Error FireBase").get(0).startsWith("can't read database file missing.json"));
	}

	@Test
	public void signIn_connectsAndPauseResumeFollowIt() {
		AppActivity activity = start();
		// Pause and resume before any sign-in must not connect the client. After sign-in, pause
		// disconnects it and resume reconnects it.
		mController.pause().resume();
		assertFalse(activity.getGameHelper().getApiClient().isConnected());
		NativeService.signInGooglePlayService();
		assertTrue(activity.getGameHelper().getApiClient().isConnected());
		mController.pause();
		assertFalse(activity.getGameHelper().getApiClient().isConnected());
		mController.resume();
		assertTrue(activity.getGameHelper().getApiClient().isConnected());
	}

	@Test
	public void leaderboard_signsInFirstThenShowsAndSubmits() {
		AppActivity activity = start();
		// A score sent before sign-in writes no log line. The first showTopOnline only signs in
		// and starts no screen.
		NativeService.insertTopScore(50);
		NativeService.showTopOnline();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(log("Games").isEmpty());
		assertTrue(activity.getGameHelper().getApiClient().isConnected());

		NativeService.showTopOnline();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The request code the leaderboard screen is expected to be started with.
		assertEquals(1992, started.requestCode);
		assertEquals(activity.getString(R.string.leaderboard_classic_id), started.intent.getStringExtra("leaderboard_id"));
		NativeService.insertTopScore(120);
		assertEquals(List.of("score 120 to " + activity.getString(R.string.leaderboard_classic_id)), log("Games"));
	}

	@Test
	public void achievements_showUnlockAndIncrementWhenSignedIn() {
		AppActivity activity = start();
		NativeService.unlockAchievement("first");
		NativeService.showAchievement();
		assertNull(shadowOf(activity).getNextStartedActivity());
		NativeService.showAchievement();
		assertEquals(2611, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		NativeService.unlockAchievement("first");
		NativeService.increaseAchievement("hundred", 3);
		assertEquals(List.of("unlock first", "increment hundred by 3"), log("Games"));
	}

	private static AlertDialog rateAfterCalls(int calls) {
		for (int i = 0; i < calls; i++) {
			// Checking for no dialog before each call proves that the dialog appears only on the
			// last of the given calls.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			NativeService.showRate();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs any work the click posted, so a started intent can be seen
		// afterwards.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rate_sixthCallShowsDialogAndRateOpensStore() {
		AppActivity activity = start();
		AlertDialog dialog = rateAfterCalls(6);
		assertEquals(activity.getString(R.string.rate_content), shadowOf(dialog).getMessage());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.obtavel.onetdeluxe.animal"), store.getData());
	}

	@Test
	public void rate_neverStopsAndLaterAsksAgainSixCallsOn() {
		start();
		// After the neutral button, the dialog returns after another six calls. After the negative
		// button, twelve further calls show none.
		click(rateAfterCalls(6), AlertDialog.BUTTON_NEUTRAL);
		ShadowAlertDialog.reset();
		click(rateAfterCalls(6), AlertDialog.BUTTON_NEGATIVE);
		ShadowAlertDialog.reset();
		for (int i = 0; i < 12; i++) NativeService.showRate();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static void assertSharesImage(AppActivity activity, File file) {
		// The started intent is a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareFile_opensChooserOnlyForExistingFile() throws Exception {
		AppActivity activity = start();
		// A path that doesn't exist must start nothing.
		NativeFile.shareFile(new File(activity.getFilesDir(), "missing.png").getPath());
		assertNull(shadowOf(activity).getNextStartedActivity());
		File image = File.createTempFile("shot", ".png");
		NativeFile.shareFile(image.getPath());
		assertSharesImage(activity, image);
	}

	@Test
	public void saveImage_copiesToExternalFolderAndShares() throws Exception {
		AppActivity activity = start();
		try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "shot.png"))) {
			// A 4x4 PNG is written to internal storage, because SaveImageToGallery takes a file
			// name relative to getFilesDir().
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		NativeFile.SaveImageToGallery("shot.png");
		// The resource string is joined directly onto the external storage path, and the copy
		// keeps the same file name.
		File copy = new File(Environment.getExternalStorageDirectory() + activity.getString(R.string.folder_save_image), "shot.png");
		assertTrue(copy.length() > 0);
		assertSharesImage(activity, copy);
	}

	@Test
	public void packageCheck_knowsInstalledPackages() {
		AppActivity activity = start();
		PackageInfo other = new PackageInfo();
		other.packageName = "com.obtavel.onetdeluxe.fruit";
		// Only packages registered with the shadow package manager count as installed. The app's
		// own package is also expected to count.
		shadowOf(activity.getPackageManager()).installPackage(other);
		assertTrue(NativeSystem.isPackageInstalled(activity.getPackageName()));
		assertTrue(NativeSystem.isPackageInstalled("com.obtavel.onetdeluxe.fruit"));
		assertFalse(NativeSystem.isPackageInstalled("com.obtavel.onetdeluxe.candy"));
	}

	@Test
	@SuppressWarnings("removal")
	public void exit_endsProcessWithStatusZero() {
		start();
		// This is a one-element array so the anonymous manager can write to it. The -1 shows that
		// exitApplication never reached System.exit.
		final int[] status = {-1};
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				// Throwing here records the status while keeping the test JVM alive.
				throw new SecurityException("exit");
			}
		});
		try {
			NativeSystem.exitApplication();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
	}
}
