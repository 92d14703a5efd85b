package com.braberio.mosebutler.pickup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/** Camera frames to hand to the scan view as its camera would. */
public final class CameraFrames {
    public static final int WIDTH = 640, HEIGHT = 480;

    private CameraFrames() {
    }

    /** An NV21 frame (WIDTH x HEIGHT) showing the text as a Code 128 barcode across its middle. */
    public static byte[] barcode(String text) throws Exception {
        BitMatrix bars = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 320, 1);
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                boolean black = x >= 160 && x < 480 && bars.get(x - 160, 0);
                nv21[y * WIDTH + x] = (byte) (black ? 0 : 255);
            }
        }
        for (int i = WIDTH * HEIGHT; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }
}
