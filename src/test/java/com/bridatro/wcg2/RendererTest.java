/*
 * Checks that Renderer forwards surface changes, frames, pause and resume, touches and keys to
 * native code, each as a line logged under wcg2. Each test wraps an activity built with created()
 * and clears the log first, so the activity's own lifecycle lines don't mix into the expected
 * list.
 */
package com.bridatro.wcg2;

import static com.bridatro.wcg2.MyNativeActivityTest.created;
import static com.bridatro.wcg2.MyNativeActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RendererTest {
	/** Two pointers, ids 0 and 7, at (10, 20) and (110, 120). */
	private static MotionEvent twoPointers(int action) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Ids are 0 and 7 rather than 0 and 1, so the expected log can tell a pointer's id
			// from its index.
			properties[i].id = i * 7;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 10 + 100 * i;
			coords[i].y = 20 + 100 * i;
		}
		// The arguments after the coords are meta state 0, button state 0, x and y precision 1,
		// device 0, edge flags 0, source 0 and flags 0.
		return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void surfaceFrameAndPauseReachNativeCode() {
		MyNativeActivity activity = created();
		Renderer renderer = new Renderer(activity);
		ShadowLog.clear();
		renderer.onSurfaceChanged(null, 800, 480);
		renderer.onDrawFrame(null);
		renderer.onPause();
		renderer.onResume();
		// The expected list shows a surface change logging nativeFini before nativeInit, and
		// nativeInit receiving width, height, screen density and the files directory path.
		assertEquals(Arrays.asList("nativeFini", "nativeInit 800 480 "
				+ activity.getResources().getDisplayMetrics().densityDpi + " " + activity.getFilesDir().getAbsolutePath(),
				"nativeFrame", "nativePause", "nativeResume"), logged("wcg2"));
	}

	@Test
	public void touchesReportEachPointer() {
		Renderer renderer = new Renderer(created());
		ShadowLog.clear();
		// Puts pointer index 1 in the action's index bits, so POINTER_DOWN and POINTER_UP name the
		// second pointer, id 7 at (110, 120).
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		assertTrue(renderer.onTouchEvent(twoPointers(MotionEvent.ACTION_POINTER_DOWN | second)));
		renderer.onTouchEvent(twoPointers(MotionEvent.ACTION_MOVE));
		renderer.onTouchEvent(twoPointers(MotionEvent.ACTION_POINTER_UP | second));
		renderer.onTouchEvent(twoPointers(MotionEvent.ACTION_CANCEL));
		// POINTER_DOWN and POINTER_UP report only the indexed pointer, while MOVE reports every
		// pointer and CANCEL reports every pointer as a touch-up.
		assertEquals(Arrays.asList("nativeTouchDown 110 120 7", "nativeTouchMove 10 20 0", "nativeTouchMove 110 120 7",
				"nativeTouchUp 110 120 7", "nativeTouchUp 10 20 0", "nativeTouchUp 110 120 7"), logged("wcg2"));
	}

	@Test
	public void onlyBackKeyIsConsumed() {
		Renderer renderer = new Renderer(created());
		ShadowLog.clear();
		// A null event is accepted for BACK and only BACK returns true; its line is key code 4,
		// character 0 and 1 for down.
		assertTrue(renderer.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertFalse(renderer.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertFalse(renderer.onKeyUp(KeyEvent.KEYCODE_A, null));
		// Each line is key code, Unicode character and 1 for down or 0 for up; KEYCODE_A with no
		// meta state gives 97, the character a, and a null event gives character 0.
		assertEquals(Arrays.asList("nativeKeyEvent 4 0 1", "nativeKeyEvent 29 97 1", "nativeKeyEvent 29 0 0"),
				logged("wcg2"));
	}
}
