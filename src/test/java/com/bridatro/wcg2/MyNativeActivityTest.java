/*
 * Checks that MyNativeActivity passes each lifecycle step and activity result to native code,
 * records whether Google Play services are installed, and answers rating, locale, SDK version and
 * keep-screen-on requests. Its two static helpers, also used by the other test classes, build an
 * activity through resume and read back the messages logged under one tag.
 */
package com.bridatro.wcg2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MyNativeActivityTest {
	static List<String> logged(String tag) {
		// Keeps only each entry's message, in logged order, so tests compare plain lists of
		// strings.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static MyNativeActivity created() {
		// setup() runs create, start, postCreate, resume and visible, so the returned activity is
		// resumed.
		return Robolectric.buildActivity(MyNativeActivity.class).setup().get();
	}

	@Test
	public void lifecycleReachesNativeCode() {
		// Only create() is run here, so the volume stream and the Play services flag can be
		// checked before the rest of the lifecycle is driven step by step.
		ActivityController<MyNativeActivity> controller = Robolectric.buildActivity(MyNativeActivity.class).create();
		assertEquals(AudioManager.STREAM_MUSIC, controller.get().getVolumeControlStream());
		// No Play services package is installed by default, so the flag is false; the next test
		// installs one.
		assertFalse(controller.get().bGooglePlayServicesAvailable);

		controller.start().resume().pause().stop().saveInstanceState(new Bundle()).destroy();
		// The expected order matches the controller's calls one for one, with saveInstanceState
		// between stop and destroy.
		assertEquals(Arrays.asList("nativeOnActivityCreated", "nativeOnActivityStarted",
				"nativeOnActivityResumed", "nativeOnActivityPaused", "nativeOnActivityStopped",
				"nativeOnActivitySaveInstanceState", "nativeOnActivityDestroyed"), logged("wcg2"));
	}

	@Test
	public void playServicesAreRecordedWhenInstalled() {
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		// GoogleApiAvailability only asks the package manager for this package, so installing it
		// is enough to set the flag.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
		assertTrue(created().bGooglePlayServicesAvailable);
	}

	@Test
	public void activityResultReachesNativeCode() {
		shadowOf(created()).callOnActivityResult(7, 3, new Intent());
		assertTrue(logged("wcg2").contains("nativeOnActivityResult 7 3"));
	}

	@Test
	public void rateAppOpensStoreAppOrWebPage() {
		MyNativeActivity activity = created();
		activity.showRateAppDialog();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.bridatro.wcg2", market.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK,
				market.getFlags());

		String web = "http://play.google.com/store/apps/details?id=com.bridatro.wcg2";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		// After checkActivities(true), starting an intent with no registered resolver throws
		// ActivityNotFoundException, so the market intent fails and the expected result is the web
		// page, for which a browser is registered.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.showRateAppDialog();
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void deviceFacts() {
		MyNativeActivity activity = created();
		assertEquals("fr", activity.getCurrentLocale());
		// The expected 35 must match the API level Robolectric emulates for this test.
		assertEquals(35, activity.androidSDKVersion());
	}

	@Test
	public void keepScreenOnSetsAndClearsTheFlag() {
		MyNativeActivity activity = created();
		activity.keepScreenOn(true);
		// The flag is tested by masking, since the window may hold other flags too.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		activity.keepScreenOn(false);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
