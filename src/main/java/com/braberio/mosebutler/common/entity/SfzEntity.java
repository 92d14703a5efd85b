package com.braberio.mosebutler.common.entity;

/**
 * 二代身份证信息, as read by the Bluetooth (CVR), NFC and X7 readers.
 */
public class SfzEntity {

    private String name;//姓名
    private String sex;//性别
    private String nation;//民族
    private String birthday;//出生日期
    private String address;//住址
    private String idCode;//身份证号
    private String department;//签发机关
    private String date;//有效期限
    private String other;//其他(保留字段)
    /**
     * 照片, Base64 text of the picture; null or blank when none could be decoded.
     */
    private String photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * The photo is left out (only its length is shown), since it is a long Base64 text.
     */
    @Override
    public String toString() {
        return "SfzEntity{" +
                "name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", idCode='" + idCode + '\'' +
                ", department='" + department + '\'' +
                ", date='" + date + '\'' +
                ", other='" + other + '\'' +
                ", photo.length=" + (photo == null ? 0 : photo.length()) +
                '}';
    }
}
