/*
 * Runs a login heartbeat in the background via DownloadPulse and reacts to the result on the UI
 * thread. When an Activity was passed in, a loading dialog is shown before the call and hidden
 * after it. The optional listener receives every result first, successful or not. After that, a
 * failed result with a non-blank message either posts ArrearsExistEvent, when the message equals
 * the arrears text exactly, or posts ResetLoginEvent for any other message, each with a toast. A
 * failure with a blank message gets no toast or event.
 */
package com.braberio.mosebutler.network.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.common.event.ArrearsExistEvent;
import com.braberio.mosebutler.common.event.ResetLoginEvent;
import com.braberio.mosebutler.network.download.DownloadPulse;
import com.braberio.mosebutler.network.download.DownloadResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆心跳线程
 */

public class UserPulseAsyncTask extends AsyncTask<Void, Void, DownloadResult> {
    /**
     * Null when the no-arg constructor is used; then no loading dialog is shown or hidden.
     */
    private Activity mActivity;
    private OnDownloadResultListener listener;//回调
    private String RESET_LOGIN = "reset_login";

    public interface OnDownloadResultListener {
        void onResult(DownloadResult result);
    }

    public UserPulseAsyncTask() {
    }

    public UserPulseAsyncTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the task before
     * execute().
     */
    public UserPulseAsyncTask setOnDownloadResultListener(OnDownloadResultListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (mActivity != null) {
            PromptDialogTools.showLoading(mActivity, "正在下载...");
        }
    }

    @Override
    protected DownloadResult doInBackground(Void... params) {
        // Runs on the worker thread; its return value is handed unchanged to onPostExecute.
        return new DownloadPulse().download();
    }

    @Override
    protected void onPostExecute(DownloadResult result) {
        if (mActivity != null) {
            PromptDialogTools.hideLoading();
        }
        // The listener runs before the success check, so it sees failures too, and before any
        // event is posted.
        if (listener != null) {
            listener.onResult(result);
        }
        if (result.isSuccess()) {
            return;
        }
        if (!StringUtils.isBlank(result.getMsg())) {
            // Matching is by exact string equality, so any change in the server's wording sends
            // the result down the reset-login branch instead.
            if (result.getMsg().equals("您已欠费，请尽快充值")) {
                ToastTools.showLazzToast("您已欠费，请尽快充值");

                //发送EventBus通知欠费信息
                EventBus.getDefault().post(new ArrearsExistEvent(true));
            } else {
                ToastTools.showLazzToast("心跳连接断开,需重新登录!");
                EventBus.getDefault().post(new ResetLoginEvent(true));
            }
        }
    }
}
