/*
 * Copies two database files, res_db.db and mb_biz_data.db, from the app's databases directory to
 * BaseApplication.DEFAULT_FILE_PATH. The copying runs on a background thread. onPreExecute shows a
 * loading dialog, doInBackground attempts both copies, and onPostExecute hides the dialog and
 * shows a success or failure toast.
 */
package com.braberio.mosebutler.login.thead;

import android.app.Activity;
import android.os.AsyncTask;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.IOUtils;
import com.braberio.library.widget.tools.PromptDialogTools;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CopyDataBaseAsyncTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Used to show the dialog and to locate the app's data directory. The task holds it for its
     * whole run.
     */
    private Activity mActivity = null;

    public CopyDataBaseAsyncTask(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void onPreExecute() {
        PromptDialogTools.showLoading(mActivity, "正在复制数据库到SD卡中...");
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Both copies are attempted; the toast reports success only when both succeed.
        boolean resDbCopied = copyDBToSD(mActivity.getFilesDir().getParent() + File.separator + "databases" + File.separator + "res_db.db", BaseApplication.DEFAULT_FILE_PATH + File.separator + "res_db.db");
        // The files dir's parent is the app data directory, so the source is <data
        // dir>/databases/<name>. The mb_biz_data.db copy is the left operand of &&, so it runs
        // even if res_db.db failed.
        return copyDBToSD(mActivity.getFilesDir().getParent() + File.separator + "databases" + File.separator + "mb_biz_data.db", BaseApplication.DEFAULT_FILE_PATH + File.separator + "mb_biz_data.db") && resDbCopied;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        PromptDialogTools.hideLoading();
        if (aBoolean) {
            ToastTools.showToast("数据库复制成功");
        } else {
            ToastTools.showToast("数据库复制失败");
        }
    }


    /**
     * @param olddbPath 数据库路径
     * @param newdbPath sd卡路径
     */
    private boolean copyDBToSD(String olddbPath, String newdbPath) {
        // A missing source returns false without touching the target.
        File olddb = new File(olddbPath);
        if (!olddb.exists()) {
            return false;
        }
        FileOutputStream fos = null;
        DataInputStream dis = null;
        try {
            String path = BaseApplication.DEFAULT_FILE_PATH;
            File dbdisk = new File(path);
            // mkdir creates only the last directory level. If a parent is missing, creating the
            // FileOutputStream throws, and the method returns false.
            if (!dbdisk.exists()) {
                dbdisk.mkdir();
            }
            File dbfile = new File(newdbPath);
            // Any old copy is deleted first so the new copy replaces it.
            if (dbfile.exists()) {
                dbfile.delete();
            }

            fos = new FileOutputStream(newdbPath);

            dis = new DataInputStream(new FileInputStream(olddb));
            byte[] buffer = new byte[1024];
            int readcount = 0;
            // Copies at most 1024 bytes per read until read returns -1. For example, a 2500-byte
            // file is written as 1024, 1024 and 452 bytes.
            while ((readcount = dis.read(buffer)) > 0) {
                fos.write(buffer, 0, readcount);
                fos.flush();
            }
            // The finally block still closes both streams before this value is returned.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(fos);
            IOUtils.close(dis);
        }
        return false;
    }
}
