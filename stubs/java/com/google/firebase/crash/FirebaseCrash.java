package com.google.firebase.crash;

import android.util.Log;

/**
 * Stand-in for Firebase Crash reporting: the crash server can't be had, so a line is written to
 * the log, and only while collection is enabled for the process.
 */
public final class FirebaseCrash {
	private static volatile boolean s_bEnabled;

	private FirebaseCrash() {
	}

	public static void setCrashCollectionEnabled(boolean bEnabled) {
		s_bEnabled = bEnabled;
	}

	public static void log(String message) {
		if (s_bEnabled) Log.i("FirebaseCrash", message);
	}
}
