/*
 * Handles two app broadcasts: the pulse action starts a new UserPulseAsyncTask, and the goods
 * download action posts a DownloadEvent for GoodsDownLoad on the default EventBus. Intents with no
 * action, or with any other action, are ignored.
 */
package com.braberio.mosebutler.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.braberio.mosebutler.common.event.DownloadEvent;
import com.braberio.mosebutler.network.download.DownloadEnum;
import com.braberio.mosebutler.network.task.UserPulseAsyncTask;

import org.greenrobot.eventbus.EventBus;

public class MbBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null || action.isEmpty()) {
            return;
        }
        // Every action that gets this far is logged at error level under the MbApp tag, including
        // ones that match neither branch.
        Log.e("MbApp", "action=" + action);
        if (action.equals("auto_pulse_action")){
            Log.e("MbApp", "UserPulseAsyncTask");
            new UserPulseAsyncTask().execute();
        }else if (action.equals("com.braberio.mosebutler.download.goods")){
            EventBus.getDefault().post(new DownloadEvent(DownloadEnum.GoodsDownLoad));
        }
    }
}
