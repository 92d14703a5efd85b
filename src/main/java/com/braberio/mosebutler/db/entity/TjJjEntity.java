/*
 * Holds one parcel scan record as a flat set of mostly string fields that can be filled through
 * the full constructor, the id-only constructor or the setters. Almost every accessor carries
 * @Override, so callers can read and write a record through the BaseEntity type. getDbId, getItem1
 * and getScanTime expose the id, waybill number and scan time under generic names.
 * getContentDetails turns the record into a multi-line "label:value" text in which identity
 * numbers are masked and image data is shown only as a presence marker.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

public class TjJjEntity extends BaseEntity {

    /**
     * Boxed Long, so it stays null after the no-arg constructor until setId or the full
     * constructor assigns it; getDbId depends on it being set.
     */
    private Long id;
    private String type;
    /**
     * Returned unchanged by getScanTime, so whatever string format is stored here is what
     * base-type callers see.
     */
    private String time;
    /**
     * Returned by getItem1 and printed under the waybill label in getContentDetails.
     */
    private String mailno;
    private String user;
    private String expcom;
    private String dest;
    private String weight;
    private String signer;
    private String orderid;
    private String store;
    private String code;
    private String marked;
    private String sender_mobile;
    private String receiver_mobile;
    private String freight;
    /**
     * The label in getContentDetails documents the expected values as Y or N, but nothing here
     * checks that.
     */
    private String payer_isrec;
    /**
     * The label in getContentDetails lists money, alipay and wechat as the expected values, but
     * any string is accepted.
     */
    private String paymode;
    private String receiver_payvalue;
    private String collect_value;
    private String remark;
    /**
     * Never printed as-is: getContentDetails only reports whether it is non-null.
     */
    private String img;
    private String site;
    /**
     * upload_status and save_date print a placeholder instead of an empty value when null.
     * upload_time prints empty when null.
     */
    private String upload_status;
    private String save_date;
    private String upload_time;

    /**
     * The three extra remark fields have accessors but are left out of getContentDetails.
     */
    private String remark1;
    private String remark2;
    private String remark3;

    private String sender_name;
    /**
     * Printed only as a fixed mask in getContentDetails, so the real number never reaches that
     * text; the same applies to receiver_identity_card.
     */
    private String sender_identity_card;
    private String receiver_name;
    private String receiver_identity_card;
    private String iself;
    private String send_sms;
    private String user_mobile;
    private String service_tel;
    private String address;
    /**
     * These four Integer fields are boxed and default to null, so callers that unbox them must
     * handle a record where they were never set.
     */
    private Integer opt;
    private Integer touch;
    private Integer smssp;
    private Integer is_touch;
    private String pic_path;

    /**
     * Leaves every field null, including id, so getDbId must not be called until setId has run.
     */
    public TjJjEntity() {
    }

    /**
     * Sets only id. All other fields stay null, and getContentDetails prints them as empty or as
     * placeholders.
     */
    public TjJjEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and follow the field declaration order. Almost all of them are
     * String, so swapping two of them still compiles and silently stores values in the wrong
     * fields.
     */
    public TjJjEntity(Long id, String type, String time, String mailno, String user,
                      String expcom, String dest, String weight, String signer,
                      String orderid, String store, String code, String marked,
                      String sender_mobile, String receiver_mobile, String freight,
                      String payer_isrec, String paymode, String receiver_payvalue,
                      String collect_value, String remark, String img, String site,
                      String upload_status, String save_date, String upload_time,
                      String remark1, String remark2, String remark3,
                      String sender_name, String sender_identity_card,
                      String receiver_name, String receiver_identity_card,
                      String iself, String send_sms, String user_mobile,
                      String service_tel, String address, Integer opt, Integer touch,
                      Integer smssp, Integer is_touch, String pic_path){
        this.id = id;
        this.type = type;
        this.time = time;
        this.mailno = mailno;
        this.user = user;
        this.expcom = expcom;
        this.dest = dest;
        this.weight = weight;
        this.signer = signer;
        this.orderid = orderid;
        this.store = store;
        this.code = code;
        this.marked = marked;
        this.sender_mobile = sender_mobile;
        this.receiver_mobile = receiver_mobile;
        this.freight = freight;
        this.payer_isrec = payer_isrec;
        this.paymode = paymode;
        this.receiver_payvalue = receiver_payvalue;
        this.collect_value = collect_value;
        this.remark = remark;
        this.img = img;
        this.site = site;
        this.upload_status = upload_status;
        this.save_date = save_date;
        this.upload_time = upload_time;
        this.remark1 = remark1;
        this.remark2 = remark2;
        this.remark3 = remark3;
        this.sender_name = sender_name;
        this.sender_identity_card = sender_identity_card;
        this.receiver_name = receiver_name;
        this.receiver_identity_card = receiver_identity_card;
        this.iself = iself;
        this.send_sms = send_sms;
        this.user_mobile = user_mobile;
        this.service_tel = service_tel;
        this.address = address;
        this.opt = opt;
        this.touch = touch;
        this.smssp = smssp;
        this.is_touch = is_touch;
        this.pic_path = pic_path;
    }

    /**
     * id getter and setter go through the BaseEntity contract, so generic code can assign the key
     * after an insert and read it back.
     */
    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getTime() {
        return this.time;
    }

    @Override
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String getMailno() {
        return this.mailno;
    }

    @Override
    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    @Override
    public String getUser() {
        return this.user;
    }

    @Override
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String getExpcom() {
        return this.expcom;
    }

    @Override
    public void setExpcom(String expcom) {
        this.expcom = expcom;
    }

    @Override
    public String getDest() {
        return this.dest;
    }

    @Override
    public void setDest(String dest) {
        this.dest = dest;
    }

    @Override
    public String getWeight() {
        return this.weight;
    }

    @Override
    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String getSigner() {
        return this.signer;
    }

    @Override
    public void setSigner(String signer) {
        this.signer = signer;
    }

    @Override
    public String getOrderid() {
        return this.orderid;
    }

    @Override
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    @Override
    public String getStore() {
        return this.store;
    }

    @Override
    public void setStore(String store) {
        this.store = store;
    }

    @Override
    public String getCode() {
        return this.code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMarked() {
        return this.marked;
    }

    @Override
    public void setMarked(String marked) {
        this.marked = marked;
    }

    @Override
    public String getSender_mobile() {
        return this.sender_mobile;
    }

    @Override
    public void setSender_mobile(String sender_mobile) {
        this.sender_mobile = sender_mobile;
    }

    @Override
    public String getReceiver_mobile() {
        return this.receiver_mobile;
    }

    @Override
    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    @Override
    public String getFreight() {
        return this.freight;
    }

    @Override
    public void setFreight(String freight) {
        this.freight = freight;
    }

    @Override
    public String getPayer_isrec() {
        return this.payer_isrec;
    }

    @Override
    public void setPayer_isrec(String payer_isrec) {
        this.payer_isrec = payer_isrec;
    }

    @Override
    public String getPaymode() {
        return this.paymode;
    }

    @Override
    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }

    @Override
    public String getReceiver_payvalue() {
        return this.receiver_payvalue;
    }

    @Override
    public void setReceiver_payvalue(String receiver_payvalue) {
        this.receiver_payvalue = receiver_payvalue;
    }

    @Override
    public String getCollect_value() {
        return this.collect_value;
    }

    @Override
    public void setCollect_value(String collect_value) {
        this.collect_value = collect_value;
    }

    @Override
    public String getRemark() {
        return this.remark;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getImg() {
        return this.img;
    }

    @Override
    public void setImg(String img) {
        this.img = img;
    }

    /**
     * From here on the getters return the field without "this.". The behaviour is the same, since
     * no parameter shadows the field.
     */
    @Override
    public String getSite() {
        return site;
    }

    @Override
    public void setSite(String site) {
        this.site = site;
    }

    @Override
    public String getUpload_status() {
        return upload_status;
    }

    @Override
    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    @Override
    public String getSave_date() {
        return save_date;
    }

    @Override
    public void setSave_date(String save_date) {
        this.save_date = save_date;
    }

    @Override
    public String getUpload_time() {
        return upload_time;
    }

    @Override
    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    @Override
    public String getRemark1() {
        return remark1;
    }

    @Override
    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    @Override
    public String getRemark2() {
        return remark2;
    }

    @Override
    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    @Override
    public String getRemark3() {
        return remark3;
    }

    @Override
    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    @Override
    public String getSender_name() {
        return sender_name;
    }

    @Override
    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    @Override
    public String getSender_identity_card() {
        return sender_identity_card;
    }

    @Override
    public void setSender_identity_card(String sender_identity_card) {
        this.sender_identity_card = sender_identity_card;
    }

    @Override
    public String getReceiver_name() {
        return receiver_name;
    }

    @Override
    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    @Override
    public String getReceiver_identity_card() {
        return receiver_identity_card;
    }

    @Override
    public void setReceiver_identity_card(String receiver_identity_card) {
        this.receiver_identity_card = receiver_identity_card;
    }

    @Override
    public String getIself() {
        return iself;
    }

    @Override
    public void setIself(String iself) {
        this.iself = iself;
    }

    @Override
    public String getSend_sms() {
        return send_sms;
    }

    @Override
    public void setSend_sms(String send_sms) {
        this.send_sms = send_sms;
    }

    @Override
    public String getUser_mobile() {
        return user_mobile;
    }

    @Override
    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    @Override
    public String getService_tel() {
        return service_tel;
    }

    @Override
    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public Integer getOpt() {
        return opt;
    }

    @Override
    public void setOpt(Integer opt) {
        this.opt = opt;
    }

    @Override
    public Integer getTouch() {
        return touch;
    }

    @Override
    public void setTouch(Integer touch) {
        this.touch = touch;
    }

    public Integer getSmssp() {
        return smssp;
    }

    public void setSmssp(Integer smssp) {
        this.smssp = smssp;
    }

    public Integer getIs_touch() {
        return is_touch;
    }

    public void setIs_touch(Integer is_touch) {
        this.is_touch = is_touch;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }


    /**
     * Converts the boxed id to a primitive long by auto-unboxing. A record whose id is still null,
     * for example one built with the no-arg constructor, makes this throw NullPointerException
     * instead of returning a value.
     */
    @Override
    public long getDbId() {
        return id;
    }

    /**
     * Exposes the waybill number as the record's first display item, so generic list code can show
     * it without knowing this class.
     */
    @Override
    public String getItem1() {
        return mailno;
    }

    /**
     * Returns the raw time string. No parsing or formatting happens, so the caller gets exactly
     * what was stored.
     */
    @Override
    public String getScanTime() {
        return time;
    }

    /**
     * Builds one line per field as label, ":", value and "\n". A null value becomes an empty
     * string, so every label always appears and the line count stays fixed. For example, with type
     * "A" and time null, the text starts with the type label followed by ":A" on one line, then
     * the time label and ":" with nothing after it on the next. The buffer is local to this call,
     * so nothing is shared between calls.
     */
    @Override
    public String getContentDetails() {
        // StringBuffer is synchronized, which costs a little but changes nothing for a buffer used
        // by one call.
        StringBuffer sb = new StringBuffer();
        sb.append("类型").append(":").append(this.type == null ? "" : this.type).append("\n");
        sb.append("扫描时间").append(":").append(this.time == null ? "" : this.time).append("\n");
        sb.append("运单号").append(":").append(this.mailno == null ? "" : this.mailno).append("\n");
        sb.append("扫描帐号").append(":").append(this.user == null ? "" : this.user).append("\n");
        sb.append("快递公司").append(":").append(this.expcom == null ? "" : this.expcom).append("\n");
        sb.append("目的地").append(":").append(this.dest == null ? "" : this.dest).append("\n");
        sb.append("重量").append(":").append(this.weight == null ? "" : this.weight).append("\n");
        sb.append("签收人").append(":").append(this.signer == null ? "" : this.signer).append("\n");
        sb.append("订单号").append(":").append(this.orderid == null ? "" : this.orderid).append("\n");
        sb.append("货架号").append(":").append(this.store == null ? "" : this.store).append("\n");
        sb.append("异常代码").append(":").append(this.code == null ? "" : this.code).append("\n");
        sb.append("物品序号").append(":").append(this.marked == null ? "" : this.marked).append("\n");
        sb.append("发件人手机号").append(":").append(this.sender_mobile == null ? "" : this.sender_mobile).append("\n");
        sb.append("收件人手机号").append(":").append(this.receiver_mobile == null ? "" : this.receiver_mobile).append("\n");
        sb.append("运费").append(":").append(this.freight == null ? "" : this.freight).append("\n");
        // The label text carries the meaning of the stored codes, since the value is printed raw
        // without being translated.
        sb.append("是否到付(Y=是;N=否)").append(":").append(this.payer_isrec == null ? "" : this.payer_isrec).append("\n");
        sb.append("支付方式(money=现金/alipay=支付宝/wechat=微信)").append(":").append(this.paymode == null ? "" : this.paymode).append("\n");
        sb.append("到付金额").append(":").append(this.receiver_payvalue == null ? "" : this.receiver_payvalue).append("\n");
        sb.append("代收货款金额").append(":").append(this.collect_value == null ? "" : this.collect_value).append("\n");
        sb.append("备注").append(":").append(this.remark == null ? "" : this.remark).append("\n");
        // Prints a fixed marker when img is non-null and an empty value otherwise, so large image
        // data never ends up in the text.
        sb.append("图片上传").append(":").append((this.img == null) ? "" : "有图片数据").append("\n");
        sb.append("扫描站点").append(":").append((this.site == null) ? "" : this.site).append("\n");

        // ID card numbers are masked
        sb.append("寄件人名称").append(":").append((this.sender_name == null) ? "" : this.sender_name).append("\n");
        sb.append("寄件人身份证号").append(":").append((this.sender_identity_card == null) ? "" : "******").append("\n");
        sb.append("收件人名称").append(":").append((this.receiver_name == null) ? "" : this.receiver_name).append("\n");
        sb.append("收件人身份证号").append(":").append((this.receiver_identity_card == null) ? "" : "******").append("\n");
        // iself is printed raw, with no translation of its value.
        sb.append("是否本人").append(":").append((this.iself == null) ? "" : this.iself).append("\n");

        //数据状态
        sb.append("保存日期").append(":").append((this.save_date == null) ? "未" : this.save_date).append("\n");
        sb.append("发送状态").append(":").append((this.upload_status == null) ? "未" : this.upload_status).append("\n");
        // upload_time goes back to the empty-string rule, so a record that was never uploaded
        // shows a blank time next to the placeholder status above.
        sb.append("上传时间").append(":").append((this.upload_time == null) ? "" : this.upload_time).append("\n");
        // The result ends with a trailing newline after the last line. Fields such as send_sms,
        // user_mobile, service_tel, address, opt, touch, smssp, is_touch and pic_path never appear
        // in this text.
        return sb.toString();
    }
}
