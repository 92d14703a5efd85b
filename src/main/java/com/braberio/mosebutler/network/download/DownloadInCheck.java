/*
 * Fetches inbound-check records in two ways: download() replaces the whole local InCheckDao table
 * from the server, while the static queries look records up online without storing them. The
 * blocking query throws NetworkException on any failure, the Observable queries rethrow as
 * RuntimeException so the error reaches the subscriber, and download() instead returns a failed
 * DownloadResult.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.library.error.NetworkException;
import com.braberio.library.utils.NetworkUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.InCheckDao;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.InCheckResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class DownloadInCheck extends DownloadExecute {

    public DownloadInCheck() {
    }

    /**
     * Looks up by key and key account with empty start, end and sfz filters; execute() blocks the
     * caller. Every failure, including the NetworkException thrown inside the try, is wrapped in a
     * new NetworkException.
     */
    public static List<InCheckBean> queryInCheckByOnLineByYunDanHao(String key,String keyaccount) throws NetworkException {
        try {
            if (!NetworkUtils.isNetworkAvailable(MbApplication.getApplication())) {
                throw new NetworkException("网络不可用!");
            }
            Call<InCheckResponse> call = ApiServiceFactory.queryInCheckCall(key, keyaccount, "", "", "");
            Response<InCheckResponse> response = call.execute();
            // A non-success HTTP status is turned into its own NetworkException before the body is
            // checked.
            if (response.isSuccessful()) {
                InCheckResponse inCheckResponse = ErrorCodeTools.isResponseError(response);
                return inCheckResponse.getRow();
            } else {
                throw new NetworkException("在线查询失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtils.we("DownloadInCheck-download", e);
            throw new NetworkException(e);
        }
    }

    /**
     * Convenience forms of queryInCheck that pass empty strings for the filters they do not use.
     */
    public static Observable<List<InCheckBean>> queryInCheckByOnLineInQuJian(String rate_key, String start, String end) {
        return queryInCheck(rate_key,"",start,end,"");
    }

    public static Observable<List<InCheckBean>> queryInCheckBySfz(String rate_key,String sfz) {
        return queryInCheck(rate_key,"","","",sfz);
    }

    public static Observable<List<InCheckBean>> queryInCheck(String ratekey,String ratekeyaccount, String start,String end,String sfz) {
        return ApiServiceFactory.queryInCheck(ratekey,ratekeyaccount,start,end,sfz).map(new Func1<InCheckResponse, List<InCheckBean>>() {
            @Override
            public List<InCheckBean> call(InCheckResponse inCheckResponse) {
                try {
                    ErrorCodeTools.isResponseError(inCheckResponse);
                    return inCheckResponse.getRow();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only the message is kept, so subscribers see a RuntimeException rather than
                    // the original exception type.
                    throw new RuntimeException(e.getMessage());
                }
            }
        });
    }

    @Override
    public DownloadResult download() {
        try {
            if (!NetworkUtils.isNetworkAvailable(MbApplication.getApplication())) {
                throw new NetworkException("网络不可用!");
            }
            // execute() blocks, so download() belongs on a worker thread such as the one running
            // DownloadExecuteRunnable.
            Call<InCheckResponse> call = ApiServiceFactory.downloadInCheckCall();
            Response<InCheckResponse> response = call.execute();
            InCheckResponse inCheckResponse = ErrorCodeTools.isResponseError(response);
            List<InCheckBean> beans = inCheckResponse.getRow();
            // The table is cleared before the insert, so a null or empty row list leaves it empty.
            InCheckDao.get().deleteAll();
            // The count reported is the size of the received list, e.g. 25 rows give 25, and stays
            // 0 when the list is null or empty.
            int count = 0;//入库条数
            if (beans != null && beans.size() > 0) {
                count = beans.size();
                InCheckDao.get().insertList(beans);
            }
            return new DownloadResult(true, count);
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtils.we("DownloadInCheck-download", e);
            return new DownloadResult(false, e.getMessage());
        }
    }
}
