/*
 * Holds one parcel scan record as a flat, mutable bean whose fields are mostly free-form strings,
 * and exposes it through accessors that override BaseEntity, so callers can handle it through that
 * base type. Nothing is validated, parsed or copied: every setter stores the given reference, and
 * every getter returns the stored one. Generic lookups in BaseEntity are answered from specific
 * fields: getDbId from id, getItem1 from the waybill number, and getScanTime from the scan time.
 * getContentDetails turns a chosen subset of fields into multi-line "label:value" text, blanking
 * nulls and masking the image and identity-card values.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

public class DdJjEntity extends BaseEntity {

    /**
     * Boxed, so it stays null after the no-argument constructor until setId or the one-argument
     * constructor sets it; getDbId depends on it being set.
     */
    private  Long id;
    /**
     * 类型
     */
    private  String type;
    /**
     * 扫描时间
     */
    private  String time;
    /**
     * 快递单号
     */
    private  String mailno;
    /**
     * 扫描账号
     */
    private  String user;
    /**
     * 快递公司
     */
    private  String expcom;
    /**
     * 目的地
     */
    private  String dest;
    /**
     * 重量
     */
    private  String weight;
    /**
     * 签收人
     */
    private  String signer;
    /**
     * 订单号
     */
    private  String orderid;
    /**
     * 货架号
     */
    private  String store;
    /**
     * 异常代码
     */
    private  String code;
    /**
     * 物品序号
     */
    private  String marked;
    /**
     * 发件人手机号
     */
    private  String sender_mobile;
    /**
     * 收件人手机号
     */
    private  String receiver_mobile;
    /**
     * 运费
     */
    private  String freight;
    /**
     * 是否到付(Y=是;N=否)
     */
    private  String payer_isrec;
    /**
     * 支付方式(money=现金/alipay=支付宝/wechat=微信)
     */
    private  String paymode;
    /**
     * 到付金额
     */
    private  String receiver_payvalue;
    /**
     * 代收货款金额
     */
    private  String collect_value;
    /**
     * 备注
     */
    private  String remark;
    /**
     * 图片上传
     */
    private  String img;
    /**
     * 扫描站点
     */
    private  String site;
    /**
     * 上传状态
     */
    private  String upload_status;
    /**
     * 保存日期
     */
    private  String save_date;
    /**
     * 上传时间
     */
    private  String upload_time;
    /**
     * 公共备注字段
     */
    private  String remark1;
    /**
     * 公共备注字段
     */
    private  String remark2;
    /**
     * 公共备注字段
     */
    private  String remark3;
    /**
     * 寄件人名称
     */
    private  String sender_name;
    /**
     * 寄件人身份证号
     */
    private  String sender_identity_card;
    /**
     * 收件人名称
     */
    private  String receiver_name;
    /**
     * 收件人身份证号
     */
    private  String receiver_identity_card;
    /**
     * 是否本人
     */
    private  String iself;
    /**
     * 是否发送短信
     */
    private  String send_sms;
    /**
     * 用户手机号
     */
    private  String user_mobile;
    /**
     * 服务电话
     */
    private  String service_tel;
    /**
     * 地址
     */
    private  String address;
    /**
     * These Integer fields have no default and stay null unless set. None of them is included in
     * getContentDetails.
     */
    private Integer opt;
    private Integer touch;
    private Integer smssp;
    private Integer is_touch;
    private String pic_path;


    /**
     * Leaves every field null. That makes getContentDetails print blank values, except the
     * save-date and upload-status lines, which print their fallback text.
     */
    public DdJjEntity() {
    }

    /**
     * Sets only the key and leaves every other field null, for callers that need just an identity.
     */
    public DdJjEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments are matched by position in field declaration order. Nearly all are Strings, so two
     * swapped arguments still compile and silently store values in the wrong fields; check the
     * order against the field list when adding a field.
     */
    public DdJjEntity(Long id, String type, String time, String mailno, String user, String expcom, String dest, String weight, String signer, String orderid, String store, String code, String marked, String sender_mobile, String receiver_mobile, String freight, String payer_isrec, String paymode, String receiver_payvalue, String collect_value, String remark, String img, String site, String upload_status, String save_date, String upload_time, String remark1, String remark2, String remark3, String sender_name, String sender_identity_card, String receiver_name, String receiver_identity_card, String iself, String send_sms, String user_mobile, String service_tel, String address, Integer opt, Integer touch, Integer smssp, Integer is_touch, String pic_path) {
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
     * Unboxes id into a primitive long, so it needs id to be non-null first; on an instance built
     * with the no-argument constructor, it throws a NullPointerException until setId is called.
     */
    @Override
    public long getDbId() {
        return id;
    }

    /**
     * Answers the base type's first generic item with the waybill number, so anything showing
     * item1 shows mailno. Its setter changes this value too.
     */
    @Override
    public String getItem1() {
        return mailno;
    }

    /**
     * Returns the raw scan-time string as stored, with no parsing or formatting.
     */
    @Override
    public String getScanTime() {
        return time;
    }

    /**
     * Builds a fixed-order block of lines, one per shown field, each written as label, colon,
     * value, then a newline, so the result always ends with a newline. The remark1 to remark3,
     * send_sms, user_mobile, service_tel, address and pic_path fields, the Integer fields and id
     * are left out. Null values become empty text, so each label still appears: with only mailno
     * set to "A1", the waybill line reads the label, a colon and "A1", and every other blank line
     * ends right after its colon.
     */
    @Override
    public String getContentDetails() {
        // A local buffer used only inside this call, appended to in sequence and converted once at
        // the end.
        StringBuffer sb = new StringBuffer();
        // The same null-to-empty pattern repeats on the following lines, so a line is never
        // dropped when its field is unset. Only the image, identity-card, save-date and
        // upload-status lines differ.
        sb.append("类型").append(":").append( type==null?"":type).append("\n");
        sb.append("扫描时间").append(":").append( time==null?"":time).append("\n");
        sb.append("运单号").append(":").append( mailno==null?"":mailno).append("\n");
        sb.append("扫描帐号").append(":").append( user==null?"":user).append("\n");
        sb.append("快递公司").append(":").append( expcom==null?"":expcom).append("\n");
        sb.append("目的地").append(":").append( dest==null?"":dest).append("\n");
        sb.append("重量").append(":").append( weight==null?"":weight).append("\n");
        sb.append("签收人").append(":").append( signer==null?"":signer).append("\n");
        sb.append("订单号").append(":").append( orderid==null?"":orderid).append("\n");
        sb.append("货架号").append(":").append( store==null?"":store).append("\n");
        sb.append("异常代码").append(":").append( code==null?"":code).append("\n");
        sb.append("物品序号").append(":").append( marked==null?"":marked).append("\n");
        sb.append("发件人手机号").append(":").append( sender_mobile==null?"":sender_mobile).append("\n");
        sb.append("收件人手机号").append(":").append( receiver_mobile==null?"":receiver_mobile).append("\n");
        sb.append("运费").append(":").append( freight==null?"":freight).append("\n");
        sb.append("是否到付(Y=是;N=否)").append(":").append( payer_isrec==null?"":payer_isrec).append("\n");
        sb.append("支付方式(money=现金/alipay=支付宝/wechat=微信)").append(":").append( paymode==null?"":paymode).append("\n");
        sb.append("到付金额").append(":").append( receiver_payvalue==null?"":receiver_payvalue).append("\n");
        sb.append("代收货款金额").append(":").append( collect_value==null?"":collect_value).append("\n");
        sb.append("备注").append(":").append( remark==null?"":remark).append("\n");
        // The image content is never printed. Any non-null value, even an empty string, shows a
        // fixed presence marker instead, and null shows nothing.
        sb.append("图片上传").append(":").append( img==null?"":"有图片数据").append("\n");
        sb.append("扫描站点").append(":").append( site==null?"":site).append("\n");
        sb.append("寄件人名称").append(":").append( sender_name==null?"":sender_name).append("\n");
        // Any non-null sender ID number, empty or not, is replaced by six asterisks, so the number
        // itself never reaches this text.
        sb.append("寄件人身份证号").append(":").append( sender_identity_card==null?"":"******").append("\n");
        sb.append("收件人名称").append(":").append( receiver_name==null?"":receiver_name).append("\n");
        // The receiver ID number is masked the same way: six asterisks when non-null, blank when
        // null.
        sb.append("收件人身份证号").append(":").append( receiver_identity_card==null?"":"******").append("\n");
        sb.append("是否本人").append(":").append( iself==null?"":iself).append("\n");
        // Unlike the other lines, a null save date shows a fixed fallback word instead of an empty
        // value. With save_date null, the line is the label, a colon and that word.
        sb.append("保存日期").append(":").append(save_date==null?"未":save_date).append("\n");
        // The upload status uses the same fallback word as the save date when null. Otherwise the
        // stored status string appears as is.
        sb.append("发送状态").append(":").append(upload_status==null?"未":upload_status).append("\n");
        // The upload time goes back to the usual rule, so a null value prints an empty line after
        // the colon.
        sb.append("上传时间").append(":").append(upload_time==null?"":upload_time).append("\n");
        // A new String is produced on each call; the text is not cached, so later setter calls
        // show up on the next call.
        return sb.toString();
    }
}
