package com.braberio.mosebutler;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Camera frames (NV21) to hand to a scan view as its camera would: codes zxing draws, black on white. */
public final class CameraFrames {
    public static final int WIDTH = 640, HEIGHT = 480;

    private CameraFrames() {
    }

    /** A WIDTH x HEIGHT frame showing the text as a Code 128 barcode across its middle. */
    public static byte[] barcode(String text) throws Exception {
        return barcode(BarcodeFormat.CODE_128, text);
    }

    /** A WIDTH x HEIGHT frame showing the text as a barcode of this format across its middle. */
    public static byte[] barcode(BarcodeFormat format, String text) throws Exception {
        return frame(new MultiFormatWriter().encode(text, format, WIDTH / 2, 1), WIDTH, HEIGHT, WIDTH / 4, 0);
    }

    /** A WIDTH x HEIGHT frame showing the text as a QR code in its middle. */
    public static byte[] qrCode(String text) throws Exception {
        return frame(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240), WIDTH, HEIGHT, 200, 120);
    }

    /**
     * A width x height frame, white, with the code's modules black from (left, top); a code of one
     * row (bars) is drawn down the whole height.
     */
    public static byte[] frame(BitMatrix code, int width, int height, int left, int top) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - left, cy = code.getHeight() == 1 ? 0 : y - top;
                boolean black = cx >= 0 && cx < code.getWidth() && cy >= 0 && cy < code.getHeight() && code.get(cx, cy);
                nv21[y * width + x] = (byte) (black ? 0 : 255);
            }
        }
        for (int i = width * height; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }

    /** Shows the view's camera the text as a Code 128 barcode. */
    public static void showBarcode(QRCodeView view, String text) throws Exception {
        show(view, barcode(text));
    }

    /** Hands the view a WIDTH x HEIGHT frame as its camera's preview and runs the main looper. */
    public static void show(QRCodeView view, byte[] frame) {
        view.onPreviewFrame(frame, WIDTH, HEIGHT);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
