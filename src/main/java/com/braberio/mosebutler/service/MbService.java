/*
 * Background service that runs uploads and downloads. Broadcasts reach addToUpload through handler
 * messages, while EventBus UploadEvents reach it directly. addToUpload marks UploadResultSubject
 * as uploading and queues an UploadDataThread on a single-thread executor, so uploads run one at a
 * time in order. Each DownloadEvent queues one DownloadExecuteRunnable per type on a two-thread
 * pool. Both kinds of task receive handler, and download results come back through it to be shown
 * as toasts.
 */
package com.braberio.mosebutler.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.LogUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.event.DownloadEvent;
import com.braberio.mosebutler.common.event.UploadEvent;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.network.download.DownloadEnum;
import com.braberio.mosebutler.network.download.DownloadExecuteRunnable;
import com.braberio.mosebutler.network.download.DownloadResult;
import com.braberio.mosebutler.network.newupload.UploadDataThread;
import com.braberio.mosebutler.network.task.UserPulseAsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MbService extends Service {
  public static final int what_download = 17;
  public static final int what_uplaod = 18;
  public static final int what_upload_start = 19;
  public static final int what_uplaod_finish = 20;
  public static final String UPLOAD_KEY = "upload_key";
  public static final String UPLOAD_ACTION = "upload_action";
  /**
   * With two threads, at most two downloads run at once and any others wait in the queue.
   */
  private ExecutorService downloadPool = Executors.newFixedThreadPool(2);
  private ExecutorService singleThreadPool = Executors.newSingleThreadExecutor();


  /**
   * Created without a Looper in a field initializer, it binds to the thread that constructs the
   * service, which is the main thread. handleMsg and the toasts it triggers therefore run there.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      handleMsg(msg);
      return true;
    }
  });
  /**
   * Three actions (the two auto actions and UPLOAD_ACTION) send what_uplaod. The pulse action and
   * the goods-download action do not upload.
   */
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) return;
      String action = intent.getAction();
      if (action == null || action.isEmpty()) {
        return;
      }
      if (action.equals("auto_upload_action")) {
        handler.sendEmptyMessage(what_uplaod);
      } else if (action.equals("auto_check_unupload_count")) {
        LogUtils.e("upload");
        // The un-uploaded sound plays only when the count is above zero, but a full upload is
        // requested either way.
        int unCount = UploadResultSubject.getInstance().getUnSendCount();
        if (unCount > 0) {
          SoundManager.getInstance().playUnUpload();
        }
        handler.sendEmptyMessage(what_uplaod);
      } else if (action.equals(UPLOAD_ACTION)) {
        // The extra may be absent. A null event reaches handleMsg as a null obj, and that uploads
        // every BizEnum value.
        UploadEvent uploadEvent = (UploadEvent) intent.getSerializableExtra(UPLOAD_KEY);
        Message msg = handler.obtainMessage();
        msg.what = what_uplaod;
        msg.obj = uploadEvent;

        handler.sendMessage(msg);
      } else if (action.equals("auto_pulse_action")) {
        Log.e("MbApp", "UserPulseAsyncTask");
        new UserPulseAsyncTask().execute();
      } else if (action.equals("com.braberio.mosebutler.download.goods")) {
        EventBus.getDefault().post(new DownloadEvent(new DownloadEnum[]{
            DownloadEnum.GoodsDownLoad}));
      }
    }
  };

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("auto_upload_action");
    intentFilter.addAction("auto_check_unupload_count");
    intentFilter.addAction("com.braberio.mosebutler.download.goods");
    intentFilter.addAction("auto_pulse_action");
    intentFilter.addAction(UPLOAD_ACTION);
    // On Android 13 and later the receiver is registered as not exported, so broadcasts from other
    // apps are not delivered to it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(receiver, intentFilter);
    }

    EventBus.getDefault().register(this);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return super.onStartCommand(intent, Service.START_STICKY, startId);
  }

  @Override
  public void onDestroy() {

    // The receiver is unregistered first, so no new broadcast can queue upload messages. shutdown
    // lets tasks already queued finish but accepts no new ones.
    unregisterReceiver(receiver);
    if (!singleThreadPool.isShutdown()) {
      singleThreadPool.shutdown();
    }
    if (!downloadPool.isShutdown()) {
      downloadPool.shutdown();
    }
    EventBus.getDefault().unregister(this);

    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void uploadData(UploadEvent event) {
    if (singleThreadPool == null) return;

    addToUpload(event.getBizEnum());
  }

  private void addToUpload(BizEnum[] bizEnums) {
    MbApplication app = MbApplication.getApplication();
    // When isCameraSpot is true, the request is dropped and the status is left unchanged.
    if (app.isCameraSpot()) return;

    LoggerUtils.d("上传数据........");

    // The status switches to uploading before the task is queued, so it already reads uploading
    // while the task waits behind an earlier upload.
    UploadResultSubject.getInstance().changeIntoUploadingStatus();
    singleThreadPool.submit(new UploadDataThread(handler, bizEnums));
  }

  private void handleMsg(Message msg) {
    // Only what_uplaod is sent from inside this class. The other codes can arrive only through the
    // handler passed to the upload and download tasks. A download message with a null obj is
    // ignored.
    if (msg.what == what_download && msg.obj != null) {
      downloadResult((DownloadResult) msg.obj);
    } else if (msg.what == what_uplaod) {
      // no event attached means upload every business type
      if (msg.obj == null)
        addToUpload(BizEnum.values());
      else
        addToUpload(((UploadEvent) msg.obj).getBizEnum());
    } else if (msg.what == what_uplaod_finish) {
      UploadResultSubject.getInstance().changeIntoUnUploadStatus();
    } else if (msg.what == what_upload_start) {
      UploadResultSubject.getInstance().changeIntoUploadingStatus();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void downloadInCheckOrOutCheck(DownloadEvent event) {
    download(event.getDownloadEnum());
  }

  private void download(DownloadEnum[] downloadEnums) {
    // A DownloadEvent carrying null types queues nothing.
    if (downloadEnums == null) return;

    for (DownloadEnum downloadEnum : downloadEnums) {
      downloadPool.submit(new DownloadExecuteRunnable(handler, downloadEnum));
    }
  }

  private void downloadResult(DownloadResult result) {
    if (result == null) return;

    String message;

    // A success with a message shows the resource name followed by that message. A success without
    // one shows the name and the count, so a count of 12 gives the name followed by 下载成功(12)条！. A
    // failure appends the reason.
    if (result.isSuccess()) {
      if (StringUtils.isNotBlank(result.getMsg())) {
        message = result.getDownloadResName() + result.getMsg();
      } else {
        message = result.getDownloadResName() + "下载成功(" + result.getCount() + ")条！";
      }
    } else {
      message = result.getDownloadResName() + "下载失败,原因:" + result.getMsg();
    }
    ToastTools.showLazzToast(message);
  }
}
