/*
 * Declares the server's HTTP operations as a Retrofit interface. Nearly every call goes to
 * pda/interface.php with its parameters in a string map, so for GET calls to that path the query
 * map is the only thing that tells operations apart. Methods returning an rx Observable run when
 * subscribed; those returning a Call are run by the caller. Several operations exist in both
 * forms. The order endpoints under tmi-gpweixin send a request object as the body instead of a
 * map.
 */
package com.braberio.mosebutler.network;

import com.braberio.mosebutler.network.request.OrderListRequest;
import com.braberio.mosebutler.network.request.OrderUpdateFreightRequest;
import com.braberio.mosebutler.network.request.OrderUpdateWeightRequest;
import com.braberio.mosebutler.network.response.AddressBookListResponse;
import com.braberio.mosebutler.network.response.BaseResponse;
import com.braberio.mosebutler.network.response.BatchOutCheckResponse;
import com.braberio.mosebutler.network.response.CheckQrCodeResponse;
import com.braberio.mosebutler.network.response.DeductSmsCountResponse;
import com.braberio.mosebutler.network.response.GlobalSyncRespone;
import com.braberio.mosebutler.network.response.InCheckResponse;
import com.braberio.mosebutler.network.response.InitResponse;
import com.braberio.mosebutler.network.response.LoginAndPulseResponse;
import com.braberio.mosebutler.network.response.MailQueryResponse;
import com.braberio.mosebutler.network.response.MailsInterceptCheckResponse;
import com.braberio.mosebutler.network.response.MobilesResponse;
import com.braberio.mosebutler.network.response.OrderBaseResponse;
import com.braberio.mosebutler.network.response.OrderListResponse;
import com.braberio.mosebutler.network.response.OrderPayResultResponse;
import com.braberio.mosebutler.network.response.OrderRechangeResponse;
import com.braberio.mosebutler.network.response.OrderUpdateWeightResponse;
import com.braberio.mosebutler.network.response.OutCheckResponse;
import com.braberio.mosebutler.network.response.PrintDataListResponse;
import com.braberio.mosebutler.network.response.PrintDataUpdateResponse;
import com.braberio.mosebutler.network.response.QueryExpcomResponse;
import com.braberio.mosebutler.network.response.QuerySmsCountResponse;
import com.braberio.mosebutler.network.response.QuerySmsPriceResponse;
import com.braberio.mosebutler.network.response.RechargeQueryResponse;
import com.braberio.mosebutler.network.response.RechargeResponse;
import com.braberio.mosebutler.network.response.RosterQueryResponse;
import com.braberio.mosebutler.network.response.TodayDispatchDatasResponse;
import com.braberio.mosebutler.network.response.UnhideMailnoQueryResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {

    /**
     * Observable form of login; loginCall below sends the same GET with the same map for callers
     * that need a Call.
     */
    @GET("pda/interface.php")
    Observable<LoginAndPulseResponse> login(@QueryMap Map<String, String> params);

    /**
     * Call twin of login, same path, parameters and response type.
     */
    @GET("pda/interface.php")
    Call<LoginAndPulseResponse> loginCall(@QueryMap Map<String, String> params);

    /**
     * Parsed into the same response type as login, so a pulse reply is read with the same fields
     * as a login reply.
     */
    @GET("pda/interface.php")
    Call<LoginAndPulseResponse> pulseCall(@QueryMap Map<String, String> params);

    /**
     * 普通消息推送
     */
    @GET("pda/interface.php")
    Call<BaseResponse> updateBaiduAccount(@QueryMap Map<String, String> params);

    /**
     * 查询 未寄查询
     */
    @GET("pda/interface.php")
    Observable<MailQueryResponse> query(@QueryMap Map<String, String> params);


    /**
     * Recharge request; the map decides what is recharged and for which account.
     */
    @GET("pda/interface.php")
    Observable<RechargeResponse> getRechargeResponse(@QueryMap Map<String, String> params);

    /**
     * Queries recharge state and is parsed separately from the recharge reply.
     */
    @GET("pda/interface.php")
    Observable<RechargeQueryResponse> getRechargeQueryResponse(@QueryMap Map<String, String> params);


    /**
     * 获取留言通知
     */
    @GET("pda/interface.php")
    Observable<InCheckResponse> msgNotify(@QueryMap Map<String, String> params);

    /**
     * 获取到件扫描
     */
    @GET("pda/interface.php")
    Observable<InCheckResponse> downloadInCheck(@QueryMap Map<String, String> params);

    /**
     * Call twin of downloadInCheck; msgNotify is parsed into the same InCheckResponse type too.
     */
    @GET("pda/interface.php")
    Call<InCheckResponse> downloadInCheckCall(@QueryMap Map<String, String> params);

    /**
     * 当日派件
     */
    @GET("pda/interface.php")
    Observable<TodayDispatchDatasResponse> queryTodayDispatch(@QueryMap Map<String, String> params);

    /**
     * 查询未隐藏单号
     */
    @GET("pda/interface.php")
    Observable<UnhideMailnoQueryResponse> queryUnhideMailno(@QueryMap Map<String, String> params);

    /**
     * 查询企业编码
     */
    @GET("cbs/weixin/")
    Observable<QueryExpcomResponse> queryExpcom(@QueryMap Map<String, String> params);

    /**
     * Parsed into LoginAndPulseResponse, the same type that login and pulse use.
     */
    @GET("pda/interface.php")
    Call<LoginAndPulseResponse> downloadGoods(@QueryMap Map<String, String> params);

    /**
     * 上传
     */
    @POST("pda/interface.php")
    @FormUrlEncoded
    Call<BaseResponse> uploadCall(@FieldMap Map<String, String> params);

    /**
     * 异常件上报
     */
    @FormUrlEncoded
    @POST("pda/interface.php")
    Observable<MailsInterceptCheckResponse> interceptCheck(@FieldMap Map<String, String> params);

    /**
     * 批量出库
     */
    @GET("pda/interface.php")
    Observable<BatchOutCheckResponse> downloadBatchOutCheck(@QueryMap Map<String, String> params);

    /**
     * Call twin of downloadBatchOutCheck, sending the same GET and parsing the same response type.
     */
    @GET("pda/interface.php")
    Call<BatchOutCheckResponse> downloadBatchOutCheckCall(@QueryMap Map<String, String> params);

    /**
     * Only a BaseResponse comes back, so callers see just the fields that type declares.
     */
    @GET("pda/interface.php")
    Observable<BaseResponse> bindRealname(@QueryMap Map<String, String> params);

    /**
     * queryRealname and checkQrCode both parse into CheckQrCodeResponse.
     */
    @GET("pda/interface.php")
    Observable<CheckQrCodeResponse> queryRealname(@QueryMap Map<String, String> params);

    /**
     * Fetches the mobiles tied to a real-name record.
     */
    @GET("pda/interface.php")
    Observable<MobilesResponse> queryMobilesInRealname(@QueryMap Map<String, String> params);

    @POST("pda/interface.php")
    Observable<BaseResponse> uploadAddressBook(@QueryMap Map<String, String> params);

    /**
     * Returns the address book entries as an AddressBookListResponse.
     */
    @GET("pda/interface.php")
    Observable<AddressBookListResponse> getAddressBookList(@QueryMap Map<String, String> params);

    /**
     * Deletion replies only with a BaseResponse.
     */
    @GET("pda/interface.php")
    Observable<BaseResponse> deleteAddressBook(@QueryMap Map<String, String> params);

    /**
     * Generic modify call; the map decides what is changed and the reply is a BaseResponse.
     */
    @GET("pda/interface.php")
    Observable<BaseResponse> modify(@QueryMap Map<String, String> params);

    /**
     * Typed as BaseResponse, like the print order status query below.
     */
    @GET("pda/interface.php")
    Observable<BaseResponse> queryPrintBarcode(@QueryMap Map<String, String> params);

    /**
     * Print order status is read only through the fields of BaseResponse.
     */
    @GET("pda/interface.php")
    Observable<BaseResponse> queryPrintOrderStatus(@QueryMap Map<String, String> params);

    /**
     * Query for order recharge, parsed into OrderRechangeResponse.
     */
    @GET("pda/interface.php")
    Observable<OrderRechangeResponse> queryOrderRedcharge(@QueryMap Map<String, String> params);

    /**
     * 查询支付结果
     */
    @GET("pda/interface.php")
    Observable<OrderPayResultResponse> queryOrderPayStatus(@QueryMap Map<String, String> params);

    /**
     * Shares CheckQrCodeResponse with queryRealname.
     */
    @GET("pda/interface.php")
    Observable<CheckQrCodeResponse> checkQrCode(@QueryMap Map<String, String> params);

    /**
     * Observable form of the global init download; callInit is its Call twin.
     */
    @GET("pda/interface.php")
    Observable<InitResponse> downloadGlobalInit(@QueryMap Map<String, String> params);

    /**
     * Observable form of the global sync download; callGlobalSyncDatas is its Call twin.
     */
    @GET("pda/interface.php")
    Observable<GlobalSyncRespone> downloadGlobalSyncDatas(@QueryMap Map<String, String> params);

    /**
     * Call twin of downloadGlobalInit.
     */
    @GET("pda/interface.php")
    Call<InitResponse> callInit(@QueryMap Map<String, String> params);

    /**
     * Call twin of downloadGlobalSyncDatas.
     */
    @GET("pda/interface.php")
    Call<GlobalSyncRespone> callGlobalSyncDatas(@QueryMap Map<String, String> params);

    /**
     * Call form of the roster query; downloadRosterQuery is the Observable form.
     */
    @GET("pda/interface.php")
    Call<RosterQueryResponse> callRosterQuery(@QueryMap Map<String, String> params);

    /**
     * Out-check query, offered only as a Call.
     */
    @GET("pda/interface.php")
    Call<OutCheckResponse> queryOutCheck(@QueryMap Map<String, String> params);

    /**
     * Observable twin of callRosterQuery.
     */
    @GET("pda/interface.php")
    Observable<RosterQueryResponse> downloadRosterQuery(@QueryMap Map<String, String> params);

    /**
     * Lists print data records; updatePrintDataStatus below changes their status.
     */
    @GET("pda/interface.php")
    Observable<PrintDataListResponse> queryPrintDataList(@QueryMap Map<String, String> params);

    /**
     * Updates print data status and gets back a PrintDataUpdateResponse.
     */
    @GET("pda/interface.php")
    Observable<PrintDataUpdateResponse> updatePrintDataStatus(@QueryMap Map<String, String> params);

    /**
     * Reads the SMS count that the deduct calls below reduce.
     */
    @GET("pda/interface.php")
    Observable<QuerySmsCountResponse> querySmsCountResponse(@QueryMap Map<String, String> params);

    /**
     * 短信扣点
     */
    @GET("pda/interface.php")
    Observable<DeductSmsCountResponse> deductSmsCountResponse(@QueryMap Map<String, String> params);

    /**
     * Call twin of deductSmsCountResponse.
     */
    @GET("pda/interface.php")
    Call<DeductSmsCountResponse> deductSmsCountCall(@QueryMap Map<String, String> params);

    /**
     * 短信充值价格
     */
    @GET("pda/interface.php")
    Observable<QuerySmsPriceResponse> querySmsPriceResponse(@QueryMap Map<String, String> params);

    /**
     * 获取订单列表
     */
    @POST("tmi-gpweixin/api/order/queryOrderList")
    Observable<OrderListResponse> queryOrderList(@Body OrderListRequest request);

    /**
     * Same api/order path group as queryOrderList; the freight change travels in the request body.
     */
    @POST("tmi-gpweixin/api/order/updateFreight")
    Observable<OrderBaseResponse> orderUpdateFreight(@Body OrderUpdateFreightRequest request);

    /**
     * Sends the weight change in the request body and parses the reply into its own response type
     * rather than OrderBaseResponse.
     */
    @POST("tmi-gpweixin/api/order/updateWeight")
    Observable<OrderUpdateWeightResponse> orderUpdateWeight(@Body OrderUpdateWeightRequest request);


}
