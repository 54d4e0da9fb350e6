/*
 * Checks the Facebook glue in MyNativeActivity: a share starts the share screen for a result, and
 * the result that comes back becomes an analytics event; a score is posted as a Graph request;
 * resume and pause reach app events. Results are fed back through Robolectric's ShadowActivity to
 * the activity's onActivityResult, which also passes them to native code.
 */
package com.bridatro.wcg2;

import static com.bridatro.wcg2.MyNativeActivityTest.created;
import static com.bridatro.wcg2.MyNativeActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyFacebookTest {
	/**
	 * Shares fixed text and returns the intent started for a result, so a test can send a result
	 * back carrying its request code.
	 */
	private static ShadowActivity.IntentForResult share(MyNativeActivity activity) {
		activity.FBShare("My score", "I scored 10", "http://example.com/wcg2");
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	@Test
	public void shareResultSendsAnalyticsEvent() {
		MyNativeActivity activity = created();
		activity.initFirebase();
		assertTrue(activity.FBCanShare());

		ShadowActivity.IntentForResult started = share(activity);
		assertEquals("My score", started.intent.getStringExtra("title"));
		assertEquals("I scored 10", started.intent.getStringExtra("description"));
		assertEquals("http://example.com/wcg2", started.intent.getStringExtra("url"));

		// Three results follow: OK with no data is a success, CANCELED a cancel, and OK with an
		// error_message extra an error; only the first two appear in the expected analytics log,
		// so an error sends no event.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
		shadowOf(activity).receiveResult(share(activity).intent, Activity.RESULT_CANCELED, null);
		shadowOf(activity).receiveResult(share(activity).intent, Activity.RESULT_OK,
				new Intent().putExtra("error_message", "no network"));
		assertEquals(Arrays.asList("FaceBook share_score_dialog=", "FaceBook share_score_dialog_cancel="),
				logged("FirebaseAnalytics"));
		// The same result also reaches native code, logged with its request code and result code.
		assertTrue(logged("wcg2").contains("nativeOnActivityResult " + started.requestCode + " " + Activity.RESULT_OK));
	}

	@Test
	public void noShareEventAfterDestroy() {
		ActivityController<MyNativeActivity> controller = Robolectric.buildActivity(MyNativeActivity.class).setup();
		MyNativeActivity activity = controller.get();
		activity.initFirebase();
		ShadowActivity.IntentForResult started = share(activity);
		// The result arrives only after destroy, and the expected empty log shows that no share
		// event is sent then.
		controller.pause().stop().destroy();
		shadowOf(activity).callOnActivityResult(started.requestCode, Activity.RESULT_OK, null);
		assertTrue(logged("FirebaseAnalytics").isEmpty());
	}

	@Test
	public void submitScorePostsScore() {
		created().submitScore(42);
		// The GraphRequest class logs the POST with its graph path and JSON body, which is where
		// the expected line comes from.
		assertEquals(Collections.singletonList("POST me/scores {\"score\":42}"), logged("GraphRequest"));
	}

	@Test
	public void resumeAndPauseReachAppEvents() {
		// setup() drives the activity through resume and pause() follows, so exactly one
		// activateApp and one deactivateApp are expected, each with the package name.
		Robolectric.buildActivity(MyNativeActivity.class).setup().pause();
		assertEquals(Arrays.asList("activateApp com.bridatro.wcg2", "deactivateApp com.bridatro.wcg2"),
				logged("AppEventsLogger"));
	}
}
