/*
 * Downloads the important-customer roster and replaces the RosterQueryDao table, either with a
 * blocking call through download() or as an Observable through downloadRosterQuery(). The two
 * paths treat edge cases differently. download() treats a missing body as an empty roster and
 * clears the table, while a false result returns failure and keeps the table. The Observable path
 * turns every failure into one fixed message.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.library.error.NetworkException;
import com.braberio.library.utils.NetworkUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.RosterQueryDao;
import com.braberio.mosebutler.data.db.res.RosterQueryBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.response.RosterQueryResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class DownloadRosterQuery extends DownloadExecute {

    @Override
    public DownloadResult download() {
        try {
            if (!NetworkUtils.isNetworkAvailable(MbApplication.getApplication())) {
                throw new NetworkException("网络不可用!");
            }
            Call<RosterQueryResponse> call = ApiServiceFactory.callRosterQuery();
            Response<RosterQueryResponse> response = call.execute();
            //判断是否有错误
            if (!response.isSuccessful()) {
                throw new NetworkException("响应为空");
            }
            RosterQueryResponse entity = response.body();
            // A missing body is treated as an empty roster: the table is cleared and the call
            // reports success with count 0.
            if (entity == null) {
                RosterQueryDao.get().deleteAll();
                return new DownloadResult(true, 0);
            }
            //判断返回是否成功
            boolean result = entity.isResult();
            if (!result) {
                // A false result fails with an empty message before any delete, so the stored
                // roster survives.
                return new DownloadResult(false, "");
            }

            LoggerUtils.d(entity.toString());

            int count = 0;
            List<RosterQueryBean> list = entity.getRow();
            // The delete follows the result check, so an empty row list leaves the table empty and
            // reports count 0.
            RosterQueryDao.get().deleteAll();
            if (list != null && list.size() > 0) {
                count = list.size();
                RosterQueryDao.get().insertList(list);
            }
            return new DownloadResult(true, count);
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtils.we("下载重要客户表失败,原因:" + e.getMessage());
            return new DownloadResult(false, e.getMessage());
        }
    }

    public Observable<DownloadResult> downloadRosterQuery() {
        return ApiServiceFactory.downloadRosterQuery().map(new Func1<RosterQueryResponse, DownloadResult>() {
            @Override
            public DownloadResult call(RosterQueryResponse response) {
                try {
                    //判断返回是否成功
                    boolean result = response.isResult();
                    if (!result) {
                        throw new NetworkException("下载重要客户失败!");
                    }
                    int count = 0;
                    List<RosterQueryBean> list = response.getRow();
                    // As in download(), the table is cleared only after a true result, so a
                    // failure never empties it.
                    RosterQueryDao.get().deleteAll();
                    if (list != null && list.size() > 0) {
                        count = list.size();
                        RosterQueryDao.get().insertList(list);
                    }
                    return new DownloadResult(true, count);
                } catch (Exception e) {
                    e.printStackTrace();
                    return new DownloadResult(false, "下载重要客户失败");
                }
            }
        });
    }

}
