/*
 * Holds one scan record as plain mutable fields and exposes it through the BaseEntity contract,
 * which every getter and setter here overrides except those for smssp, is_touch and pic_path.
 * Callers fill a record through the setters or the 43-argument constructor. Generic code then
 * reads it back: getDbId, getItem1, getItem2 and getScanTime map to id, mailno, receiver_mobile
 * and time. Two text views exist: toString for debugging, and getContentDetails for a labeled,
 * one-line-per-field summary that blanks nulls and hides sensitive values. No field is validated
 * or converted.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

/**
 * Every field starts as null until it is set, including the Integer ones, so each reader must cope
 * with null. getContentDetails checks every value it prints, while getDbId does not check id.
 */
public class HjQjEntity extends BaseEntity {
    /**
     * Boxed, so a record can exist without an id. getDbId unboxes it and throws
     * NullPointerException while it is null.
     */
    private Long id;

    private String type;

    /**
     * Returned by both getTime and getScanTime, kept as the caller's string with no parsing.
     */
    private String time;

    /**
     * Also exposed as getItem1 for code that only knows BaseEntity.
     */
    private String mailno;

    private String user;

    private String expcom;

    private String dest;

    /**
     * Kept as text, like the money fields freight, receiver_payvalue and collect_value; nothing in
     * this class parses or sums them.
     */
    private String weight;

    private String signer;

    private String orderid;

    private String store;

    private String code;

    private String marked;

    private String sender_mobile;

    /**
     * Also exposed as getItem2.
     */
    private String receiver_mobile;

    private String freight;

    /**
     * The details label lists Y and N as its values, but any string is accepted and printed as is.
     */
    private String payer_isrec;

    /**
     * The details label lists money, alipay and wechat as values; the field itself accepts any
     * string.
     */
    private String paymode;

    private String receiver_payvalue;

    private String collect_value;

    private String remark;

    /**
     * Printed in full by toString but reduced to a fixed marker text by getContentDetails.
     */
    private String img;

    private String site;

    private String upload_status;

    private String save_date;

    private String upload_time;

    private String remark1;

    private String remark2;

    private String remark3;


    /**
     * Fields from here on are absent from toString, which stops at remark3.
     */
    private String sender_name;

    private String sender_identity_card;

    private String receiver_name;

    private String receiver_identity_card;

    private String iself;

    private String send_sms;

    private String user_mobile;

    private String service_tel;

    private String address;

    /**
     * The four Integer fields are boxed and may be null. Neither toString nor getContentDetails
     * includes them, so they are visible only through their getters.
     */
    private Integer opt;

    private Integer touch;

    private Integer smssp;

    private Integer is_touch;

    /**
     * Not printed by either text view.
     */
    private String pic_path;

    /**
     * Leaves every field null; callers fill the record through setters.
     */
    public HjQjEntity() {
    }

