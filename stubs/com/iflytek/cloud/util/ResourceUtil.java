/*
 * A small working replacement of the iFlytek speech SDK's ResourceUtil (com.iflytek.cloud.util),
 * written for this project from how its code calls it; it is not the vendor's code. The stand-in
 * synthesizer speaks through the system's TextToSpeech and loads no local voice files, so the
 * path only names where such a file would be.
 */
package com.iflytek.cloud.util;

import android.content.Context;

public class ResourceUtil {

    /**
     * Where a local engine resource lives.
     */
    public enum RESOURCE_TYPE {
        /** a file under the app's assets/ */
        assets
    }

    private ResourceUtil() {
    }

    /**
     * A path the engine can open, e.g. "file:///android_asset/tts/common.jet" for
     * (assets, "tts/common.jet").
     */
    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        switch (type) {
            case assets:
            default:
                return "file:///android_asset/" + path;
        }
    }
}
