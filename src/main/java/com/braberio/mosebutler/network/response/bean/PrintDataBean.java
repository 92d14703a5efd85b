/*
 * Holds the data for one waybill print job as strings (sender and receiver contacts and addresses,
 * goods, weight, the raw info and print payloads) plus one validity flag, and carries it between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, and CREATOR is how the platform calls that constructor when
 * unparcelling. Getters and setters only store and return values; setInfo alone also logs.
 * toString covers the first fourteen fields for logging and leaves out receiver_area_names,
 * isOrderValid and weight.
 */
package com.braberio.mosebutler.network.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braberio.mosebutler.common.log.LoggerUtils;

public class PrintDataBean implements Parcelable {
    /**
     * Each String field starts as "", so a bean built with the no-arg constructor returns empty
     * strings, not null. A bean read from a Parcel holds exactly what the writer wrote, which is
     * null if that side's field had been set to null.
     */
    private String send_id = "";
    private String order_id = "";
    private String mailno = "";
    private String expcom = "";
    private String info = "";
    private String print = "";
    private String sender_name = "";
    private String sender_mobile = "";
    private String sender_area_names = "";//发件人地址
    private String sender_address = "";
    private String receiver_name = "";
    private String receiver_mobile = "";
    private String receiver_area_names = "";//收件人地址（省市区）
    private String receiver_address = "";
    private String goods = "";
    /**
     * The only non-string field; it is parcelled as a single byte rather than a string.
     */
    private boolean isOrderValid = true;//订单是否有效(默认有效)
    private String weight = "";//电子面单的重量

    public PrintDataBean() {

    }

    /**
     * Reads the fields in the same order writeToParcel writes them. If a field is added, removed
     * or moved in one method and not the other, every later field is read from the wrong slot.
     */
    protected PrintDataBean(Parcel in) {
        send_id = in.readString();
        order_id = in.readString();
        mailno = in.readString();
        expcom = in.readString();
        info = in.readString();
        print = in.readString();
        sender_name = in.readString();
        sender_mobile = in.readString();
        sender_area_names = in.readString();
        sender_address = in.readString();
        receiver_name = in.readString();
        receiver_mobile = in.readString();
        receiver_area_names = in.readString();
        receiver_address = in.readString();
        goods = in.readString();
        // A byte of 0 becomes false and any other value becomes true, matching the 1 or 0 written
        // in writeToParcel.
        isOrderValid = in.readByte() != 0;
        weight = in.readString();
    }

    /**
     * Parcelable requires this static field. newArray only allocates an array of the requested
     * size filled with nulls.
     */
    public static final Creator<PrintDataBean> CREATOR = new Creator<PrintDataBean>() {
        @Override
        public PrintDataBean createFromParcel(Parcel in) {
            return new PrintDataBean(in);
        }

        @Override
        public PrintDataBean[] newArray(int size) {
            return new PrintDataBean[size];
        }
    };

    public String getSend_id() {
        return send_id;
    }

    public void setSend_id(String send_id) {
        this.send_id = send_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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

    public String getInfo() {
        return info;
    }

    /**
     * Logs the fixed text "info", not the value, and then stores the value.
     */
    public void setInfo(String info) {
        LoggerUtils.d("info");
        this.info = info;
    }

    public String getPrint() {
        return print;
    }

    public void setPrint(String print) {
        this.print = print;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getSender_mobile() {
        return sender_mobile;
    }

    public void setSender_mobile(String sender_mobile) {
        this.sender_mobile = sender_mobile;
    }

    public String getSender_area_names() {
        return sender_area_names;
    }

    public void setSender_area_names(String sender_area_names) {
        this.sender_area_names = sender_area_names;
    }

    public String getSender_address() {
        return sender_address;
    }

    public void setSender_address(String sender_address) {
        this.sender_address = sender_address;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    /**
     * These accessors sit apart from the other receiver fields, but receiver_area_names is still
     * parcelled between receiver_mobile and receiver_address.
     */
    public String getReceiver_area_names() {
        return receiver_area_names;
    }

    public void setReceiver_area_names(String receiver_area_names) {
        this.receiver_area_names = receiver_area_names;
    }

    public boolean isOrderValid() {
        return isOrderValid;
    }

    public void setOrderValid(boolean orderValid) {
        isOrderValid = orderValid;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "PrintDataBean{" +
                "send_id='" + send_id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", mailno='" + mailno + '\'' +
                ", expcom='" + expcom + '\'' +
                ", info='" + info + '\'' +
                ", print='" + print + '\'' +
                ", sender_name='" + sender_name + '\'' +
                ", sender_mobile='" + sender_mobile + '\'' +
                ", sender_area_names='" + sender_area_names + '\'' +
                ", sender_address='" + sender_address + '\'' +
                ", receiver_name='" + receiver_name + '\'' +
                ", receiver_mobile='" + receiver_mobile + '\'' +
                ", receiver_address='" + receiver_address + '\'' +
                ", goods='" + goods + '\'' +
                '}';
    }

    /**
     * Returns 0 because the parcel holds only strings and a byte, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored. Every field is written unconditionally, in the order the
     * Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(send_id);
        parcel.writeString(order_id);
        parcel.writeString(mailno);
        parcel.writeString(expcom);
        parcel.writeString(info);
        parcel.writeString(print);
        parcel.writeString(sender_name);
        parcel.writeString(sender_mobile);
        parcel.writeString(sender_area_names);
        parcel.writeString(sender_address);
        parcel.writeString(receiver_name);
        parcel.writeString(receiver_mobile);
        parcel.writeString(receiver_area_names);
        parcel.writeString(receiver_address);
        parcel.writeString(goods);
        // Parcel has no boolean writer used here, so the flag is stored as byte 1 for true and 0
        // for false.
        parcel.writeByte((byte) (isOrderValid ? 1 : 0));
        parcel.writeString(weight);
    }

}
