/*
 * Holds one scan record as plain mutable fields, filled either by the constructors or by the
 * setters, and read back through matching getters. It also implements the BaseEntity hooks.
 * getDbId, getItem1 and getScanTime hand out id, mailno and time directly. getContentDetails
 * renders a labelled multi-line text view of most fields. The class does no validation or parsing,
 * so every field keeps exactly the value it was given, null included. The only ordering rule is
 * that id must be set before getDbId is called.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

/**
 * Every field except the primitives returned by getDbId is a boxed or reference type, so any of
 * them may be null until set. Callers must expect null from every getter.
 */
public class JjQxEntity extends BaseEntity {

    /**
     * Only id feeds getDbId, which unboxes it to a primitive long. A record built with the no-arg
     * constructor and never given an id throws NullPointerException there.
     */
    private Long id;
    private String type;
    /**
     * Kept as raw text and returned unchanged by getScanTime. No date format is enforced here.
     */
    private String time;
    /**
     * Returned by getItem1 as well as getMailno, so it doubles as the record's item key for
     * BaseEntity callers.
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
    private String payer_isrec;
    private String paymode;
    private String receiver_payvalue;
    private String collect_value;
    private String remark;
    /**
     * Only whether this is null matters to getContentDetails. Its actual content never appears in
     * the text view.
     */
    private String img;
    private String site;
    /**
     * Together with save_date, this is one of two fields that getContentDetails shows as the
     * placeholder "未" rather than empty text when null.
     */
    private String upload_status;
    private String save_date;
    private String upload_time;
    /**
     * remark1 to remark3, like user_mobile, send_sms, service_tel and address, are stored and
     * exposed by accessors but are not printed by getContentDetails.
     */
    private String remark1;
    private String remark2;
    private String remark3;
    private String sender_name;
    /**
     * Printed only as a fixed mask in getContentDetails. The same applies to
     * receiver_identity_card.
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
     * opt, touch, smssp and is_touch are boxed Integers, so they may hold null. Unboxing them into
     * an int would then throw. None of them, nor pic_path, appears in getContentDetails.
     */
    private Integer opt;
    private Integer touch;
    private Integer smssp;
    private Integer is_touch;
    private String pic_path;

    /**
     * Leaves every field null, including id, so setId must run before getDbId.
     */
    public JjQxEntity() {
    }

