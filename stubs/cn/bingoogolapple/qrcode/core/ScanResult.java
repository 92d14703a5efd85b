/*
 * A small working replacement of BGA QRCode's ScanResult (cn.bingoogolapple.qrcode.core), written
 * for this project from how its code calls it; it is not the vendor's code. See QRCodeView.
 */
package cn.bingoogolapple.qrcode.core;

import android.graphics.Bitmap;

/**
 * What one frame gave: the decoded text ("" for nothing) and, when the view was asked for it, the
 * frame as a picture.
 */
public class ScanResult {
    private final String result;
    private final Bitmap bitmap;

    public ScanResult(String result) {
        this(result, null);
    }

    public ScanResult(String result, Bitmap bitmap) {
        this.result = result;
        this.bitmap = bitmap;
    }

    public String getResult() {
        return result;
    }

    /** the frame as a picture, or null */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
