/*
 * A full-screen QR scanner that returns the first non-blank decoded text to its caller as result
 * code QR_SCAN_RESULT under ORDER_SEND_QR_SCAN_RESULT, then closes. Blank results restart
 * scanning. The camera follows visibility: it starts in onStart, stops in onStop, and the spot
 * view is released in onDestroy. A camera open error shows an error toast and finishes without
 * setting a result.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.braberio.library.qrscan.QrScanSpotView;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.ScreenUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;

public class OrderSendQRScanActivity extends BaseActivity implements QRCodeView.Delegate {
    public static final String ORDER_SEND_QR_SCAN_RESULT = "scan_result";
    /**
     * Callers compare the returned result code with this constant to accept a scan.
     */
    public static final int QR_SCAN_RESULT = 32;

    @BindView(R.id.spotView)
    QrScanSpotView spotView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_send_qr_scan);
        ButterKnife.bind(this);

        setupToolbar("二维码识别", true);

        initRect();
    }

    /**
     * The scan box side is two thirds of the shorter screen side, centred vertically. For example,
     * on 1080x1920: w = 720, y = (1920 - 720) / 2 = 600. Only that top offset is passed to the
     * spot view.
     */
    private void initRect() {
        Point screenResolution = ScreenUtils.getScreenResolution(mContext);
        int screenHeight = screenResolution.y;
        int screenWidth = screenResolution.x;
        int w = screenWidth * 2 / 3;
        if (screenHeight < screenWidth) {
            w = screenHeight * 2 / 3;
        }
        int x = (screenWidth - w) / 2;
        int y = (screenHeight - w) / 2;
        new Rect(x, y, x + w, y + w);

        spotView.setScanBoxTop(y);
        spotView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        startSpot();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop so preview ends while the activity is still
        // valid.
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

    /**
     * 开启预览和识别
     */
    protected void startSpot() {
        spotView.startSpot();
    }

    /**
     * 关闭预览和识别
     */
    protected void stopSpot() {
        spotView.stopCamera();
    }

    /**
     * 重置预览和识别
     */
    public void resetSpot() {
        spotView.startSpot();
    }

    /**
     * 验证结果
     */
    private void checkQRScanResult(String scanResult) {
        if (StringUtils.isNotBlank(scanResult)) {
            Intent intent = new Intent();
            intent.putExtra(ORDER_SEND_QR_SCAN_RESULT, scanResult);
            setResult(QR_SCAN_RESULT, intent);
            finish();
        } else {
            // A blank result restarts scanning instead of returning an empty string.
            resetSpot();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        checkQRScanResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastTools.showError("打开相机错误!");
        // Finishing without setResult leaves the caller's result-code check unmatched, so nothing
        // is looked up.
        finish();
    }
}
