package com.braberio.mosebutler.pickup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

/** Camera frames to hand to the scan view as its camera would. */
public final class CameraFrames {
    public static final int WIDTH = 640, HEIGHT = 480;

    private CameraFrames() {
    }

    /** An NV21 frame (WIDTH x HEIGHT) showing the text as a Code 128 barcode across its middle. */
    public static byte[] barcode(String text) throws Exception {
        return frame(new Code128Writer().encode(text, BarcodeFormat.CODE_128, 320, 1), 160, 0, true);
    }

    /** An NV21 frame (WIDTH x HEIGHT) showing the text as a QR code in its middle. */
    public static byte[] qrCode(String text) throws Exception {
        return frame(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240), 200, 120, false);
    }

    /** The code's modules, black on white, placed at (left, top); a one-row code is drawn full height. */
    private static byte[] frame(BitMatrix code, int left, int top, boolean bars) {
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int cx = x - left, cy = bars ? 0 : y - top;
                boolean black = cx >= 0 && cx < code.getWidth() && cy >= 0 && cy < code.getHeight() && code.get(cx, cy);
                nv21[y * WIDTH + x] = (byte) (black ? 0 : 255);
            }
        }
        for (int i = WIDTH * HEIGHT; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }
}
