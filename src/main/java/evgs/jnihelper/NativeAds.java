package evgs.jnihelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.obtavel.onetdeluxe.animal.R;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All ad state sits in static fields so the static methods can be called without an instance; the
 * constructor must run once first, or mContext and the ad objects are null.
 */
public class NativeAds {

	/*Biến Khởi Tạo Đối Tượng Quảng Cáo*/
	private static StartAppAd startAppAd = null;
	private static Banner mStartAppBanner = null;
	private static InterstitialAd mInterstitialAd = null;

	private static Cocos2dxActivity mContext;
	/**
	 * Ad rotation turn, cycling 0, 1, 0, 1 because it wraps after DEF_MAX_ADS_VAL.
	 */
	private static int m_nTurnShowInterstitial; //Biến dùng hâm Quảng Cáo
	private static int DEF_MAX_ADS_VAL = 1; //Lượt lớn nhất trước khi quay về 0 (lượt 0 show Admob Ads, lượt 1 show Startapp Ads)
	private static String m_strDataHouseAds = ""; //Biến lưu thông tin quảng cáo trọn gói
	private static final Map<String, String> m_mapHouseAds = new LinkedHashMap<>(); // House ad entries by name
    private static String m_strLinkHomePage = "https://play.google.com/store/apps/dev?id=0000000000000000000";
	private static String m_strDeviceTestID; //Biến lưu deviceID của máy để test
    /**
     * True unless ads_system/enable_admob reads false; while false, every popup goes to StartApp.
     */
    private static boolean m_bIsEnableAdmob = true;

	public NativeAds(Cocos2dxActivity pContext, Bundle savedInstanceState) {
		mContext = pContext;
		m_strDeviceTestID = mContext.getResources().getString(R.string.device_id_test);

		/*Khởi Tạo Startapp Ads*/
		startAppAd = new StartAppAd(mContext);
		StartAppSDK.init(mContext, mContext.getResources().getString(R.string.startapp_app_id), false); // Init Startapp

		mStartAppBanner = new Banner(mContext); // Khai báo Banner startapp ads
		// The banner sits in its own layout, centered at the top, laid over the game's frame
		// layout.
		RelativeLayout _Layout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams _mParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		_mParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		_mParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		_Layout.addView(mStartAppBanner, _mParam);
		mContext.getFrameLayout().addView(_Layout);

		// Khai báo Admob Ads
		mInterstitialAd = new InterstitialAd(mContext);
		mInterstitialAd.setAdUnitId(mContext.getResources().getString(R.string.admob_interstitial_id));
		// The device ID from resources is registered as a test device. The first ad is loaded here
		// so turn 0 has one ready.
		mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(m_strDeviceTestID).build());
		m_nTurnShowInterstitial = 0;

