/*
 * Holds one parcel scan record as plain fields and exposes each one through get/set pairs, most of
 * which override BaseEntity. getDbId, getItem1, getItem2 and getScanTime map id, mailno,
 * receiver_mobile and time onto BaseEntity's generic accessors. getContentDetails builds a
 * labelled, multi-line text view in which nulls become blanks, image data is reduced to a presence
 * flag and identity card numbers are masked. toString gives a raw one-line dump of the fields
 * instead. State is only the instance fields, and no method depends on another having been called
 * first, though getDbId needs id to be set.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

/**
 * Values are stored exactly as given, with no parsing or checks, so weight, freight, amounts and
 * times stay text. Only id is a Long and opt, touch, smssp and is_touch are Integers; every field
 * may be null.
 */
public class GkSjEntity extends BaseEntity {

    /**
     * Boxed and null until a constructor or setId assigns it; getDbId unboxes it, so it must be
     * set before that call.
     */
    private Long id;
    private String type; //类型
    private String time; //扫描时间
    private String mailno; //运单号
    private String user; //扫描帐号
    private String expcom; //快递公司
    private String dest; //目的地
    private String weight; //重量
    private String signer; //签收人
    private String orderid; //订单号
    private String store; //货架号
    private String code; //异常代码
    private String marked; //物品序号
    private String sender_mobile; //发件人手机号
    private String receiver_mobile; //收件人手机号
    private String freight; //运费
    private String payer_isrec; //是否到付 Y、N
    private String paymode; //支付方式 money、alipay、wechat
    private String receiver_payvalue; //到付金额
    private String collect_value; //代收货款金额
    private String remark; //备注
    /**
     * getContentDetails never prints this value, only whether it is non-null.
     */
    private String img; //图片
    private String site; //扫描站点
    private String upload_status; //上传状态
    private String save_date; //保存日期
    private String upload_time; //上传时间
    private String remark1; //备注1
    private String remark2; //备注2
    private String remark3; //备注3
    private String sender_name; //寄件人名称
    /**
     * Read raw by toString but masked by getContentDetails; the receiver card field below is
     * handled the same way.
     */
    private String sender_identity_card; //寄件人身份证
    private String receiver_name; //收件人名称
    private String receiver_identity_card; //收件人身份证
    private String iself; //是否本人
    private String send_sms; //是否发送短信
    private String user_mobile; //扫描人手机号
    private String service_tel; //客服电话
    private String address; //地址
    /**
     * opt and touch have BaseEntity overrides but appear in neither getContentDetails nor
     * toString.
     */
    private Integer opt;
    private Integer touch;
    private Integer smssp; //短信服务提供商
    private Integer is_touch; //触发
    private String pic_path; //图片路径

    /**
     * Leaves every field null, so getContentDetails prints blank values except "未" for the save
     * date and send status.
     */
    public GkSjEntity() {
    }

