/*
 * Holds one sign-for or collect-on-delivery scan record as a mutable bean with one field per
 * stored column, and adapts it to BaseEntity through getDbId, getItem1 and getScanTime, which
 * return id, mailno and time unchanged. getContentDetails turns the record into a readable block
 * of "label:value" lines, hiding identity card numbers and image data behind fixed placeholders.
 * Every field is a String or a boxed number, so any of them may be null. The setters and getters
 * neither validate nor convert anything. The id must be set before getDbId is called.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

/**
 * 签收/代收表
 */
public class SignSalesEntity extends BaseEntity {
    /**
     * Boxed so a record that has not been stored yet can carry null here, but getDbId unboxes it
     * to a primitive long and throws NullPointerException while it is still null.
     */
    private Long id;//编号

    private String type;//类型
    /**
     * Kept as a String in whatever format the caller supplies; nothing in this class parses or
     * checks it, and getScanTime hands it back as is.
     */
    private String time;//扫描时间
    /**
     * This waybill number is the value getItem1 exposes through BaseEntity, so it serves as the
     * record's main display key.
     */
    private String mailno;//运单号
    private String user;//扫描帐号
    private String expcom;//快递公司
    private String dest;//目的地
    /**
     * Weight, freight and the two money amounts below are all Strings, so no arithmetic, unit
     * handling or range check happens in this class.
     */
    private String weight;//货物重量
    private String signer;//签收人
    private String orderid;//订单号
    private String store;//货架号
    private String code;//异常代码
    private String marked;//物品序号
    private String sender_mobile;//发件人手机号
    private String receiver_mobile;//收件人手机号
    private String freight;//运费
    /**
     * Stored as free text; the Y/N meaning in the comment is not enforced anywhere here, and
     * getContentDetails prints whatever string is set.
     */
    private String payer_isrec;//是否到付(Y=是;N=否)
    /**
     * Like payer_isrec, any string is accepted; the three listed values are only a convention and
     * are never checked.
     */
    private String paymode;//支付方式(money=现金/alipay=支付宝/wechat=微信)
    private String receiver_payvalue;//到付金额
    private String collect_value;//代收货款金额
    private String remark;//备注内容

    /**
     * The image content itself is never rendered; getContentDetails only reports whether this
     * field is null or not.
     */
    private String img;//图片数据
    private String site;//扫描站点
    /**
     * When upload_status or save_date is null, getContentDetails prints the fixed text "未" for it
     * instead of an empty value.
     */
    private String upload_status;//上传状态
    private String save_date;//保存日期
    private String upload_time;//上传时间
    //下面是扩展字段
    private String remark1;
    private String remark2;
    private String remark3;

    private String sender_name;
    /**
     * Both identity card numbers are shown in getContentDetails only as six asterisks whenever
     * they are non-null, so the real value never reaches that text.
     */
    private String sender_identity_card;
    private String receiver_name;
    private String receiver_identity_card;

    private String iself;//是否本人
    private String send_sms;// 是否发送短信
    private String user_mobile;//快递员电话
    private String service_tel;//快递公司客服电话
    private String address;// 收货地址
    /**
     * These four Integer fields may be null and are carried only through the constructor and
     * accessors; no method here reads them.
     */
    private Integer opt;
    private Integer touch;

    private Integer smssp;
    private Integer is_touch;
    private String pic_path;// 图片地址

    /**
     * Leaves every field null, including id, so getDbId fails until setId is called.
     */
    public SignSalesEntity() {
    }

