package com.braberio.mosebutler.data.db.res;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * In-station check data of one mail number (in_check_table).
 */
public class InCheckBean extends BaseModel {

    private long id;

    private String mailno = "";

    private String expcom = "";

    private String pass = "";

    private String mobile = "";

    private String store = "";

    private String marked = "";

    private String pay = "";

    private String collect = "";

    private String flag = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMailno() {
        return mailno;
    }

    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    public String getExpcom() {
        return expcom;
    }

    public void setExpcom(String expcom) {
        this.expcom = expcom;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getMarked() {
        return marked;
    }

    public void setMarked(String marked) {
        this.marked = marked;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
