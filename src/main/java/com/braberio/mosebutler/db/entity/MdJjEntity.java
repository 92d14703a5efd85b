/*
 * Holds one scanned parcel record as a flat set of string and boxed integer fields, and exposes it
 * through BaseEntity's shared contract. The @Override accessors are declared by BaseEntity, so
 * code that works through the base type can read and write these fields without knowing this
 * class. getDbId, getItem1, getItem2, getItem3 and getScanTime map generic slots onto id, mailno,
 * sender_mobile and time. getContentDetails renders a labelled multi-line text view in which null
 * fields show as blank or as a placeholder. Constructors and setters store values exactly as
 * given, with no validation or conversion, so callers own the format of times, amounts and status
 * strings.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

/**
 * Every field is plain mutable state with no synchronization, so an instance shared between
 * threads needs outside coordination.
 */
public class MdJjEntity extends BaseEntity {
    /**
     * Boxed key that stays null until a constructor or setId assigns it; getDbId unboxes it, so it
     * must be set before that call.
     */
    private Long id;
    private String type;
    /**
     * Free-form scan time string, never parsed here; getScanTime hands it back unchanged.
     */
    private String time;
    /**
     * Waybill number; getItem1 exposes it as the first generic item slot.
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
    /**
     * Backs both getItem2 and getItem3, so those two slots carry the same value.
     */
    private String sender_mobile;
    private String receiver_mobile;
    /**
     * Freight, the receiver pay value and the collect value are kept as strings, so no numeric
     * check, rounding or currency handling happens in this class.
     */
    private String freight;
    /**
     * The details label describes Y or N as the expected values, but nothing here enforces them;
     * any string is stored and echoed.
     */
    private String payer_isrec;
    /**
     * The details label lists money, alipay and wechat as the expected values; like payer_isrec,
     * the value is not checked against them.
     */
    private String paymode;
    private String receiver_payvalue;
    private String collect_value;
    private String remark;
    /**
     * Only whether this is null is ever reported by getContentDetails; its contents are never
     * written into that text.
     */
    private String img;
    private String site;
    /**
     * When null, getContentDetails prints a placeholder instead of a blank, as it does for
     * save_date.
     */
    private String upload_status;
    private String save_date;
    private String upload_time;
    private String remark1;
    private String remark2;
    private String remark3;
    private String sender_name;
    /**
     * getContentDetails never prints this or receiver_identity_card; it shows a fixed mask when a
     * value is present.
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
     * opt, touch, smssp and is_touch are boxed, so each may be null, and unboxing a null one would
     * throw; none of them appears in toString or getContentDetails.
     */
    private Integer opt;
    private Integer touch;
    private Integer smssp;
    private Integer is_touch;
    /**
     * Not included in toString or getContentDetails, so it is visible only through its accessors.
     */
    private String pic_path;

    /**
     * Leaves every field null; until setId is called, getDbId throws NullPointerException when it
     * unboxes the null id.
     */
    public MdJjEntity() {
    }

