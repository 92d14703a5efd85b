/*
 * Base Application that every app built on this library extends: it keeps a static reference to
 * itself, hands out the AppLifecycle used by SplashActivity, and lets subclasses supply the splash
 * image, guide images, first activity, root directory and upload-service binding. exitApp and
 * restartApp relaunch the launcher activity with CLEAR_TOP plus an extra that
 * SplashActivity.processExtraData reads to decide between exiting and running initialization
 * again. getAppLifecycle creates a DefaultAppLifecycle unless a subclass has registered its own.
 * getDevid prefers the phone IMEI and falls back to a random ID kept in a file on external
 * storage.
 */
package com.braberio.library.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.braberio.library.R;
import com.braberio.library.SplashActivity;
import com.braberio.library.boot.DefaultAppLifecycle;
import com.braberio.library.utils.AppUtils;
import com.braberio.library.utils.FileUtils;
import com.braberio.library.utils.LogUtils;
import com.braberio.library.utils.StringUtils;

import java.io.IOException;
import java.util.UUID;

public abstract class BaseApplication extends Application {
    /**
     * Intent extra keys checked by SplashActivity; each is only acted on together with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static final String APP_EXIT = "com.braberio.library.app.BaseApplication.AppExit";
    public static final String APP_RESTART = "com.braberio.library.app.BaseApplication.AppRestart";
    public final static String DEFAULT_FILE_PATH = FileUtils.SDPATH + "Fskj" + FileUtils.SEP;
    public final static String devidPath = FileUtils.SDPATH + "Android" + "/.fskjDevid";
    /**
     * Set in onCreate; getApplication returns it cast to whatever subclass the caller expects, so
     * a wrong type argument fails with ClassCastException at the call site.
     */
    public static BaseApplication app;
    private AppLifecycle mLifecycle;
    private Activity launchActivity;
    private volatile boolean isCameraSpot = false;
    private volatile boolean isHandUpload = false;


    public static <T extends BaseApplication> T getApplication() {
        return (T) app;
    }

    /**
     * CLEAR_TOP (and CLEAR_TASK from Honeycomb on) clears the activities above the launcher
     * activity, so SplashActivity receives the APP_EXIT extra and ends the process.
     */
    public static void exitApp() {
        BaseApplication application = getApplication();

        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra(APP_EXIT, true);
        application.startActivity(intent);
    }

    /**
     * Relaunches the launcher activity with APP_RESTART, so SplashActivity clears its flags and
     * runs the full initialization again.
     */
    public static void restartApp() {
        BaseApplication application = getApplication();

        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(APP_RESTART, true);
        application.startActivity(intent);
    }

    public void initUnSendCont() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before configScanner and bindUploadService so that code they run can already
        // reach getApplication.
        app = this;
        configScanner();

        bindUploadService();//上传文件服务
    }

    public void setupLaunchActivity(Activity launchActivity) {
        // The reference is kept only below Honeycomb, matching SplashActivity, which does not
        // finish itself on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            this.launchActivity = launchActivity;
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unBindUploadService();

        if (mLifecycle != null) {
            mLifecycle.onDestroy();
        }
    }


    public int getSplashBackground() {
        return R.mipmap.ic_logo;
    }

    /*** 启动页logo图片 ***/
    public String getSplashImageLogo() {
        return "";
    }

    /**
     * Lazily creates a DefaultAppLifecycle the first time it is asked for; once created it is
     * returned on every later call until registerAppLifecycle replaces it.
     */
    public final AppLifecycle getAppLifecycle() {
        if (mLifecycle == null) {
            mLifecycle = new DefaultAppLifecycle(this);
        }

        return mLifecycle;
    }

    /**
     * Replaces the instance getAppLifecycle returns; callers that already hold the old one keep
     * it, so subclasses should register before SplashActivity starts.
     */
    protected final void registerAppLifecycle(AppLifecycle lifecycle) {
        mLifecycle = lifecycle;
    }

    public boolean isCameraSpot() {
        return isCameraSpot;
    }

    public void setCameraSpot(boolean cameraSpot) {
        isCameraSpot = cameraSpot;
    }

    public boolean isHandUpload() {
        return isHandUpload;
    }

    public void setHandUpload(boolean handUpload) {
        isHandUpload = handUpload;
    }

    public Class<? extends Activity> getSplashActivity() {
        return SplashActivity.class;
    }

    /**
     * Returning null (the default) or an empty array makes SplashActivity skip the guide screen.
     */
    public int[] getGuideImgs() {
        return null;
    }

    public abstract String getRootDir();

    public abstract Class<? extends Activity> getFirstActivity();

    /**
     * 启用上传文件服务
     */
    public abstract void bindUploadService();

    public abstract void unBindUploadService();

    /**
     * On first use the file is created and filled with a random ID: a 36-character UUID loses its
     * four dashes, leaving 32 hex digits, is uppercased, and only its first 15 characters are
     * written. Later calls return whatever the file holds.
     */
    public String getVirtualDevID() {
        String devidPath = BaseApplication.devidPath;
        if (!FileUtils.isFileExist(devidPath)) {
            FileUtils.createFile(devidPath);
            String newUUID = UUID.randomUUID().toString().replace("-", "");
            newUUID = newUUID.toUpperCase();
            LogUtils.d("newUUID=" + newUUID);
            try {
                FileUtils.writeFile(devidPath, newUUID.substring(0, 15), true);
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.d("newUUID;error" + e.getMessage());
            }
        }
        try {
            return FileUtils.readFile(BaseApplication.devidPath);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.d("newUUID;read error" + e.getMessage());
        }
        // An empty string is returned when the file cannot be read.
        return "";
    }

    /**
     * The virtual ID is used only when the IMEI is blank; the result is trimmed, and a blank or
     * null value from both sources becomes an empty string, so callers never receive null.
     */
    public String getDevid() {
        String devid = AppUtils.getPhoneImei(BaseApplication.getApplication());
        if (StringUtils.isBlank(devid)) {
            devid = getVirtualDevID();
        }
        if (StringUtils.isNotBlank(devid)) {
            devid = devid.trim();
        } else {
            devid = "";
        }
        return devid;
    }

    /*** 初始化扫描 ***/
    private void configScanner() {
    }
}