    /**
     * Sets only id; every other field stays null until its setter is called.
     */
    public GkSjEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order one for one. Since dozens of adjacent
     * parameters are all String, passing two of them in swapped order still compiles and silently
     * stores each value in the other field.
     */
    public GkSjEntity(Long id, String type, String time, String mailno, String user, String expcom, String dest, String weight, String signer, String orderid, String store, String code, String marked, String sender_mobile, String receiver_mobile, String freight, String payer_isrec, String paymode, String receiver_payvalue, String collect_value, String remark, String img, String site, String upload_status, String save_date, String upload_time, String remark1, String remark2, String remark3, String sender_name, String sender_identity_card, String receiver_name, String receiver_identity_card, String iself, String send_sms, String user_mobile, String service_tel, String address, Integer opt, Integer touch, Integer smssp, Integer is_touch, String pic_path) {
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
     * Plain read of id for BaseEntity; unlike getDbId it can return null.
     */
    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /** 类型 */
    @Override
    public String getType() {
        return this.type;
    }

    /** 类型 */
    @Override
    public void setType(String type) {
        this.type = type;
    }

    /** 扫描时间 */
    @Override
    public String getTime() {
        return this.time;
    }

    /** 扫描时间 */
    @Override
    public void setTime(String time) {
        this.time = time;
    }

    /** 运单号 */
    @Override
    public String getMailno() {
        return this.mailno;
    }

    /** 运单号 */
    @Override
    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    /** 扫描帐号 */
    @Override
    public String getUser() {
        return this.user;
    }

    /** 扫描帐号 */
    @Override
    public void setUser(String user) {
        this.user = user;
    }

    /** 快递公司 */
    @Override
    public String getExpcom() {
        return this.expcom;
    }

    /** 快递公司 */
    @Override
    public void setExpcom(String expcom) {
        this.expcom = expcom;
    }

    /** 目的地 */
    @Override
    public String getDest() {
        return this.dest;
    }

    /** 目的地 */
    @Override
    public void setDest(String dest) {
        this.dest = dest;
    }

    /** 重量 */
    @Override
    public String getWeight() {
        return this.weight;
    }

    /** 重量 */
    @Override
    public void setWeight(String weight) {
        this.weight = weight;
    }

    /** 签收人 */
    @Override
    public String getSigner() {
        return this.signer;
    }

    /** 签收人 */
    @Override
    public void setSigner(String signer) {
        this.signer = signer;
    }

    /** 订单号 */
    @Override
    public String getOrderid() {
        return this.orderid;
    }

    /** 订单号 */
    @Override
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /** 货架号 */
    @Override
    public String getStore() {
        return this.store;
    }

    /** 货架号 */
    @Override
    public void setStore(String store) {
        this.store = store;
    }

    /** 异常代码 */
    @Override
    public String getCode() {
        return this.code;
    }

    /** 异常代码 */
    @Override
    public void setCode(String code) {
        this.code = code;
    }

    /** 物品序号 */
    @Override
    public String getMarked() {
        return this.marked;
    }

    /** 物品序号 */
    @Override
    public void setMarked(String marked) {
        this.marked = marked;
    }

    /** 发件人手机号 */
    @Override
    public String getSender_mobile() {
        return this.sender_mobile;
    }

    /** 发件人手机号 */
    @Override
    public void setSender_mobile(String sender_mobile) {
        this.sender_mobile = sender_mobile;
    }

    /** 收件人手机号 */
    @Override
    public String getReceiver_mobile() {
        return this.receiver_mobile;
    }

    /** 收件人手机号 */
    @Override
    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    /** 运费 */
    @Override
    public String getFreight() {
        return this.freight;
    }

    /** 运费 */
    @Override
    public void setFreight(String freight) {
        this.freight = freight;
    }

    /** 是否到付 Y、N */
    @Override
    public String getPayer_isrec() {
        return this.payer_isrec;
    }

    /** 是否到付 Y、N */
    @Override
    public void setPayer_isrec(String payer_isrec) {
        this.payer_isrec = payer_isrec;
    }

    /** 支付方式 money、alipay、wechat */
    @Override
    public String getPaymode() {
        return this.paymode;
    }

    /** 支付方式 money、alipay、wechat */
    @Override
    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }

    /** 到付金额 */
    @Override
    public String getReceiver_payvalue() {
        return this.receiver_payvalue;
    }

    /** 到付金额 */
    @Override
    public void setReceiver_payvalue(String receiver_payvalue) {
        this.receiver_payvalue = receiver_payvalue;
    }

    /** 代收货款金额 */
    @Override
    public String getCollect_value() {
        return this.collect_value;
    }

    /** 代收货款金额 */
    @Override
    public void setCollect_value(String collect_value) {
        this.collect_value = collect_value;
    }

    /** 备注 */
    @Override
    public String getRemark() {
        return this.remark;
    }

    /** 备注 */
    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** 图片 */
    @Override
    public String getImg() {
        return this.img;
    }

    /** 图片 */
    @Override
    public void setImg(String img) {
        this.img = img;
    }

    /** 扫描站点 */
    @Override
    public String getSite() {
        return this.site;
    }

    /** 扫描站点 */
    @Override
    public void setSite(String site) {
        this.site = site;
    }

    /** 上传状态 */
    @Override
    public String getUpload_status() {
        return this.upload_status;
    }

    /** 上传状态 */
    @Override
    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    /** 保存日期 */
    @Override
    public String getSave_date() {
        return this.save_date;
    }

    /** 保存日期 */
    @Override
    public void setSave_date(String save_date) {
        this.save_date = save_date;
    }

    /** 上传时间 */
    @Override
    public String getUpload_time() {
        return this.upload_time;
    }

    /** 上传时间 */
    @Override
    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    /** 备注1 */
    @Override
    public String getRemark1() {
        return this.remark1;
    }

    /** 备注1 */
    @Override
    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    /** 备注2 */
    @Override
    public String getRemark2() {
        return this.remark2;
    }

    /** 备注2 */
    @Override
    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    /** 备注3 */
    @Override
    public String getRemark3() {
        return this.remark3;
    }

