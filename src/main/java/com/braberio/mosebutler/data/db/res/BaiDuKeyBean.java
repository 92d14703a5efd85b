package com.braberio.mosebutler.data.db.res;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A Baidu OCR account from global.sync (baidukey_table). keyId is the local key.
 */
public class BaiDuKeyBean extends BaseModel {

    private long keyId;

    private String id = "";

    private String appid = "";

    private String appkey = "";

    private String company_code = "";

    private int status;

    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BaiDuKeyBean{keyId=" + keyId +
                ", id='" + id + '\'' +
                ", appid='" + appid + '\'' +
                ", appkey='" + appkey + '\'' +
                ", company_code='" + company_code + '\'' +
                ", status=" + status +
                '}';
    }
}
