package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

/** Stand-in for Facebook's app events logger: its server can't be had, so each event is logged. */
public final class AppEventsLogger {
	private AppEventsLogger() {
	}

	public static void activateApp(Context context) {
		Log.i("AppEventsLogger", "activateApp " + context.getPackageName());
	}

	public static void deactivateApp(Context context) {
		Log.i("AppEventsLogger", "deactivateApp " + context.getPackageName());
	}
}
