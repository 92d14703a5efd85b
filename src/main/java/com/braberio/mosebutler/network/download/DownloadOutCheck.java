/*
 * Downloads the send-check table into OutCheckDao, either with a blocking call through download()
 * or as an Observable through downloadOutCheck(). It also offers an online single-entry query that
 * throws NetworkException instead of returning a failed result. download() clears the table before
 * inserting. The Observable path inserts without clearing, so its rows are added to whatever is
 * already stored.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.library.error.NetworkException;
import com.braberio.library.utils.NetworkUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.OutCheckDao;
import com.braberio.mosebutler.data.db.res.OutCheckBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.BatchOutCheckResponse;
import com.braberio.mosebutler.network.response.OutCheckResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import rx.Observable;
import rx.functions.Func1;

public class DownloadOutCheck extends DownloadExecute {

	@Override
	public DownloadResult download() {
		try {
			Call<BatchOutCheckResponse> call = ApiServiceFactory
					.downloadOutCheckCall();
			// The call blocks until the response arrives.
			Response<BatchOutCheckResponse> response = call.execute();
			//判断是否有错误
            BatchOutCheckResponse entity = ErrorCodeTools.isResponseError(response);
            // The count reported in the result is the number of rows received, and stays 0 when
            // none came back.
            int count = 0;
            List<OutCheckBean> list = entity.getRow();
            // The table is cleared only after the error check passes. An error response keeps the
            // old rows, but an empty row list leaves the table empty.
            OutCheckDao.get().deleteAll();
            if (list != null && list.size() > 0) {
            	count = list.size();
				OutCheckDao.get().insertList(list);
			}
            return new DownloadResult(true, count);
		} catch (Exception e) {
			e.printStackTrace();
			LoggerUtils.we("下载寄件核查表失败,原因:" + e.getMessage());
			return new DownloadResult(false, e.getMessage());
		}
	}
	
	public Observable<DownloadResult> downloadOutCheck(){
        return ApiServiceFactory.downloadOutCheck().map(new Func1<BatchOutCheckResponse, DownloadResult>() {
            @Override
            public DownloadResult call(BatchOutCheckResponse response) {
            	try {
            		// A null response is thrown rather than dereferenced, so it reaches the catch
            		// with a readable message.
            		if (response == null) {
						throw new NetworkException("网络连接失败");
					}
					//判断返回是否成功
					String result = response.getResult();
					// Only an exact "true" counts as success. The failure message is the remark,
					// then the parsed error code, then the fixed fallback text, taken in that
					// order.
					if(StringUtils.isBlank(result) || !result.equals("true")){//默认表示返回失败
						String remark = response.getRemark();
						if(StringUtils.isBlank(remark)){
							remark = ErrorCodeTools.parseErrorCode(response);
						}
						if(StringUtils.isBlank(remark)){
							remark = "寄件核查表下载失败";
						}
						throw new NetworkException(remark);
					}
                	int count = 0;
                	List<OutCheckBean> list = response.getRow();
                	// There is no deleteAll on this path, so repeated calls stack the received
                	// rows on top of the existing ones.
                	if (list != null && list.size() > 0) {
                		count = list.size();
        				OutCheckDao.get().insertList(list);
        			}
                	return new DownloadResult(true, count);
				} catch (Exception e) {
					e.printStackTrace();
					LoggerUtils.we("下载寄件核查表失败,原因:" + e.getMessage());
					return new DownloadResult(false, e.getMessage());
				}
            }
        });
	}
	
	/**
	 * 在线获取网点的寄件核查权限(揽件时)
	 */
	public OutCheckBean queryOutCheckByOnLineInPaiJian(String queryCode, String type) throws NetworkException {
		// The public entry passes its arguments through unchanged to the private query.
		return queryOutCheckByOnLine(queryCode, type);
	}
	
	/**
	 * 在线获取网点的寄件核查权限
	 */
	private OutCheckBean queryOutCheckByOnLine(String queryCode, String type) throws NetworkException {
		try {
			// The offline check throws inside the try, so it too is wrapped again by the catch
			// below.
			if (!NetworkUtils
					.isNetworkAvailable(MbApplication.getApplication())) {
				throw new NetworkException("网络不可用!");
			}
			Call<OutCheckResponse> call = ApiServiceFactory.queryOutCheck(queryCode, type);
			Response<OutCheckResponse> response = call.execute();
			//判断是否有错误
			return ErrorCodeTools.isResponseError(response).getData();
		} catch (Exception e) {
			e.printStackTrace();
			LoggerUtils.we("queryOutCheckByOnLine",e);
			// Every failure is rewrapped as a new NetworkException, so callers handle a single
			// exception type.
			throw new NetworkException(e);
		}
	}
	
}
