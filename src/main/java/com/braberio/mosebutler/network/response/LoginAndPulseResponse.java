/*
 * Single response type shared by login and the periodic pulse, so one request path can deserialize
 * either reply. It carries the session id, branch data and operator name, money and permission
 * strings, and WeChat pay info. It also holds message and goods lists, a ConfigBean, brand data
 * and an interce string. Which fields are filled depends on which call answered. Every field
 * except allow_money starts null, so callers must null-check whatever they read.
 */
package com.braberio.mosebutler.network.response;

import com.braberio.mosebutler.common.entity.BrandModel;
import com.braberio.mosebutler.common.entity.ConfigBean;
import com.braberio.mosebutler.common.entity.MessageBean;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean;
import com.braberio.mosebutler.network.response.bean.WxPayInfo;

import java.util.List;

public class LoginAndPulseResponse extends BaseResponse {

    //登录返回字段
    private String sid;
    //心跳时返回字段
    private String pulse;
    /**
     * Plain String timestamp with no parsing in this class.
     */
    private String datetime;
    private String weakpass;
    /**
     * Messages and goods are typed lists, null when not delivered.
     */
    private List<MessageBean> messages;
    private List<ExpressMsgBean> goods;
    private ConfigBean config;
    private String realname;
    private String branch_code;
    private String branch_name;
    /**
     * Nested pay details. It is null unless the reply includes them, and toString prints it
     * through WxPayInfo's own toString.
     */
    private WxPayInfo wxpay;
    private String operate_type;
    private String operate_type_2;
    private String branch_status;
    /**
     * Amount held as a String, so arithmetic needs parsing, and it can be null.
     */
    private String money;
    /**
     * Plain list of Strings, unlike the bean list of the same name in GlobalSyncRespone.
     */
    private List<String> expcom;
    /**
     * The only field with a default. It reads "" rather than null when not supplied.
     */
    private String allow_money = "";
    private BrandModel arrBrand;
    private String interce;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public List<MessageBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
    }

    public String getWeakpass() {
        return weakpass;
    }

    public void setWeakpass(String weakpass) {
        this.weakpass = weakpass;
    }

    public List<ExpressMsgBean> getGoods() {
        return goods;
    }

    public void setGoods(List<ExpressMsgBean> goods) {
        this.goods = goods;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getBranch_code() {
        return branch_code;
    }

    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public WxPayInfo getWxpay() {
        return wxpay;
    }

    public void setWxpay(WxPayInfo wxpay) {
        this.wxpay = wxpay;
    }

    public String getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(String operate_type) {
        this.operate_type = operate_type;
    }

    public String getOperate_type_2() {
        return operate_type_2;
    }

    public void setOperate_type_2(String operate_type_2) {
        this.operate_type_2 = operate_type_2;
    }

    public String getBranch_status() {
        return branch_status;
    }

    public void setBranch_status(String branch_status) {
        this.branch_status = branch_status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<String> getExpcom() {
        return expcom;
    }

    public void setExpcom(List<String> expcom) {
        this.expcom = expcom;
    }

    public String getAllow_money() {
        return allow_money;
    }

    public void setAllow_money(String allow_money) {
        this.allow_money = allow_money;
    }

    public BrandModel getArrBrand() {
        return arrBrand;
    }

    public void setArrBrand(BrandModel arrBrand) {
        this.arrBrand = arrBrand;
    }

    public String getInterce() {
        return interce;
    }

    public void setInterce(String interce) {
        this.interce = interce;
    }

    /**
     * Prints the fields from sid through money. expcom, allow_money, arrBrand and interce are left
     * out. The messages and goods lists print every element through List.toString, which can make
     * log lines long.
     */
    @Override
    public String toString() {
        return "LoginAndPulseResponse{" +
                "sid='" + sid + '\'' +
                ", pulse='" + pulse + '\'' +
                ", datetime='" + datetime + '\'' +
                ", weakpass='" + weakpass + '\'' +
                ", messages=" + messages +
                ", goods=" + goods +
                ", config=" + config +
                ", realname='" + realname + '\'' +
                ", branch_code='" + branch_code + '\'' +
                ", branch_name='" + branch_name + '\'' +
                ", wxpay=" + wxpay +
                ", operate_type='" + operate_type + '\'' +
                ", operate_type_2='" + operate_type_2 + '\'' +
                ", branch_status='" + branch_status + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
