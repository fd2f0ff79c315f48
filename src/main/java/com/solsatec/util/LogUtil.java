package com.solsatec.util;

import android.util.Log;

/** Project-wide logging, over android.util.Log. */
public class LogUtil {
    public static void logInfo(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void logErrorFormat(String tag, String msg, Throwable e) {
        Log.e(tag, "" + msg, e);
    }
}
