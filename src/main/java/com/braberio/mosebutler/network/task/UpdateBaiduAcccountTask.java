/*
 * Runs one server request in the background that passes the given id to
 * ApiServiceFactory.updateBaiduAccount. It then shows a confirmation toast on the UI thread when
 * that request completed without throwing.
 */
package com.braberio.mosebutler.network.task;

import android.os.AsyncTask;

import com.braberio.library.tools.ToastTools;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;

public class UpdateBaiduAcccountTask extends AsyncTask<Void, Void, Boolean> {

    private String id;

    public UpdateBaiduAcccountTask(String id) {
        this.id = id;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // The value returned by isResponseError is discarded, so true reaches onPostExecute
            // whenever execute() and body() do not throw, whatever the response contains.
            ErrorCodeTools.isResponseError(ApiServiceFactory.updateBaiduAccount(id).execute().body());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        if (aBoolean) {
            ToastTools.showToast("已在服务器更新百度账号!");
        }
    }
}
