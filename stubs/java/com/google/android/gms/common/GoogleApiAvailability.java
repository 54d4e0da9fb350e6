package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for Google Play services' availability check: asks whether its package is installed. */
public class GoogleApiAvailability {
	public static GoogleApiAvailability getInstance() {
		return new GoogleApiAvailability();
	}

	public int isGooglePlayServicesAvailable(Context context) {
		try {
			// Presence alone gives SUCCESS here; Play services also checks version and enablement.
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return ConnectionResult.SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SERVICE_MISSING;
		}
	}
}
