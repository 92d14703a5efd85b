/*
 * Holds one pickup-code label's barcode, pickup code and layout choice. The constructor sets both
 * strings to empty so templates can call length() on them before they are set; template stays null
 * until assigned.
 */
package com.braberio.mosebutler.print;

public class PrintPickupCodeData {
    private String barcode;
    private String pickupCode;// 取件码
    private PrintPickupCodeTemplate template; // 模板

    public PrintPickupCodeData() {
        barcode = "";
        pickupCode = "";
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public PrintPickupCodeTemplate getTemplate() {
        return template;
    }

    public void setTemplate(PrintPickupCodeTemplate template) {
        this.template = template;
    }
}
