/*
 * Holds one parcel-scan record as a flat set of mostly String fields and exposes it in three ways:
 * plain getters and setters, most overriding BaseEntity declarations; generic accessors (getDbId,
 * getItem1, getItem2, getScanTime) that map onto the id, mailno, receiver_mobile and time fields;
 * and two text renderings. getContentDetails builds a labelled multi-line summary that blanks
 * nulls and hides image data and identity numbers. toString dumps most raw values. No method
 * checks or converts values. The only call order that matters is that id must be set before
 * getDbId is called.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

/**
 * Every field starts as null under the no-arg constructor, and setters store whatever they are
 * given, including null and empty text. Readers must therefore allow for null in any field.
 */
public class StoreBranchEntity extends BaseEntity {

    /**
     * This is a boxed Long, so it can be null until assigned. getDbId unboxes it and fails in that
     * case.
     */
    private Long id;
    /**
     * 类型
     **/
    private String type;
    /**
     * 扫描时间
     **/
    private String time;
    /**
     * 运单号
     **/
    private String mailno;
    /**
     * 扫描帐号
     **/
    private String user;
    /**
     * 快递公司
     **/
    private String expcom;
    /**
     * 目的地
     **/
    private String dest;
    /**
     * 重量
     **/
    private String weight;
    /**
     * 签收人
     **/
    private String signer;
    /**
     * 订单号
     **/
    private String orderid;
    /**
     * 货架号
     **/
    private String store;
    /**
     * 异常代码
     **/
    private String code;
    /**
     * 物品序号
     **/
    private String marked;
    /**
     * 发件人手机号
     **/
    private String sender_mobile;
    /**
     * 收件人手机号
     **/
    private String receiver_mobile;
    /**
     * 运费
     **/
    private String freight;
    /**
     * 是否到付(Y=是/N=否)
     **/
    private String payer_isrec;
    /**
     * 支付方式(money=现金/alipay=支付宝/wechat=微信)
     **/
    private String paymode;
    /**
     * 到付金额
     **/
    private String receiver_payvalue;
    /**
     * 代收货款金额
     **/
    private String collect_value;

    /**
     * 备注
     **/
    private String remark;

    /**
     * 图片数据
     **/
    private String img;

    /**
     * 扫描站点
     **/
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
     * These three text slots have no label. toString prints them, but getContentDetails leaves
     * them out.
     */
    private String remark1;
    private String remark2;
    private String remark3;

    /**
     * 寄件人名称
     **/
    private String sender_name;

    /**
     * 寄件人身份证号
     **/
    private String sender_identity_card;

    /**
     * 收件人名称
     **/
    private String receiver_name;

    /**
     * 收件人身份证号
     **/
    private String receiver_identity_card;

    /**
     * 是否本人
     **/
    private String iself;
    /**
     * 是否需要发送短信
     **/
    private String send_sms;
    /**
     * 收件人手机号原文
     **/
    private String user_mobile;

    /**
     * 服务电话
     */
    private String service_tel;

    /**
     * 地址
     */
    private String address;

    /**
     * This field and touch, smssp and is_touch are boxed Integers, so null is their default. Of
     * the four, only smssp appears in toString, and none appears in getContentDetails.
     */
    private Integer opt;

    private Integer touch;

    private Integer smssp;

    private Integer is_touch;

    /**
     * 图片地址
     */
    private String pic_path;

    /**
     * Leaves every field null, id included. Calling getDbId on an instance built this way throws
     * until setId is called.
     */
    public StoreBranchEntity() {
    }

