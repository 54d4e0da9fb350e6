/*
 * Stand-in for libwcg2, the game's native C++ library, which is not part of this project.
 * Each native method of MyNativeActivity and Renderer writes one line, its name and its
 * arguments, through android.util.Log with the tag "wcg2". No game logic.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, ...)
{
	char line[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "wcg2"), (*env)->NewStringUTF(env, line));
}

#define ACTIVITY(name, ...) JNIEXPORT void JNICALL Java_com_bridatro_wcg2_MyNativeActivity_##name(JNIEnv *env, jclass c, jobject activity, ##__VA_ARGS__)
#define RENDERER(name, ...) JNIEXPORT void JNICALL Java_com_bridatro_wcg2_Renderer_##name(JNIEnv *env, jclass c, ##__VA_ARGS__)

ACTIVITY(nativeOnActivityCreated, jobject state) { say(env, "nativeOnActivityCreated"); }
ACTIVITY(nativeOnActivityResumed) { say(env, "nativeOnActivityResumed"); }
ACTIVITY(nativeOnActivityPaused) { say(env, "nativeOnActivityPaused"); }
ACTIVITY(nativeOnActivityDestroyed) { say(env, "nativeOnActivityDestroyed"); }
ACTIVITY(nativeOnActivityStarted) { say(env, "nativeOnActivityStarted"); }
ACTIVITY(nativeOnActivityStopped) { say(env, "nativeOnActivityStopped"); }
ACTIVITY(nativeOnActivitySaveInstanceState, jobject state) { say(env, "nativeOnActivitySaveInstanceState"); }
ACTIVITY(nativeOnActivityResult, jint requestCode, jint resultCode, jobject data)
{
	say(env, "nativeOnActivityResult %d %d", requestCode, resultCode);
}

RENDERER(nativeInit, jobject activity, jobject assets, jstring dataDir, jint width, jint height, jint dpi)
{
	const char *dir = (*env)->GetStringUTFChars(env, dataDir, NULL);
	say(env, "nativeInit %d %d %d %s", width, height, dpi, dir);
	(*env)->ReleaseStringUTFChars(env, dataDir, dir);
}
RENDERER(nativeFini, jobject activity) { say(env, "nativeFini"); }
RENDERER(nativeKeyEvent, jint keyCode, jint uniChar, jboolean down)
{
	say(env, "nativeKeyEvent %d %d %d", keyCode, uniChar, down);
}
RENDERER(nativeTouchDown, jint x, jint y, jint id) { say(env, "nativeTouchDown %d %d %d", x, y, id); }
RENDERER(nativeTouchUp, jint x, jint y, jint id) { say(env, "nativeTouchUp %d %d %d", x, y, id); }
RENDERER(nativeTouchMove, jint x, jint y, jint id) { say(env, "nativeTouchMove %d %d %d", x, y, id); }
RENDERER(nativePause) { say(env, "nativePause"); }
RENDERER(nativeResume) { say(env, "nativeResume"); }
RENDERER(nativeFrame) { say(env, "nativeFrame"); }
