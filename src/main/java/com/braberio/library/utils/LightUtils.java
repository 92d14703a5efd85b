package com.braberio.library.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 屏幕常亮工具类
 */
public final class LightUtils {

    private LightUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * true keeps the screen on while the activity's window is visible; false lets it turn off
     * again.
     */
    public static void keepScreenLongLight(Activity activity, boolean keepOn) {
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
