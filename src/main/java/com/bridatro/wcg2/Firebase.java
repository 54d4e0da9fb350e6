/*
 * Wraps Firebase Analytics, crash logging and Remote Config behind one object built from a
 * Context. The constructor fetches the analytics and remote config singletons and sets crash
 * collection. After that, each sendEvent overload logs a named event with at most one typed
 * parameter, and the config getters read values by key.
 */
package com.bridatro.wcg2;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class Firebase
{
	/**
	 * Assigned in the constructor; both config getters read it.
	 */
	private FirebaseRemoteConfig mConfig;
	private FirebaseAnalytics mFirebaseAnalytics;
	
	public Firebase(Context context, boolean bCrashReport)
	{
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
		mConfig = FirebaseRemoteConfig.getInstance();
		// The flag goes to a static setting, so it applies to crash collection as a whole and not
		// to this instance alone.
		FirebaseCrash.setCrashCollectionEnabled(bCrashReport);
	}
	public void sendEvent(String strName)
	{
		// Passing a null bundle logs the event with no parameters at all.
		mFirebaseAnalytics.logEvent(strName, null);
	}

	void sendEvent(String strName, String strParam, String strValue)
	{
		Bundle bundle = new Bundle();
		bundle.putString(strParam, strValue);
		mFirebaseAnalytics.logEvent(strName, bundle);
	}

	void sendEvent(String strName, String strParam, int value)
	{
		Bundle bundle = new Bundle();
		bundle.putInt(strParam, value);
		mFirebaseAnalytics.logEvent(strName, bundle);
	}

	void sendEvent(String strName, String strParam, double value)
	{
		Bundle bundle = new Bundle();
		bundle.putDouble(strParam, value);
		mFirebaseAnalytics.logEvent(strName, bundle);
	}

	void sendCrash(String strLog)
	{
		FirebaseCrash.log(strLog);
	}

	public long getConfigLong(String strParameter)
	{
		return mConfig.getLong(strParameter);
	}
	public boolean getConfigBoolean(String strParameter)
	{
		return mConfig.getBoolean(strParameter);
	}
}
