/*
 * Holds one parcel scan record as flat string fields plus a few Integer values, and fits it to the
 * BaseEntity contract. Callers fill it through the no-arg constructor and setters, the id-only
 * constructor, or the full positional constructor. The generic accessors getDbId, getItem1 and
 * getScanTime map to id, mailno and time, so code that works only with the base type sees the
 * record's id, waybill number and scan time. getContentDetails builds labelled, newline-separated
 * text for display and masks identity numbers and image data. toString dumps a subset of the raw
 * fields.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

/**
 * Every field is a reference type, so an unset value stays null instead of taking a default.
 * getContentDetails handles null explicitly, while toString prints it as the text null.
 */
public class CsQjEntity extends BaseEntity {
    /**
     * Boxed, so a record that has not been stored yet can have no id. getDbId unboxes it and fails
     * while it is null.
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
    /**
     * 图片上传
     */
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
     * 备注1
     */
    private String remark1;
    /**
     * 备注2
     */
    private String remark2;
    /**
     * 备注3
     */
    private String remark3;
    /**
     * 寄件人名称
     */
    private String sender_name;
    /**
     * 寄件人身份证号
     */
    private String sender_identity_card;
    /**
     * 收件人名称
     */
    private String receiver_name;
    /**
     * 收件人身份证号
     */
    private String receiver_identity_card;
    /**
     * 是否本人
     */
    private String iself;
    /**
     * 是否发送短信
     */
    private String send_sms;
    /**
     * Set through the full constructor and the setter, but getContentDetails and toString both
     * leave it out.
     */
    private String user_mobile;


    /**
     * service_tel and address are stored and exposed through accessors only; neither output method
     * includes them.
     */
    private String service_tel;
    private String address;
    /**
     * opt, touch, smssp and is_touch are boxed Integers, so null means not set. None of them
     * appears in getContentDetails or toString.
     */
    private Integer opt;
    private Integer touch;
    private Integer smssp;
    private Integer is_touch;
    /**
     * Stored apart from img, with its own accessors, and left out of both text outputs.
     */
    private String pic_path;

    /**
     * Leaves every field null so it can be filled through setters. setId must run before getDbId
     * is called.
     */
    public CsQjEntity() {
    }

    /**
     * Sets only the id, for example to build an instance that carries just its key; every other
     * field stays null.
     */
    public CsQjEntity(Long id) {
        this.id = id;
    }

