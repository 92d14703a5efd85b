package com.braberio.library.qrscan;

import com.google.zxing.LuminanceSource;

/**
 * zxing 的亮度源：相机帧（YUV，灰度平面在前）裁剪到识别区域，不做水平翻转。
 * The crop (left, top, width, height) must lie inside the dataWidth x dataHeight frame, otherwise
 * the constructor throws IllegalArgumentException.
 */
public class PlanarYUVLuminanceSource extends LuminanceSource {

    private final com.google.zxing.PlanarYUVLuminanceSource source;

    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight,
                                    int left, int top, int width, int height) {
        super(width, height);
        source = new com.google.zxing.PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight,
                left, top, width, height, false);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
