/*
 * Hosts the native wcg2 library as a NativeActivity, forwarding lifecycle callbacks and activity
 * results to native counterparts. It also exposes methods for analytics, Facebook sharing, score
 * posting, store rating, locale and screen-on control. onCreate checks Play services and tries to
 * set up Facebook, treating failure as unavailable. Firebase is set up only when initFirebase is
 * called. Most methods skip their work while m_facebook or mFirebase is null.
 */
package com.bridatro.wcg2;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Locale;

public class MyNativeActivity extends NativeActivity
{
	public static final String TAG = "wcg2Java";

    /**
     * While this is false, logd, logi and loge write nothing.
     */
    public static final boolean bLog = false;
    private static final boolean bFinalRelease = true;
    public static final boolean s_bAmazon = false;

    static {
        // Runs once when the class is initialized, before any native method here can be called.
        System.loadLibrary("wcg2");
    }

	static void logd(String strMessage) {
		if (bLog) Log.d(TAG, strMessage);
	}

	static void logi(String strMessage) {
		if (bLog) Log.i(TAG, strMessage);
	}

	static void loge(String strMessage) {
		if (bLog) Log.e(TAG, strMessage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		logd("onActivityResult(" + requestCode + "," + resultCode + "," + data);

		if (m_facebook != null) {
			// Both Facebook and the native side receive every result, Facebook first.
			m_facebook.onActivityResult(requestCode, resultCode, data);
		}

        nativeOnActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		logd("MyNativeActivity::onDestroy");

        if (m_facebook != null) {
            // Clears the helper's activity reference so late share callbacks skip analytics.
            m_facebook.cleanup();
        }
        
		super.onDestroy();
		nativeOnActivityDestroyed(this);
	}

	public void showRateAppDialog() {
		// Tries the store app first. NO_HISTORY keeps the store page out of the back stack, and
		// NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
		final String strURL = "market://details?id=" + getPackageName();
 
	    Uri uri = Uri.parse(strURL);
	    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
 
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// No market app installed, fall back to the web store page
			startActivity(new Intent(Intent.ACTION_VIEW,
			Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}


    public void initFirebase() {
		logi("initFireBase");

        // Crash collection is always turned on here; the config getters below depend on this
        // having run.
        mFirebase = new Firebase(this, true);

		logi("initFireBase done");
    }

    // Firebase
	public void FireBase_sendEvent(String strName) {
		if (mFirebase != null) mFirebase.sendEvent(strName);
	}
	public void FireBase_sendEvent(String strName, String strParam, String strValue) {
		if (mFirebase != null) mFirebase.sendEvent(strName, strParam, strValue);
	}
	public void FireBase_sendEvent(String strName, String strParam, int value) {
		if (mFirebase != null) mFirebase.sendEvent(strName, strParam, value);
	}
	public void FireBase_sendEvent(String strName, String strParam, double value) {
		if (mFirebase != null) mFirebase.sendEvent(strName, strParam, value);
	}
	public void FireBase_sendCrash(String strLog) {
		if (mFirebase != null) {
			// Logs only once initFirebase has run, sending to Crashlytics with priority 0 and a
			// fixed tag rather than through the Firebase helper.
			Crashlytics.log(0, "no_tag", strLog);
		}
	}
	public long FireBase_getConfigLong(String strParameter) {
		// Unlike the event methods there is no null check, so initFirebase must have run before
		// this or the next getter is called.
		return mFirebase.getConfigLong(strParameter);
	}
	public boolean FireBase_getConfigBoolean(String strParameter) {
		return mFirebase.getConfigBoolean(strParameter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logd("MyNativeActivity::onCreate");

		super.onCreate(savedInstanceState);
		// The native side learns of creation right after super, before the Play services check and
		// Facebook setup.
		nativeOnActivityCreated(this, savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		logd("Checking google play services availability");
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		// The result only sets bGooglePlayServicesAvailable.
		int result = googleAPI.isGooglePlayServicesAvailable(this);
		if (result != ConnectionResult.SUCCESS) {
			logd("Google play services are unavailable");
		}
		else {
			bGooglePlayServicesAvailable = true;
			logd("Google play services are available");
		}

        // FaceBook
        try {
            // Any Exception, including the one MyFacebook throws on NoSuchFieldError, leaves
            // m_facebook null, so every Facebook method here does nothing.
            m_facebook = new MyFacebook(this);
        } catch (Exception e) {
			loge("Facebook is unavailable");
			m_facebook = null;
        }

		logd("OnCreate finished");
	}

	@Override
	protected void onPause() {
		logd("MyNativeActivity::onPause");

		// Facebook app events are deactivated before super.onPause, and activated again before
		// super.onResume.
		if (m_facebook != null) m_facebook.onPause();

		super.onPause();
		nativeOnActivityPaused(this);
	}

	public int androidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	@Override
	protected void onResume() {
		logd("MyNativeActivity::onResume");

		if (m_facebook != null) m_facebook.onResume();

		super.onResume();
		nativeOnActivityResumed(this);
	}

	@Override
    protected void onStart() {
        super.onStart();
        nativeOnActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        nativeOnActivityStopped(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        nativeOnActivitySaveInstanceState(this, outState);
    }

	private static native void nativeOnActivityCreated(Activity activity, Bundle savedInstanceState);
	private static native void nativeOnActivityResumed(Activity activity);
	private static native void nativeOnActivityPaused(Activity activity);
	private static native void nativeOnActivityDestroyed(Activity activity);
    private static native void nativeOnActivityStarted(Activity activity);
    private static native void nativeOnActivityStopped(Activity activity);
    private static native void nativeOnActivitySaveInstanceState(Activity activity, Bundle outState);
    private static native void nativeOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public String getCurrentLocale() {
		Locale current = getResources().getConfiguration().locale;

		// Only the language code is returned, for example "en" whatever the country.
		return current.getLanguage();
	}

    public boolean FBCanShare() {
        return (m_facebook != null && m_facebook.canShare());
    }

    public void FBShare(String strTitle, String strContent, String strURL) {
        // The request is dropped silently when Facebook is not set up or cannot show a link share.
        if (FBCanShare()) {
        	m_facebook.shareViaDialog(strTitle, strContent, strURL);
        }
	}

	public void submitScore(int score) {
		if (m_facebook != null) {
			m_facebook.submitScore(score);
		}
	}

	public void keepScreenOn(boolean bOn) {
		// The window is checked on the calling thread. runOnUiThread then moves the flag change
		// onto the UI thread, so callers on other threads can use this.
		if (getWindow() == null) {
			loge("have no window");
			return;
		}
		if (bOn) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			});
		}
		else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			});
		}
	}

    private MyFacebook m_facebook;
	/**
	 * Set only in onCreate, from the Play services check.
	 */
	boolean bGooglePlayServicesAvailable = false;

	Firebase mFirebase;
}
