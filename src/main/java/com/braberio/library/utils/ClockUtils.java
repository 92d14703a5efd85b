/*
 * Measures elapsed time between calls using the monotonic elapsedRealtime clock and logs each
 * result. startTimer must run first, and all callers share one static start time, so another
 * startTimer call restarts every measurement in progress.
 */
package com.braberio.library.utils;

import android.os.SystemClock;
import android.util.Log;

/**
 * Tip:最多只能精确到毫秒
 */

public final class ClockUtils {
    private static long currentTime;//记录开始时间

    private ClockUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * 开始时间
     */
    public static void startTimer() {
        currentTime = SystemClock.elapsedRealtime();
    }

    /**
     * 默认TAG
     *
     * @return 所用时间
     */
    public static long calcUsedTime() {
        return calcUsedTime("Clock");
    }

    /**
     * 计算所用时间的TAG
     *
     * @param TAG LOGCAT TAG
     * @return 所用时间(毫秒)
     */
    public static long calcUsedTime(String TAG) {

        if (TAG == null || TAG.length() == 0)
            TAG = "Clock";

        // Without an earlier startTimer call, currentTime is 0 and this yields the time since
        // boot.
        long usedTime = SystemClock.elapsedRealtime() - currentTime;
        Log.d(TAG, "所用时间:" + usedTime);
        return usedTime;
    }

    /**
     * Sleep阻断指定long毫秒
     *
     * @param millis Sleep时长(毫秒)
     */
    public static void sleep(long millis) {
        SystemClock.sleep(millis);
    }
}