    /**
     * Takes a value for every field, in the order the fields are declared. Most parameters are
     * Strings, so passing two of them in swapped positions still compiles and silently stores each
     * value in the wrong field.
     */
    public StoreBranchEntity(Long id, String type, String time, String mailno,
                             String user, String expcom, String dest, String weight, String signer,
                             String orderid, String store, String code, String marked,
                             String sender_mobile, String receiver_mobile, String freight,
                             String payer_isrec, String paymode, String receiver_payvalue,
                             String collect_value, String remark, String img, String site,
                             String upload_status, String save_date, String upload_time,
                             String remark1, String remark2, String remark3, String sender_name,
                             String sender_identity_card, String receiver_name,
                             String receiver_identity_card, String iself, String send_sms,
                             String user_mobile, String service_tel, String address, Integer opt,
                             Integer touch, Integer smssp, Integer is_touch, String pic_path) {
        // Each parameter is stored as given, with no trimming, defaulting or null check.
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
     * Sets only the id and leaves every other field null. This suits a record that is looked up or
     * removed by key.
     */
    public StoreBranchEntity(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        // Getters return the stored reference itself. A null field therefore comes back as null,
        // not as empty text.
        return id;
    }

    /**
     * Setters accept any value, including null, and do no validation or change tracking. The new
     * value is visible at once to getDbId, getItem1, getItem2, getScanTime and both text
     * renderings.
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

    /**
     * The store field is shown in getContentDetails under its own label, between the order number
     * and the exception code.
     */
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

    /**
     * Values are kept as free text, so anything other than the Y/N form in the field comment is
     * stored and shown unchanged.
     */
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

    /**
     * getItem2 reads receiver_mobile, not this field, so changing this value has no effect on the
     * second generic item. getContentDetails does not show it either.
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

    /**
     * pic_path is a separate field from img. getContentDetails reports only whether img is present
     * and never looks at this path.
     */
    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    /**
     * The return type is a primitive long, so the Long id is auto-unboxed. A null id throws
     * NullPointerException here instead of returning a default.
     */
    @Override
    public long getDbId() {
        return id;
    }

    /**
     * This generic accessor maps onto the waybill number field.
     */
    @Override
    public String getItem1() {
        return mailno;
    }

    /**
     * This generic accessor maps onto the scan time text, returned unchanged and unparsed.
     */
    @Override
    public String getScanTime() {
        return time;
    }

    @Override
    public String getItem2() {
        // Goes through the getter rather than reading the field directly. A subclass that
        // overrides getReceiver_mobile therefore changes this result too.
        return getReceiver_mobile();
    }

    @Override
    public String getContentDetails() {
        // Builds one line per shown field in a fixed order, each as label, colon, value and
        // newline. For example, with type set to a value and every other field null, the text
        // starts with that type after its label, the next lines show empty values, and the result
        // ends with a newline.
        StringBuffer tt = new StringBuffer();
        // Each null check swaps null for an empty value. Without it, concatenation would print the
        // text null.
        tt.append("类型" + ":" + (type == null ? "" : type) + "\n");
        tt.append("扫描时间" + ":" + (time == null ? "" : time) + "\n");
        tt.append("运单号" + ":" + (mailno == null ? "" : mailno) + "\n");
        tt.append("扫描帐号" + ":" + (user == null ? "" : user) + "\n");
        tt.append("快递公司" + ":" + (expcom == null ? "" : expcom) + "\n");
        tt.append("目的地" + ":" + (dest == null ? "" : dest) + "\n");
        tt.append("重量" + ":" + (weight == null ? "" : weight) + "\n");
        tt.append("签收人" + ":" + (signer == null ? "" : signer) + "\n");
        tt.append("订单号" + ":" + (orderid == null ? "" : orderid) + "\n");
        tt.append("货架号" + ":" + (store == null ? "" : store) + "\n");
        tt.append("异常代码" + ":" + (code == null ? "" : code) + "\n");
        tt.append("物品序号" + ":" + (marked == null ? "" : marked) + "\n");
        tt.append("发件人手机号" + ":" + (sender_mobile == null ? "" : sender_mobile) + "\n");
        tt.append("收件人手机号" + ":" + (receiver_mobile == null ? "" : receiver_mobile) + "\n");
        tt.append("运费" + ":" + (freight == null ? "" : freight) + "\n");
        tt.append("是否到付(Y=是;N=否)" + ":" + (payer_isrec == null ? "" : payer_isrec) + "\n");
        tt.append("支付方式(money=现金/alipay=支付宝/wechat=微信)" + ":" + (paymode == null ? "" : paymode) + "\n");
        tt.append("到付金额" + ":" + (receiver_payvalue == null ? "" : receiver_payvalue) + "\n");
        tt.append("代收货款金额" + ":" + (collect_value == null ? "" : collect_value) + "\n");
        tt.append("备注" + ":" + (remark == null ? "" : remark) + "\n");
        // Only whether img is non-null is reported. When image data is present it is shown as a
        // fixed marker text, never as the data itself, which keeps the summary short.
        tt.append("图片上传" + ":" + (img == null ? "" : "有图片数据") + "\n");
        tt.append("扫描站点" + ":" + (site == null ? "" : site) + "\n");
        tt.append("寄件人名称" + ":" + (sender_name == null ? "" : sender_name) + "\n");
        // A present sender identity number is replaced by six asterisks, so its length and digits
        // never reach this summary. Null still gives an empty value. The receiver identity number
        // on the following line is handled the same way.
        tt.append("寄件人身份证号" + ":" + (sender_identity_card == null ? "" : "******") + "\n");
        tt.append("收件人名称" + ":" + (receiver_name == null ? "" : receiver_name) + "\n");
        tt.append("收件人身份证号" + ":" + (receiver_identity_card == null ? "" : "******") + "\n");
        // Fields such as send_sms, user_mobile, service_tel, address, the three remark slots and
        // the Integer fields are not part of this summary.
        tt.append("是否本人" + ":" + (iself == null ? "" : iself) + "\n");
        // Unlike the other lines, a null save date or upload status shows 未 instead of an empty
        // value.
        tt.append("保存日期" + ":" + (save_date == null ? "未" : save_date) + "\n");
        tt.append("发送状态" + ":" + (upload_status == null ? "未" : upload_status) + "\n");
        tt.append("上传时间" + ":" + (upload_time == null ? "" : upload_time) + "\n");
        // Every appended line ends with a newline, so the result always has a trailing newline. A
        // caller that joins summaries gets one field per line with no extra separator needed.
        return tt.toString();
    }

    /**
     * Unlike getContentDetails, this rendering does no masking or substitution. Both identity
     * numbers and the image text appear as stored, and null fields print as the text null.
     */
    @Override
    public String toString() {
        // The field list runs in declaration order up to address, then adds smssp. opt, touch,
        // is_touch and pic_path are not printed here.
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
                ", smssp='" + smssp + '\'' +
                '}';
    }
}