    /** 备注3 */
    @Override
    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    /** 寄件人名称 */
    @Override
    public String getSender_name() {
        return this.sender_name;
    }

    /** 寄件人名称 */
    @Override
    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    /** 寄件人身份证 */
    @Override
    public String getSender_identity_card() {
        return this.sender_identity_card;
    }

    /** 寄件人身份证 */
    @Override
    public void setSender_identity_card(String sender_identity_card) {
        this.sender_identity_card = sender_identity_card;
    }

    /** 收件人名称 */
    @Override
    public String getReceiver_name() {
        return this.receiver_name;
    }

    /** 收件人名称 */
    @Override
    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    /** 收件人身份证 */
    @Override
    public String getReceiver_identity_card() {
        return this.receiver_identity_card;
    }

    /** 收件人身份证 */
    @Override
    public void setReceiver_identity_card(String receiver_identity_card) {
        this.receiver_identity_card = receiver_identity_card;
    }

    /** 是否本人 */
    @Override
    public String getIself() {
        return this.iself;
    }

    /** 是否本人 */
    @Override
    public void setIself(String iself) {
        this.iself = iself;
    }

    /** 是否发送短信 */
    @Override
    public String getSend_sms() {
        return this.send_sms;
    }

    /** 是否发送短信 */
    @Override
    public void setSend_sms(String send_sms) {
        this.send_sms = send_sms;
    }

    /** 扫描人手机号 */
    @Override
    public String getUser_mobile() {
        return this.user_mobile;
    }

    /** 扫描人手机号 */
    @Override
    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    /** 客服电话 */
    @Override
    public String getService_tel() {
        return this.service_tel;
    }

    /** 客服电话 */
    @Override
    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    /** 地址 */
    @Override
    public String getAddress() {
        return this.address;
    }

    /** 地址 */
    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Plain pass-through of opt with no conversion or default, so null comes back as null.
     */
    @Override
    public Integer getOpt() {
        return this.opt;
    }

    @Override
    public void setOpt(Integer opt) {
        this.opt = opt;
    }

    /**
     * Plain pass-through of touch, likewise returning null when unset.
     */
    @Override
    public Integer getTouch() {
        return this.touch;
    }

    @Override
    public void setTouch(Integer touch) {
        this.touch = touch;
    }

    /** 短信服务提供商 */
    public Integer getSmssp() {
        // The smssp, is_touch and pic_path accessors carry no @Override, so unlike the ones above
        // they are reachable only through this class, not through a BaseEntity reference.
        return this.smssp;
    }

    /** 短信服务提供商 */
    public void setSmssp(Integer smssp) {
        this.smssp = smssp;
    }

    /** 触发 */
    public Integer getIs_touch() {
        return this.is_touch;
    }

    /** 触发 */
    public void setIs_touch(Integer is_touch) {
        this.is_touch = is_touch;
    }

    /** 图片路径 */
    public String getPic_path() {
        return this.pic_path;
    }

    /** 图片路径 */
    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    /**
     * Auto-unboxes id to a primitive long, so a null id throws NullPointerException here; for
     * example id 42L returns 42.
     */
    @Override
    public long getDbId() {
        return id;
    }

    /**
     * Returns the waybill number field directly, with no trimming or null handling.
     */
    @Override
    public String getItem1() {
        return mailno;
    }

    /**
     * Unlike the neighbouring accessors this goes through the getter rather than the field, so an
     * override of getReceiver_mobile in a subclass would change what this returns.
     */
    @Override
    public String getItem2() {
        return getReceiver_mobile();
    }

    /**
     * Returns the stored time string unchanged; no parsing or formatting is applied, so the format
     * is whatever the caller set.
     */
    @Override
    public String getScanTime() {
        return time;
    }

