package com.norbeto.ocr;

/**
 * One result broadcast by the norbeto OCR app ("com.norbeto.ocr.result"): the barcode and the phone
 * number it read. The broadcast leaves out a part it did not read; that part is "" here.
 */
public class NorbetoOcrResult {
    private final String barcode;
    private final String mobile;

    public NorbetoOcrResult(String barcode, String mobile) {
        this.barcode = barcode == null ? "" : barcode;
        this.mobile = mobile == null ? "" : mobile;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getMobile() {
        return mobile;
    }
}
