/*
 * Holds one scanned parcel record with signature picture data as a plain mutable bean. Every field
 * is a String or boxed Integer with no validation. A record is filled field by field through
 * setters, all at once through the 43-argument constructor, or with only an id. Most accessors
 * override ones declared in BaseEntity, and getDbId, getItem1, getScanTime and getPicPath expose
 * the id, waybill number, scan time and picture path under generic names. getContentDetails
 * renders a labelled multi-line text view with nulls blanked and some values masked, while
 * toString dumps raw values for a subset of fields.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

/**
 * Every field is private, so BaseEntity code can reach this data only through the overridden
 * accessors below.
 */
public class PictureSignEntity extends BaseEntity{

    /**
     * Boxed so it can be null after the no-argument constructor; getDbId unboxes it and throws
     * NullPointerException while it is still null.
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
     * save_date is declared after these accessors but is an ordinary instance field of this class,
     * read and written only through them, the full constructor, getContentDetails and toString.
     */
    @Override
    public String getSave_date() {
        return save_date;
    }

    @Override
    public void setSave_date(String save_date) {
        this.save_date = save_date;
    }

    private String save_date;

    @Override
    public String getUpload_time() {
        return upload_time;
    }

    @Override
    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    /**
     * No code here stamps upload_time or upload_status, so both stay null until a setter or the
     * full constructor fills them.
     */
    private String upload_time;
    /**
     * The three extra remark slots are carried by the constructor, accessors and toString, but
     * getContentDetails leaves them out.
     */
    private String remark1;
    private String remark2;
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
     * send_sms and user_mobile, like service_tel and address, appear in toString but not in
     * getContentDetails.
     */
    private String send_sms;
    private String user_mobile;
    /**
     * 服务电话
     */
    private String service_tel;
    private String address;
    /**
     * opt and touch are boxed Integers, so they read back as null when never set; neither they nor
     * smssp, is_touch or pic_path appear in toString or getContentDetails.
     */
    private Integer opt;
    private Integer touch;

    private Integer smssp;

    private Integer is_touch;


    /**
     * 图片路径
     */
    private String pic_path;

    /**
     * Sets only the id; every other field stays null, which getContentDetails renders as blank or
     * placeholder text.
     */
    public PictureSignEntity(Long id){
        this.id = id;
    }

