/*
 * Base class for batch uploaders. upload() counts unsent rows through the subclass's dao, then
 * loops: it loads a page, serialises it with Gson, posts it via doPost and lets the subclass mark
 * it sent. Paging state lives in index, which upload() and loadNeedUploadData share. A failed page
 * is skipped, not retried, and errors never escape upload(); the last error is returned with the
 * success count.
 */
package com.braberio.mosebutler.network.upload;

import com.braberio.library.error.NetworkException;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.utils.AppUtils;
import com.braberio.library.utils.Base64Utils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.common.log.UploadLogger;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.newupload.NewUploader;
import com.braberio.mosebutler.network.newupload.UploadResult;
import com.braberio.mosebutler.network.response.BaseResponse;
import com.google.gson.Gson;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public abstract class MbUploader<T> implements NewUploader {

    public static final String UPLOAD_STATUS_WEI = "未";
    public static final String UPLOAD_STATUS_YI = "已";
    /**
     * Holds the page number used to compute the offset. upload() sets it to 0 when a run starts
     * and again whenever an empty page triggers a restart.
     */
    private int index = 0;

    protected MbPreferences preferences = MbPreferences.getInstance();

    protected Gson gson = new Gson();

    protected BizDao<T> dao;

    /**
     * getBizDao runs here, before subclass field initialisers, so an override must not read
     * subclass fields.
     */
    public MbUploader() {
        dao = getBizDao();
    }

    @Override
    public UploadResult upload() {
        long total = hasNeedUploadData();
        if (total < 1) {
            return new UploadResult("", 0);
        }
        index = 0;
        int successCount = 0;
        String errmsg = "";

        int retry = 0;
        while (true) {
            List<T> list = loadNeedUploadData();
            if (list == null) {
                break;
            }
            // Example with limit 1 and unsent rows A, B and C. Posting A fails, leaving index at
            // 1. Offset 1 then loads B, which is sent, so index drops back to 1. C is sent the
            // same way. The next page is empty while errmsg is set, so the run ends with 2 of 3.
            index++;
            try {
                int num = 0;
                if (list.size() >= 1) {
                    num = list.size();
                    String requestJson = gson.toJson(list);
                    if (requestJson == null || requestJson.isEmpty()) {
                        throw new NetworkException("上传数据json转化失败");
                    }
                    UploadLogger.logger("upload-request count=" + num);
                    doPost(requestJson);
                    if (updateUploadStatus(list)) {
                        UploadResultSubject.getInstance().removeUnSendCount(num);
                        successCount += num;
                        // Sent rows leave the unsent query, so this page no longer counts in the offset.
                        index--;
                    }
                    // 短暂休眠后再发送下一批
                    Thread.sleep(50);
                } else {
                    // On an empty page with no error and fewer successes than the initial count,
                    // paging restarts from offset 0. errmsg is never cleared, so after any failure
                    // an empty page ends the loop, and the fifth restart exits.
                    if (successCount < total && StringUtils.isBlank(errmsg)) {
                        // 仍有数据未上传且没有错误时，从头重新查询
                        LoggerUtils.e("重新获取!");
                        index = 0;
                        retry++;
                        // 最多重试4次
                        if (retry > 4) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                UploadLogger.logger("upload-Exception=" + e.getMessage());
                // On a failure, successCount is unchanged and index stays raised. Only the latest
                // message is kept.
                errmsg = CommonUtils.parseThrowable(e);
                // 不抛出异常，继续发送后面的数据包
            }
        }
        uploadOther();

        if (successCount >= total) {
            // 全部上传成功
            return new UploadResult("", successCount);
        } else {
            return new UploadResult(errmsg, successCount);
        }
    }

    protected Response<BaseResponse> upload(String requestJson) throws Exception {
        // execute() runs the request synchronously on the calling thread.
        return ApiServiceFactory.uploadCall(requestJson).execute();
    }

    public void doPost(String requestString) throws Exception {
        // The JSON bytes go through Base64Utils.byteToStr. A null result aborts with an exception;
        // otherwise the CR and LF characters are stripped before sending.
        requestString = Base64Utils.byteToStr(requestString.getBytes());
        if (requestString == null) {
            throw new NetworkException("上传数据异常");
        }
        String regEx = "\r|\n";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(requestString);

        requestString = m.replaceAll(""); // 过滤回车
        Response<BaseResponse> response = upload(requestString);
        // A non-2xx status or a missing body fails the batch. Otherwise only a result equal to
        // "true" counts as success.
        if (!response.isSuccessful()) {
            throw new NetworkException("网络连接失败");
        }
        BaseResponse body = response.body();
        if (body == null)
            throw new NetworkException("网络连接失败");
        String result = body.getResult();
        UploadLogger.logger("upload-response=" + body.toString());
        if (!StringUtils.isBlank(result) && result.equals("true")) {
            return;
        } else {
            // The error text comes from the body's remark, else from ErrorCodeTools, else from a
            // fixed message.
            String errCode = body.getRemark();
            if (StringUtils.isBlank(errCode)) {
                errCode = ErrorCodeTools.parseErrorCode(body);
            }
            if (StringUtils.isBlank(errCode)) {
                errCode = "上传数据失败";
            }
            throw new NetworkException(errCode);
        }
    }

    protected abstract BizDao getBizDao();

    protected abstract String getUploadName();

    /**
     * Returning false leaves index raised, so that page is skipped and not counted.
     */
    protected abstract boolean updateUploadStatus(List<T> list);

    /**
     * Runs once after the paging loop, whatever the outcome. The default does nothing.
     */
    protected void uploadOther() {

    }

    protected long hasNeedUploadData() {
        return dao.countTotalUnsend();
    }

    protected List<T> loadNeedUploadData() {
        try {
            // The offset is the number of loaded pages that stay unsent times page size. index is
            // bumped after each load and dropped again once a page is marked sent, so the first
            // load reads from offset 0.
            return dao.getNeedUploadData(getUploadLimit(), (index * getUploadLimit()));
        } catch (Exception e) {
            // Returning null makes upload() stop paging at once.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The page size is taken only if it lies between 2 and 999; 0, 1 or 1000 give 1. With 50, the
     * offsets run 0, 50, 100 as index grows.
     */
    public int getUploadLimit() {
        int m = preferences.getUploadMultiple();
        if (m <= 1 || m >= 1000) {
            m = 1;
        }
        return m;
    }

    public String getDevid() {
        return preferences.getDevid();
    }

    public String getUserId() {
        return preferences.getUserId();
    }

    public String getUserPwd() {
        return preferences.getUserPwd();
    }

    public String getSid() {
        return preferences.getSid();
    }

    public String getVersion() {
        return AppUtils.getVersionName(MbApplication.getApplication());
    }

    private void postMsgToActivity(String msg) {
        if (!StringUtils.isBlank(msg)) {
            UploadResultSubject.getInstance().notifyMessageChanged("", getUploadName() + msg);
        }
    }

}
