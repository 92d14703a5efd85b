package com.braberio.library.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限工具类
 */
public final class PermissionUtils {

    private PermissionUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns true when every permission is granted. Otherwise asks for the missing ones with
     * requestCode (the answer arrives in the activity's onRequestPermissionsResult) and returns
     * false.
     */
    public static boolean isPermissionsAllGranted(Activity activity, String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !denied.contains(permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        return false;
    }
}
