/*
 * Lists the barcode types the scanner can be configured for, pairing each saved name with its ZBar
 * symbol id and its ZXing format so that one stored name can set up both decoders.
 */
package com.braberio.library.qrscan;

import com.braberio.library.utils.StringUtils;
import com.google.zxing.BarcodeFormat;

/**
 * 支持的条形码格式
 */
public enum ScanBarcodeFormat {

    // 第二个参数为 zbar 的符号类型 id
    CODABAR("CODABAR", 38, BarcodeFormat.CODABAR),
    CODE39("CODE39", 39, BarcodeFormat.CODE_39),
    CODE93("CODE93", 93, BarcodeFormat.CODE_93),
    CODE128("CODE128", 128, BarcodeFormat.CODE_128),
    EAN8("EAN8", 8, BarcodeFormat.EAN_8),
    EAN13("EAN13", 13, BarcodeFormat.EAN_13),
    UPCA("UPCA", 12, BarcodeFormat.UPC_A),
    UPCE("UPCE", 9, BarcodeFormat.UPC_E),
    PDF417("PDF417", 57, BarcodeFormat.PDF_417),
    QRCODE("QRCODE", 64, BarcodeFormat.QR_CODE);

    /**
     * Holds the same text as the constant name for every entry and is the key matched against
     * names read from preferences.
     */
    private String name;
    private int zbarId;
    private BarcodeFormat zxingFormat;

    ScanBarcodeFormat(String name, int zbarId, BarcodeFormat zxingFormat) {
        this.zbarId = zbarId;
        this.zxingFormat = zxingFormat;
        this.name = name;
    }

    /**
     * Matches the name field exactly and case-sensitively; blank or unknown names return null,
     * which BarcodeSpotView treats as a format to skip.
     */
    public static ScanBarcodeFormat getScanBarcodeFormatByName(String name) {
        if (StringUtils.isNotBlank(name)) {
            for (ScanBarcodeFormat format : values()) {
                if (format.name.equals(name)) return format;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getZbarId() {
        return zbarId;
    }

    public BarcodeFormat getZxingFormat() {
        return zxingFormat;
    }
}
