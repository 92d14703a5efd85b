/*
 * Builds Retrofit clients for ApiService and wraps each server operation in a static method. Most
 * methods fill a HashMap with "style"="json", a "func" value that picks the server operation, and
 * usually the session id from MbPreferences, then pass the map to a freshly created ApiService.
 * Methods that return Observable compose applyNetworkChecker and then applySchedulers, so a
 * request fails early when there is no network and its result arrives on the Android main thread.
 * Methods that return Call leave execution and threading to the caller. Every request builds a new
 * Retrofit and OkHttpClient from the URL stored at that moment, so a changed server URL takes
 * effect on the next call.
 */
package com.braberio.mosebutler.network;

import com.braberio.library.utils.AppUtils;
import com.braberio.library.utils.MD5Utils;
import com.braberio.library.utils.NetworkUtils;
import com.braberio.library.utils.SecurityUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.error.MbRuntimeException;
import com.braberio.mosebutler.common.error.ParseResponseException;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.SiteDao;
import com.braberio.mosebutler.data.db.res.AddressBookBean;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.manager.GpsManager;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiServiceFactory {

    //是否是测试服务器
    private static final boolean isDebugUrl = false;
    private static final boolean isMock = false;

    /**
     * Timeouts in seconds, because createOkHttpClient applies them with TimeUnit.SECONDS. Every
     * client built through create() and createOrderApi() uses these values. Only createLongTime
     * and queryInCheckCall pass their own values.
     */
    private static final long defaultConnectTimeOut = 30;
    private static final long defaultReadTimeOut = 40;
    private static final long defaultWriteTimeOut = 40;

    public static final String ORDER_RESULT_TRUE = "1000";

    public static final String SCAN_TYPE_DISPATCH = "dispatch";
    public static final String SCAN_TYPE_SEND = "send";

    /**
     * queryInCheckByQrCode compares the response result to this exact string. Any other value,
     * including "TRUE" or a blank, counts as failure.
     */
    public static final String RESULT_TRUE = "true";

    /**
     * Default entry point that uses 30 s connect, 40 s read and 40 s write timeouts. Each call
     * returns a new Retrofit instance with its own OkHttpClient. Nothing is cached between
     * requests.
     */
    public static Retrofit getRetrofit(String baseUrl) {
        return getRetrofit(baseUrl, defaultConnectTimeOut, defaultReadTimeOut, defaultWriteTimeOut);
    }

    private static Retrofit getRetrofit(String baseUrl, long connectTimeOut, long readTimeOut, long writeTimeOut) {
        // Retrofit rejects a base URL without a trailing slash, so one is appended. For example, a
        // base ending in "/api" becomes "/api/". A blank or null URL skips this step and reaches
        // baseUrl unchanged, and Retrofit rejects it there with an exception.
        if (!StringUtils.isBlank(baseUrl) && baseUrl.charAt(baseUrl.length() - 1) != '/') {
            baseUrl += "/";
        }

        // The Gson converter turns response bodies into the response classes. The RxJava call
        // adapter lets ApiService methods return Observable as well as Call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(createOkHttpClient(connectTimeOut, readTimeOut, writeTimeOut))
                .build();

        return retrofit;
    }

    /**
     * Reads the server URL from preferences on every call, so the most recently saved URL is used.
     * Most endpoints in this class go through here.
     */
    private static ApiService create() {
        String serverUrl = MbPreferences.getInstance().getServerUrl();
        return getRetrofit(serverUrl).create(ApiService.class);
    }

    /**
     * Same server URL as create(), but all three timeouts are 60 seconds. In this class only
     * downloadGoods uses it.
     */
    private static ApiService createLongTime() {
        String serverUrl = MbPreferences.getInstance().getServerUrl();
        return getRetrofit(serverUrl, 60, 60, 60).create(ApiService.class);
    }

    /**
     * Targets the separate order-service URL from preferences instead of the main server URL.
     * queryOrderList, orderUpdateWeight and orderUpdateFreight use it.
     */
    private static ApiService createOrderApi() {
        String orderUrl = MbPreferences.getInstance().getOrderServiceUrl();

        return getRetrofit(orderUrl).create(ApiService.class);
    }

    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // Forwards every line that OkHttp's logging interceptor produces to LoggerUtils at debug
        // level.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LoggerUtils.d(message);
            }
        });
        // BODY level logs the request and response lines, headers and full bodies, so every form
        // field and JSON payload reaches the log.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        return logging;
    }

    /**
     * Each call builds a separate OkHttpClient, and therefore a separate connection pool, so
     * connections are not reused across requests made through this factory. The logging
     * interceptor is added as an application interceptor.
     */
    private static OkHttpClient createOkHttpClient(long connectTimeOut, long readTimeOut, long writeTimeOut) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                connectTimeout(connectTimeOut, TimeUnit.SECONDS).
                readTimeout(readTimeOut, TimeUnit.SECONDS).
                writeTimeout(writeTimeOut, TimeUnit.SECONDS).
                addInterceptor(getHttpLoggingInterceptor()).
                build();
        return okHttpClient;
    }

    /**
     * In RxJava 1, compose runs the transformer right away, so connectivity is checked when the
     * Observable is built, not when it is subscribed. With no network, the request is never sent
     * and subscribers get MbRuntimeException through onError.
     */
    public static <T> Observable.Transformer<T, T> applyNetworkChecker() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                if (!NetworkUtils.isNetworkAvailable(MbApplication.getApplication())) {
                    return Observable.error(new MbRuntimeException("当前网络不可用，请检查网络！"));
                } else {
                    return observable;
                }
            }
        };
    }

    /**
     * Each subscription runs the request on a newly created thread and delivers results on the
     * Android main thread. Callers can therefore update the UI directly in onNext and onError.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {

        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
            }
        };

    }
    /**
     * Like applySchedulers, but the work runs on RxJava's pooled IO threads instead of a new
     * thread per subscription.
     */
    public static <T> Observable.Transformer<T, T> applySchedulersIO() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };

    }

    /**
     * 生成基础请求参数
     *
     * @return
     */
    public static Map<String, String> getRequestBaseMap() {
        // Returns a new, empty, mutable map. No base fields are filled in, so callers add every
        // parameter themselves.
        return new HashMap<String, String>();
    }

    /**
     * Heartbeat request that carries session, device id and current GPS coordinates. The
     * coordinates become text by string concatenation. The returned Call is neither executed nor
     * moved to another thread here.
     */
    public static Call<LoginAndPulseResponse> pulseCall() {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("style", "json");
        parmas.put("sid", MbPreferences.getInstance().getSid());
        parmas.put("func", "user.pulse");
        parmas.put("devid", MbPreferences.getInstance().getDevid());
        parmas.put("longitude", "" + GpsManager.getInstance().getLongitude());
        parmas.put("latitude", "" + GpsManager.getInstance().getLatitude());

        return create().pulseCall(parmas);
    }

    /**
     * Sends eventContent unchanged as the single "data" field next to the session and device
     * identifiers.
     */
    public static Call<BaseResponse> uploadCall(String eventContent) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("style", "json");
        parmas.put("func", "upload.scan");
        parmas.put("devid", MbPreferences.getInstance().getDevid());
        parmas.put("sid", MbPreferences.getInstance().getSid());
        parmas.put("data", eventContent);

        return create().uploadCall(parmas);
    }

    /**
     * The password is MD5-hashed before it is sent, so the server receives only the hash under
     * "pass". "pdavers" carries the app's version name.
     */
    public static Observable<LoginAndPulseResponse> login(String userName, String password) {
        String encodePwd = MD5Utils.getMD5Encoding(password);

        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "user.login");
        params.put("user", userName);
        params.put("pass", encodePwd);
        params.put("devid", MbPreferences.getInstance().getDevid());
        params.put("pdavers", AppUtils.getVersionName(MbApplication.getApplication()));

        return create().login(params).compose(ApiServiceFactory.<LoginAndPulseResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<LoginAndPulseResponse>applySchedulers());
    }

    /**
     * Sends the same fields as login, but returns a raw Call with no network check and no
     * scheduling. It suits callers that already run off the main thread.
     */
    public static Call<LoginAndPulseResponse> loginCall(String userName, String password) {
        String encodePwd = MD5Utils.getMD5Encoding(password);

        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "user.login");
        params.put("user", userName);
        params.put("pass", encodePwd);
        params.put("devid", MbPreferences.getInstance().getDevid());
        params.put("pdavers", AppUtils.getVersionName(MbApplication.getApplication()));

        return create().loginCall(params);
    }

    /**
     * Shared by downloadGlobalInit and callInit. It carries no session id, so it can run before a
     * login has stored one.
     */
    private static Map<String, String> getGlobalInitRequestMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "global.init");
        params.put("devid", MbPreferences.getInstance().getDevid());
        params.put("pdavers", AppUtils.getVersionName(MbApplication.getApplication()));

        return params;
    }

    public static Observable<InitResponse> downloadGlobalInit() {
        return create().downloadGlobalInit(getGlobalInitRequestMap())
                .compose(ApiServiceFactory.<InitResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<InitResponse>applySchedulers());
    }

    public static Call<InitResponse> callInit() {
        return create().callInit(getGlobalInitRequestMap());
    }

    /**
     * The table name is the only field that varies. downloadGlobalSyncDatas and
     * callGlobalSyncDatas pass an empty string, while callGlobalSyncDatasByType passes the
     * caller's value.
     */
    private static Map<String, String> getGlobalSyncRequestMap(String table) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("devid", MbPreferences.getInstance().getDevid());
        params.put("pdavers", AppUtils.getVersionName(MbApplication.getApplication()));
        params.put("func", "global.sync");
        params.put("table", table);

        return params;
    }

    public static Observable<GlobalSyncRespone> downloadGlobalSyncDatas() {
        return create().downloadGlobalSyncDatas(getGlobalSyncRequestMap(""))
                .compose(ApiServiceFactory.<GlobalSyncRespone>applyNetworkChecker())
                .compose(ApiServiceFactory.<GlobalSyncRespone>applySchedulers());
    }

    public static Call<GlobalSyncRespone> callGlobalSyncDatas() {
        return create().callGlobalSyncDatas(getGlobalSyncRequestMap(""));
    }

    public static Call<GlobalSyncRespone> callGlobalSyncDatasByType(String type) {
        return create().callGlobalSyncDatas(getGlobalSyncRequestMap(type));
    }

    /**
     * The branch code comes from preferences, so the roster returned matches the branch stored at
     * call time.
     */
    private static Map<String, String> getRosterQueryRequestMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "roster.query");
        params.put("branch_code", MbPreferences.getInstance().getBranchCode());
        return params;
    }

    public static Observable<RosterQueryResponse> downloadRosterQuery() {
        return create().downloadRosterQuery(getRosterQueryRequestMap())
                .compose(ApiServiceFactory.<RosterQueryResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<RosterQueryResponse>applySchedulers());
    }

    public static Call<RosterQueryResponse> callRosterQuery() {
        return create().callRosterQuery(getRosterQueryRequestMap());
    }

    /**
     * Builds the single-mail lookup behind queryOutCheck. Both type and mailno are always put,
     * even when blank.
     */
    private static Map<String, String> getOutCheckRequestMap(String type, String mailNo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "mail.out_check");
        params.put("type", type);
        params.put("mailno", mailNo);

        return params;
    }

    /**
     * Builds the bulk download behind downloadOutCheck and downloadOutCheckCall. It has no
     * mail-specific fields, only the session and the "download.send" operation.
     */
    private static Map<String, String> getBatchOutCheckRequestMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "download.send");

        return params;
    }

    public static Observable<BatchOutCheckResponse> downloadOutCheck() {
        return create().downloadBatchOutCheck(getBatchOutCheckRequestMap())
                .compose(ApiServiceFactory.<BatchOutCheckResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<BatchOutCheckResponse>applySchedulers());
    }

    public static Call<BatchOutCheckResponse> downloadOutCheckCall() {
        return create().downloadBatchOutCheckCall(getBatchOutCheckRequestMap());
    }

    public static Call<OutCheckResponse> queryOutCheck(String type, String mailNo) {
        return create().queryOutCheck(getOutCheckRequestMap(type, mailNo));
    }

    /**
     * Bulk download of in-check mails. The same ApiService methods also serve the single lookups
     * below, because the "func" field selects the server operation.
     */
    private static Map<String, String> getInCheckRequestMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "download.mails");

        return params;
    }

    public static Observable<InCheckResponse> downloadInCheck() {
        return create().downloadInCheck(getInCheckRequestMap())
                .compose(ApiServiceFactory.<InCheckResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<InCheckResponse>applySchedulers());
    }

    public static Call<InCheckResponse> downloadInCheckCall() {
        return create().downloadInCheckCall(getInCheckRequestMap());
    }

    /**
     * Adds mailno, passwd, mobile and identity_card only when they are non-blank, so the server
     * sees a missing key rather than an empty value. For example, a call with only a mobile sends
     * style, sid, func, type and mobile. The identity card number is encrypted with
     * SecurityUtils.encryptSfz before it is sent.
     */
    private static Map<String, String> getQueryInCheckRequestMap(String type, String mailNo, String pwd, String mobile, String idnetity_card) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "mail.in_check");
        params.put("type", type);
        if (!StringUtils.isBlank(mailNo)) {
            params.put("mailno", mailNo);
        }
        if (!StringUtils.isBlank(pwd)) {
            params.put("passwd", pwd);
        }
        if (!StringUtils.isBlank(mobile)) {
            params.put("mobile", mobile);
        }
        if (!StringUtils.isBlank(idnetity_card)) {
            String encode = SecurityUtils.encryptSfz(idnetity_card);
            params.put("identity_card", encode);
        }

        return params;
    }

    /**
     * Builds its own Retrofit with 8-second timeouts instead of going through create(), so a slow
     * lookup fails sooner than the 30/40-second defaults. It reuses the downloadInCheckCall
     * endpoint, and the "mail.in_check" func in the map selects the operation.
     */
    public static Call<InCheckResponse> queryInCheckCall(String type, String mailNo, String pwd, String mobile, String idnetity_card) {
        String serverUrl = MbPreferences.getInstance().getServerUrl();

        return getRetrofit(serverUrl, 8, 8, 8).create(ApiService.class).
                downloadInCheckCall(getQueryInCheckRequestMap(type, mailNo, pwd, mobile, idnetity_card));
    }


    /**
     * Observable form of queryInCheckCall with the default timeouts, the network check and
     * main-thread delivery.
     */
    public static Observable<InCheckResponse> queryInCheck(String type, String mailNo, String pwd, String mobile, String idnetity_card) {
        return create().downloadInCheck(getQueryInCheckRequestMap(type, mailNo, pwd, mobile, idnetity_card))
                .compose(ApiServiceFactory.<InCheckResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<InCheckResponse>applySchedulers());
    }

    /**
     * 查询单号(mail.unhide)
     *
     * @return
     */
    public static Observable<UnhideMailnoQueryResponse> queryUnhideMailno(String mailno, String type, String expcom, int isTouch, int isOpt) {
        // The branch id is read from the local database through SiteDao on the calling thread,
        // before any scheduler applies. Only the network part moves off the caller's thread.
        // isTouch and isOpt become decimal text, so 1 is sent as "1".
        String branchId = SiteDao.get().queryIdByCode(MbPreferences.getInstance().getBranchCode());
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "mail.unhide");
        params.put("mailno", mailno);
        params.put("type", type);
        params.put("expcom", expcom);
        params.put("branch_id", branchId);
        params.put("is_touch", isTouch + "");
        params.put("is_opt", isOpt + "");

        return create().queryUnhideMailno(params)
                .compose(ApiServiceFactory.<UnhideMailnoQueryResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<UnhideMailnoQueryResponse>applySchedulers());
    }

    /**
     * 修改用户密码
     *
     * @param newPwd
     * @return
     */
    public static Observable<BaseResponse> modifyUserPasswd(String newPwd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "user.password");
        // The current password is taken from preferences and MD5-hashed, matching the "pass"
        // format used at login. newPwd is sent exactly as passed in, and this method does not
        // transform it.
        String pwd = MbPreferences.getInstance().getUserPwd();
        pwd = MD5Utils.getMD5Encoding(pwd);
        params.put("pass", pwd);
        params.put("newpass", newPwd);

        return create().modify(params)
                .compose(ApiServiceFactory.<BaseResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<BaseResponse>applySchedulers());
    }

    /**
     * 修改手机号
     *
     * @param type
     * @param mailno
     * @param mobile
     * @return
     */
    public static Observable<BaseResponse> modifyTelphone(String type, String mailno, String mobile) {
        // Uses the generic "mail.modify" operation. "key" names the field to change ("mobile") and
        // "value" carries the new content.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "mail.modify");
        params.put("type", type);
        params.put("mailno", mailno);
        params.put("key", "mobile");
        params.put("value", mobile);

        return create().modify(params)
                .compose(ApiServiceFactory.<BaseResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<BaseResponse>applySchedulers());
    }

    /**
     * 查快件
     *
     * @param mailno
     * @param mobile
     * @param type
     * @return
     */
    public static Observable<MailQueryResponse> query(String mailno, String mobile, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "mail.query");

        // mailno takes priority. If it is non-blank, mobile is not sent at all. If mailno is
        // blank, mobile is sent even when it is blank too. For example, with mailno empty and a
        // mobile given, the map holds mobile and type but no mailno.
        if (!StringUtils.isBlank(mailno)) {
            params.put("mailno", mailno);
        } else {
            params.put("mobile", mobile);
        }
        params.put("type", type);

        return create().query(params)
                .compose(ApiServiceFactory.<MailQueryResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<MailQueryResponse>applySchedulers());
    }

    /**
     * 快件通知
     *
     * @param mailno
     * @return
     */
    public static Observable<InCheckResponse> msgNotify(String mailno) {
        // Asks the server to notify about one mail. The response is parsed as InCheckResponse.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "mail.notify");
        params.put("mailno", mailno);

        return create().msgNotify(params)
                .compose(ApiServiceFactory.<InCheckResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<InCheckResponse>applySchedulers());
    }

    /**
     * 二维码核验
     *
     * @param data
     * @return
     */
    public static Observable<CheckQrCodeResponse> checkQrCode(String data) {
        // Passes the scanned QR content unchanged as "data".
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "realname.qrcode_check");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("data", data);

        return create().checkQrCode(params)
                .compose(ApiServiceFactory.<CheckQrCodeResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<CheckQrCodeResponse>applySchedulers());
    }

    /**
     * 身份证查询
     *
     * @param id
     * @return
     */
    public static Observable<CheckQrCodeResponse> queryRealname(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "realname.query");
        params.put("sid", MbPreferences.getInstance().getSid());

        // The identity number is encrypted before it is sent. The local variable holds that
        // encrypted value, not a password.
        String pwd = SecurityUtils.encryptSfz(id);
        params.put("identity_card", pwd);

        return create().queryRealname(params)
                .compose(ApiServiceFactory.<CheckQrCodeResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<CheckQrCodeResponse>applySchedulers());
    }

    /**
     * 绑定实名
     *
     * @param id
     * @param name
     * @param mobile
     * @return
     */
    public static Observable<BaseResponse> bindRealname(String id, String name, String mobile) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "realname.bind");
        params.put("sid", MbPreferences.getInstance().getSid());

        // Both the identity number and the name are encrypted with encryptSfz. The mobile is sent
        // as plain text.
        id = SecurityUtils.encryptSfz(id);
        params.put("identity_card", id);
        name = SecurityUtils.encryptSfz(name);
        params.put("name", name);
        params.put("mobile", mobile);

        return create().bindRealname(params)
                .compose(ApiServiceFactory.<BaseResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<BaseResponse>applySchedulers());
    }

    /**
     * 实名手机号匹配
     *
     * @param num
     * @return
     */
    public static Observable<MobilesResponse> queryMobilesInRealname(String num) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "realname.mobiles");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("num", num);

        return create().queryMobilesInRealname(params)
                .compose(ApiServiceFactory.<MobilesResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<MobilesResponse>applySchedulers());
    }

    /**
     * 根据运单号查询快递公司信息
     *
     * @param expcom
     * @param mailno
     * @return
     */
    public static Observable<QueryExpcomResponse> queryExpcom(String expcom, String mailno) {
        // Uses a different parameter scheme from the other calls: "c"="Pda" with no style, sid or
        // func. The request goes to the same main server URL.
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "Pda");
        params.put("expcom", expcom);
        params.put("mailno", mailno);

        return create().queryExpcom(params)
                .compose(ApiServiceFactory.<QueryExpcomResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<QueryExpcomResponse>applySchedulers());
    }

    /**
     * 查询今日录入信息
     *
     * @param date
     * @return
     */
    public static Observable<TodayDispatchDatasResponse> queryTodayDispatch(String date) {
        // The date string is sent as given, so the caller decides its format. The branch code
        // comes from preferences.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "download.today_dispatch");
        params.put("branch_code", MbPreferences.getInstance().getBranchCode());
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("date", date);

        return create().queryTodayDispatch(params)
                .compose(ApiServiceFactory.<TodayDispatchDatasResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<TodayDispatchDatasResponse>applySchedulers());
    }


    /**
     * Returns the mail rows directly instead of the response, turning a failed result into an
     * error. map is applied after the schedulers, so the checks below run on the main thread. A
     * thrown ParseResponseException reaches subscribers through onError.
     */
    public static Observable<List<InCheckBean>> queryInCheckByQrCode(String data) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "mail.in_qrcode");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("data", data);

        return create().downloadInCheck(params)
                .compose(ApiServiceFactory.<InCheckResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<InCheckResponse>applySchedulers())
                .map(new Func1<InCheckResponse, List<InCheckBean>>() {
                    @Override
                    public List<InCheckBean> call(InCheckResponse inCheckResponse) {
                        // A missing response is treated as a failure with a fixed message.
                        if (inCheckResponse == null) {
                            throw new ParseResponseException("身份证/二维码取件失败!");
                        }

                        String result = inCheckResponse.getResult();
                        // Error message precedence: the response remark first, then
                        // ErrorCodeTools.parseErrorCode, then a fixed fallback. For example, if
                        // result is "false", remark is blank and parseErrorCode gives a blank, the
                        // fallback text is thrown.
                        if (StringUtils.isBlank(result) || !result.equals(RESULT_TRUE)) {
                            String errMsg = inCheckResponse.getRemark();
                            if (StringUtils.isBlank(errMsg)) {
                                errMsg = ErrorCodeTools.parseErrorCode(inCheckResponse);
                            }
                            errMsg = StringUtils.isBlank(errMsg) ? "二身份证/二维码取件失败!" : errMsg;
                            throw new ParseResponseException(errMsg);
                        }

                        // Reached only when result equals RESULT_TRUE. The row list is returned
                        // exactly as the response holds it.
                        return inCheckResponse.getRow();
                    }
                });

    }

    /**
     * 更新百度推送统计ID
     *
     * @param baiduId
     * @return
     */
    public static Call<BaseResponse> updateBaiduAccount(String baiduId) {
        // Registers the push-service id together with device id and app version. It returns a raw
        // Call, so the caller chooses the thread.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "update.baidu_account");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("devid", MbPreferences.getInstance().getDevid());
        params.put("pdavers", AppUtils.getVersionName(MbApplication.getApplication()));
        params.put("id", baiduId);

        return create().updateBaiduAccount(params);
    }

    /**
     * Takes a request object instead of a form map and goes to the order-service URL. Network
     * check and scheduling match the map-based calls.
     */
    public static Observable<OrderListResponse> queryOrderList(OrderListRequest orderListRequest) {
        return createOrderApi().queryOrderList(orderListRequest).compose(ApiServiceFactory.<OrderListResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<OrderListResponse>applySchedulers());
    }

    /**
     * Same pattern as queryOrderList: an order-service request object, then the network check,
     * then main-thread delivery.
     */
    public static Observable<OrderUpdateWeightResponse> orderUpdateWeight(OrderUpdateWeightRequest orderBaseRequest) {
        return createOrderApi().orderUpdateWeight(orderBaseRequest).compose(ApiServiceFactory.<OrderUpdateWeightResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<OrderUpdateWeightResponse>applySchedulers());
    }

    /**
     * Same pattern as orderUpdateWeight, but the response is parsed as the base order response
     * type.
     */
    public static Observable<OrderBaseResponse> orderUpdateFreight(OrderUpdateFreightRequest orderBaseRequest) {
        return createOrderApi().orderUpdateFreight(orderBaseRequest).compose(ApiServiceFactory.<OrderBaseResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<OrderBaseResponse>applySchedulers());
    }

    /**
     * 上传地址薄
     *
     * @param addressBookBean
     * @return
     */
    public static Observable<BaseResponse> uploadAddressBook(AddressBookBean addressBookBean) {
        // Adds the protocol fields to the map returned by getKeyValue. HashMap.put replaces any
        // same-named key from the bean, so style, sid, func, action and branch_code are always the
        // values set here.
        Map<String, String> keyValue = addressBookBean.getKeyValue();
        keyValue.put("style", "json");
        keyValue.put("sid", MbPreferences.getInstance().getSid());
        keyValue.put("func", "request.address");
        keyValue.put("action", "set");
        String branchCode = MbPreferences.getInstance().getBranchCode();
        keyValue.put("branch_code", branchCode);

        return create().uploadAddressBook(keyValue)
                .compose(ApiServiceFactory.<BaseResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<BaseResponse>applySchedulers());
    }

    /**
     * 删除常用地址
     *
     * @param id
     * @return
     */
    public static Observable<BaseResponse> deleteAddressBook(String id) {
        // Uses the same "request.address" operation as upload and list. action "delete" together
        // with the record id selects the removal.
        Map<String, String> keyValue = new HashMap<String, String>();
        keyValue.put("style", "json");
        keyValue.put("sid", MbPreferences.getInstance().getSid());
        keyValue.put("func", "request.address");
        keyValue.put("action", "delete");
        String branchCode = MbPreferences.getInstance().getBranchCode();
        keyValue.put("branch_code", branchCode);
        keyValue.put("id", id);

        return create().deleteAddressBook(keyValue)
                .compose(ApiServiceFactory.<BaseResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<BaseResponse>applySchedulers());
    }

    /**
     * 获取地址簿列表
     *
     * @return
     */
    public static Observable<AddressBookListResponse> getAddressBookList() {
        // action "get" with typeid "storage" limits the list to that address type for the current
        // branch.
        Map<String, String> addressBookListRequest = new HashMap<String, String>();
        addressBookListRequest.put("style", "json");
        addressBookListRequest.put("sid", MbPreferences.getInstance().getSid());
        addressBookListRequest.put("func", "request.address");
        addressBookListRequest.put("action", "get");
        String branchCode = MbPreferences.getInstance().getBranchCode();
        addressBookListRequest.put("branch_code", branchCode);
        addressBookListRequest.put("typeid", "storage");

        return create().getAddressBookList(addressBookListRequest)
                .compose(ApiServiceFactory.<AddressBookListResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<AddressBookListResponse>applySchedulers());
    }

    /**
     * 请求短信充值
     *
     * @param money
     * @param branchCode
     * @param payType
     * @return
     */
    public static Observable<RechargeResponse> getSmsRechargeResponse(String money, String branchCode, String payType) {
        // Thin wrapper that fixes order_type to "sms".
        return getRechargeResponse(money, branchCode, payType, "sms");
    }

    /**
     * 请求余额充值
     *
     * @param money
     * @param branchCode
     * @param payType
     * @return
     */
    public static Observable<RechargeResponse> getBalanceRechargeResponse(String money, String branchCode, String payType) {
        // Thin wrapper that fixes order_type to "balance".
        return getRechargeResponse(money, branchCode, payType, "balance");
    }

    /**
     * Unlike most calls, the branch code comes from the caller rather than from preferences. money
     * is sent as the given text, so its format is up to the caller.
     */
    public static Observable<RechargeResponse> getRechargeResponse(String money, String branchCode, String payType, String orderType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "recharge.order");
        params.put("branch_code", branchCode);
        params.put("money", money);
        params.put("pay_type", payType);
        params.put("order_type", orderType);

        return create().getRechargeResponse(params)
                .compose(ApiServiceFactory.<RechargeResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<RechargeResponse>applySchedulers());
    }

    /**
     * Checks the state of a payment by the pay id the recharge order returned.
     */
    public static Observable<RechargeQueryResponse> getRechargeQueryResponse(String payId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "recharge.query");
        params.put("action", "query_pay");
        params.put("pay_id", payId);

        return create().getRechargeQueryResponse(params)
                .compose(ApiServiceFactory.<RechargeQueryResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<RechargeQueryResponse>applySchedulers());
    }

    /**
     * 扣除短信余额
     * @param count
     * @return
     */
    public static Observable<DeductSmsCountResponse> deductSmsCountResponse(int count) {
        // Sends the count as decimal text, so 3 becomes "3". The branch code and session come from
        // preferences.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "update.sms");
        params.put("branch_code", MbPreferences.getInstance().getBranchCode());
        params.put("sms_count", count+"");

        return create().deductSmsCountResponse(params)
                .compose(ApiServiceFactory.<DeductSmsCountResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<DeductSmsCountResponse>applySchedulers());
    }

    /**
     * Takes sid and branch code as arguments instead of reading preferences, so values captured
     * earlier can be used. It returns a raw Call with no network check or scheduling.
     */
    public static Call<DeductSmsCountResponse> deductSmsCountCall(String sid, String branchCode, int count) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", sid);
        params.put("func", "update.sms");
        params.put("branch_code", branchCode);
        params.put("sms_count", count+"");

        return create().deductSmsCountCall(params);
    }

    /**
     * 查询短信剩余条数
     *
     * @return
     */
    public static Observable<QuerySmsCountResponse> querySmsCountResponse() {
        // Uses the generic "request.sync" operation. action "sms_count" with branch_type "branch"
        // selects the remaining message count for the stored branch.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "request.sync");
        params.put("action", "sms_count");
        params.put("branch_code", MbPreferences.getInstance().getBranchCode());
        params.put("branch_type", "branch");

        return create().querySmsCountResponse(params)
                .compose(ApiServiceFactory.<QuerySmsCountResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<QuerySmsCountResponse>applySchedulers());
    }

    /**
     * 查询短信价格
     * @return
     */
    public static Observable<QuerySmsPriceResponse> querySmsPriceResponse() {
        // Same "request.sync" operation with action "sms_price". No branch code is sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "request.sync");
        params.put("action", "sms_price");

        return create().querySmsPriceResponse(params)
                .compose(ApiServiceFactory.<QuerySmsPriceResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<QuerySmsPriceResponse>applySchedulers());
    }

    /**
     * 查询快递打印数据
     * @param startTime
     * @param endTime
     * @return
     */
    public static Observable<PrintDataListResponse> queryPrintDataList(String startTime, String endTime) {
        // Both time bounds are passed through as given, so their format is set by the caller.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "download.print");
        params.put("sid", MbPreferences.getInstance().getSid());
        String branchCode = MbPreferences.getInstance().getBranchCode();
        params.put("branch_code", branchCode);
        params.put("start_time", startTime);
        params.put("end_time", endTime);

        return create().queryPrintDataList(params)
                .compose(ApiServiceFactory.<PrintDataListResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<PrintDataListResponse>applySchedulers());
    }

    /**
     * 更新打印状态
     * @param sendId
     * @return
     */
    public static Observable<PrintDataUpdateResponse> updatePrintDataStatus(String sendId) {
        // Marks one print record, identified by send_id, for the branch stored in preferences.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "update.print");
        params.put("sid", MbPreferences.getInstance().getSid());
        String branchCode = MbPreferences.getInstance().getBranchCode();
        params.put("branch_code", branchCode);
        params.put("send_id", sendId);

        return create().updatePrintDataStatus(params)
                .compose(ApiServiceFactory.<PrintDataUpdateResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<PrintDataUpdateResponse>applySchedulers());
    }

    /**
     * 查询打印运单号
     * @param sendId
     * @param expcomCode
     * @return
     */
    public static Observable<BaseResponse> queryPrintBarcode(String sendId, String expcomCode){
        // Uses "update.send" with action "mailno" and a company code to obtain a waybill number
        // for the send record. The result is parsed as BaseResponse.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "update.send");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("send_id", sendId);
        params.put("action", "mailno");
        params.put("expcom_code", expcomCode);

        return create().queryPrintBarcode(params)
                .compose(ApiServiceFactory.<BaseResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<BaseResponse>applySchedulers());
    }


    /**
     * 查询打印订单状态
     * @param sendId
     * @return
     */
    public static Observable<BaseResponse> queryPrintOrderStatus(String sendId){
        // "request.send" with action "status". queryOrderPayStatus uses the same func with action
        // "pay", so only the action field separates the two.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "request.send");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("send_id", sendId);
        params.put("action", "status");

        return create().queryPrintOrderStatus(params)
                .compose(ApiServiceFactory.<BaseResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<BaseResponse>applySchedulers());
    }

    /**
     * 查询订单充值回执
     * @param orderId
     * @return
     */
    public static Observable<OrderRechangeResponse> queryOrderRedcharge(String orderId){
        // Fetches the recharge receipt for one order id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "recharge.receipts");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("order_id", orderId);

        return create().queryOrderRedcharge(params)
                .compose(ApiServiceFactory.<OrderRechangeResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<OrderRechangeResponse>applySchedulers());
    }

    /**
     * 查询订单支付结果
     * @param orderId
     * @return
     */
    public static Observable<OrderPayResultResponse> queryOrderPayStatus(String orderId){
        // Same "request.send" func as queryPrintOrderStatus, selected here by action "pay" and
        // keyed by order_id instead of send_id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("func", "request.send");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("order_id", orderId);
        params.put("action", "pay");

        return create().queryOrderPayStatus(params)
                .compose(ApiServiceFactory.<OrderPayResultResponse>applyNetworkChecker())
                .compose(ApiServiceFactory.<OrderPayResultResponse>applySchedulers());
    }

    /**
     * Uses the 60-second client from createLongTime. It sends session and GPS coordinates but no
     * device id, and the body is parsed as LoginAndPulseResponse.
     */
    public static Call<LoginAndPulseResponse> downloadGoods(){
        Map<String, String> parmas = new HashMap<>();
        parmas.put("style", "json");
        parmas.put("sid", MbPreferences.getInstance().getSid());
        parmas.put("func", "user.goods");
        parmas.put("longitude", "" + GpsManager.getInstance().getLongitude());
        parmas.put("latitude", "" + GpsManager.getInstance().getLatitude());

        return createLongTime().downloadGoods(parmas);
    }

    /**
     * 拦截件检查
     * @param expcom
     * @param mailno
     * @return
     */
    public static Observable<MailsInterceptCheckResponse> interceptCheck(String expcom, String mailno){
        // The branch id comes from a local SiteDao lookup on the calling thread. The Observable is
        // returned without the network check or the schedulers, so the caller chooses the threads
        // and handles offline errors itself.
        String branchId = SiteDao.get().queryIdByCode(MbPreferences.getInstance().getBranchCode());

        Map<String, String> params = new HashMap<String, String>();
        params.put("style", "json");
        params.put("sid", MbPreferences.getInstance().getSid());
        params.put("func", "mail.in_Interceptor");
        params.put("branch_id", branchId);
        params.put("expcom", expcom);
        params.put("mailno", mailno);

        return create().interceptCheck(params);
    }


}
