/*
 * Passes GL surface callbacks, key events and touch events from the activity to static native
 * functions. Each size change rebuilds native state from the assets, the files directory path, the
 * surface size and the screen density. Each draw callback then runs one native frame. Pause and
 * resume are passed through unchanged.
 */
package com.bridatro.wcg2;

import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Renderer implements GLSurfaceView.Renderer {
	MyNativeActivity activity;

	Renderer(MyNativeActivity activity) {
		this.activity = activity;
	}

	// Only the back key is reported as consumed.
	public boolean onKeyDown(int code, KeyEvent event) {
		// A null event sends character 0, so native code still receives the key code but with no
		// Unicode character.
		int uniChar = event != null ? event.getUnicodeChar() : 0;
		nativeKeyEvent(code, uniChar, true);
		return code == KeyEvent.KEYCODE_BACK;
	}

	public boolean onKeyUp(int code, KeyEvent event) {
		int uniChar = event != null ? event.getUnicodeChar() : 0;
		nativeKeyEvent(code, uniChar, false);
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// The action index names only the pointer that changed, so it is used for down and up.
		// Move and cancel loop over every pointer because one event can carry several. Casting
		// truncates coordinates: 120.7 becomes 120.
		int ptr = event.getActionIndex();

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			nativeTouchDown((int) event.getX(ptr), (int) event.getY(ptr), event.getPointerId(ptr));
			break;
		case MotionEvent.ACTION_UP:
		// OUTSIDE, like CANCEL below, is reported as a release, so native code sees each pointer end
		// even when no real lift occurred.
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_POINTER_UP:
			nativeTouchUp((int) event.getX(ptr), (int) event.getY(ptr), event.getPointerId(ptr));
			break;
		case MotionEvent.ACTION_CANCEL:
			// CANCEL ends the whole gesture, so every pointer still down is released.
			for (ptr = 0; ptr < event.getPointerCount(); ptr++)
				nativeTouchUp((int) event.getX(ptr), (int) event.getY(ptr), event.getPointerId(ptr));
			break;
		case MotionEvent.ACTION_MOVE:
			for (ptr = 0; ptr < event.getPointerCount(); ptr++)
				nativeTouchMove((int) event.getX(ptr), (int) event.getY(ptr), event.getPointerId(ptr));
			break;
		}

		// Every touch event is claimed, even action types with no case above, which send nothing
		// to native code.
		return true;
	}

	public void onPause() {
		nativePause();
	}

	public void onResume() {
		nativeResume();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	// Tears down and re-creates the native side for the new surface size.
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Density is read again on every size change, so it follows the display in use at that
		// moment.
		int dpi = activity.getResources().getDisplayMetrics().densityDpi;

		// nativeInit is called only here, so the first time this runs, nativeFini comes before any
		// nativeInit.
		nativeFini(activity);
		nativeInit(activity, activity.getAssets(), activity.getFilesDir().getAbsolutePath(), width, height, dpi);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		nativeFrame();
	}

	private static native void nativeInit(MyNativeActivity activity, AssetManager assetManager, String dataDir, int width, int height, int dpi);

	private static native void nativeFini(MyNativeActivity activity);

	private static native void nativeKeyEvent(int keyCode, int uniChar, boolean down);

	private static native void nativeTouchDown(int x, int y, int id);

	private static native void nativeTouchUp(int x, int y, int id);

	private static native void nativeTouchMove(int x, int y, int id);

	private static native void nativePause();

	private static native void nativeResume();

	private static native void nativeFrame();

}
