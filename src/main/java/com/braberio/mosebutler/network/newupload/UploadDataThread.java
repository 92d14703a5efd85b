/*
 * Runs a background pass that pushes unsent business records to the server one business type at a
 * time, reporting progress through a Handler and UploadResultSubject. run posts a start message
 * and skips types whose DAO has no unsent rows. Before the first real upload it refreshes the
 * session with a single heartbeat, then retries each type until its rows are gone or four attempts
 * are spent. execute gets the type's NewUploader from getUploader and turns its UploadResult into
 * user-facing notices. A finish message is posted after the loop.
 */
package com.braberio.mosebutler.network.newupload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.braberio.library.error.NetworkException;
import com.braberio.library.log.Logger;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.utils.NetworkUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.log.UploadLogger;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.download.DownloadPulse;
import com.braberio.mosebutler.network.response.LoginAndPulseResponse;
import com.braberio.mosebutler.network.upload.ChaoShiQuJianUploader;
import com.braberio.mosebutler.network.upload.CuoQuFanJiaUploader;
import com.braberio.mosebutler.network.upload.DaoJianShangJiaUploader;
import com.braberio.mosebutler.network.upload.DingDanJiJianUploader;
import com.braberio.mosebutler.network.upload.GekouShangJiaUploader;
import com.braberio.mosebutler.network.upload.GuiTaiShangJiaUploader;
import com.braberio.mosebutler.network.upload.HuoJiaQuJianUploader;
import com.braberio.mosebutler.network.upload.JiJianJiaoJieUploader;
import com.braberio.mosebutler.network.upload.JiJianQuXiaoUploader;
import com.braberio.mosebutler.network.upload.MenDianJiJianUploader;
import com.braberio.mosebutler.network.upload.PictureSignUploader;
import com.braberio.mosebutler.network.upload.ShangMenSongJianUploader;
import com.braberio.mosebutler.network.upload.SignSalesUploader;
import com.braberio.mosebutler.network.upload.TuiJianDengJiUploader;
import com.braberio.mosebutler.network.upload.TuiJianJiaoJieUploader;
import com.braberio.mosebutler.network.upload.WaiPaiJianDaoJianUploader;
import com.braberio.mosebutler.network.upload.XiuGaiKuaiDiGongSiUploader;
import com.braberio.mosebutler.service.MbService;
import com.braberio.mosebutler.network.upload.YiKuUploader;

import retrofit2.Response;

public class UploadDataThread extends Thread {

    private Handler mHandler;
    /**
     * Business types to upload, in order; null means every BizEnum value.
     */
    private BizEnum[] bizEnums;

    public UploadDataThread(Handler handler, BizEnum[] bizs) {
        mHandler = handler;
        bizEnums = bizs;
    }

