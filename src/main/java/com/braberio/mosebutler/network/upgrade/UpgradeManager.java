/*
 * Decides whether a newer app version exists and, if so, lets the user download and install it. It
 * compares the installed version name with the newest version stored in MbPreferences. When an
 * update is needed, a dialog shows the stored version and notes, and choosing upgrade starts
 * UpgradeDownloadApkAsyncTask with the stored download URL. That task's listener stores the
 * downloaded path in apkPath. The owning Activity must forward its own onActivityResult here, so
 * InstallApkUtils can continue installing from that stored path once the file exists.
 */
package com.braberio.mosebutler.network.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.AppUtils;
import com.braberio.library.utils.FileUtils;
import com.braberio.library.utils.InstallApkUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.file.MbPreferences;

/**
 * 升级管理类
 */

public class UpgradeManager {

    private Activity mActivity;
    private MbPreferences preferences;
    private String apkPath = "";

    public UpgradeManager(Activity activity) {
        mActivity = activity;
        preferences = MbPreferences.getInstance();
    }

    /**
     * 比较版本是否需要更新
     */
    public boolean compareVer() {
        // When no newest version is stored, or CommonUtils.compareVer(current, newest) returns
        // true, a toast says this is the latest version and false is returned. Otherwise true
        // means an upgrade dialog should follow.
        String currentVer = AppUtils.getVersionName(mActivity);
        String newestVer = preferences.getNewPDAVer();
        Log.e("MbApp", "currentVer=" + currentVer + ";newestVer=" + newestVer);
        if (StringUtils.isBlank(newestVer)) {
            ToastTools.showToast("该版本为最新版本");
            return false;
        }
        if (CommonUtils.compareVer(currentVer, newestVer)) {
            ToastTools.showToast("该版本为最新版本");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查版本
     */
    public void checkUpdrageApk() {
        // The dialog appears only when compareVer returns true. In the false case compareVer has
        // already shown its toast.
        if (compareVer()) {
            showSelectDialog();
        }
    }

    /**
     * 弹出升级提示对话框(是否升级)
     */
    private void showSelectDialog() {
        // The message is built from preferences on each call, so it reflects whatever version and
        // notes were last stored.
        String msg = preferences.getNewPDAVer() + "  更新内容:\n" + preferences.getVerContent();
        new AlertDialog.Builder(mActivity, R.style.AlertDialogTheme)
                .setTitle("升级提示")
                .setMessage(msg)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        upgrade();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    private void upgrade() {
        String url = preferences.getApkDownloadUrl();
        // Names the file after the stored version; for example, a stored version 2.1.0 gives
        // MbApp_2.1.0.apk.
        String fileName = "MbApp_" + preferences.getNewPDAVer() + ".apk";
        new UpgradeDownloadApkAsyncTask(mActivity, new UpgradeDownloadApkAsyncTask
                .OnUpgradeResultListener() {
            @Override
            public void onResult(boolean success, String apkPath) {
                // Runs only after a successful download, so apkPath keeps its previous value,
                // initially empty, when a download fails.
                UpgradeManager.this.apkPath = apkPath;
            }
        }).execute(url, fileName);
    }


    /**
     * Passes the request code and result to InstallApkUtils only when the stored APK path names an
     * existing file. Otherwise it returns false and leaves the result to the caller.
     */
    public boolean onActivityResult(int reqCode, int result) {
        if (FileUtils.isFileExist(apkPath)) {
            return InstallApkUtils.onActivityResult(mActivity, apkPath,
                    AppUtils.getPackageName(mActivity), reqCode, result,
                    "com.braberio.mosebutler");
        }
        return false;

    }

}
