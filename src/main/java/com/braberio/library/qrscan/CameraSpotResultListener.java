/*
 * Callback for a barcode result with an image path, for ambient brightness changes and for camera
 * errors.
 */
package com.braberio.library.qrscan;

public interface CameraSpotResultListener {

    void spotResult(String barcode, String imagePath);

    /**
     * 环境亮度改变
     */
    void onCameraAmbientBrightnessChanged(boolean isDark);

    /**
     * 摄像头错误
     */
    void onCameraError();
}
