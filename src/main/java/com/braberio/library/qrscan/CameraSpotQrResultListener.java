/*
 * Callback for a QR scan that delivers the decoded text or reports a camera failure.
 */
package com.braberio.library.qrscan;

public interface CameraSpotQrResultListener {

    void spotResult(String barcode);

    /**
     * 摄像头错误
     */
    void onCameraError();

}
