/*
 * Carries one SMS recharge payment order, both as a DBFlow BaseModel and as a Parcelable that can
 * be passed between Android components. setValue fills the order from payment details, stamps it
 * with the current date and time, and resets the status to 0. writeToParcel and the Parcel
 * constructor move all eight fields in one fixed order, and CREATOR ties them together for the
 * framework. toString renders every field into one string.
 */
package com.braberio.mosebutler.data.db.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.braberio.library.utils.DateUtils;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class SmsRechargeOrderBean extends BaseModel implements Parcelable {

    private String payId;

    private String appId;

    private String partnerId;

    /**
     * Starts at 0 in both the constructor and setValue.
     */
    private int payStatus;

    private String orderTime;

    private String saveDate;

    private String payQrUrl;

    private String payMoney;

    public SmsRechargeOrderBean()
    {
        payId = "";
        appId = "";
        partnerId = "";
        payStatus = 0;
        orderTime = "";
        saveDate = "";
        payQrUrl = "";
        payMoney = "";
    }

    /**
     * The reads must follow writeToParcel exactly: Parcel values carry no names, so reordering
     * them would silently swap fields or misread the int.
     */
    protected SmsRechargeOrderBean(Parcel in) {
        payId = in.readString();
        appId = in.readString();
        partnerId = in.readString();
        payStatus = in.readInt();
        orderTime = in.readString();
        saveDate = in.readString();
        payQrUrl = in.readString();
        payMoney = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel. newArray returns an
     * array of null slots for the framework to fill.
     */
    public static final Creator<SmsRechargeOrderBean> CREATOR = new Creator<SmsRechargeOrderBean>() {
        @Override
        public SmsRechargeOrderBean createFromParcel(Parcel in) {
            return new SmsRechargeOrderBean(in);
        }

        @Override
        public SmsRechargeOrderBean[] newArray(int size) {
            return new SmsRechargeOrderBean[size];
        }
    };

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    public String getPayQrUrl() {
        return payQrUrl;
    }

    public void setPayQrUrl(String payQrUrl) {
        this.payQrUrl = payQrUrl;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * orderTime gets a full date-time and saveDate gets only a date from DateUtils, each taken
     * from its own new Date. Any earlier payStatus is reset to 0.
     */
    public void setValue(String payId, String appId, String partnerId, String payQrUrl, String payMoney){

        this.payId = payId;
        this.appId = appId;
        this.partnerId = partnerId;

        this.orderTime = DateUtils.dateTimeFormat(new Date());

        this.saveDate = DateUtils.dateFormat(new Date());

        this.payStatus = 0;
        this.payQrUrl = payQrUrl;
        this.payMoney = payMoney;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order, with payStatus as the only
        // int, written fourth.
        dest.writeString(payId);
        dest.writeString(appId);
        dest.writeString(partnerId);
        dest.writeInt(payStatus);
        dest.writeString(orderTime);
        dest.writeString(saveDate);
        dest.writeString(payQrUrl);
        dest.writeString(payMoney);
    }

    @Override
    public String toString() {
        // Null fields print as the text null instead of throwing.
        return "SmsRechargeOrderBean{" +
                "payId='" + payId + '\'' +
                ", appId='" + appId + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", payStatus=" + payStatus +
                ", orderTime='" + orderTime + '\'' +
                ", saveDate='" + saveDate + '\'' +
                ", payQrUrl='" + payQrUrl + '\'' +
                ", payMoney='" + payMoney + '\'' +
                '}';
    }
}
