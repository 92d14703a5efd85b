/*
 * Fetches the server's configuration and copies it into the inherited preferences store.
 * download() does this with a blocking call, and downloadGlobalInit() does it as an Observable;
 * both end in parseResponse. parseResponse writes the new-version fields, branch identity, pulse
 * and upload timings, the sign-in flag and the two number patterns, then sets the device clock
 * from the server time. Failures come back as a DownloadResult with success false rather than as
 * exceptions. DownloadOrderSendList later reads the branch code stored here to build its query.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.library.error.NetworkException;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.NetworkUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.InitResponse;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;
import rx.Observable;
import rx.functions.Func1;

public class DownloadInit extends DownloadExecute {

    @Override
    public DownloadResult download() {
        try {
            // The offline case is thrown like any other failure, so it ends in the catch below and
            // becomes a failed result carrying this message.
            if (!NetworkUtils.isNetworkAvailable(MbApplication.getApplication())) {
                throw new NetworkException("网络不可用!");
            }
            Call<InitResponse> call = ApiServiceFactory.callInit();
            // execute() blocks the calling thread until the response or an I/O error arrives.
            Response<InitResponse> response = call.execute();
            //判断是否有错误
            InitResponse body = ErrorCodeTools.isResponseError(response);
            // parseResponse is reached only when isResponseError returned a body instead of
            // throwing, so every error response skips all preference writes.
            return parseResponse(body);
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtils.we("下载配置表失败,原因:" + e.getMessage());
            // The result message is the exception's message, which can be null for some exception
            // types.
            return new DownloadResult(false, e.getMessage());
        }
    }

    public Observable<DownloadResult> downloadGlobalInit() {
        // This path has no connectivity check; transport errors from the Observable reach
        // subscribers through onError, because map only wraps the parsing.
        Observable<InitResponse> observable = ApiServiceFactory.downloadGlobalInit();
        return observable.map(new Func1<InitResponse, DownloadResult>() {
            @Override
            public DownloadResult call(InitResponse response) {
                try {
                    // Parsing failures become an onNext of a failed result with a fixed message,
                    // not onError. A null emission would also land here, through the
                    // NullPointerException raised on body.
                    return parseResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    LoggerUtils.we("下载配置表失败,原因:" + e.getMessage());
                    return new DownloadResult(false, "解析失败");
                }
            }
        });
    }

    private DownloadResult parseResponse(InitResponse body) throws Exception {
        String datetime = body.getDatetime();//服务器当前时间
        InitResponse.PdaversBean pdavers = body.getPdavers();
        String branch_code = body.getBranch_code();//客户编码
        String branch_name = body.getBranch_name();//客户名称
        String branch_type = body.getBranch_type();//客户类别
        String branch_owner = body.getBranch_owner();//客户负责人
        String pulse = body.getPulse();//心跳包
        String upload_multiple = body.getUpload_multiple();//上传包数
        String upload_interval = body.getUpload_interval();//上传时间
        String downdb_exceed = body.getDowndb_exceed();//检查时间

        // The version fields stay null when the response has no pdavers block, so the blank checks
        // below reset all four version preferences to "".
        String number = null;
        String content = null;
        String download = null;
        String size = null;
        if (pdavers != null) {
            number = pdavers.getNumber();
            content = pdavers.getContent();
            download = pdavers.getDownload();
            size = pdavers.getSize();
        }
        String signfunc_valid = body.getSignfunc_valid();
        String mailno_pattern = body.getMailno_pattern();
        String store_pattern = body.getStore_pattern();
        // Text settings follow one rule: a blank value overwrites the stored one with "" rather
        // than keeping it. For example, a response without pdavers clears the saved APK download
        // URL.
        if (!StringUtils.isBlank(number)) {
            preferences.setNewPDAVer(number);
        } else {
            preferences.setNewPDAVer("");
        }
        if (!StringUtils.isBlank(content)) {
            preferences.setVerContent(content);
        } else {
            preferences.setVerContent("");
        }
        if (!StringUtils.isBlank(download)) {
            preferences.setApkDownloadUrl(download);
        } else {
            preferences.setApkDownloadUrl("");
        }
        if (!StringUtils.isBlank(size)) {
            preferences.setApkSize(size);
        } else {
            preferences.setApkSize("");
        }
        if (!StringUtils.isBlank(branch_code)) {//客户编码
            preferences.setBranchCode(branch_code);
        } else {
            preferences.setBranchCode("");
        }
        if (!StringUtils.isBlank(branch_name)) {//客户名称
            preferences.setBranchName(branch_name);
        } else {
            preferences.setBranchName("");
        }
        if (StringUtils.isNotBlank(branch_type)) {//客户类别
            preferences.setBranchType(branch_type);
        } else {
            preferences.setBranchType("");
        }
        if (StringUtils.isNotBlank(branch_owner)) {//负责人
            preferences.setBranchOwner(branch_owner);
        } else {
            preferences.setBranchOwner("");
        }
        // Numeric settings follow a different rule: a blank or unparseable value leaves the
        // previously stored number untouched. For example, pulse "abc" throws
        // NumberFormatException, which is swallowed.
        if (!StringUtils.isBlank(pulse)) {//心跳包时间
            try {
                long value = Long.parseLong(pulse);
                preferences.setPulse(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Integer.parseInt rejects values such as "12.5" or " 12", so those also keep the old
        // value.
        if (!StringUtils.isBlank(upload_multiple)) {//上传包数
            try {
                int value = Integer.parseInt(upload_multiple);
                preferences.setUploadMultiple(value);
            } catch (Exception e) {
            }
        }
        if (!StringUtils.isBlank(upload_interval)) {//上传时间
            try {
                int value = Integer.parseInt(upload_interval);
                preferences.setUploadInterval(value);
            } catch (Exception e) {
            }
        }
        if (!StringUtils.isBlank(downdb_exceed)) {//检查时间
            try {
                int value = Integer.parseInt(downdb_exceed);
                preferences.setDowndbExceed(value);
            } catch (Exception e) {
            }
        }
        // The comparison is case-sensitive. "N" or blank disables, while any other text enables,
        // including "n" or "Y".
        if (StringUtils.isBlank(signfunc_valid) || signfunc_valid.equals("N")) {//签收快件: N或空:不启用
            preferences.setQuJianEnable(false);
        } else {
            preferences.setQuJianEnable(true);
        }
        // Only null becomes "" here. A whitespace-only pattern is stored as it is, unlike the
        // isBlank-checked fields above.
        preferences.setMailnoPattern(mailno_pattern == null ? "" : mailno_pattern);//运单号规则
        preferences.setStorePattern(store_pattern == null ? "" : store_pattern);//仓位号规则
        //获取服务器时间并同步
        if (!StringUtils.isBlank(datetime)) {
            // A null date skips the clock change. If the parse throws instead, the exception
            // reaches the caller's catch after every preference above has been written, so the
            // result reports failure with the settings already applied.
            Date serverDate = DateUtils.parseDateFromDateTimeFormat(datetime);
            if (serverDate != null) {
                // getTime() passes the server moment as epoch milliseconds.
                CommonUtils.setSystemTime(MbApplication.getApplication(), serverDate.getTime());
            }
        }
        // Success carries an empty message; the server values themselves are read back through
        // preferences.
        return new DownloadResult(true, "");
    }

}
