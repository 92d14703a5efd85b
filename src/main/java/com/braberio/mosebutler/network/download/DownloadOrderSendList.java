/*
 * Builds a signed order-list query for the current branch over a short date window.
 * downloadOrderList() replaces the local OrderSendDao table with the result.
 * downloadOrderListBySendid() searches the same result for one order without touching the table.
 * Both rely on getOrderListRequest, which resolves the branch id from the branch code stored in
 * preferences, so that code must already be stored for the query to name a branch.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.common.error.ParseResponseException;
import com.braberio.mosebutler.data.db.dao.OrderSendDao;
import com.braberio.mosebutler.data.db.dao.SiteDao;
import com.braberio.mosebutler.data.db.res.OrderSendBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.request.OrderListRequest;
import com.braberio.mosebutler.network.response.OrderListResponse;
import com.braberio.mosebutler.sendpieces.order.OrderUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class DownloadOrderSendList extends DownloadExecute {

    /**
     * If any step throws, for example the SiteDao lookup, the partly filled request is still
     * returned without a sign and is sent as it is.
     */
    private OrderListRequest getOrderListRequest() {
        OrderListRequest request = new OrderListRequest();
        try {
            // The window runs from DateUtils.beforeYesterday() to addDaysDateFormat(1), and both
            // bounds use DateUtils' formats.
            request.setStart_time(DateUtils.beforeYesterday());
            request.setEnd_time(DateUtils.addDaysDateFormat(1));
            request.setBranch_id(SiteDao.get().queryIdByCode(preferences.getBranchCode()));
            request.setOrder_id("");
            request.setStatus("");
            // The map is filled from the request's own getters after they are set, so the signed
            // values are exactly the values sent. All five keys are signed, including the empty
            // order_id and status.
            Map<String, String> params = new HashMap<>();
            params.put("start_time", request.getStart_time());
            params.put("end_time", request.getEnd_time());
            params.put("branch_id", request.getBranch_id());
            params.put("order_id", request.getOrder_id());
            params.put("status", request.getStatus());
            request.setSign(OrderUtils.getSign(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public Observable<DownloadResult> downloadOrderList() {
        OrderListRequest request = getOrderListRequest();
        Observable<OrderListResponse> observable = ApiServiceFactory.queryOrderList(request);
        return observable.map(new Func1<OrderListResponse, DownloadResult>() {
            @Override
            public DownloadResult call(OrderListResponse response) {
                try {
                    // The table is cleared only after the error check, so an error response keeps
                    // the orders already stored.
                    ErrorCodeTools.isResponseError(response);
                    // The delete comes before the empty check, so a null or empty data list leaves
                    // the table empty and still reports success.
                    OrderSendDao.get().deleteAll();
                    List<OrderSendBean> list = response.getData();
                    if (list == null || list.size() <= 0) {
                        return new DownloadResult(true, "");
                    }
                    // Rows are inserted only when the list has at least one entry.
                    OrderSendDao.get().insertList(list);
                    return new DownloadResult(true, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including an error response detected above, becomes a failed
                    // result with the exception's message instead of onError.
                    return new DownloadResult(false, e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same two-day query and emits the order of the list with this send id, or null when
     * none has it. Failures are rethrown as ParseResponseException, so they arrive through onError.
     */
    public Observable<OrderSendBean> downloadOrderListBySendid(String sendid) {
        OrderListRequest request = getOrderListRequest();
        Observable<OrderListResponse> observable = ApiServiceFactory.queryOrderList(request);
        return observable.map(new Func1<OrderListResponse, OrderSendBean>() {
            @Override
            public OrderSendBean call(OrderListResponse response) {
                try {
                    ErrorCodeTools.isResponseError(response);
                    List<OrderSendBean> list = response.getData();
                    if (list != null) {
                        for (OrderSendBean bean : list) {
                            // Send ids are compared as decimal text, so id 1024 matches "1024" but
                            // not "01024". The first match in server order wins.
                            if (String.valueOf(bean.getSend_id()).equals(sendid)) {
                                return bean;
                            }
                        }
                    }
                    // RxJava 1 lets map emit null, so subscribers receive a null item when no
                    // order matches and must check for it.
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new ParseResponseException(e);
                }
            }
        });
    }

    @Override
    public DownloadResult download() {
        return null;
    }

}