    /**
     * Assigns every field in declaration order. The parameters are positional and mostly Strings,
     * so swapping two String arguments still compiles and silently stores values in the wrong
     * fields. Only opt, touch, smssp and is_touch, just before pic_path, are Integers.
     */
    public CsQjEntity(Long id, String type, String time, String mailno, String user, String expcom, String dest, String weight, String signer,
                      String orderid, String store, String code, String marked, String sender_mobile, String receiver_mobile, String freight,
                      String payer_isrec, String paymode, String receiver_payvalue, String collect_value, String remark, String img, String site,
                      String upload_status, String save_date, String upload_time, String remark1, String remark2, String remark3,
                      String sender_name, String sender_identity_card, String receiver_name, String receiver_identity_card, String iself,
                      String send_sms, String user_mobile, String service_tel, String address, Integer opt, Integer touch, Integer smssp,
                      Integer is_touch, String pic_path) {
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
     * Returns the boxed id, which may be null, unlike getDbId, which needs a value.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The accessors from here through setTouch override BaseEntity declarations, so the base type
     * exposes each of these fields. They store and return the reference exactly as given, with no
     * checks, trimming or conversion.
     */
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

    /**
     * The underscore in the name follows the field name, so JavaBeans introspection reports the
     * property as sender_mobile.
     */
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

    /**
     * Money values such as this one stay plain strings; this class does no parsing or rounding.
     */
    @Override
    public String getFreight() {
        return freight;
    }

    @Override
    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * Stored as received. Nothing here checks for the Y or N values that the field comment lists.
     */
    @Override
    public String getPayer_isrec() {
        return payer_isrec;
    }

    @Override
    public void setPayer_isrec(String payer_isrec) {
        this.payer_isrec = payer_isrec;
    }

    /**
     * Accepts any string. The three payment values named in the field comment are not enforced.
     */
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

    /**
     * Like freight, the collected amount is text. Callers must parse it themselves before doing
     * any arithmetic.
     */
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

    /**
     * Returns the stored image value itself; only getContentDetails hides it behind a placeholder.
     */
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

    /**
     * save_date and upload_status are the two fields that getContentDetails shows with a fixed
     * marker when null, not as an empty value.
     */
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

    /**
     * Returns the full identity number; masking happens only inside getContentDetails.
     */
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

    /**
     * Returns the receiver's identity number unmasked, as with the sender's.
     */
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

    /**
     * Returns the value as stored, although neither text output includes it.
     */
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
     * Unboxes id to a primitive long. If id is still null this throws NullPointerException, so the
     * id must be set first. For example, an id of 42L returns 42.
     */
    @Override
    public long getDbId() {
        return id;
    }

    /**
     * Maps the base type's first-item slot to the waybill number held in mailno.
     */
    @Override
    public String getItem1() {
        return mailno;
    }

    /**
     * Maps the base type's scan-time slot to time and returns the raw stored string without
     * parsing it.
     */
    @Override
    public String getScanTime() {
        return time;
    }

    /**
     * Builds one label-colon-value line per displayed field, each ending in a newline, in a fixed
     * order. A null value prints as empty, except for save_date and upload_status. For example,
     * type "A" with time null gives a type line ending in A, then a scan-time line with nothing
     * after the colon.
     */
    @Override
    public String getContentDetails() {
        StringBuffer stringBuffer = new StringBuffer();
        // Each line follows the same pattern. Changing a label changes only the text users see,
        // not any stored data.
        stringBuffer.append("类型").append(":").append(type == null ? "" : type).append("\n");
        stringBuffer.append("扫描时间").append(":").append(time == null ? "" : time).append("\n");
        stringBuffer.append("运单号").append(":").append(mailno == null ? "" : mailno).append("\n");
        stringBuffer.append("扫描帐号").append(":").append(user == null ? "" : user).append("\n");
        stringBuffer.append("快递公司").append(":").append(expcom == null ? "" : expcom).append("\n");
        stringBuffer.append("目的地").append(":").append(dest == null ? "" : dest).append("\n");
        stringBuffer.append("重量").append(":").append(weight == null ? "" : weight).append("\n");
        stringBuffer.append("签收人").append(":").append(signer == null ? "" : signer).append("\n");
        stringBuffer.append("订单号").append(":").append(orderid == null ? "" : orderid).append("\n");
        stringBuffer.append("货架号").append(":").append(store == null ? "" : store).append("\n");
        stringBuffer.append("异常代码").append(":").append(code == null ? "" : code).append("\n");
        stringBuffer.append("物品序号").append(":").append(marked == null ? "" : marked).append("\n");
        stringBuffer.append("发件人手机号").append(":").append(sender_mobile == null ? "" : sender_mobile).append("\n");
        stringBuffer.append("收件人手机号").append(":").append(receiver_mobile == null ? "" : receiver_mobile).append("\n");
        stringBuffer.append("运费").append(":").append(freight == null ? "" : freight).append("\n");
        stringBuffer.append("是否到付(Y=是;N=否)").append(":").append(payer_isrec == null ? "" : payer_isrec).append("\n");
        stringBuffer.append("支付方式(money=现金/alipay=支付宝/wechat=微信)").append(":").append(paymode == null ? "" : paymode).append("\n");
        stringBuffer.append("到付金额").append(":").append(receiver_payvalue == null ? "" : receiver_payvalue).append("\n");
        stringBuffer.append("代收货款金额").append(":").append(collect_value == null ? "" : collect_value).append("\n");
        stringBuffer.append("备注").append(":").append(remark == null ? "" : remark).append("\n");
        // When an image value is present, this line prints a fixed placeholder, so the image
        // content never appears in the text. A null image leaves the value empty.
        stringBuffer.append("图片上传").append(":").append(img == null ? "" : "有图片数据").append("\n");
        stringBuffer.append("扫描站点").append(":").append(site == null ? "" : site).append("\n");

        // The list jumps from site to the sender name. It skips upload_status, save_date and
        // upload_time here, and leaves out remark1 to remark3 and send_sms altogether.
        stringBuffer.append("寄件人名称").append(":").append(sender_name == null ? "" : sender_name).append("\n");
        // Any non-null identity number, even an empty string, is replaced by six asterisks; only
        // null gives an empty value.
        stringBuffer.append("寄件人身份证号").append(":").append(sender_identity_card == null ? "" : "******").append("\n");
        stringBuffer.append("收件人名称").append(":").append(receiver_name == null ? "" : receiver_name).append("\n");
        // Uses the same masking rule as the sender line, so the receiver's number never appears in
        // this text.
        stringBuffer.append("收件人身份证号").append(":").append(receiver_identity_card == null ? "" : "******").append("\n");
        stringBuffer.append("是否本人").append(":").append(iself == null ? "" : iself).append("\n");

        // A null save date or upload status prints a fixed marker instead of nothing. These two
        // lines come after the personal fields, with save date before upload status, which is the
        // reverse of their field order.
        stringBuffer.append("保存日期").append(":").append(save_date == null ? "未" : save_date).append("\n");
        stringBuffer.append("发送状态").append(":").append(upload_status == null ? "未" : upload_status).append("\n");
        // upload_time goes back to the normal rule, so a null value prints empty, with no marker.
        stringBuffer.append("上传时间").append(":").append(upload_time == null ? "" : upload_time).append("\n");
        // The text ends with a newline after the last line, so anything a caller appends starts on
        // a new line.
        return stringBuffer.toString();
    }

    /**
     * Joins the fields up to receiver_identity_card and omits iself and every field after it.
     * Nulls print as the text null. Unlike getContentDetails, it shows identity numbers and the
     * image value exactly as stored.
     */
    @Override
    public String toString() {
        return "CsQjEntity{" +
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
                ", sender_name='" + sender_name + '\'' +
                ", sender_identity_card='" + sender_identity_card + '\'' +
                ", receiver_name='" + receiver_name + '\'' +
                ", receiver_identity_card='" + receiver_identity_card + '\'' +
                '}';
    }
}
