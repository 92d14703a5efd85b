/*
 * Holds one parcel scan record as a flat set of mostly string columns and exposes them through
 * getters and setters, most of which override declarations from the BaseEntity hierarchy so
 * generic code can read and write any record the same way. Values arrive through one of three
 * constructors or the setters, and nothing is validated, parsed or converted on the way in. Four
 * summary accessors map the record onto the id, waybill number, receiver mobile and scan time.
 * getContentDetails turns most fields into a readable multi-line label and value text.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

/**
 * Every value is kept as a String, including weight, freight, money amounts and dates, so callers
 * must parse them themselves. Only opt, touch, smssp and is_touch are numeric, and they are boxed
 * Integers that stay null until set.
 */
public class TjDjEntity extends BaseEntity {

    /**
     * Boxed and null until a constructor or setId assigns it; getDbId unboxes it, so it must be
     * set before that call.
     */
    private Long id;
    /**
     * 类型
     */
    private String type;
    /**
     * 扫描时间
     */
    private String time;
    /**
     * 运单号
     */
    private String mailno;
    /**
     * 扫描帐号
     */
    private String user;
    /**
     * 快递公司
     */
    private String expcom;
    /**
     * 目的地
     */
    private String dest;
    /**
     * 重量
     */
    private String weight;
    /**
     * 签收人
     */
    private String signer;
    /**
     * 订单号
     */
    private String orderid;
    /**
     * 货架号
     */
    private String store;
    /**
     * 异常代码
     */
    private String code;
    /**
     * 物品序号
     */
    private String marked;
    /**
     * 发件人手机号
     */
    private String sender_mobile;
    /**
     * 收件人手机号
     */
    private String receiver_mobile;
    /**
     * 运费
     */
    private String freight;
    /**
     * 是否到付(Y=是;N=否)
     */
    private String payer_isrec;
    /**
     * 支付方式(money=现金/alipay=支付宝/wechat=微信)
     */
    private String paymode;
    /**
     * 到付金额
     */
    private String receiver_payvalue;
    /**
     * 代收货款金额
     */
    private String collect_value;
    /**
     * 备注
     */
    private String remark;
    /***图片*/
    private String img;
    /**
     * 扫描站点
     */
    private String site;
    /**
     * 发送状态
     */
    private String upload_status;
    /**
     * 保存日期
     */
    private String save_date;
    /**
     * 上传时间
     */
    private String upload_time;
    /**
     * remark1, remark2 and remark3 are stored and returned by their accessors but are left out of
     * getContentDetails.
     */
    private String remark1;
    private String remark2;
    private String remark3;
    /**寄件人姓名*/
    private String sender_name;
    /**寄件人身份证号*/
    private String sender_identity_card;
    /**收件人姓名*/
    private String receiver_name;
    /**收件人身份证号*/
    private String receiver_identity_card;
    /**是否本人*/
    private String iself;
    /**
     * send_sms, user_mobile, service_tel and address are also omitted from getContentDetails, so
     * they appear only through their getters.
     */
    private String send_sms;
    /**用户电话*/
    private String user_mobile;
    /**客服电话号码*/
    private String service_tel;
    /**地址*/
    private String address;
    /**
     * These four Integer fields are omitted from getContentDetails and may be null, so unboxing
     * them without a check can throw NullPointerException.
     */
    private Integer opt;
    private Integer touch;
    private Integer smssp;
    private Integer is_touch;

    /**图片路径*/
    private String pic_path;

    /**
     * Leaves every field null, so getDbId throws until setId is called, while getContentDetails
     * still works and prints empty values or the "未" placeholder.
     */
    public TjDjEntity() {
    }

