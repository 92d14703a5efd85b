/*
 * Global sync payload. It carries a datetime string, typed lists of sites, users, expcom entries,
 * scan types, cause_goback entries, areas and baidu_account entries, plus an untyped Gson
 * JsonArray. Every field starts null, so each getter can return null when its list was not
 * delivered. Callers read the typed lists directly and must pick apart the raw array themselves.
 */
package com.braberio.mosebutler.network.response;

import com.braberio.mosebutler.data.db.res.AreaBean;
import com.braberio.mosebutler.data.db.res.BaiDuKeyBean;
import com.braberio.mosebutler.data.db.res.CauseGobackBean;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.ScanTypeBean;
import com.braberio.mosebutler.data.db.res.SiteBean;
import com.braberio.mosebutler.data.db.res.UserBean;
import com.google.gson.JsonArray;

import java.util.List;

public class GlobalSyncRespone extends BaseResponse {

    /**
     * Kept as a plain String. Any comparison or time arithmetic needs the caller to parse it.
     */
    private String datetime;
    private List<SiteBean> branch;
    private List<UserBean> user;
    private List<ExpcomBean> expcom;
    private List<ScanTypeBean> scantype;
    private List<CauseGobackBean> cause_goback;
    private List<AreaBean> area;
    private List<BaiDuKeyBean> baidu_account;
    /**
     * Held as a raw Gson JsonArray instead of a bean list, so no element type is enforced. Each
     * element has to be read with JsonElement accessors by whoever consumes it.
     */
    private JsonArray rows;


    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public List<SiteBean> getBranch() {
        return branch;
    }

    public void setBranch(List<SiteBean> branch) {
        this.branch = branch;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public List<ExpcomBean> getExpcom() {
        return expcom;
    }

    public void setExpcom(List<ExpcomBean> expcom) {
        this.expcom = expcom;
    }

    public List<ScanTypeBean> getScantype() {
        return scantype;
    }

    public void setScantype(List<ScanTypeBean> scantype) {
        this.scantype = scantype;
    }

    public List<CauseGobackBean> getCause_goback() {
        return cause_goback;
    }

    public void setCause_goback(List<CauseGobackBean> cause_goback) {
        this.cause_goback = cause_goback;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    public List<BaiDuKeyBean> getBaidu_account() {
        return baidu_account;
    }

    public void setBaidu_account(List<BaiDuKeyBean> baidu_account) {
        this.baidu_account = baidu_account;
    }

    public JsonArray getRows() {
        return rows;
    }

    public void setRows(JsonArray rows) {
        this.rows = rows;
    }
}
