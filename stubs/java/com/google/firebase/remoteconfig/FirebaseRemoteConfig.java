package com.google.firebase.remoteconfig;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

/**
 * Stand-in for Firebase Remote Config: its server can't be had, so the parameters it would publish
 * come from a properties file, stubs/remote_config.properties unless the system property
 * remoteconfig.file names another. An absent key gives 0 or false.
 */
public final class FirebaseRemoteConfig {
	private final Properties mValues = new Properties();

	private FirebaseRemoteConfig() {
		try (InputStream in = new FileInputStream(System.getProperty("remoteconfig.file", "stubs/remote_config.properties"))) {
			mValues.load(in);
		} catch (IOException e) {
			Log.e("FirebaseRemoteConfig", "no parameters: " + e);
		}
	}

	public static FirebaseRemoteConfig getInstance() {
		// Each call rereads the file; Firebase returns one shared instance.
		return new FirebaseRemoteConfig();
	}

	public long getLong(String key) {
		try {
			return Long.parseLong(mValues.getProperty(key, "0").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean getBoolean(String key) {
		return Arrays.asList("true", "1", "yes", "on").contains(mValues.getProperty(key, "false").trim().toLowerCase());
	}
}
