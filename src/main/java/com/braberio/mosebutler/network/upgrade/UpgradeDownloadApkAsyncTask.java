/*
 * Downloads an APK over HTTP while a horizontal progress dialog is shown, then starts
 * installation. execute takes the URL and the file name as its two parameters. doInBackground
 * first clears the download directory, then streams the response into that directory and publishes
 * percentages to onProgressUpdate. It returns an UpgradeResult whose message is the saved file
 * path on success or an error text on failure. onPostExecute dismisses the dialog, reports the
 * path to the optional listener and hands it to InstallApkUtils.normalInstall.
 */
package com.braberio.mosebutler.network.upgrade;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.AppUtils;
import com.braberio.library.utils.FileUtils;
import com.braberio.library.utils.IOUtils;
import com.braberio.library.utils.InstallApkUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.data.file.MbPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpgradeDownloadApkAsyncTask extends AsyncTask<String, Integer, UpgradeResult> {

    /**
     * Subdirectory under BaseApplication.DEFAULT_FILE_PATH; it is deleted before each download and
     * recreated for the new file.
     */
    public static final String DOWNLOAD_DIR = "apk";
    private final String SOFTWARE_UPGRADE = "software_upgrade";
    private Activity mActivity;
    private ProgressDialog dialog;
    private OnUpgradeResultListener listener;

    public interface OnUpgradeResultListener {
        void onResult(boolean success, String apkPath);
    }

    public UpgradeDownloadApkAsyncTask(Activity activity) {
        this.mActivity = activity;
    }

    public UpgradeDownloadApkAsyncTask(Activity activity, OnUpgradeResultListener listener) {
        this.mActivity = activity;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // Created on the UI thread before doInBackground starts. It cannot be cancelled, so it
        // stays up until onPostExecute dismisses it.
        dialog = new ProgressDialog(mActivity);
        dialog.setTitle("正在下载APK");
        dialog.setMax(100);
        dialog.setMessage("下载进度");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setIndeterminate(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Guards against an empty varargs call. publishProgress is always called with one value
        // here.
        if (values != null && values.length > 0) {
            dialog.setProgress(values[0]);
        }
    }

    @Override
    protected UpgradeResult doInBackground(String... params) {
        String msg;
        // Returns a failure result without a message when the URL or file name is missing.
        if (params == null || params.length < 2) {
            return new UpgradeResult(false);
        }
        String url = params[0];
        String fileName = params[1];
        if (!FileUtils.hasSdcard()) {
            return new UpgradeResult(false, "SD不存在");
        }
        // Removes any earlier download, so only the APK being fetched remains in the directory.
        FileUtils.deleteFile(BaseApplication.DEFAULT_FILE_PATH + DOWNLOAD_DIR);
        Log.e("MbApp", "url=" + url);
        msg = download(url, fileName);
        // download returns null on any failure, which is turned into a failure result with a fixed
        // message.
        if (StringUtils.isBlank(msg)) {
            return new UpgradeResult(false, "apk下载失败");
        }
        return new UpgradeResult(true, msg);
    }

    @Override
    protected void onPostExecute(UpgradeResult result) {
        dialog.dismiss();
        // Requires both the success flag and a non-blank path. On success the message field
        // carries the APK path, not a user message.
        if (result.isSuccess() && !StringUtils.isBlank(result.getMsg())) {
            ToastTools.showLazzToast("apk正在安装...");
            Log.e("MbApp", result.getMsg());
            // The listener is told before installation starts, so a caller such as UpgradeManager
            // already has the path if install hands off to another activity.
            if (listener != null) {
                listener.onResult(result.isSuccess(), result.getMsg());
            }
            InstallApkUtils.normalInstall(mActivity, result.getMsg(),
                    AppUtils.getPackageName(mActivity), "com.braberio.mosebutler");
        } else {
            ToastTools.showLazzToast("apk下载失败");
        }
    }

    /**
     * Returns the absolute path of the saved file, or null when the response code is not 200 or
     * any exception occurs, including one from parsing the stored size. The streams are closed in
     * finally on every path.
     */
    private String download(String url, String fileName) {
        long reads = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        long length = 0;
        String path = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20 * 1000);
            connection.setReadTimeout(30 * 1000);
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                length = connection.getContentLength();
                is = connection.getInputStream();
                // 服务器未返回长度时使用本地保存的apk大小
                if (length <= 0) {
                    // Falls back to the stored APK size when getContentLength returns -1 or 0. A
                    // stored value that is not a number throws here and ends in the catch below.
                    length = Long.parseLong(MbPreferences.getInstance().getApkSize());
                }
                String dir = BaseApplication.DEFAULT_FILE_PATH + DOWNLOAD_DIR;
                FileUtils.makeDirs(dir);
                File apk = new File(dir, fileName);
                fos = new FileOutputStream(apk);
                byte[] buffer = new byte[1024];
                int mod = 0;
                int len;
                Log.e("MbApp", "read length=" + length);
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    reads += len;
                    // Publishes after every 51st read and on the read that reaches the expected
                    // length. For example, with full 1024-byte reads and length 102400, the 51st
                    // read gives reads 52224 and progress (100*52224)/102400 = 51, and the last
                    // read gives 100.
                    if (mod == 50 || reads == length) {
                        mod = 0;
                        // Multiplying in long before dividing keeps large files from overflowing
                        // int. A length of 0 would throw ArithmeticException here, which the catch
                        // turns into a null result.
                        int progress = (int) ((100 * reads) / length);
                        publishProgress(progress);
                    } else {
                        mod++;
                    }
                }
                fos.flush();
                return apk.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(is);
            IOUtils.close(fos);
        }
        // Still null here; it is reached only when the response code was not 200 or an exception
        // was caught.
        return path;
    }

    /**
     * Asks the system to open the file with the APK MIME type through a plain file Uri, using
     * mActivity to start the activity.
     */
    private void installApk(File apk) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
    }
}
