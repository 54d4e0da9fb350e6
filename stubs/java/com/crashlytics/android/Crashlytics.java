package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics: its server can't be had, so each crash log line is written to the log.
 */
public final class Crashlytics {
	private Crashlytics() {
	}

	public static void log(int priority, String tag, String msg) {
		Log.i("Crashlytics", priority + " " + tag + " " + msg);
	}
}