    /**
     * Sets only the id, for a record that is looked up or deleted by key; every other field stays
     * null.
     */
    public TjDjEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes all 43 fields positionally, in the same order as the field declarations, and copies
     * each argument unchanged. Most neighbouring parameters are Strings, so swapping two arguments
     * still compiles and silently stores values in the wrong columns; check the order against the
     * declarations whenever a field is added.
     */
    public TjDjEntity(Long id, String type, String time, String mailno, String user, String expcom, String dest, String weight, String signer, String orderid, String store, String code, String marked, String sender_mobile, String receiver_mobile, String freight, String payer_isrec, String paymode, String receiver_payvalue, String collect_value, String remark, String img, String site, String upload_status, String save_date, String upload_time, String remark1, String remark2, String remark3, String sender_name, String sender_identity_card, String receiver_name, String receiver_identity_card, String iself, String send_sms, String user_mobile, String service_tel, String address, Integer opt, Integer touch, Integer smssp, Integer is_touch, String pic_path) {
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
     * Returns the boxed id, which can be null, unlike getDbId.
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
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    /**
     * Auto-unboxes id into a primitive long: an id of 42L returns 42, while a null id throws
     * NullPointerException instead of returning a default.
     */
    @Override
    public long getDbId() {
        return id;
    }

    /**
     * The first summary item is the waybill number, returned as stored and possibly null.
     */
    @Override
    public String getItem1() {
        return mailno;
    }

    /**
     * Reads the receiver mobile through its getter rather than the field, so a subclass overriding
     * getReceiver_mobile also changes this result.
     */
    @Override
    public String getItem2() {
        return getReceiver_mobile();
    }

    /**
     * Returns the raw scan-time string without parsing it, so any format or ordering depends on
     * how the value was written.
     */
    @Override
    public String getScanTime() {
        return time;
    }

    /**
     * Appends one "label:value" line for each of 30 fields in a fixed order, each line ending in
     * "\n", so the result always ends with a line break. id, remark1 to remark3, send_sms,
     * user_mobile, service_tel, address, opt, touch, smssp, is_touch and pic_path are left out.
     * Values are printed as stored, with no trimming or escaping, so a value that contains a
     * newline spreads over several lines.
     */
    @Override
    public String getContentDetails() {
        StringBuffer stringBuffer = new StringBuffer();
        // A null value prints as an empty string after the colon. For example, type "A" with time
        // null gives "类型:A\n扫描时间:\n" for the first two lines.
        stringBuffer.append("类型").append(":").append(type == null? "" : type).append("\n");
        stringBuffer.append("扫描时间").append(":").append(time == null? "" : time).append("\n");
        stringBuffer.append("运单号").append(":").append(mailno == null? "" : mailno).append("\n");
        stringBuffer.append("扫描帐号").append(":").append(user == null? "" : user).append("\n");
        stringBuffer.append("快递公司").append(":").append(expcom == null? "" : expcom).append("\n");
        stringBuffer.append("目的地").append(":").append(dest == null? "" : dest).append("\n");
        stringBuffer.append("重量").append(":").append(weight == null? "" : weight).append("\n");
        stringBuffer.append("签收人").append(":").append(signer == null? "" : signer).append("\n");
        stringBuffer.append("订单号").append(":").append(orderid == null? "" : orderid).append("\n");
        stringBuffer.append("货架号").append(":").append(store == null? "" : store).append("\n");
        stringBuffer.append("异常代码").append(":").append(code == null? "" : code).append("\n");
        stringBuffer.append("物品序号").append(":").append(marked == null? "" : marked).append("\n");
        stringBuffer.append("发件人手机号").append(":").append(sender_mobile == null? "" : sender_mobile).append("\n");
        stringBuffer.append("收件人手机号").append(":").append(receiver_mobile == null? "" : receiver_mobile).append("\n");
        stringBuffer.append("运费").append(":").append(freight == null? "" : freight).append("\n");
        // The label repeats the allowed codes from the field comment, but the stored value is
        // printed as is and not mapped, so "Y" prints as "Y".
        stringBuffer.append("是否到付(Y=是;N=否)").append(":").append(payer_isrec == null? "" : payer_isrec).append("\n");
        // paymode is likewise printed raw, and a code outside money, alipay or wechat is shown
        // unchanged.
        stringBuffer.append("支付方式(money=现金/alipay=支付宝/wechat=微信)").append(":").append(paymode == null? "" : paymode).append("\n");
        stringBuffer.append("到付金额").append(":").append(receiver_payvalue == null? "" : receiver_payvalue).append("\n");
        stringBuffer.append("代收货款金额").append(":").append(collect_value == null? "" : collect_value).append("\n");
        stringBuffer.append("备注").append(":").append(remark == null? "" : remark).append("\n");
        // The image content itself is never printed. Any non-null img, even an empty string, shows
        // the fixed note that image data exists, and null shows nothing.
        stringBuffer.append("图片上传").append(":").append(img == null? "" : "有图片数据").append("\n");
        stringBuffer.append("扫描站点").append(":").append(site == null? "" : site).append("\n");
        stringBuffer.append("寄件人名称").append(":").append(sender_name == null? "" : sender_name).append("\n");
        // The sender identity card is masked: any non-null value, whatever its length, prints as
        // six asterisks, so neither its digits nor its length appear in the text.
        stringBuffer.append("寄件人身份证号").append(":").append(sender_identity_card == null? "" : "******").append("\n");
        stringBuffer.append("收件人名称").append(":").append(receiver_name == null? "" : receiver_name).append("\n");
        // The receiver identity card uses the same masking, with six asterisks for any non-null
        // value and an empty value for null.
        stringBuffer.append("收件人身份证号").append(":").append(receiver_identity_card == null? "" : "******").append("\n");
        stringBuffer.append("是否本人").append(":").append(iself == null? "" : iself).append("\n");
        // Unlike the other lines, a null save_date prints "未" rather than an empty value, so an
        // unsaved record shows "保存日期:未".
        stringBuffer.append("保存日期").append(":").append(save_date == null? "未" : save_date).append("\n");
        // A null upload_status also prints "未", while a null upload_time on the next line prints
        // empty like the other fields.
        stringBuffer.append("发送状态").append(":").append(upload_status == null? "未" : upload_status).append("\n");
        stringBuffer.append("上传时间").append(":").append(upload_time == null? "" : upload_time).append("\n");
        return stringBuffer.toString();
    }
}