		// These listeners stay attached, so the static fields fill in later and may change at any
		// time.
		loadDataHouseAds();
		loadLinkHomePage();
        loadEnableAds_Admob();
	}
	/*
	* Hàm lấy cờ bật/tắt Admob trong firebase.
	*/
    public void loadEnableAds_Admob() {
        //--Khai báo firebase database
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("ads_system/enable_admob");
        myRef.addValueEventListener(new ValueEventListener() {
            //Call if value in database is changed
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again whenever data at this location is updated.
                if (dataSnapshot == null){
                    Log.e("Firebase", "DataSnapshot NULL Pointer");
                }else {
                    m_bIsEnableAdmob = !Boolean.FALSE.equals(dataSnapshot.getValue(Boolean.class));
                }
            }

            // Failed to read value
            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("Error FireBase", error.getMessage());
            }
        });
    }

    public void loadLinkHomePage() {
        //--Khai báo firebase database
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("house_ads/home_page");
        myRef.addValueEventListener(new ValueEventListener() {
            //Call if value in database is changed
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again whenever data at this location is updated.
                if (dataSnapshot == null){
                    Log.e("Firebase", "DataSnapshot NULL Pointer");
                }else {
                    // Replaces the built-in link with the string stored at house_ads/home_page, if any.
                    String strLink = dataSnapshot.getValue(String.class);
                    if (strLink != null) m_strLinkHomePage = strLink;
                }
            }

            // Failed to read value
            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("Error FireBase", error.getMessage());
            }
        });
    }

	/*
	* Hàm lấy danh sách tên quảng cáo trong firebase, rồi tải từng quảng cáo.
	*/
	public void loadDataHouseAds() {
		//--Khai báo firebase database
		FirebaseDatabase database = FirebaseDatabase.getInstance();
		DatabaseReference myRef = database.getReference("house_ads/name_ads");
		myRef.addValueEventListener(new ValueEventListener() {
			//Call if value in database is changed
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				// This method is called once with the initial value and again whenever data at this location is updated.
                if (dataSnapshot == null){
                    Log.e("Firebase", "DataSnapshot NULL Pointer");
                }else {
                    String bigData = dataSnapshot.getValue(String.class);
                    if (bigData != null && bigData.length()!=0) {
                        // Names are separated by ";", for example "a;b" starts listeners on
                        // house_ads/ads/a and house_ads/ads/b. An empty or missing value loads
                        // nothing.
                        String[]  sepaData = bigData.split(";");
                        for (int i=0;i<sepaData.length;i++) loadDataHouseAds(sepaData[i]);
                    }
                }
			}
			// Failed to read value
			@Override
			public void onCancelled(DatabaseError error) {
				Log.e("Error FireBase", error.getMessage());
			}
		});
	}

	/**
	 * Each name gets its own listener; entries are joined in the order they first arrive, not list
	 * order.
	 */
	public void loadDataHouseAds(String strNameAds) {
		//--Khai báo firebase database
		FirebaseDatabase database = FirebaseDatabase.getInstance();
		DatabaseReference myRef = database.getReference("house_ads/ads/"+strNameAds);
		myRef.addValueEventListener(new ValueEventListener() {
			//Call if value in database is changed
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				// This method is called once with the initial value and again whenever data at this location is updated.
                if (dataSnapshot == null){
                    Log.e("Firebase", "DataSnapshot NULL Pointer");
                }else {
                    //--Nối thông tin quảng cáo vừa lấy được vào m_strDataHouseAds
                    String strInfor = dataSnapshot.getValue(String.class);
                    // Every entry ends with "|", so two entries give "infoA|infoB|". A new value replaces
                    // the name's entry, and a missing one removes it.
                    if (strInfor == null) m_mapHouseAds.remove(strNameAds); else m_mapHouseAds.put(strNameAds, strInfor + "|");
                    m_strDataHouseAds = TextUtils.join("", m_mapHouseAds.values());
                }
			}
			// Failed to read value
			@Override
			public void onCancelled(DatabaseError error) {
				Log.e("Error FireBase", error.getMessage());
			}
		});
	}

    /*Hàm hiển thị Quảng Cáo Banner Startapp Ads*/
    public static void showAdmob() {
		// Shows the StartApp banner, not an AdMob ad; it runs on the UI thread because it touches
		// views.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                mStartAppBanner.showBanner();
			}
		});
	}

	/*Hàm ẩn Quảng Cáo Banner Startapp Ads*/
	public static void hideAdmob() {
		// Hides the StartApp banner, on the UI thread.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                mStartAppBanner.hideBanner();
			}
		});
	}

	/*Hàm gọi hiển thị Quảng cáo fullscreen*/
    public static void showPopup() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                // Turn 1, or AdMob switched off, shows StartApp; turn 0 shows AdMob. With the
                // switch on, calls go AdMob, StartApp, AdMob.
                if (startAppAd != null && (m_nTurnShowInterstitial == 1 || !m_bIsEnableAdmob)) {
                    startAppAd.showAd(); // show the ad
                    // Loading right after showing keeps the next ad ready for its turn.
                    startAppAd.loadAd(); // load the next ad
                } else {
                    if (mInterstitialAd != null && m_nTurnShowInterstitial == 0) {
                        mInterstitialAd.show();
                        // Same reload for the next AdMob turn, with the same test device.
                        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(m_strDeviceTestID).build());
                    }
                }
                //---Hâm quảng cáo---
                m_nTurnShowInterstitial++;
                // The turn advances even when nothing was shown, so a skipped AdMob turn is not
                // retried on the next call.
                if (m_nTurnShowInterstitial > DEF_MAX_ADS_VAL) m_nTurnShowInterstitial = 0;
			}
		});
	}

	public static void showAdsExit(){
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                // StartApp handles the back press first, then the activity gets a normal back
                // press.
                StartAppAd.onBackPressed(mContext);
                mContext.onBackPressed();
			}
		});
	}

	/**
	 * Joined house ad entries; empty until the first entry arrives.
	 */
	public static String getLstGameProt() { return m_strDataHouseAds; }

	/**
	 * The built-in default until the database value arrives.
	 */
	public static String getHomePage() { return m_strLinkHomePage; }

	public void onPause(){}
	public void onResume(){}

	public void onDestroy(){
	}
}
