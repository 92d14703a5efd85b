/*
 * Abstract base for camera scanning screens. onCreate keeps the screen on and sets the
 * application's camera-spot flag. Subclasses then call initCameraSpot after their layout is set:
 * it finds spotView, positions the scan box, registers this class as delegate, closes the upload
 * alarm and may create an OCR manager. Each decoded result from onScanQRCodeSuccess has
 * removeMailNoPrefix applied and goes to the abstract onSpotResult. onDestroy clears the flag,
 * lets the screen dim, restarts the auto-upload alarm and destroys the spot view and OCR manager.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.qrscan.BarcodeSpotView;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.LightUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.dispatch.base.ShangJiaCommonActivity;
import com.braberio.mosebutler.manager.AlarmClockManager;
import com.braberio.mosebutler.manager.BaiduOcrManager;

/**
 * 上架扫描
 */
public abstract class ShangJiaCameraBarcodeSpotActivity extends ShangJiaCommonActivity implements QRCodeView.Delegate {
    /**
     * 扫描View
     */
    protected BarcodeSpotView spotView;
    /**
     * Created only when initCameraSpot asks for OCR and the platform preference allows it.
     * Otherwise it stays null, so every use checks it first.
     */
    private BaiduOcrManager baiduOcrManager = null;

    private TextView tvTip;
    /**
     * Kept in dp; initCameraSpot converts it to pixels before passing it to spotView.
     */
    private int zxingViewTopBydp = 0;//纠正最顶端距离(单位dp)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LightUtils.keepScreenLongLight(this, true);//保持常亮
        MbApplication.getApplication().setCameraSpot(true);
    }

    /**
     * Looks up R.id.spotView in the current layout, so call it after setContentView. The upload
     * alarm closed here is restarted in onDestroy.
     */
    protected void initCameraSpot(ScanMode scanMode, int 纠正position, boolean isOpenOcr) {
        MbApplication.getApplication().setCameraSpot(true);
        AlarmClockManager.getInstance().closeUploadAlarm();

        spotView = findViewById(R.id.spotView);
        this.zxingViewTopBydp = 纠正position;
        int _dp = BitmapUtil.dp2px(mContext, zxingViewTopBydp);
        spotView.setScanBoxTop(_dp);
        spotView.setDelegate(this);
        if (isOpenOcr && PlatformPreferences.get().isBaiduSpotMobile()) {
            baiduOcrManager = new BaiduOcrManager(this);
            baiduOcrManager.init();
        }
    }

    /**
     * Changes only the box height; the top offset set in initCameraSpot stays as it was.
     */
    private void initRect(int 扫描Dp高度) {
        int _dp = BitmapUtil.dp2px(mContext, 扫描Dp高度);
        spotView.setScanBoxHeight(_dp);
    }

    /**
     * Scan box 80 dp tall, against 100 dp for barcodeRect.
     */
    public void phoneRect() {
        initRect(80);
    }

    public void barcodeRect() {
        initRect(100);
    }

    /**
     * Returns true only when the cause contains "limit reached". In that case no toast is shown
     * and the OCR manager, if any, is re-initialised. Example: a cause of "network error" is shown
     * as a toast and returns false.
     */
    private boolean resultOcrError(String cause) {
        if (!cause.contains("limit reached")) {
            ToastTools.showToast(cause);
            return false;
        }
        if (baiduOcrManager != null) {
            baiduOcrManager.resetInit();
        }
        return true;
    }

    /**
     * The tip view is looked up once and then cached. A layout without tvTip makes this a no-op,
     * and blank text leaves the current tip unchanged.
     */
    protected void setSpotTip(String text) {
        if (tvTip == null)
            tvTip = findViewById(R.id.tvTip);
        if (tvTip != null && StringUtils.isNotBlank(text))
            tvTip.setText(text);
    }


    /**
     * Empty: in this class, results come through onScanQRCodeSuccess and reach onSpotResult
     * instead.
     */
    @Override
    protected void onQRScanResult(String text) {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // spotView is assigned only in initCameraSpot, so it can still be null here.
        if (spotView != null)
            spotView.onStart();
    }

    @Override
    protected void onStop() {
        spotView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        MbApplication.getApplication().setCameraSpot(false);
        LightUtils.keepScreenLongLight(this, false);
        MbApplication.getApplication().setCameraSpot(false);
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
        // Passes 600 to startSpotDelay so the next read waits before scanning resumes.
        spotView.startSpotDelay(600);
    }

    @Override
    public void finish() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShangJiaCameraBarcodeSpotActivity.super.finish();
                    }
                });
            }
        }).start();
        super.finish();
    }

    //*****************ZXing*********************
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        //环境亮度 isDark-->true 环境暗
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Subclasses only ever receive the number after removeMailNoPrefix has run.
        onSpotResult(removeMailNoPrefix(result));
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // When the camera fails to open, the screen closes after the error toast.
        ToastTools.showError("打开相机错误!");
        finish();
    }

    public abstract void onSpotResult(String mailNo);
}