    /**
     * Sets only id, which is enough for getDbId to return a value; every other field stays null.
     */
    public HjQjEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes all 43 fields in declaration order. Most parameters are Strings, so swapping two
     * neighbors still compiles and silently stores values in the wrong fields. When the field list
     * changes, this signature, its body and every caller must keep the same order.
     */
    public HjQjEntity(Long id, String type, String time, String mailno, String user, String expcom, String dest, String weight, String signer, String orderid, String store, String code, String marked, String sender_mobile, String receiver_mobile, String freight, String payer_isrec, String paymode, String receiver_payvalue, String collect_value, String remark, String img, String site, String upload_status, String save_date, String upload_time, String remark1, String remark2, String remark3, String sender_name, String sender_identity_card, String receiver_name, String receiver_identity_card, String iself, String send_sms, String user_mobile, String service_tel, String address, Integer opt, Integer touch, Integer smssp, Integer is_touch, String pic_path) {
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
     * Returns the boxed id, which may be null, unlike getDbId.
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which makes getDbId throw again until a real id is set.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String getMailno() {
        return mailno;
    }

    @Override
    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    @Override
    public String getUser() {
        return user;
    }

    @Override
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String getExpcom() {
        return expcom;
    }

    @Override
    public void setExpcom(String expcom) {
        this.expcom = expcom;
    }

    @Override
    public String getDest() {
        return dest;
    }

    @Override
    public void setDest(String dest) {
        this.dest = dest;
    }

    @Override
    public String getWeight() {
        return weight;
    }

    @Override
    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String getSigner() {
        return signer;
    }

    @Override
    public void setSigner(String signer) {
        this.signer = signer;
    }

    @Override
    public String getOrderid() {
        return orderid;
    }

    @Override
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    @Override
    public String getStore() {
        return store;
    }

    @Override
    public void setStore(String store) {
        this.store = store;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMarked() {
        return marked;
    }

    @Override
    public void setMarked(String marked) {
        this.marked = marked;
    }

    @Override
    public String getSender_mobile() {
        return sender_mobile;
    }

    @Override
    public void setSender_mobile(String sender_mobile) {
        this.sender_mobile = sender_mobile;
    }

    @Override
    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    @Override
    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    @Override
    public String getFreight() {
        return freight;
    }

    @Override
    public void setFreight(String freight) {
        this.freight = freight;
    }

    @Override
    public String getPayer_isrec() {
        return payer_isrec;
    }

    @Override
    public void setPayer_isrec(String payer_isrec) {
        this.payer_isrec = payer_isrec;
    }

    @Override
    public String getPaymode() {
        return paymode;
    }

    @Override
    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }

    @Override
    public String getReceiver_payvalue() {
        return receiver_payvalue;
    }

    @Override
    public void setReceiver_payvalue(String receiver_payvalue) {
        this.receiver_payvalue = receiver_payvalue;
    }

    @Override
    public String getCollect_value() {
        return collect_value;
    }

    @Override
    public void setCollect_value(String collect_value) {
        this.collect_value = collect_value;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getImg() {
        return img;
    }

    @Override
    public void setImg(String img) {
        this.img = img;
    }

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
     * Auto-unboxes id: for an id of 42L it returns 42, and for a null id it throws
     * NullPointerException. Call it only after the record has an id.
     */
    @Override
    public long getDbId() {
        return id;
    }

    /**
     * Maps the first generic item slot of BaseEntity to mailno, so getItem1 and getMailno always
     * return the same value.
     */
    @Override
    public String getItem1() {
        return mailno;
    }

    /**
     * Maps the second generic item slot to receiver_mobile, so it always matches
     * getReceiver_mobile.
     */
    @Override
    public String getItem2() {
        return receiver_mobile;
    }

    /**
     * Supplies the scan time straight from time, without formatting or parsing.
     */
    @Override
    public String getScanTime() {
        return time;
    }

    /**
     * Prints id unquoted and the String fields up to remark3 in single quotes. A null value
     * appears as the word null inside the quotes, for example weight='null'. The names, identity
     * cards, Integer fields and pic_path are not included.
     */
    @Override
    public String toString() {
        return "HjQjEntity{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", time='" + time + '\'' +
                ", mailno='" + mailno + '\'' +
                ", user='" + user + '\'' +
                ", expcom='" + expcom + '\'' +
                ", dest='" + dest + '\'' +
                ", weight='" + weight + '\'' +
                ", signer='" + signer + '\'' +
                ", orderid='" + orderid + '\'' +
                ", store='" + store + '\'' +
                ", code='" + code + '\'' +
                ", marked='" + marked + '\'' +
                ", sender_mobile='" + sender_mobile + '\'' +
                ", receiver_mobile='" + receiver_mobile + '\'' +
                ", freight='" + freight + '\'' +
                ", payer_isrec='" + payer_isrec + '\'' +
                ", paymode='" + paymode + '\'' +
                ", receiver_payvalue='" + receiver_payvalue + '\'' +
                ", collect_value='" + collect_value + '\'' +
                ", remark='" + remark + '\'' +
                ", img='" + img + '\'' +
                ", site='" + site + '\'' +
                ", upload_status='" + upload_status + '\'' +
                ", save_date='" + save_date + '\'' +
                ", upload_time='" + upload_time + '\'' +
                ", remark1='" + remark1 + '\'' +
                ", remark2='" + remark2 + '\'' +
                ", remark3='" + remark3 + '\'' +
                '}';
    }

    /**
     * Builds thirty label:value lines, each ending in a newline, in a fixed order. The order
     * follows the fields until iself, then puts save_date, upload_status and upload_time last. A
     * record with only mailno set still yields all thirty lines, most with empty values.
     */
    @Override
    public String getContentDetails() {
        // Identity card numbers are masked; only their presence is shown.
        StringBuffer stringBuffer = new StringBuffer();
        // The null checks differ by field. Most print an empty value, save_date and upload_status
        // print 未, and img prints a fixed marker whenever it is non-null. remark1 to remark3,
        // send_sms, user_mobile, service_tel, address, pic_path and the Integer fields are left
        // out, so a new field appears here only if a line is added in the same pattern.
        stringBuffer.append("类型").append(":").append(null == type ? "" : type).append("\n")
                .append("扫描时间").append(":").append(null == time ? "" : time).append("\n")
                .append("运单号").append(":").append(null == mailno ? "" : mailno).append("\n")
                .append("扫描帐号").append(":").append(null == user ? "" : user).append("\n")
                .append("快递公司").append(":").append(null == expcom ? "" : expcom).append("\n")
                .append("目的地").append(":").append(null == dest ? "" : dest).append("\n")
                .append("重量").append(":").append(null == weight ? "" : weight).append("\n")
                .append("签收人").append(":").append(null == signer ? "" : signer).append("\n")
                .append("订单号").append(":").append(null == orderid ? "" : orderid).append("\n")
                .append("货架号").append(":").append(null == store ? "" : store).append("\n")
                .append("异常代码").append(":").append(null == code ? "" : code).append("\n")
                .append("物品序号").append(":").append(null == marked ? "" : marked).append("\n")
                .append("发件人手机号").append(":").append(null == sender_mobile ? "" : sender_mobile).append("\n")
                .append("收件人手机号").append(":").append(null == receiver_mobile ? "" : receiver_mobile).append("\n")
                .append("运费").append(":").append(null == freight ? "" : freight).append("\n")
                .append("是否到付(Y=是;N=否)").append(":").append(null == payer_isrec ? "" : payer_isrec).append("\n")
                .append("支付方式(money=现金/alipay=支付宝/wechat=微信)").append(":").append(null == paymode ? "" : paymode).append("\n")
                .append("到付金额").append(":").append(null == receiver_payvalue ? "" : receiver_payvalue).append("\n")
                .append("代收货款金额").append(":").append(null == collect_value ? "" : collect_value).append("\n")
                .append("备注").append(":").append(null == remark ? "" : remark).append("\n")
                .append("图片上传").append(":").append(null == img ? "" : "有图片数据").append("\n")
                .append("扫描站点").append(":").append(null == site ? "" : site).append("\n")
                .append("寄件人名称").append(":").append(null == sender_name ? "" : sender_name).append("\n")
                .append("寄件人身份证号").append(":").append(null == sender_identity_card ? "" : "******").append("\n")
                .append("收件人名称").append(":").append(null == receiver_name ? "" : receiver_name).append("\n")
                .append("收件人身份证号").append(":").append(null == receiver_identity_card ? "" : "******").append("\n")
                .append("是否本人").append(":").append(null == iself ? "" : iself).append("\n")
                .append("保存日期").append(":").append(null == save_date ? "未" : save_date).append("\n")
                .append("发送状态").append(":").append(null == upload_status ? "未" : upload_status).append("\n")
                .append("上传时间").append(":").append(null == upload_time ? "" : upload_time).append("\n");

        // The buffer is local, so each call rebuilds the text from the current field values and
        // returns a new String.
        return stringBuffer.toString();
    }
}
