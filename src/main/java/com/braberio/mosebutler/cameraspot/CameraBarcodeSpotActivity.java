package com.braberio.mosebutler.cameraspot;

import android.os.Bundle;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.qrscan.BarcodeSpotView;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.LightUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.manager.AlarmClockManager;
import com.braberio.mosebutler.manager.BaiduOcrManager;

/**
 * 摄像头条码扫描业务界面的基类. Subclasses call initCameraSpot after setContentView (the layout
 * holds a BarcodeSpotView with id spotView) and receive each barcode through onSpotResult.
 */
public abstract class CameraBarcodeSpotActivity extends BizBaseActivity implements QRCodeView.Delegate {
    /**
     * 扫描View
     */
    protected BarcodeSpotView spotView;
    private BaiduOcrManager baiduOcrManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen stays lit while scanning; onDestroy turns this off.
        LightUtils.keepScreenLongLight(this, true);//保持常亮
        MbApplication.getApplication().setCameraSpot(true);
    }

    /**
     * scanBoxTop is the scan box's distance from the top in dp. Baidu OCR starts only when
     * isOpenOcr is set and the platform preference allows it. The upload alarm stays closed until
     * onDestroy.
     */
    protected void initCameraSpot(ScanMode scanMode, int scanBoxTop, boolean isOpenOcr) {
        MbApplication.getApplication().setCameraSpot(true);
        AlarmClockManager.getInstance().closeUploadAlarm();

        spotView = (BarcodeSpotView) findViewById(R.id.spotView);
        spotView.setScanBoxTop(BitmapUtil.dp2px(mContext, scanBoxTop));
        spotView.setDelegate(this);
        if (isOpenOcr && PlatformPreferences.get().isBaiduSpotMobile()) {
            baiduOcrManager = new BaiduOcrManager(this);
            baiduOcrManager.init();
        }
    }

    /**
     * Camera results arrive through onSpotResult instead.
     */
    @Override
    protected void onQRScanResult(String text) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // spotView stays null until initCameraSpot runs.
        if (spotView != null)
            spotView.onStart();
    }

    @Override
    protected void onStop() {
        if (spotView != null)
            spotView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Undoes the setup from onCreate and initCameraSpot, and releases the scanner and OCR.
        MbApplication.getApplication().setCameraSpot(false);
        LightUtils.keepScreenLongLight(this, false);
        AlarmClockManager.getInstance().startAutoUploadAlarm();
        if (spotView != null)
            spotView.onDestroy();
        if (baiduOcrManager != null)
            baiduOcrManager.onDestroy();
        super.onDestroy();
    }

    /**
     * 延迟后重新开始扫描
     */
    public void resetSpot() {
        if (spotView != null)
            spotView.startSpotDelay(600);
    }

    //*****************ZXing*********************
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        //环境亮度 isDark-->true 环境暗
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The mail number prefix is stripped before subclasses see the result.
        onSpotResult(removeMailNoPrefix(result));
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastTools.showError("打开相机错误!");
        // A camera that cannot open ends the screen.
        finish();
    }

    public abstract void onSpotResult(String result);
}
