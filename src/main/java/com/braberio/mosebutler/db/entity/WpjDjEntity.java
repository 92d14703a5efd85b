/*
 * Holds one scan record as mutable fields, almost all kept as raw strings, and exposes them
 * through getters and setters, most of which override methods declared on BaseEntity or its
 * supertypes, as their @Override marks require. Beyond plain access, getDbId, getItem1, getItem2
 * and getScanTime map the id, mailno, receiver_mobile and time fields onto generic names the base
 * type declares. getContentDetails renders the record as labelled multi-line text. No method
 * validates or converts values, and every setter simply replaces the stored reference, so callers
 * may populate the object in any order before reading it.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

/**
 * Every field starts null under the no-arg and id-only constructors, and no rule links one field
 * to another, so any subset may be missing when getContentDetails runs.
 */
public class WpjDjEntity extends BaseEntity {

    /**
     * Boxed so an unsaved record can hold null, but getDbId unboxes it and throws
     * NullPointerException while it is still null.
     */
    private Long id;
    private String type;
    /**
     * Free text with no enforced format or time zone; getScanTime returns it unchanged.
     */
    private String time;
    /**
     * Also exposed as getItem1, the first generic item the base type reads.
     */
    private String mailno;
    private String user;
    private String expcom;
    private String dest;
    /**
     * Weight, freight and the amounts below are stored as text and nothing in this class parses
     * them, so a malformed number only surfaces where a caller converts it.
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
     * The detail text labels this as Y for yes and N for no, but the setter accepts any string.
     */
    private String payer_isrec;
    /**
     * Labelled in the detail text as one of money, alipay or wechat; nothing enforces that set.
     */
    private String paymode;
    private String receiver_payvalue;
    private String collect_value;
    private String remark;
    /**
     * Only its presence matters to getContentDetails, which prints a fixed marker instead of the
     * stored data, so large payloads never reach the text.
     */
    private String img;
    private String site;
    /**
     * When null, getContentDetails prints 未 for this field and for save_date instead of an empty
     * value.
     */
    private String upload_status;
    private String save_date;
    private String upload_time;
    /**
     * remark1 through remark3, send_sms, user_mobile, service_tel and address are carried and
     * settable but left out of getContentDetails.
     */
    private String remark1;
    private String remark2;
    private String remark3;
    private String sender_name;
    /**
     * Masked in getContentDetails: whenever this or receiver_identity_card is non-null, six
     * asterisks are printed, so the raw number never appears in that text.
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
     * Boxed so null can mean unset; these Integer fields and pic_path are not printed by
     * getContentDetails.
     */
    private Integer opt;
    private Integer touch;
    private Integer smssp;
    private Integer is_touch;
    private String pic_path;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public WpjDjEntity() {
    }

    /**
     * Sets only id; getContentDetails on such an object yields every label line with an empty
     * value, except 未 on the save-date and send-status lines.
     */
    public WpjDjEntity(Long id) {
        this.id = id;
    }