    /**
     * Emits one "label:value\n" line per field in a fixed order, with a trailing newline after the
     * last line. id, remark1 to remark3, send_sms, user_mobile, service_tel, address, opt, touch,
     * smssp, is_touch and pic_path are never included.
     */
    @Override
    public String getContentDetails() {

        // A local buffer used only inside this call; the order of the append calls below is the
        // order of lines in the output.
        StringBuffer contentSb = new StringBuffer();

        // Each null value becomes an empty string so no "null" text appears; for example type "收件"
        // and time null yield "类型:收件\n扫描时间:\n" as the first two lines.
        contentSb.append("类型" + ":" + (type == null ? "" : type) + "\n");
        contentSb.append("扫描时间" + ":" + (time == null ? "" : time) + "\n");
        contentSb.append("运单号" + ":" + (mailno == null ? "" : mailno) + "\n");
        contentSb.append("扫描帐号" + ":" + (user == null ? "" : user) + "\n");
        contentSb.append("快递公司" + ":" + (expcom == null ? "" : expcom) + "\n");
        contentSb.append("目的地" + ":" + (dest == null ? "" : dest) + "\n");
        contentSb.append("重量" + ":" + (weight == null ? "" : weight) + "\n");
        contentSb.append("签收人" + ":" + (signer == null ? "" : signer) + "\n");
        contentSb.append("订单号" + ":" + (orderid == null ? "" : orderid) + "\n");
        contentSb.append("货架号" + ":" + (store == null ? "" : store) + "\n");
        contentSb.append("异常代码" + ":" + (code == null ? "" : code) + "\n");
        contentSb.append("物品序号" + ":" + (marked == null ? "" : marked) + "\n");
        contentSb.append("发件人手机号" + ":" + (sender_mobile == null ? "" : sender_mobile) + "\n");
        contentSb.append("收件人手机号" + ":" + (receiver_mobile == null ? "" : receiver_mobile) + "\n");
        contentSb.append("运费" + ":" + (freight == null ? "" : freight) + "\n");
        // The label spells out the Y and N codes, but the stored value is printed as is, so any
        // other text, such as lowercase "y", also passes through unchanged.
        contentSb.append("是否到付(Y=是;N=否)" + ":" + (payer_isrec == null ? "" : payer_isrec) + "\n");
        // The label lists the three payment codes, but paymode is not checked against them, so an
        // unlisted code appears verbatim.
        contentSb.append("支付方式(money=现金/alipay=支付宝/wechat=微信)" + ":" + (paymode == null ? "" : paymode) + "\n");
        contentSb.append("到付金额" + ":" + (receiver_payvalue == null ? "" : receiver_payvalue) + "\n");
        contentSb.append("代收货款金额" + ":" + (collect_value == null ? "" : collect_value) + "\n");
        contentSb.append("备注" + ":" + (remark == null ? "" : remark) + "\n");
        // Any non-null img, even an empty string, prints the fixed text "有图片数据" in place of the
        // image content; only null gives a blank.
        contentSb.append("图片上传" + ":" + (img == null ? "" : "有图片数据") + "\n");
        contentSb.append("扫描站点" + ":" + (site == null ? "" : site) + "\n");
        contentSb.append("寄件人名称" + ":" + (sender_name == null ? "" : sender_name) + "\n");
        // A non-null card number, of any length and even an empty string, is replaced by exactly
        // six asterisks, so nothing of the stored value is shown.
        contentSb.append("寄件人身份证号" + ":" + (sender_identity_card == null ? "" : "******") + "\n");
        contentSb.append("收件人名称" + ":" + (receiver_name == null ? "" : receiver_name) + "\n");
        // Same masking as the sender's card number: null prints blank, anything else prints six
        // asterisks.
        contentSb.append("收件人身份证号" + ":" + (receiver_identity_card == null ? "" : "******") + "\n");
        contentSb.append("是否本人" + ":" + (iself == null ? "" : iself) + "\n");
        // Unlike the lines above, null here prints "未" instead of blank; an empty string is still
        // printed as empty.
        contentSb.append("保存日期" + ":" + (save_date == null ? "未" : save_date) + "\n");
        // The "发送状态" line reports upload_status, again with "未" standing in when it is null.
        contentSb.append("发送状态" + ":" + (upload_status == null ? "未" : upload_status) + "\n");
        // Back to the usual rule: a null upload time prints as an empty value.
        contentSb.append("上传时间" + ":" + (upload_time == null ? "" : upload_time) + "\n");
        // With every field null the result is still thirty lines, each holding a label and colon
        // and, for the save date and send status only, "未".
        return contentSb.toString();
    }

    /**
     * Unlike getContentDetails this prints every listed value raw: nulls show as null, quoted
     * String fields show as 'null', and both identity card numbers appear unmasked. The list stops
     * at address, so opt, touch, smssp, is_touch and pic_path are not shown.
     */
    @Override
    public String toString() {
        // The output begins with the literal prefix as written here, not one built from the
        // runtime class name.
        return "DjSjEntity{" +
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
                ", iself='" + iself + '\'' +
                ", send_sms='" + send_sms + '\'' +
                ", user_mobile='" + user_mobile + '\'' +
                ", service_tel='" + service_tel + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