    @Override
    public void run() {
        if (bizEnums == null) {
            bizEnums = BizEnum.values();
        }

        // The handler hears of the start before any network work begins.
        mHandler.obtainMessage(MbService.what_upload_start).sendToTarget();

        // The heartbeat runs at most once per pass, and only when some type actually has unsent
        // rows.
        boolean checkHeart = true;
        int uploadCount = 0;
        for (BizEnum bizEnum : bizEnums) {
            BizDao biz = bizEnum.getDao();
            if (biz.countTotalUnsend() == 0) {
                continue;
            }

            //心跳校验
            if (checkHeart) {
                pulse();
                checkHeart = false;
            }

            //上传，3次出错
            int error = 0;
            // Counts types that had unsent data, not records; zero means nothing was pending.
            uploadCount++;

            do {
                execute(bizEnum);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (biz.countTotalUnsend() != 0 && (++error) <= 3);
        }

        // The nothing-to-send notice is posted only when no type had pending rows; otherwise
        // execute has already reported per type.
        if (uploadCount == 0) {
            UploadResultSubject.getInstance().notifyMessageChanged("", "无未发数据");
        }

        // Posted after the loop whether or not anything was uploaded.
        mHandler.obtainMessage(MbService.what_uplaod_finish).sendToTarget();
    }

    /**
     * 心跳校验
     */
    private void pulse() {
        DownloadPulse mDownloadPulse = new DownloadPulse();
        // A successful heartbeat download means the session is usable, so no login is attempted.
        if (mDownloadPulse.download().isSuccess()) return;
        try {
            Context ctx = MbApplication.getApplication();
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(ctx);
            // Without a network, the login is skipped by jumping straight to the catch below.
            if (!isNetworkAvailable) {
                throw new NetworkException("网络不可用!");
            }
            String userId = MbPreferences.getInstance().getUserId();
            String userPwd = MbPreferences.getInstance().getUserPwd();

            // Falls back to a synchronous login with the stored credentials to obtain a fresh
            // session id.
            Response<LoginAndPulseResponse> pulseResponse = ApiServiceFactory.loginCall(userId,
                    userPwd).execute();

            if (!pulseResponse.isSuccessful()) {
                throw new NetworkException("心跳包发送失败");
            }
            LoginAndPulseResponse pulseBean = pulseResponse.body();
            if (pulseBean == null) {
                throw new NetworkException("心跳包发送失败");
            }
            String result = pulseBean.getResult();
            // Only a literal "true" result stores the new SID; any other result leaves the stored
            // one unchanged.
            if (StringUtils.isNotBlank(result) && result.equals("true")) {
                //设置SID
                String sid = pulseBean.getSid();
                MbPreferences.getInstance().setSid(sid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("upload login error", e);

        }
    }

    /**
     * Runs one upload attempt for a type and reports the outcome. Returns true only when there was
     * no error and nothing was uploaded.
     */
    private boolean execute(BizEnum bizEnum) {
        NewUploader uploader = getUploader(bizEnum);
        UploadLogger.logger("开始上传" + bizEnum.getBizName());
        UploadResult uploadResult;
        try {
            uploadResult = uploader.upload();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            uploadResult = new UploadResult(throwable.getMessage(), 0);
        }

        UploadLogger.logger("上传" + bizEnum.getBizName() + "结束,数量:" + uploadResult.getUploadCount() + ";异常:" + uploadResult.getErrorMsg());

        // No error with count above 0 reports success. An error with count above 0 reports partial
        // failure, and with count 0 plain failure. No error with count 0 posts nothing.
        if (StringUtils.isBlank(uploadResult.getErrorMsg()) && uploadResult.getUploadCount() > 0) {
            UploadResultSubject.getInstance().notifyMessageChanged(bizEnum.getBizName(), "上传" + uploadResult.getUploadCount() + "条数据成功");
        } else if (StringUtils.isNotBlank(uploadResult.getErrorMsg())) {
            String errMsg = "上传失败:" + uploadResult.getErrorMsg();
            if (uploadResult.getUploadCount() > 0) {
                errMsg = "部分上传失败:" + uploadResult.getErrorMsg();
            }
            UploadResultSubject.getInstance().notifyMessageChanged(bizEnum.getBizName(), errMsg);
        }

        return (StringUtils.isBlank(uploadResult.getErrorMsg()) && uploadResult.getUploadCount() == 0);
    }

    /**
     * Builds a fresh uploader per call. TuiHuoDengJi maps to TuiJianDengJiUploader and
     * WaiPaiJianQianShou to ShangMenSongJianUploader; types not listed get null.
     */
    private NewUploader getUploader(BizEnum bizEnum) {
        if (bizEnum == BizEnum.DaoJianShangJia) {
            return new DaoJianShangJiaUploader();
        } else if (bizEnum == BizEnum.YiKu) {
            return new YiKuUploader();
        } else if (bizEnum == BizEnum.CuoQuFanJia) {
            return new CuoQuFanJiaUploader();
        } else if (bizEnum == BizEnum.TuiHuoDengJi) {
            return new TuiJianDengJiUploader();
        } else if (bizEnum == BizEnum.TuiHuoJiaoJie) {
            return new TuiJianJiaoJieUploader();
        } else if (bizEnum == BizEnum.HuoJiaQuJian) {
            return new HuoJiaQuJianUploader();
        } else if (bizEnum == BizEnum.ChaoShiQuJian) {
            return new ChaoShiQuJianUploader();
        } else if (bizEnum == BizEnum.WaiPaiJianQianShou) {
            return new ShangMenSongJianUploader();
        } else if (bizEnum == BizEnum.MenDianJiJian) {
            return new MenDianJiJianUploader();
        } else if (bizEnum == BizEnum.DingDanJiJian) {
            return new DingDanJiJianUploader();
        } else if (bizEnum == BizEnum.JiJianJiaoJie) {
            return new JiJianJiaoJieUploader();
        } else if (bizEnum == BizEnum.JiJianQuXiao) {
            return new JiJianQuXiaoUploader();
        } else if (bizEnum == BizEnum.ModifExpressCompany) {
            return new XiuGaiKuaiDiGongSiUploader();
        } else if (bizEnum == BizEnum.WaiPaiJianDaoJian) {
            return new WaiPaiJianDaoJianUploader();
        } else if (bizEnum == BizEnum.SignSales) {
            return new SignSalesUploader();
        } else if (bizEnum == BizEnum.PictureSign) {
            return new PictureSignUploader();
        } else if (bizEnum == BizEnum.GeKouShangJia) {
            return new GekouShangJiaUploader();
        } else if (bizEnum == BizEnum.GuiTaiShangJia) {
            return new GuiTaiShangJiaUploader();
        }

        return null;
    }

    /**
     * Posts the same finish message as the end of run, through an explicitly built Message.
     */
    private void uploadFinish() {
        Message msg = mHandler.obtainMessage();
        msg.what = MbService.what_uplaod_finish;
        mHandler.sendMessage(msg);
    }
}
