package com.braberio.mosebutler.print;

/**
 * 一张快递面单的打印数据
 * <p>
 * Text fields start as "", so a template can print or measure a field that was never set.
 */
public class PrintData {
    /**
     * 模板; null (never set) prints the 76*180 layout.
     */
    private PrintTemplate printTemplate;
    private String barcode = "";//运单号
    private String expcomCode = "";//快递公司编码
    private String expcomName = "";//快递公司名称
    private String receiveName = "";//收件人
    private String receivePhone = "";//收件人电话
    private String receiveAddress = "";//收件人地址
    private String sendName = "";//寄件人
    private String sendPhone = "";//寄件人电话
    private String sendAddress = "";//寄件人地址
    private String goodsType = "";//物品类型
    private String setpacketAddress = "";//集包地
    private String threeSegmentCode = "";//三段码
    private String remarks = "";//备注
    private String printTime = "";//打印时间
    private String reminder = "";//提示
    private String weight = "";//重量(KG)

    public PrintTemplate getPrintTemplate() {
        return printTemplate;
    }

    public void setPrintTemplate(PrintTemplate printTemplate) {
        this.printTemplate = printTemplate;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getExpcomCode() {
        return expcomCode;
    }

    public void setExpcomCode(String expcomCode) {
        this.expcomCode = expcomCode;
    }

    public String getExpcomName() {
        return expcomName;
    }

    public void setExpcomName(String expcomName) {
        this.expcomName = expcomName;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getSetpacketAddress() {
        return setpacketAddress;
    }

    public void setSetpacketAddress(String setpacketAddress) {
        this.setpacketAddress = setpacketAddress;
    }

    public String getThreeSegmentCode() {
        return threeSegmentCode;
    }

    public void setThreeSegmentCode(String threeSegmentCode) {
        this.threeSegmentCode = threeSegmentCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "PrintData{" +
                "printTemplate=" + printTemplate +
                ", barcode='" + barcode + '\'' +
                ", expcomCode='" + expcomCode + '\'' +
                ", expcomName='" + expcomName + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", receivePhone='" + receivePhone + '\'' +
                ", receiveAddress='" + receiveAddress + '\'' +
                ", sendName='" + sendName + '\'' +
                ", sendPhone='" + sendPhone + '\'' +
                ", sendAddress='" + sendAddress + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", setpacketAddress='" + setpacketAddress + '\'' +
                ", threeSegmentCode='" + threeSegmentCode + '\'' +
                ", remarks='" + remarks + '\'' +
                ", printTime='" + printTime + '\'' +
                ", reminder='" + reminder + '\'' +
                ", weight='" + weight + '\'' +
                '}';
    }
}