    /**
     * Sets only the id; all other fields stay null until their setters run.
     */
    public SignSalesEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameters must be passed in the same order as the fields are declared; because almost all
     * of them are Strings, swapping two arguments still compiles and silently stores values in the
     * wrong fields.
     */
    public SignSalesEntity(Long id, String type, String time, String mailno, String user, String expcom, String dest, String weight, String signer, String orderid, String store, String code, String marked, String sender_mobile, String receiver_mobile, String freight, String payer_isrec, String paymode, String receiver_payvalue, String collect_value, String remark, String img, String site, String upload_status, String save_date, String upload_time, String remark1, String remark2, String remark3, String sender_name, String sender_identity_card, String receiver_name, String receiver_identity_card, String iself, String send_sms, String user_mobile, String service_tel, String address, Integer opt, Integer touch, Integer smssp, Integer is_touch, String pic_path) {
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

    public Long getId() {
        return this.id;
    }

    /**
     * A null id is accepted here, and the error only appears later when getDbId unboxes it.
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

    /**
     * Unlike the getters above, this and the getters that follow read the field without this.,
     * which makes no difference to the result.
     */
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

    @Override
    public long getDbId() {
        return id;
    }

    @Override
    public String getItem1() {
        return mailno;
    }

    @Override
    public String getScanTime() {
        return time;
    }

    @Override
    public String getContentDetails() {
        StringBuffer items = new StringBuffer();
        items.append("类型").append(":").append(type == null ? "" : type).append("\n");
        items.append("扫描时间").append(":").append(time == null ? "" : time).append("\n");
        items.append("运单号").append(":").append(mailno == null ? "" : mailno).append("\n");
        items.append("扫描帐号").append(":").append(user == null ? "" : user).append("\n");
        items.append("快递公司").append(":").append(expcom == null ? "" : expcom).append("\n");
        items.append("目的地").append(":").append(dest == null ? "" : dest).append("\n");
        items.append("重量").append(":").append(weight == null ? "" : weight).append("\n");
        items.append("签收人").append(":").append(signer == null ? "" : signer).append("\n");
        items.append("订单号").append(":").append(orderid == null ? "" : orderid).append("\n");
        items.append("货架号").append(":").append(store == null ? "" : store).append("\n");
        items.append("异常代码").append(":").append(code == null ? "" : code).append("\n");
        items.append("物品序号").append(":").append(marked == null ? "" : marked).append("\n");
        items.append("发件人手机号").append(":").append(sender_mobile == null ? "" : sender_mobile).append("\n");
        items.append("收件人手机号").append(":").append(receiver_mobile == null ? "" : receiver_mobile).append("\n");
        items.append("运费").append(":").append(freight == null ? "" : freight).append("\n");
        items.append("是否到付(Y=是;N=否)").append(":").append(payer_isrec == null ? "" : payer_isrec).append("\n");
        items.append("支付方式(money=现金/alipay=支付宝/wechat=微信)").append(":").append(paymode == null ? "" : paymode).append("\n");
        items.append("到付金额").append(":").append(receiver_payvalue == null ? "" : receiver_payvalue).append("\n");
        items.append("代收货款金额").append(":").append(collect_value == null ? "" : collect_value).append("\n");
        items.append("备注").append(":").append(remark == null ? "" : remark).append("\n");
        // Prints a fixed notice in place of the image data, so the text stays short however large
        // img is.
        items.append("图片上传").append(":").append(img == null ? "" : "有图片数据").append("\n");
        items.append("扫描站点").append(":").append(site == null ? "" : site).append("\n");
        items.append("寄件人名称").append(":").append(sender_name == null ? "" : sender_name).append("\n");
        // A non-null sender identity card number of any length is replaced by exactly six
        // asterisks, so its length is not shown either.
        items.append("寄件人身份证号").append(":").append(sender_identity_card == null ? "" : "******").append("\n");
        items.append("收件人名称").append(":").append(receiver_name == null ? "" : receiver_name).append("\n");
        items.append("收件人身份证号").append(":").append(receiver_identity_card == null ? "" : "******").append("\n");
        items.append("是否本人").append(":").append(iself == null ? "" : iself).append("\n");
        // Shows "未" when there is no save date, so an unsaved record still shows a value on this
        // line rather than nothing.
        items.append("保存日期").append(":").append(save_date == null ? "未" : save_date).append("\n");
        // The upload status is shown under the label 发送状态; a null status also falls back to "未",
        // just like save_date.
        items.append("发送状态").append(":").append(upload_status == null ? "未" : upload_status).append("\n");
        items.append("上传时间").append(":").append(upload_time == null ? "" : upload_time).append("\n");
        // The text ends with a newline after the last line, so a caller that joins several records
        // this way gets no blank line between them unless it adds one.
        return items.toString();
    }
}
