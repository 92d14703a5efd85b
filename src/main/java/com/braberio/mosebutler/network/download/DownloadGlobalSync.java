/*
 * Refreshes the local base tables (branches, users, express companies, scan types, return reasons,
 * areas and BaiDuKey rows) from the global sync API. Three entry points share the storing code:
 * download() runs the full sync blocking on the calling thread, downloadByType() fetches and
 * replaces a single table named by the caller, and downloadGlobalSync() does the full sync as an
 * Observable. Every path replaces a table with delete-all followed by insert, and turns any
 * exception into a failed DownloadResult instead of throwing it to the caller.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.AreaDao;
import com.braberio.mosebutler.data.db.dao.BaiDuKeyDao;
import com.braberio.mosebutler.data.db.dao.CauseGobackDao;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.dao.ScanTypeDao;
import com.braberio.mosebutler.data.db.dao.SiteDao;
import com.braberio.mosebutler.data.db.dao.UserDao;
import com.braberio.mosebutler.data.db.res.AreaBean;
import com.braberio.mosebutler.data.db.res.BaiDuKeyBean;
import com.braberio.mosebutler.data.db.res.CauseGobackBean;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.ScanTypeBean;
import com.braberio.mosebutler.data.db.res.SiteBean;
import com.braberio.mosebutler.data.db.res.UserBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.GlobalSyncRespone;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class DownloadGlobalSync extends DownloadExecute {

    public DownloadGlobalSync(){

    }

    @Override
    public DownloadResult download() {
        try {
            Call<GlobalSyncRespone> call= ApiServiceFactory.callGlobalSyncDatas();
            // Call.execute() blocks until the server answers, so download() belongs on a worker
            // thread such as the one running DownloadExecuteRunnable.
            Response<GlobalSyncRespone> response=call.execute();
            // The value returned by ErrorCodeTools is what gets parsed; an exception from the
            // call, the check or the parse lands in the catch and becomes a failed result carrying
            // its message.
            GlobalSyncRespone respone = ErrorCodeTools.isResponseError(response);
            return parseResponse(respone);

        }catch (Exception e){
            e.printStackTrace();
            LoggerUtils.we("下载基础数据表失败,原因:" + e.getMessage());
            return new DownloadResult(false,e.getMessage());
        }
    }

    /**
     * type must equal one of the GlobalSyncListEnum table names; a name that matches none leaves
     * every table untouched and still returns success with an empty message, because
     * parseResponseByTable finds no branch to run.
     */
    public DownloadResult downloadByType(String type) {
        try {
            Call<GlobalSyncRespone> call= ApiServiceFactory.callGlobalSyncDatasByType(type);
            Response<GlobalSyncRespone> response=call.execute();
            GlobalSyncRespone respone = ErrorCodeTools.isResponseError(response);
            return parseResponseByTable(type,respone);
        }catch (Exception e){
            e.printStackTrace();
            LoggerUtils.we("下载基础数据表失败,原因:" + e.getMessage());
            return new DownloadResult(false,e.getMessage());
        }
    }

    public Observable<DownloadResult> downloadGlobalSync() {
     // The mapping runs when the Observable emits, so storing happens on whatever scheduler the
     // subscriber chooses for it.
     return  ApiServiceFactory.downloadGlobalSyncDatas().map(new Func1<GlobalSyncRespone, DownloadResult>() {
         @Override
         public DownloadResult call(GlobalSyncRespone respone) {
             try {
                 DownloadResult result = parseResponse(ErrorCodeTools.isResponseError(respone));
                 return result;
             } catch (Exception e) {
                 e.printStackTrace();
                 LoggerUtils.we("下载基础数据表失败,原因:" + e.getMessage());
                 // Unlike the blocking paths, the failure message here is the fixed parse-failure
                 // text rather than e.getMessage().
                 return new DownloadResult(false, "解析失败");
             }
         }
     });
    }

    /**
     * Reads the generic rows array instead of the typed per-table lists used by parseResponse,
     * deserializing each row with Gson into the bean class picked by tableName. A null rows array
     * throws in the loop, which the caller reports as a failed result.
     */
    private DownloadResult parseResponseByTable(String tableName, GlobalSyncRespone response) throws Exception{
        JsonArray rows = response.getRows();
        final List<SiteBean> branch = new ArrayList<>();
        final List<UserBean> users = new ArrayList<>();
        final List<ExpcomBean> expcoms = new ArrayList<>();
        final List<ScanTypeBean> scantypes = new ArrayList<>();
        final List<CauseGobackBean> cause_goback = new ArrayList<>();
        final List<AreaBean> area = new ArrayList<>();
        final List<BaiDuKeyBean> baiduKey = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonElement row : rows) {
            String json = row.toString();
            // Rows whose JSON text is blank are skipped instead of being handed to Gson.
            if (StringUtils.isBlank(json)) continue;
            // Every row passes all seven comparisons, but tableName is fixed for the call, so only
            // the matching list ever grows.
            if (GlobalSyncListEnum.branch.getTable().equals(tableName)) {
                SiteBean bean = gson.fromJson(json, SiteBean.class);
                branch.add(bean);
            }
            if (GlobalSyncListEnum.user.getTable().equals(tableName)) {
                UserBean bean = gson.fromJson(json, UserBean.class);
                users.add(bean);
            }
            if (GlobalSyncListEnum.expcom.getTable().equals(tableName)) {
                ExpcomBean bean = gson.fromJson(json, ExpcomBean.class);
                expcoms.add(bean);
            }
            if (GlobalSyncListEnum.scantype.getTable().equals(tableName)) {
                ScanTypeBean bean = gson.fromJson(json, ScanTypeBean.class);
                scantypes.add(bean);
            }
            if (GlobalSyncListEnum.cause_goback.getTable().equals(tableName)) {
                CauseGobackBean bean = gson.fromJson(json, CauseGobackBean.class);
                cause_goback.add(bean);
            }
            if (GlobalSyncListEnum.area.getTable().equals(tableName)) {
                AreaBean bean = gson.fromJson(json, AreaBean.class);
                area.add(bean);
            }
            if (GlobalSyncListEnum.baidu_account.getTable().equals(tableName)) {
                BaiDuKeyBean bean = gson.fromJson(json, BaiDuKeyBean.class);
                baiduKey.add(bean);
            }
        }

        // The matching table is cleared even when no row was parsed, so an empty rows array
        // empties it.
        if (GlobalSyncListEnum.branch.getTable().equals(tableName)) {
            SiteDao.get().deleteAll();
            if (branch != null && branch.size() > 0) {
                SiteDao.get().insertList(branch);
            }
        }

        if (GlobalSyncListEnum.user.getTable().equals(tableName)) {
            UserDao.get().deleteAll();
            if (users != null && users.size() > 0) {
                UserDao.get().insertList(users);
            }
        }

        if (GlobalSyncListEnum.expcom.getTable().equals(tableName)) {
            ExpcomDao.get().deleteAll();
            if (expcoms != null && expcoms.size() > 0) {
                ExpcomDao.get().insertList(expcoms);
            }
        }

        if (GlobalSyncListEnum.scantype.getTable().equals(tableName)) {
            ScanTypeDao.get().deleteAll();
            if (scantypes != null && scantypes.size() > 0) {
                ScanTypeDao.get().insertList(scantypes);
            }
        }

        if (GlobalSyncListEnum.cause_goback.getTable().equals(tableName)) {
            CauseGobackDao.get().deleteAll();
            if (cause_goback != null && cause_goback.size() > 0) {
                CauseGobackDao.get().insertList(cause_goback);
            }
        }

        if (GlobalSyncListEnum.area.getTable().equals(tableName)) {
            AreaDao.get().deleteAll();
            if (area != null && area.size() > 0) {
                AreaDao.get().insertList(area);
            }
        }

        if (GlobalSyncListEnum.baidu_account.getTable().equals(tableName)) {
            BaiDuKeyDao.get().deleteAll();
            if (baiduKey != null && baiduKey.size() > 0) {
                BaiDuKeyDao.get().insertList(baiduKey);
            }
        }

        // Success carries an empty message, unlike parseResponse, which reports row counts.
        return new DownloadResult(true,"");
    }

    /**
     * Each of the seven tables is cleared and refilled in turn; a null or empty list from the
     * response leaves that table empty. An exception from a later table leaves the earlier ones
     * already replaced and the later ones untouched.
     */
    private DownloadResult parseResponse(GlobalSyncRespone response) throws Exception{
        final List<SiteBean> branch = response.getBranch();
        final List<UserBean> users = response.getUser();
        final List<ExpcomBean> expcoms = response.getExpcom();
        final List<ScanTypeBean> scantypes = response.getScantype();
        final List<CauseGobackBean> cause_goback = response.getCause_goback();
        final List<AreaBean> area = response.getArea();
        final List<BaiDuKeyBean> baiduKey = response.getBaidu_account();

        SiteDao.get().deleteAll();
        if (branch != null && branch.size() > 0) {
            SiteDao.get().insertList(branch);
        }
        UserDao.get().deleteAll();
        if (users != null && users.size() > 0) {
            UserDao.get().insertList(users);
        }
        ExpcomDao.get().deleteAll();
        if (expcoms != null && expcoms.size() > 0) {
            ExpcomDao.get().insertList(expcoms);
        }
        ScanTypeDao.get().deleteAll();
        if (scantypes != null && scantypes.size() > 0) {
            ScanTypeDao.get().insertList(scantypes);
        }
        CauseGobackDao.get().deleteAll();
        if (cause_goback != null && cause_goback.size() > 0) {
            CauseGobackDao.get().insertList(cause_goback);
        }
        AreaDao.get().deleteAll();
        if (area != null && area.size() > 0) {
            AreaDao.get().insertList(area);
        }
        BaiDuKeyDao.get().deleteAll();
        if (baiduKey != null && baiduKey.size() > 0) {
            BaiDuKeyDao.get().insertList(baiduKey);
        }
        // The counts are read back from each DAO after the inserts, e.g. 3 branches and 10 users
        // start the message as "下载基础表成功!(3条门店数据;10条员工数据;". The listing order differs from the
        // replace order: return reasons come before scan types.
        StringBuilder builder=new StringBuilder();
        builder.append("下载基础表成功!").append("(");
        builder.append(SiteDao.get().count()).append("条门店数据").append(";");
        builder.append(UserDao.get().count()).append("条员工数据").append(";");
        builder.append(ExpcomDao.get().count()).append("条快递公司数据").append(";");
        builder.append(CauseGobackDao.get().count()).append("条退货原因数据").append(";");
        builder.append(ScanTypeDao.get().count()).append("条扫描类型数据").append(";");
        builder.append(AreaDao.get().count()).append("条区域数据").append(";");
        builder.append(BaiDuKeyDao.get().count()).append("条百度Key数据").append(";");
        builder.append(")");
        return new DownloadResult(true,builder.toString());
    }
}
