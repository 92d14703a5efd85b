package com.braberio.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * APK 安装工具类
 * <p>
 * From Android 7.0 the apk is handed to the installer through the app's FileProvider, whose
 * authority is applicationId + ".fileprovider" (the manifest must declare that provider with a
 * path covering the download directory). From Android 8.0 the user must first allow this app to
 * install unknown apps: normalInstall then opens that setting, and onActivityResult installs once
 * the user comes back having allowed it.
 */
public final class InstallApkUtils {

    /**
     * Request code of the "install unknown apps" settings screen.
     */
    private static final int REQUEST_CODE_INSTALL_PERMISSION = 10086;

    private InstallApkUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Installs the apk, or first asks for the install permission (Android 8.0+).
     *
     * @param packageName   package whose install permission is asked for (this app's)
     * @param applicationId prefix of the FileProvider authority
     */
    public static void normalInstall(Activity activity, String apkPath, String packageName, String applicationId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + packageName));
            activity.startActivityForResult(intent, REQUEST_CODE_INSTALL_PERMISSION);
            return;
        }
        install(activity, apkPath, applicationId);
    }

    /**
     * Handles the return from the permission screen opened by normalInstall: installs when the
     * permission is now granted. Returns true when the result was that screen's (consumed), false
     * for any other request code.
     */
    public static boolean onActivityResult(Activity activity, String apkPath, String packageName,
                                           int requestCode, int resultCode, String applicationId) {
        if (requestCode != REQUEST_CODE_INSTALL_PERMISSION) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || activity.getPackageManager().canRequestPackageInstalls()) {
            install(activity, apkPath, applicationId);
        }
        return true;
    }

    private static void install(Activity activity, String apkPath, String applicationId) {
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, applicationId + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
