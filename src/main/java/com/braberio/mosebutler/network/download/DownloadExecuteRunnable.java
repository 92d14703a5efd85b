package com.braberio.mosebutler.network.download;

import android.os.Handler;
import android.os.Message;

import com.braberio.mosebutler.service.MbService;

/**
 * Runs one download on the thread that calls run() and posts the result to the handler as
 * MbService.what_download with the DownloadResult in obj.
 */
public class DownloadExecuteRunnable implements Runnable {
    private DownloadEnum downloadEnum;
    private Handler mHandler;
    public DownloadExecuteRunnable(Handler handler, DownloadEnum download){
        this.mHandler=handler;
        this.downloadEnum=download;
    }

    private  void execute(DownloadEnum downloadEnum){
        DownloadExecute execute=downloadEnum.downloadExecute();
        DownloadResult result=null;
        // A null executor still produces a failed result, so the handler gets a message for this
        // table.
        if(execute!=null) {
            result = execute.download();
        }else{
            result=new DownloadResult(false,"该下载未使用!");
        }
        result.setDownloadResName(downloadEnum.getDownloadName());
        Message msg=mHandler.obtainMessage();
        msg.what= MbService.what_download;
        msg.obj=result;
        mHandler.sendMessage(msg);
    }

    @Override
    public void run() {
        execute(downloadEnum);
    }
}
