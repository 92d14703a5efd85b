/*
 * Provides a Serializable base type whose getters give neutral defaults for a long list of named
 * properties, so code can read any of them from a BaseEntity. Most accessors are placeholders:
 * getters return an empty string, 0 or 0L and the matching setters discard their argument, so a
 * value set here is never read back unless a subclass overrides the pair. Real state is held only
 * in dbId, item1 to item4 and backup, and of these only backup has a setter.
 */
package com.braberio.mosebutler.common.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    /**
     * getDbId returns 0 for a new instance, since nothing in this type assigns the field.
     */
    private long dbId = 0;

    public long getDbId() {
        return dbId;
    }

    /**
     * item1 to item4 have getters only and start as null; unlike the placeholder getters below,
     * they return null rather than an empty string when unset.
     */
    private String item1;

    public String getItem1() {
        return item1;
    }

    private String item2;

    public String getItem2() {
        return item2;
    }

    private String item3;

    public String getItem3() {
        return item3;
    }

    private String item4;

    public String getItem4() {
        return item4;
    }

    /**
     * backup is the only field here with both a getter and a setter, so it is the one value that
     * round-trips through this base type.
     */
    private String backup;

    public String getBackup() {
        return backup;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    /**
     * getId returns the boxed value 0L, never null, and setId ignores its argument, so setId
     * followed by getId on a plain BaseEntity gives 0 back.
     */
    public Long getId() {
        return 0L;
    }

    public void setId(Long id) {
    }

    /**
     * Each String getter from here on returns an empty string constant and each setter does
     * nothing, e.g. setMailno with any value followed by getMailno yields an empty string.
     */
    public String getExpcom() {
        return "";
    }

    public void setExpcom(String expcom) {
    }

    public String getMailno() {
        return "";
    }

    public void setMailno(String mailno) {
    }

    public String getReceiver_name() {
        return "";
    }

    public void setReceiver_name(String receiver_name) {
    }

    public String getReceiver_mobile() {
        return "";
    }

    public void setReceiver_mobile(String receiver_mobile) {
    }

    public String getReceiver_identity_card() {
        return "";
    }

    public void setReceiver_identity_card(String receiver_identity_card) {
    }

    public String getSender_name() {
        return "";
    }

    public void setSender_name(String sender_name) {
    }

    public String getSender_mobile() {
        return "";
    }

    public void setSender_mobile(String sender_mobile) {
    }

    public String getSender_identity_card() {
        return "";
    }

    public void setSender_identity_card(String sender_identity_card) {
    }

    public String getService_tel() {
        return "";
    }

    public void setService_tel(String service_tel) {
    }

    public String getUser() {
        return "";
    }

    public void setUser(String user) {
    }

    public String getTime() {
        return "";
    }

    public void setTime(String time) {
    }

    public String getFreight() {
        return "";
    }

    public void setFreight(String freight) {
    }

    public String getPaymode() {
        return "";
    }

    public void setPaymode(String paymode) {
    }

    public String getWeight() {
        return "";
    }

    public void setWeight(String weight) {
    }

    /**
     * getPicPath, getScanTime and getContentDetails have no matching setter in this type.
     */
    public String getPicPath() {
        return "";
    }

    public String getScanTime() {
        return "";
    }

    public String getMarked() {
        return "";
    }

    public void setMarked(String marked) {
    }

    /**
     * getOpt and getTouch return Integer 0 through autoboxing, so callers unboxing them never meet
     * null on the base type.
     */
    public Integer getOpt() {
        return 0;
    }

    public void setOpt(Integer opt) {
    }

    public Integer getTouch() {
        return 0;
    }

    public void setTouch(Integer touch) {
    }

    public String getType() {
        return "";
    }

    public void setType(String type) {
    }

    public String getUpload_status() {
        return "";
    }

    public void setUpload_status(String upload_status) {
    }

    public String getUpload_time() {
        return "";
    }

    public void setUpload_time(String upload_time) {
    }

    public String getUser_mobile() {
        return "";
    }

    public void setUser_mobile(String user_mobile) {
    }

    public String getAddress() {
        return "";
    }

    public void setAddress(String address) {
    }

    public String getCode() {
        return "";
    }

    public void setCode(String code) {
    }

    public String getSite() {
        return "";
    }

    public void setSite(String site) {
    }

    public String getStore() {
        return "";
    }

    public void setStore(String store) {
    }

    public String getSave_date() {
        return "";
    }

    public void setSave_date(String save_date) {
    }

    public String getIself() {
        return "";
    }

    public void setIself(String iself) {
    }

    public String getCollect_value() {
        return "";
    }

    public void setCollect_value(String collect_value) {
    }

    public String getDest() {
        return "";
    }

    public void setDest(String dest) {
    }

    public String getImg() {
        return "";
    }

    public void setImg(String img) {
    }

    public String getRemark() {
        return "";
    }

    public void setRemark(String remark) {
    }

    public String getRemark1() {
        return "";
    }

    public void setRemark1(String remark1) {
    }

    public String getRemark2() {
        return "";
    }

    public void setRemark2(String remark2) {
    }

    public String getSigner() {
        return "";
    }

    public void setSigner(String signer) {
    }

    public String getSend_sms() {
        return "";
    }

    public void setSend_sms(String send_sms) {
    }

    public String getContentDetails() {
        return "";
    }

    public String getReceiver_payvalue() {
        return "";
    }

    public void setReceiver_payvalue(String receiver_payvalue) {
    }

    public String getRemark3() {
        return "";
    }

    public void setRemark3(String remark3) {
    }

    public String getOrderid() {
        return "";
    }

    public void setOrderid(String orderid) {
    }

    public String getPayer_isrec() {
        return "";
    }

    public void setPayer_isrec(String payer_isrec) {
    }
}