    /**
     * Assigns every field positionally in declaration order. Because most parameters are adjacent
     * Strings, swapping two arguments still compiles, so check every caller against this order
     * when adding or moving a field.
     */
    public WpjDjEntity(Long id, String type, String time, String mailno, String user, String expcom, String dest,
                       String weight, String signer, String orderid, String store, String code, String marked, String sender_mobile,
                       String receiver_mobile, String freight, String payer_isrec, String paymode, String receiver_payvalue,
                       String collect_value, String remark, String img, String site, String upload_status, String save_date,
                       String upload_time, String remark1, String remark2, String remark3, String sender_name,
                       String sender_identity_card, String receiver_name, String receiver_identity_card, String iself,
                       String send_sms, String user_mobile, String service_tel, String address, Integer opt, Integer touch,
                       Integer smssp, Integer is_touch, String pic_path) {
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

    // Property accessors

    @Override
    public Long getId() {
        return this.id;
    }

    /**
     * Setters store the argument as given, null included; a null is later printed as empty text,
     * or 未 for the two status fields, by getContentDetails.
     */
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

    @Override
    public String getSite() {
        return this.site;
    }

    @Override
    public void setSite(String site) {
        this.site = site;
    }

    @Override
    public String getUpload_status() {
        return this.upload_status;
    }

    @Override
    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    @Override
    public String getSave_date() {
        return this.save_date;
    }

    @Override
    public void setSave_date(String save_date) {
        this.save_date = save_date;
    }

    @Override
    public String getUpload_time() {
        return this.upload_time;
    }

    @Override
    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    @Override
    public String getRemark1() {
        return this.remark1;
    }

    @Override
    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    @Override
    public String getRemark2() {
        return this.remark2;
    }

    @Override
    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    @Override
    public String getRemark3() {
        return this.remark3;
    }

    @Override
    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    @Override
    public String getSender_name() {
        return this.sender_name;
    }

    @Override
    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    @Override
    public String getSender_identity_card() {
        return this.sender_identity_card;
    }

    @Override
    public void setSender_identity_card(String sender_identity_card) {
        this.sender_identity_card = sender_identity_card;
    }

    @Override
    public String getReceiver_name() {
        return this.receiver_name;
    }

    @Override
    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    @Override
    public String getReceiver_identity_card() {
        return this.receiver_identity_card;
    }

    @Override
    public void setReceiver_identity_card(String receiver_identity_card) {
        this.receiver_identity_card = receiver_identity_card;
    }

    @Override
    public String getIself() {
        return this.iself;
    }

    @Override
    public void setIself(String iself) {
        this.iself = iself;
    }

    @Override
    public String getSend_sms() {
        return this.send_sms;
    }

    @Override
    public void setSend_sms(String send_sms) {
        this.send_sms = send_sms;
    }

    @Override
    public String getUser_mobile() {
        return this.user_mobile;
    }

    @Override
    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    @Override
    public String getService_tel() {
        return this.service_tel;
    }

    @Override
    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public Integer getOpt() {
        return this.opt;
    }

    @Override
    public void setOpt(Integer opt) {
        this.opt = opt;
    }

    @Override
    public Integer getTouch() {
        return this.touch;
    }

    @Override
    public void setTouch(Integer touch) {
        this.touch = touch;
    }

    public Integer getSmssp() {
        return this.smssp;
    }

    public void setSmssp(Integer smssp) {
        this.smssp = smssp;
    }

    public Integer getIs_touch() {
        return this.is_touch;
    }

    public void setIs_touch(Integer is_touch) {
        this.is_touch = is_touch;
    }

    public String getPic_path() {
        return this.pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    /**
     * Unboxes id to a primitive, so calling this before id is assigned throws
     * NullPointerException; for example, new WpjDjEntity().getDbId() fails while new
     * WpjDjEntity(5L).getDbId() returns 5.
     */
    @Override
    public long getDbId() {
        return id;
    }

    /**
     * Maps the generic first item onto mailno, so code working through the base type sees that
     * field here.
     */
    @Override
    public String getItem1() {
        return mailno;
    }

    /**
     * Maps the generic second item onto receiver_mobile.
     */
    @Override
    public String getItem2() {
        return receiver_mobile;
    }

    /**
     * Returns the raw time string, so an unset time gives null here, unlike the empty value
     * getContentDetails prints for it.
     */
    @Override
    public String getScanTime() {
        return time;
    }

    /**
     * Builds one label:value line per listed field, each ending in a newline, including the last.
     * Null values become empty text, except save_date and upload_status, which become 未. img and
     * the two identity-card fields print a placeholder instead of their content. For example, with
     * type "in" and time and mailno null, the result starts with 类型:in, then 扫描时间: and 运单号: with
     * nothing after the colon.
     */
    @Override
    public String getContentDetails() {
        // Line order follows the append order below, not field declaration order; save_date, for
        // one, prints before upload_status though it is declared after it.
        StringBuffer content = new StringBuffer();
        content.append("类型").append(":").append(type == null ? "" : type).append("\n");
        content.append("扫描时间").append(":").append(time == null ? "" : time).append("\n");
        content.append("运单号").append(":").append(mailno == null ? "" : mailno).append("\n");
        content.append("扫描帐号").append(":").append(user == null ? "" : user).append("\n");
        content.append("快递公司").append(":").append(expcom == null ? "" : expcom).append("\n");
        content.append("目的地").append(":").append(dest == null ? "" : dest).append("\n");
        content.append("重量").append(":").append(weight == null ? "" : weight).append("\n");
        content.append("签收人").append(":").append(signer == null ? "" : signer).append("\n");
        content.append("订单号").append(":").append(orderid == null ? "" : orderid).append("\n");
        content.append("货架号").append(":").append(store == null ? "" : store).append("\n");
        content.append("异常代码").append(":").append(code == null ? "" : code).append("\n");
        content.append("物品序号").append(":").append(marked == null ? "" : marked).append("\n");
        content.append("发件人手机号").append(":").append(sender_mobile == null ? "" : sender_mobile).append("\n");
        content.append("收件人手机号").append(":").append(receiver_mobile == null ? "" : receiver_mobile).append("\n");
        content.append("运费").append(":").append(freight == null ? "" : freight).append("\n");
        // The label lists the expected codes, but the value is printed exactly as stored, so an
        // unexpected code appears verbatim.
        content.append("是否到付(Y=是;N=否)").append(":").append(payer_isrec == null ? "" : payer_isrec).append("\n");
        content.append("支付方式(money=现金/alipay=支付宝/wechat=微信)").append(":").append(paymode == null ? "" : paymode).append("\n");
        content.append("到付金额").append(":").append(receiver_payvalue == null ? "" : receiver_payvalue).append("\n");
        content.append("代收货款金额").append(":").append(collect_value == null ? "" : collect_value).append("\n");
        content.append("备注").append(":").append(remark == null ? "" : remark).append("\n");
        // Prints a fixed phrase meaning image data exists whenever img is non-null, even if it is
        // an empty string.
        content.append("图片上传").append(":").append((img == null ? "" : "有图片数据")).append("\n");
        content.append("扫描站点").append(":").append(site == null ? "" : site).append("\n");
        content.append("寄件人名称").append(":").append(sender_name == null ? "" : sender_name).append("\n");
        // Any non-null card number, even an empty string, prints as six asterisks.
        content.append("寄件人身份证号").append(":").append(sender_identity_card == null ? "" : "******").append("\n");
        content.append("收件人名称").append(":").append(receiver_name == null ? "" : receiver_name).append("\n");
        content.append("收件人身份证号").append(":").append(receiver_identity_card == null ? "" : "******").append("\n");
        content.append("是否本人").append(":").append(iself == null ? "" : iself).append("\n");
        // Here null prints 未 rather than empty text, so a record with no save date or send status
        // shows that marker on these two lines.
        content.append("保存日期").append(":").append(save_date == null ? "未" : save_date).append("\n");
        content.append("发送状态").append(":").append(upload_status == null ? "未" : upload_status).append("\n");
        content.append("上传时间").append(":").append(upload_time == null ? "" : upload_time).append("\n");
        // The result always has all 30 lines, whatever is set; a fresh object from the no-arg
        // constructor still yields every label.
        return content.toString();
    }
}