    /**
     * Sets only the key and leaves every other field null, which suits a record addressed by id
     * alone.
     */
    public MdJjEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order exactly, and most of them are String, so
     * swapping two neighbouring arguments still compiles and silently stores values in the wrong
     * fields.
     */
    public MdJjEntity(Long id, String type, String time, String mailno, String user, String expcom, String dest,
            String weight, String signer, String orderid, String store, String code, String marked,
            String sender_mobile, String receiver_mobile, String freight, String payer_isrec, String paymode,
            String receiver_payvalue, String collect_value, String remark, String img, String site,
            String upload_status, String save_date, String upload_time, String remark1, String remark2, String remark3,
            String sender_name, String sender_identity_card, String receiver_name, String receiver_identity_card,
            String iself, String send_sms, String user_mobile, String service_tel, String address, Integer opt,
            Integer touch, Integer smssp, Integer is_touch, String pic_path) {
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
     * From here through setTouch, each accessor overrides a BaseEntity declaration and only reads
     * or assigns its field; callers holding a BaseEntity reach the data through these.
     */
    @Override
    public Long getId() {
        return id;
    }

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
     * Narrows the boxed id to a primitive long through auto-unboxing; with id null this throws
     * NullPointerException instead of returning a default.
     */
    @Override
    public long getDbId() {
        return id;
    }

    /**
     * Maps the first generic item slot to the waybill number.
     */
    @Override
    public String getItem1() {
        return mailno;
    }

    /**
     * Goes through the getter while getItem3 reads the field directly; the two return the same
     * value unless a subclass overrides getSender_mobile.
     */
    @Override
    public String getItem2() {
        return getSender_mobile();
    }

    /**
     * Reads sender_mobile directly, so this slot duplicates getItem2's value.
     */
    @Override
    public String getItem3() {
        return sender_mobile;
    }

    /**
     * Returns the raw time string for the generic scan-time slot, without parsing or reformatting
     * it.
     */
    @Override
    public String getScanTime() {
        return time;
    }

    /**
     * Lists the fields from id through iself in declaration order; the later fields are left out.
     * Null strings print as the word null inside the quotes, so an unset type appears as
     * type='null', while id prints with no quotes at all.
     */
    @Override
    public String toString() {
        return "MdJjEntity{" +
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
                '}';
    }

    /**
     * Builds one label:value line per field in a fixed order, each ending in a newline, so the
     * result always has the same line count whatever is null. Most fields print an empty value
     * when null. The image field and both identity-card fields print a fixed marker in place of
     * their content. save_date and upload_status print a placeholder when null.
     */
    @Override
    public String getContentDetails() {
        // The buffer is local to this call, so StringBuffer's synchronization adds nothing; it is
        // simply the builder in use.
        StringBuffer strBuf = new StringBuffer();
        // Each null check turns a missing value into an empty string, because appending a null
        // String would insert the four characters null into the text.
        strBuf.append("类型").append(":").append(type == null ? "" : type).append("\n");
        strBuf.append("扫描时间").append(":").append(time == null ? "" : time).append("\n");
        strBuf.append("运单号").append(":").append(mailno == null ? "" : mailno).append("\n");
        strBuf.append("扫描帐号").append(":").append(user == null ? "" : user).append("\n");
        strBuf.append("快递公司").append(":").append(expcom == null ? "" : expcom).append("\n");
        strBuf.append("目的地").append(":").append(dest == null ? "" : dest).append("\n");
        strBuf.append("重量").append(":").append(weight == null ? "" : weight).append("\n");
        strBuf.append("签收人").append(":").append(signer == null ? "" : signer).append("\n");
        strBuf.append("订单号").append(":").append(orderid == null ? "" : orderid).append("\n");
        strBuf.append("货架号").append(":").append(store == null ? "" : store).append("\n");
        strBuf.append("异常代码").append(":").append(code == null ? "" : code).append("\n");
        strBuf.append("物品序号").append(":").append(marked == null ? "" : marked).append("\n");
        strBuf.append("发件人手机号").append(":").append(sender_mobile == null ? "" : sender_mobile).append("\n");
        strBuf.append("收件人手机号").append(":").append(receiver_mobile == null ? "" : receiver_mobile).append("\n");
        strBuf.append("运费").append(":").append(freight == null ? "" : freight).append("\n");
        // The label itself documents the accepted codes, Y and N, so readers of the text see the
        // meaning next to the stored value.
        strBuf.append("是否到付(Y=是;N=否)").append(":").append(payer_isrec == null ? "" : payer_isrec).append("\n");
        // Like the line above, the label lists the expected codes inline; an unexpected code is
        // printed as stored.
        strBuf.append("支付方式(money=现金/alipay=支付宝/wechat=微信)").append(":").append(paymode == null ? "" : paymode).append("\n");
        strBuf.append("到付金额").append(":").append(receiver_payvalue == null ? "" : receiver_payvalue).append("\n");
        strBuf.append("代收货款金额").append(":").append(collect_value == null ? "" : collect_value).append("\n");
        strBuf.append("备注").append(":").append(remark == null ? "" : remark).append("\n");
        // Replaces any non-null image value with a fixed marker, keeping possibly large data out
        // of the text and recording only that an image exists.
        strBuf.append("图片上传").append(":").append(img == null ? "" : "有图片数据").append("\n");
        strBuf.append("扫描站点").append(":").append(site == null ? "" : site).append("\n");
        strBuf.append("寄件人名称").append(":").append(sender_name == null ? "" : sender_name).append("\n");
        // Any non-null identity card, even an empty string, becomes six asterisks, so its length
        // and digits never reach the output.
        strBuf.append("寄件人身份证号").append(":").append(sender_identity_card == null ? "" : "******").append("\n");
        strBuf.append("收件人名称").append(":").append(receiver_name == null ? "" : receiver_name).append("\n");
        // Masked the same way as the sender's card: a present value shows six asterisks and a null
        // one shows nothing.
        strBuf.append("收件人身份证号").append(":").append(receiver_identity_card == null ? "" : "******").append("\n");
        strBuf.append("是否本人").append(":").append(iself == null ? "" : iself).append("\n");

        // Unlike the fields above, a null here prints a placeholder rather than an empty value, so
        // an unsaved record shows a visible marker; upload_status does the same below, while
        // upload_time falls back to empty.
        strBuf.append("保存日期").append(":").append(save_date == null ? "未" : save_date ).append("\n");
        strBuf.append("发送状态").append(":").append(upload_status == null ? "未" : upload_status ).append("\n");
        strBuf.append("上传时间").append(":").append(upload_time == null ? "" : upload_time ).append("\n");
        // For example, a record with only mailno set yields thirty lines, most ending right after
        // the colon, with the save-date and send-status lines showing the placeholder; the result
        // ends with a newline.
        return strBuf.toString();
    }


}
