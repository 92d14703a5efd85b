/*
 * Fetches dispatch rows for one date chosen through DateEnum and replaces the stored rows for that
 * date in TodayDispatchDao. It offers only the Observable form, and the no-argument overload uses
 * today.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.mosebutler.data.db.dao.TodayDispatchDao;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.TodayDispatchDatasResponse;
import com.braberio.mosebutler.pickup.todaydispatch.DateEnum;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class DownloadTodayDispatch {

    public Observable<DownloadResult> download() {
        return download(DateEnum.today);
    }

    public Observable<DownloadResult> download(final DateEnum de) {
        // The date string is computed once and used for both the query and the delete, so the rows
        // replaced are those of the date requested.
        final String date = de.getDateString();
        Observable<TodayDispatchDatasResponse> observable = ApiServiceFactory.queryTodayDispatch(date);
        return observable.map(new Func1<TodayDispatchDatasResponse, DownloadResult>() {
            @Override
            public DownloadResult call(TodayDispatchDatasResponse response) {
                if (response == null) {
                    return new DownloadResult(false, "下载失败");
                }
                // Rows for this date are replaced only after a true result, so a failed response
                // keeps the rows already stored.
                String result = response.getResult();
                // The literal-first equals also fails a null result, with no NullPointerException.
                if (!"true".equals(result)) {
                    String errorMessage = ErrorCodeTools.parseErrorCode(response);
                    return new DownloadResult(false, errorMessage);
                }
                TodayDispatchDao.get().deleteByDate(date);

                List<TodayDispatchBean> data = response.getRow();
                if (data != null && data.size() > 0) {
                    TodayDispatchDao.get().insertList(data);
                    // Both outcomes are successes. The message only tells whether rows were
                    // stored, and with no rows the date's old rows are already deleted.
                    return new DownloadResult(true, "更新数据");
                }
                return new DownloadResult(true, "无数据");
            }
        });
    }
}
