package com.braberio.library.utils;

import android.util.Log;

/**
 * 调试输出, 只写 logcat (不写文件, 写文件用 com.braberio.library.log.Logger)
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * A null message (for example e.getMessage()) is printed as "null" instead of failing.
     */
    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
