/*
 * Initialises the Baidu OCR SDK with an AK/SK pair picked at random from the keys stored through
 * BaiDuKeyDao. When a token request fails, the SDK callback posts a message to a main-looper
 * Handler. handleMsg then deletes the failing key and calls init again, so keys are tried until
 * one works or none remain. With no keys left, a non-cancellable dialog is shown whose button
 * finishes the Activity. resetInit reports the current key through UpdateBaiduAcccountTask before
 * discarding it, and onDestroy drops pending retries, the dialog and the Activity reference.
 */
package com.braberio.mosebutler.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.BaiDuKeyDao;
import com.braberio.mosebutler.data.db.res.BaiDuKeyBean;
import com.braberio.mosebutler.network.task.UpdateBaiduAcccountTask;

import java.util.List;
import java.util.Random;

/**
 * 功能描述：百度OCR初始化管理
 */

public class BaiduOcrManager {
    private Activity activity;
    private AlertDialog alertDialog;
    private Handler handler;
    /**
     * Message code for a failed token request. onDestroy removes messages with this code so a
     * retry cannot run after the Activity is gone.
     */
    private int what_error=0xee;
    /**
     * Key currently in use; handleMsg and resetInit delete this entry before another is chosen.
     */
    private BaiDuKeyBean baiDuKeyBean=null;
    private String appKey="";
    private String secrtKey="";
    public BaiduOcrManager(Activity activity){
        this.activity=activity;
        handler=new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                handleMsg(msg);
                return true;
            }
        });
    }
    private void handleMsg(Message msg){
        if (msg.what==what_error){
            if (baiDuKeyBean!=null){
                BaiDuKeyDao.get().delete(baiDuKeyBean);
            }
            init();
        }
    }
    private void showNoBaiduOcr(){
        if (activity!=null){
            // Because setCancelable(false) is set, the button is the only way out of the dialog,
            // and it finishes the Activity.
            alertDialog= new AlertDialog.Builder(activity).setTitle("警告").setMessage("手机号识别未获取到AK和SK值,请到设置中下载基础表信息表或联系蓝海总部").setCancelable(false).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            }).show();
        }

    }
    public void resetInit(){
        if (baiDuKeyBean!=null){
            new UpdateBaiduAcccountTask(baiDuKeyBean.getId()).execute();
            BaiDuKeyDao.get().delete(baiDuKeyBean);
        }
        init();
    }
    public void init(){
        List<BaiDuKeyBean> baiDuKeyBeanList = BaiDuKeyDao.get().queryAll();
        // A null or empty table leads straight to the dialog. This is also where the retry loop
        // stops once every key has been deleted.
        if (baiDuKeyBeanList==null || baiDuKeyBeanList.size()==0){
            showNoBaiduOcr();
            return;
        }
        // 随机选取一组AK/SK
        baiDuKeyBean = baiDuKeyBeanList.get(new Random().nextInt(baiDuKeyBeanList.size()));
        // Null fields become empty strings and values are trimmed, so stray whitespace in the
        // stored record is not passed to the SDK.
        appKey=baiDuKeyBean.getAppkey()==null?"":baiDuKeyBean.getAppkey().trim();
        secrtKey=baiDuKeyBean.getCompany_code()==null?"":baiDuKeyBean.getCompany_code().trim();
        LoggerUtils.d("ak="+appKey+";sk=***");
        OCR.getInstance(MbApplication.getApplication()).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {

            }

            @Override
            public void onError(OCRError ocrError) {
                LoggerUtils.we("百度ocr错误:"+ocrError.getMessage()+";baidukeybean="+baiDuKeyBean.toString());
                // The error goes to the main-looper handler, so the delete-and-retry in handleMsg
                // runs on the UI thread whatever thread delivers this callback.
                handler.obtainMessage(what_error,ocrError).sendToTarget();
            }
        }, MbApplication.getApplication(),appKey,secrtKey);
    }
    public void onDestroy(){
        try {
            if (handler!=null){
                handler.removeMessages(what_error);
            }
            if (alertDialog!=null){
                alertDialog.dismiss();
                alertDialog=null;
            }
            activity=null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
