/*
 * Holds a lighter scan record with waybill, shelf, scan and upload fields. It follows the same
 * BaseEntity contract as the fuller scan entity: overridden accessors plus getDbId, getItem1,
 * getScanTime and getContentDetails for a generic view. Values are stored as given, all as strings
 * except the Long key. Two upload time fields exist, uploadtime and upload_time; only upload_time
 * has overriding accessors and appears in the summary.
 */
package com.braberio.mosebutler.db.entity;

import com.braberio.mosebutler.common.entity.BaseEntity;

public class ZyPkEntity extends BaseEntity{

    /**
     * Nullable key; getDbId unboxes it, so set it through a constructor or setId first.
     */
    private Long id;
    private String mailno;  //运单号
    private String  store; //货架号
    private String type;    //类型
    private String time;    //扫描时间
    /**
     * Kept separately from upload_time below; getContentDetails reads only upload_time.
     */
    private String uploadtime;
    private String user;    //扫描帐号
    private String site;   //扫描站点
    private String dest;    //目的地
    private String signer;  //签收人
    private String code;  //异常代码
    private String remark;     //备注
    private String img;   //扫描图片地址

    private String upload_status;        //上传状态
    private String save_date;    //保存日期
    private String upload_time;  //上传时间
    private String remark1;  //备用字段1
    private String remark2;  //备用字段2
    private String remark3;  //备用字段3


    public ZyPkEntity() {
        super();
    }

    /**
     * Sets the key and waybill only, so getDbId and getItem1 return values while every other field
     * stays null.
     */
    public ZyPkEntity(Long id, String mailno) {
        this.id = id;
        this.mailno = mailno;
    }

    /**
     * Positional arguments follow field declaration order, with uploadtime coming right after time
     * and upload_time much later; swapping the two compiles without error.
     */
    public ZyPkEntity(Long id, String mailno, String store, String type, String time, String uploadtime, String user, String site, String dest, String signer, String code, String remark, String img, String upload_status, String save_date, String upload_time, String remark1, String remark2, String remark3) {
        this.id = id;
        this.mailno = mailno;
        this.store = store;
        this.type = type;
        this.time = time;
        this.uploadtime = uploadtime;
        this.user = user;
        this.site = site;
        this.dest = dest;
        this.signer = signer;
        this.code = code;
        this.remark = remark;
        this.img = img;
        this.upload_status = upload_status;
        this.save_date = save_date;
        this.upload_time = upload_time;
        this.remark1 = remark1;
        this.remark2 = remark2;
        this.remark3 = remark3;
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
    public String getMailno() {
        return mailno;
    }

    @Override
    public void setMailno(String mailno) {
        this.mailno = mailno;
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

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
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
    public String getSite() {
        return site;
    }

    @Override
    public void setSite(String site) {
        this.site = site;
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
    public String getSigner() {
        return signer;
    }

    @Override
    public void setSigner(String signer) {
        this.signer = signer;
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


    /**
     * Unboxes id, so a null id throws NullPointerException.
     */
    @Override
    public long getDbId() {
        return id;
    }

    /**
     * Returns the waybill number unchanged as the primary item; it is null when only the empty
     * constructor was used.
     */
    @Override
    public String getItem1() {
        return mailno;
    }

    /**
     * Returns the stored scan time string as is, with no parsing.
     */
    @Override
    public String getScanTime() {
        return time;
    }

    /**
     * Emits 14 label:value lines, each ending in a newline. Null values print as empty text,
     * except save date and send status, which print 未. Example: with only type set to A, the text
     * starts 类型:A, then shows blank value lines, 保存日期:未, 发送状态:未 and an empty 上传时间 line. uploadtime
     * and remark1-3 are not included.
     */
    @Override
    public String getContentDetails() {
        StringBuffer sb = new StringBuffer();
        sb.append("类型").append(":").append(type == null ? "" : type).append("\n");
        sb.append("扫描时间").append(":").append(time == null ? "" : time).append("\n");
        sb.append("运单号").append(":").append(mailno == null ? "" : mailno).append("\n");
        sb.append("扫描帐号").append(":").append(user == null ? "" : user).append("\n");
        sb.append("目的地").append(":").append(dest== null ? "" : dest).append("\n");
        sb.append("签收人").append(":").append(signer == null ? "" : signer).append("\n");
        sb.append("货架号").append(":").append(store == null ? "" : store).append("\n");
        sb.append("异常代码").append(":").append(code == null ? "" : code).append("\n");
        sb.append("备注").append(":").append(remark == null ? "" : remark).append("\n");
        // A non-null img, even an empty one, prints a fixed has-image text and never the stored
        // path.
        sb.append("图片上传").append(":").append(img == null ? "" : "有图片数据").append("\n");
        sb.append("扫描站点").append(":").append(site == null ? "" : site).append("\n");
        sb.append("保存日期").append(":").append(save_date == null ? "未" : save_date).append("\n");
        sb.append("发送状态").append(":").append(upload_status == null ? "未" : upload_status).append("\n");
        sb.append("上传时间").append(":").append(upload_time == null ? "" : upload_time).append("\n");
        return sb.toString();
    }
}
