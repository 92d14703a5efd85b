/*
 * Background service that turns UploadCommand events from RxBus into entries of a CommandQueue and
 * tells the user with a toast. onCreate starts the queue and subscribes; onDestroy ends the
 * subscription. Bound clients in the same process reach the instance through ServiceBinder.
 */
package com.braberio.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.braberio.library.network.upload.CommandQueue;
import com.braberio.library.network.upload.UploadCommand;
import com.braberio.library.rx.RxBus;
import com.braberio.library.tools.ToastTools;

import rx.Subscription;
import rx.functions.Action1;

public class FskjService extends Service {

    private final CommandQueue commandQueue = new CommandQueue();
    private Subscription uploadSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        commandQueue.start();
        // Uses the plain channel, so commands posted before this subscription exists are dropped;
        // with no scheduler given, the callback runs on the posting thread.
        uploadSubscription = RxBus.get().register(UploadCommand.class)
                .subscribe(new Action1<UploadCommand>() {
                    @Override
                    public void call(UploadCommand uploadCommand) {
                        upload(uploadCommand);
                    }
                });
    }


    protected void upload(UploadCommand cmd) {
        // The result of addCommand picks the message: true gives the "starting upload" text, false
        // the "already uploading" text.
        if (commandQueue.addCommand(cmd)) {
            ToastTools.showToast("开始上传" + cmd.getType().getLabel() + "数据");
        } else {
            ToastTools.showToast("正在上传" + cmd.getType().getLabel() + "数据");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onCreate has not run.
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
        }

    }

    public class ServiceBinder extends Binder {
        public FskjService getFskjService() {
            return FskjService.this;
        }
    }

}
