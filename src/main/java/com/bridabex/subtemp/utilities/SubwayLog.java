/*
 * Wraps android.util.Log under one tag and drops each call whose level flag is off. The flags are
 * set by refreshLevel, which the static initializer runs with VERBOSE, so every level starts
 * enabled.
 */
package com.bridabex.subtemp.utilities;

import android.util.Log;

public class SubwayLog {
	private static boolean ERROR = false;
	private static boolean WARNING = false;
	private static boolean INFO = false;
	private static boolean VERBOSE = false;
	private static final String TAG = "com.bridabex.subtemp";

	public static void e(String msg, Object... args) {
		if (ERROR) {
			if (args != null && args.length > 0) {
				Log.e(TAG, String.format(msg, args));
			} else {
				Log.e(TAG, msg);
			}
		}

	}

	public static void i(String msg, Object... args) {
		if (INFO) {
			if (args != null && args.length > 0) {
				Log.i(TAG, String.format(msg, args));
			} else {
				Log.i(TAG, msg);
			}
		}
	}

	/**
	 * A level is enabled when it is at least as severe as the given one; e.g. Log.WARN turns on
	 * ERROR and WARNING and turns off INFO and VERBOSE.
	 */
	public static void refreshLevel(int androidLevel) {
		ERROR = androidLevel <= android.util.Log.ERROR;
		WARNING = androidLevel <= android.util.Log.WARN;
		INFO = androidLevel <= android.util.Log.INFO;
		VERBOSE = androidLevel <= android.util.Log.VERBOSE;
	}

	static {
		refreshLevel(Log.VERBOSE);
	}

	public static void v(String msg, Object... args) {
		if (VERBOSE) {
			if (args != null && args.length > 0) {
				Log.v(TAG, String.format(msg, args));
			} else {
				Log.v(TAG, msg);
			}
		}
	}

	public static void w(String msg, Object... args) {
		if (WARNING) {
			if (args != null && args.length > 0) {
				Log.w(TAG, String.format(msg, args));
			} else {
				Log.w(TAG, msg);
			}
		}
	}
}