    /**
     * Sets only id and leaves every other field null. This is enough for getDbId but makes
     * getContentDetails print mostly empty values.
     */
    public JjQxEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order exactly. Most adjacent parameters are Strings,
     * so swapping two arguments still compiles and silently stores values in the wrong fields.
     * Adding or reordering a field means updating every positional caller.
     */
    public JjQxEntity(Long id, String type, String time, String mailno, String user, String expcom, String dest, String weight, String signer, String orderid, String store, String code, String marked, String sender_mobile, String receiver_mobile, String freight, String payer_isrec, String paymode, String receiver_payvalue, String collect_value, String remark, String img, String site, String upload_status, String save_date, String upload_time , String remark1 , String remark2 , String remark3,
                       String sender_name,String sender_identity_card,String receiver_name,String receiver_identity_card,String iself,String send_sms,String user_mobile,String service_tel,String address,Integer opt,Integer touch,Integer smssp,Integer is_touch,String pic_path) {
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
        // The four Integer parameters are stored as given, null allowed, with no defaulting to
        // zero.
        this.opt=opt;
        this.touch=touch;
        this.smssp=smssp;
        this.is_touch=is_touch;
        this.pic_path=pic_path;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Changes the value later returned by getDbId. Passing null here makes the next getDbId call
     * throw.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMailno() {
        return this.mailno;
    }

    /**
     * Also changes what getItem1 returns, because both read the same field.
     */
    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getExpcom() {
        return this.expcom;
    }

    public void setExpcom(String expcom) {
        this.expcom = expcom;
    }

    public String getDest() {
        return this.dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSigner() {
        return this.signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getOrderid() {
        return this.orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getStore() {
        return this.store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMarked() {
        return this.marked;
    }

    public void setMarked(String marked) {
        this.marked = marked;
    }

    public String getSender_mobile() {
        return this.sender_mobile;
    }

    public void setSender_mobile(String sender_mobile) {
        this.sender_mobile = sender_mobile;
    }

    public String getReceiver_mobile() {
        return this.receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getFreight() {
        return this.freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getPayer_isrec() {
        return this.payer_isrec;
    }

    public void setPayer_isrec(String payer_isrec) {
        this.payer_isrec = payer_isrec;
    }

    public String getPaymode() {
        return this.paymode;
    }

    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }

    public String getReceiver_payvalue() {
        return this.receiver_payvalue;
    }

    public void setReceiver_payvalue(String receiver_payvalue) {
        this.receiver_payvalue = receiver_payvalue;
    }

    public String getCollect_value() {
        return this.collect_value;
    }

    public void setCollect_value(String collect_value) {
        this.collect_value = collect_value;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSite() {
        return this.site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /**
     * Returns the raw stored value. The "未" substitution happens only inside getContentDetails,
     * not here.
     */
    public String getUpload_status() {
        return this.upload_status;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    public String getSave_date() {
        return this.save_date;
    }

    public void setSave_date(String save_date) {
        this.save_date = save_date;
    }

    public String getUpload_time() {
        return this.upload_time;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    public String getRemark1() {
        return this.remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return this.remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getRemark3() {
        return this.remark3;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getSender_identity_card() {
        return sender_identity_card;
    }

    public void setSender_identity_card(String sender_identity_card) {
        this.sender_identity_card = sender_identity_card;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_identity_card() {
        return receiver_identity_card;
    }

    public void setReceiver_identity_card(String receiver_identity_card) {
        this.receiver_identity_card = receiver_identity_card;
    }

    public String getIself() {
        return iself;
    }

    public void setIself(String iself) {
        this.iself = iself;
    }

    public String getSend_sms() {
        return send_sms;
    }

    public void setSend_sms(String send_sms) {
        this.send_sms = send_sms;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getOpt() {
        return opt;
    }

    public void setOpt(Integer opt) {
        this.opt = opt;
    }

    public Integer getTouch() {
        return touch;
    }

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
     * Auto-unboxes the Long id. It therefore throws NullPointerException whenever id is null
     * rather than returning a default.
     */
    @Override
    public long getDbId() {
        return id;
    }

    /**
     * Returns mailno unchanged, so it yields null when no waybill number was set.
     */
    @Override
    public String getItem1() {
        return mailno;
    }

    /**
     * Returns the stored time string as is, without parsing or formatting.
     */
    @Override
    public String getScanTime() {
        return time;
    }

    /**
     * Builds one "label:value" line per shown field, each ending in "\n", so the result always
     * ends with a newline. Nulls normally become empty text. The exceptions are img and the two
     * identity-card fields, which print a fixed text when non-null, and save_date and
     * upload_status, which print "未" when null. For example, with only type set to "A", the output
     * starts "类型:A\n扫描时间:\n".
     */
    @Override
    public String getContentDetails() {
        // A fresh local buffer per call, so repeated calls do not share or accumulate text.
        StringBuffer builder = new StringBuffer();
        builder.append("类型").append(":").append(type == null ? "" : type).append("\n");
        builder.append("扫描时间").append(":").append(time == null ? "" : time).append("\n");
        builder.append("运单号").append(":").append(mailno == null ? "" : mailno).append("\n");
        builder.append("扫描帐号").append(":").append(user == null ? "" : user).append("\n");
        builder.append("快递公司").append(":").append(expcom == null ? "" : expcom).append("\n");
        builder.append("目的地").append(":").append(dest == null ? "" : dest).append("\n");
        builder.append("重量").append(":").append(weight == null ? "" : weight).append("\n");
        builder.append("签收人").append(":").append(signer == null ? "" : signer).append("\n");
        builder.append("订单号").append(":").append(orderid == null ? "" : orderid).append("\n");
        builder.append("货架号").append(":").append(store == null ? "" : store).append("\n");
        builder.append("异常代码").append(":").append(code == null ? "" : code).append("\n");
        builder.append("物品序号").append(":").append(marked == null ? "" : marked).append("\n");
        builder.append("发件人手机号").append(":").append(sender_mobile == null ? "" : sender_mobile).append("\n");
        builder.append("收件人手机号").append(":").append(receiver_mobile == null ? "" : receiver_mobile).append("\n");
        builder.append("运费").append(":").append(freight == null ? "" : freight).append("\n");
        // The label spells out the expected Y/N codes, but the value is appended raw. Anything
        // other than Y or N prints as it is.
        builder.append("是否到付(Y=是;N=否)").append(":").append(payer_isrec == null ? "" : payer_isrec).append("\n");
        // As with payer_isrec, the accepted codes appear only in the label text, and paymode is
        // printed unchecked.
        builder.append("支付方式(money=现金/alipay=支付宝/wechat=微信)").append(":").append(paymode == null ? "" : paymode).append("\n");
        builder.append("到付金额").append(":").append(receiver_payvalue == null ? "" : receiver_payvalue).append("\n");
        builder.append("代收货款金额").append(":").append(collect_value == null ? "" : collect_value).append("\n");
        builder.append("备注").append(":").append(remark == null ? "" : remark).append("\n");
        // Any non-null img, including an empty string, prints the same fixed text. The image data
        // itself is never copied into the result.
        builder.append("图片上传").append(":").append(img == null ? "" : "有图片数据").append("\n");
        builder.append("扫描站点").append(":").append(site == null ? "" : site).append("\n");
        builder.append("寄件人名称").append(":").append(sender_name == null ? "" : sender_name).append("\n");
        // The mask is always six asterisks whatever the stored length, so the output reveals
        // nothing about the value beyond its presence.
        builder.append("寄件人身份证号").append(":").append(sender_identity_card == null ? "" : "******").append("\n");
        builder.append("收件人名称").append(":").append(receiver_name == null ? "" : receiver_name).append("\n");
        // Masked the same way as the sender's card. A null value prints empty text, so the reader
        // can tell whether a value was set but not what it is.
        builder.append("收件人身份证号").append(":").append(receiver_identity_card == null ? "" : "******").append("\n");
        builder.append("是否本人").append(":").append(iself == null ? "" : iself).append("\n");
        // Null shows as "未" instead of empty. A record that was never saved is therefore visibly
        // marked rather than left blank.
        builder.append("保存日期").append(":").append(save_date == null ? "未" : save_date).append("\n");
        // Same null placeholder as save_date. Any non-null upload_status is printed verbatim.
        builder.append("发送状态").append(":").append(upload_status == null ? "未" : upload_status).append("\n");
        // Unlike the two lines above, a null upload_time prints empty text, so "未" appears only
        // for save_date and upload_status.
        builder.append("上传时间").append(":").append(upload_time == null ? "" : upload_time).append("\n");
        // The text is rebuilt on every call from the current field values, so setter changes show
        // up immediately.
        return builder.toString();
    }

}
