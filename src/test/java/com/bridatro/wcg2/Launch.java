package com.bridatro.wcg2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the host runs MyNativeActivity up to resumed, then pauses, stops and destroys it,
 * with the log on standard output. Its name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() {
		// Sends log lines to standard output, since this run is watched rather than asserted.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(MyNativeActivity.class).setup().pause().stop().destroy();
	}
}
