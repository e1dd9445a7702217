/*
 * Wraps android.util.Log under the single tag "AppLog", with the caller's tag placed in the
 * message. While LOG_ENABLE is false, every method does nothing.
 */
package com.jallerix.sanfen.Utils;

import android.util.Log;

public class Logger {
	// log开关，开发调试时打开，上线前关闭
	private static final boolean LOG_ENABLE = false;

	public static void e(String tag, String msg) {
		// The message reads like "<tag>  ===msg== > <msg>".
		if (LOG_ENABLE)
			Log.e("AppLog", tag + "  ===msg== > " + msg);
	}

	public static void w(String tag, String msg) {
		if (LOG_ENABLE)
			Log.w("AppLog", tag + "  ===msg== > " + msg);
	}

	public static void i(String tag, String msg) {
		if (LOG_ENABLE)
			Log.i("AppLog", tag + "  ===msg== > " + msg);
	}

	public static void d(String tag, String msg) {
		if (LOG_ENABLE)
			Log.d("AppLog", tag + "  ===msg== > " + msg);
	}

	public static void v(String tag, String msg) {
		if (LOG_ENABLE)
			Log.v("AppLog", tag + "  ===msg== > " + msg);
	}
}
