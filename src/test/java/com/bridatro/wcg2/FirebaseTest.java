/*
 * Checks, under Robolectric, that analytics events and crash logs reach the Firebase log only
 * after initFirebase, and that remote config answers with its published values. Each test builds a
 * fresh resumed activity with created() and reads the messages logged under one tag with logged(),
 * both helpers from MyNativeActivityTest.
 */
package com.bridatro.wcg2;

import static com.bridatro.wcg2.MyNativeActivityTest.created;
import static com.bridatro.wcg2.MyNativeActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
	@Test
	public void eventsAreSentOnlyAfterInitFirebase() {
		MyNativeActivity activity = created();
		activity.FireBase_sendEvent("early");
		activity.FireBase_sendEvent("early", "level", 1);
		// Neither the plain nor the parameterised event may be logged before initFirebase.
		assertTrue(logged("FirebaseAnalytics").isEmpty());

		activity.initFirebase();
		activity.FireBase_sendEvent("start");
		activity.FireBase_sendEvent("menu", "button", "play");
		activity.FireBase_sendEvent("level", "number", 3);
		activity.FireBase_sendEvent("score", "ratio", 0.5);
		// FirebaseAnalytics logs an event as its name followed by key=value for each parameter, so
		// ("menu", "button", "play") becomes "menu button=play" and a double keeps its decimal
		// form.
		assertEquals(Arrays.asList("start", "menu button=play", "level number=3", "score ratio=0.5"),
				logged("FirebaseAnalytics"));
	}

	@Test
	public void crashLogReachesCrashlyticsOnlyAfterInitFirebase() {
		MyNativeActivity activity = created();
		activity.FireBase_sendCrash("before");
		activity.initFirebase();
		activity.FireBase_sendCrash("after");
		// The Crashlytics class logs priority, tag and message, so the expected line shows
		// FireBase_sendCrash passing priority 0 and tag no_tag.
		assertEquals(Collections.singletonList("0 no_tag after"), logged("Crashlytics"));
	}

	@Test
	public void remoteConfigGivesPublishedValues() {
		MyNativeActivity activity = created();
		activity.initFirebase();
		// The values 25 and true come from the properties file FirebaseRemoteConfig reads; the key
		// "absent" checks the defaults of 0 and false.
		assertEquals(25, activity.FireBase_getConfigLong("coins_per_level"));
		assertTrue(activity.FireBase_getConfigBoolean("show_ads"));
		assertEquals(0, activity.FireBase_getConfigLong("absent"));
		assertFalse(activity.FireBase_getConfigBoolean("absent"));
	}
}
