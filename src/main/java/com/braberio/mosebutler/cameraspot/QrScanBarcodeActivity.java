/*
 * Single-barcode scanner: ButterKnife binds the BarcodeSpotView, which scans between onStart and
 * onStop. On success the code, after removeMailNoPrefix, goes back to the caller under
 * qr_scan_result, and the screen closes.
 */
package com.braberio.mosebutler.cameraspot;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.braberio.library.qrscan.BarcodeSpotView;
import com.braberio.library.tools.ToastTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;

public class QrScanBarcodeActivity extends BaseActivity implements QRCodeView.Delegate {

    public final static String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    /**
     * 0xa1 is 161; both success and back press use this code, so callers tell them apart by
     * whether the extra is present.
     */
    public static final int RESULT_CODE_QR_SCAN = 0x000000a1;
    @BindView(R.id.spotView)
    BarcodeSpotView spotView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan_barcode);
        ButterKnife.bind(this);

        setupToolbar("条码识别", true);
        // This activity receives the view's success, brightness and camera-error callbacks.
        spotView.setDelegate(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        startSpot();
    }

    @Override
    protected void onStop() {
        // Stopping the camera here pairs with startSpot in onStart, so it reopens each time the
        // screen is shown again.
        stopSpot();
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        if (spotView != null) {
            spotView.onDestroy();
        }
        super.onDestroy();
    }

    protected void startSpot() {

        spotView.startSpot();

    }

    protected void stopSpot() {
        spotView.stopCamera();
    }


    @Override
    public void onBackPressed() {
        // Back press returns the same result code with no extra, meaning no barcode.
        this.setResult(RESULT_CODE_QR_SCAN, new Intent());
        super.onBackPressed();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        result = removeMailNoPrefix(result);
        ToastTools.showToast("结果:" + result);

        Intent resultIntent = new Intent();
        resultIntent.putExtra(INTENT_EXTRA_KEY_QR_SCAN, result);
        this.setResult(RESULT_CODE_QR_SCAN, resultIntent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastTools.showError("打开相机错误!");
        finish();
    }


}
