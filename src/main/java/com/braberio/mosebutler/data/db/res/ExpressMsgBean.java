package com.braberio.mosebutler.data.db.res;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * An express message about one mail (express_msg_table), keyed by the server's goods_id.
 */
public class ExpressMsgBean extends BaseModel {

    private long goods_id;

    private String type = "";

    private String mailno = "";

    private String expcom_code = "";

    private String money = "";

    private String create_time = "";

    private String readStatus = "";

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMailno() {
        return mailno;
    }

    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    public String getExpcom_code() {
        return expcom_code;
    }

    public void setExpcom_code(String expcom_code) {
        this.expcom_code = expcom_code;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