    /**
     * Parameters are positional and mostly String, so swapping two of the 43 arguments still
     * compiles and silently stores values in the wrong fields; the order follows the field
     * declarations, with save_date and upload_time right after upload_status.
     */
    public PictureSignEntity(Long id, String type, String time, String mailno, String user, String expcom, String dest, String weight, String signer, String orderid, String store, String code, String marked, String sender_mobile, String receiver_mobile, String freight, String payer_isrec, String paymode, String receiver_payvalue, String collect_value, String remark, String img, String site, String upload_status, String save_date, String upload_time, String remark1, String remark2, String remark3, String sender_name, String sender_identity_card, String receiver_name, String receiver_identity_card, String iself, String send_sms, String user_mobile, String service_tel, String address, Integer opt, Integer touch, Integer smssp, Integer is_touch, String pic_path) {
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
     * Leaves id null, so setId must run before getDbId is called.
     */
    public PictureSignEntity() {
    }

    /**
     * Returns the boxed id, which may be null, whereas getDbId unboxes it.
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

    /**
     * Weight, like freight and the payment amounts, is kept as text; this class does no numeric
     * parsing or validation of it.
     */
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

    /**
     * Returned as stored; nothing here checks it against the Y/N values its field comment lists.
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
     * Likewise returned as stored, without checking it against the listed payment modes.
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


    /**
     * getPicPath further down returns this same field, so the two getters always agree.
     */
    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    /**
     * Auto-unboxes id to a primitive long; if id is null this throws NullPointerException instead
     * of returning a default such as zero.
     */
    @Override
    public long getDbId() {
        return id;
    }

    /**
     * Maps the base class's generic first item to the waybill number field.
     */
    @Override
    public String getItem1() {
        return mailno;
    }

    /**
     * Returns the raw time string with no parsing, so whatever format the setter stored comes back
     * unchanged.
     */
    @Override
    public String getScanTime() {
        return time;
    }

    /**
     * Builds one label, colon and value line per field in a fixed order, each ending in a newline,
     * and returns the concatenation. For example, with type set to A and time null, the output
     * starts with the type label, a colon and A, then the scan-time label and a colon with nothing
     * after it. id and the fields named in the remark1 and opt comments above are not rendered.
     */
    @Override
    public String getContentDetails() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("类型").append(":").append(type==null?"":type).append("\n");
        stringBuffer.append("扫描时间").append(":").append(time==null?"":time).append("\n");
        stringBuffer.append("运单号").append(":").append(mailno==null?"":mailno).append("\n");
        stringBuffer.append("扫描帐号").append(":").append(user==null?"":user).append("\n");
        stringBuffer.append("快递公司").append(":").append(expcom==null?"":expcom).append("\n");
        stringBuffer.append("目的地").append(":").append(dest==null?"":dest).append("\n");
        stringBuffer.append("重量").append(":").append(weight==null?"":weight).append("\n");
        stringBuffer.append("签收人").append(":").append(signer==null?"":signer).append("\n");
        stringBuffer.append("订单号").append(":").append(orderid==null?"":orderid).append("\n");
        stringBuffer.append("货架号").append(":").append(store==null?"":store).append("\n");
        stringBuffer.append("异常代码").append(":").append(code==null?"":code).append("\n");
        stringBuffer.append("物品序号").append(":").append(marked==null?"":marked).append("\n");
        stringBuffer.append("发件人手机号").append(":").append(sender_mobile==null?"":sender_mobile).append("\n");
        stringBuffer.append("收件人手机号").append(":").append(receiver_mobile==null?"":receiver_mobile).append("\n");
        stringBuffer.append("运费").append(":").append(freight==null?"":freight).append("\n");
        stringBuffer.append("是否到付(Y=是;N=否)").append(":").append(payer_isrec==null?"":payer_isrec).append("\n");
        stringBuffer.append("支付方式(money=现金/alipay=支付宝/wechat=微信)").append(":").append(paymode==null?"":paymode).append("\n");
        stringBuffer.append("到付金额").append(":").append(receiver_payvalue==null?"":receiver_payvalue).append("\n");
        stringBuffer.append("代收货款金额").append(":").append(collect_value==null?"":collect_value).append("\n");
        stringBuffer.append("备注").append(":").append(remark==null?"":remark).append("\n");
        // Prints a fixed marker text whenever img is non-null, never the image content itself, so
        // an empty but non-null img still shows the marker.
        stringBuffer.append("图片上传").append(":").append(img==null?"":"有图片数据").append("\n");
        stringBuffer.append("扫描站点").append(":").append(site==null?"":site).append("\n");
        stringBuffer.append("寄件人名称").append(":").append(sender_name==null?"":sender_name).append("\n");
        // A present identity card number is replaced by six asterisks; only a null one shows as
        // blank, so an empty string still prints the mask.
        stringBuffer.append("寄件人身份证号").append(":").append(sender_identity_card==null?"":"******").append("\n");
        stringBuffer.append("收件人名称").append(":").append(receiver_name==null?"":receiver_name).append("\n");
        // Same masking rule as the sender's card number above.
        stringBuffer.append("收件人身份证号").append(":").append(receiver_identity_card==null?"":"******").append("\n");
        stringBuffer.append("是否本人").append(":").append(iself==null?"":iself).append("\n");
        // Unlike the blank lines above, a null save_date or upload_status prints a one-character
        // placeholder, while an empty string still prints nothing after the colon.
        stringBuffer.append("保存日期").append(":").append(save_date==null?"未":save_date).append("\n");
        stringBuffer.append("发送状态").append(":").append(upload_status==null?"未":upload_status).append("\n");
        // upload_time falls back to blank, not the placeholder used for the two lines above it.
        stringBuffer.append("上传时间").append(":").append(upload_time==null?"":upload_time).append("\n");
        return  stringBuffer.toString();
    }

    @Override
    public String getPicPath() {
        return pic_path;
    }

    /**
     * Concatenates raw values for id through address, printing a null as the text null. Unlike
     * getContentDetails, it prints img and both identity card numbers exactly as stored, and it
     * leaves out opt, touch, smssp, is_touch and pic_path.
     */
    @Override
    public String toString() {
        return "PictureSignEntity{" +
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
