package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics: the analytics server can't be had, so each event is written to
 * the log with its name and its parameters' names and values.
 */
public final class FirebaseAnalytics {
	private FirebaseAnalytics() {
	}

	public static FirebaseAnalytics getInstance(Context context) {
		return new FirebaseAnalytics();
	}

	public void logEvent(String name, Bundle params) {
		StringBuilder event = new StringBuilder(name);
		if (params != null) {
			for (String key : params.keySet()) {
				event.append(' ').append(key).append('=').append(params.get(key));
			}
		}
		Log.i("FirebaseAnalytics", event.toString());
	}
}
