package com.facebook;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Facebook SDK's set-up: there is nothing to load, so it is only logged. */
public final class FacebookSdk {
	private FacebookSdk() {
	}

	public static void sdkInitialize(Context applicationContext) {
		Log.i("FacebookSdk", "sdkInitialize " + applicationContext.getPackageName());
	}
}
