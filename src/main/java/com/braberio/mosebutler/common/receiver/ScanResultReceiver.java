/*
 * Turns scanner broadcasts into ScanResultEvent posts on the default EventBus, taking the scanned
 * text from the scannerdata extra.
 */
package com.braberio.mosebutler.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.event.ScanResultEvent;

import org.greenrobot.eventbus.EventBus;

public class ScanResultReceiver extends BroadcastReceiver {

    /**
     * Only intents with this action are handled; any other action is ignored.
     */
    public static final String SCAN_ACTION = "com.android.server.scannerservice.broadcast";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SCAN_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            String scanResult = extras.getString("scannerdata");
            //根据扫描的字符串做处理
            if (!StringUtils.isBlank(scanResult)) {
                // Scans that StringUtils.isBlank reports as blank post nothing.
                EventBus.getDefault().post(new ScanResultEvent(scanResult));
            }
        }
    }


}
