/*
 * Base screen for camera recognition of barcodes and phone numbers. A subclass sets its layout,
 * then calls initCameraSpot, which finds the BarcodeOrMobileSpotView, sets its mode and scan box,
 * registers this activity as listener and wires the flashlight button. Readings arrive in
 * spotResult, which in MOBILE mode drops non-numeric text and otherwise hands the barcode, after
 * removeMailNoPrefix, to the subclass's onSpotResult. While the screen lives it stays lit, the
 * application's camera-spot flag is set and the upload alarm is closed; onDestroy undoes these and
 * releases the view and any BaiduOcrManager.
 */
package com.braberio.mosebutler.cameraspot;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.qrscan.CameraSpotResultListener;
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
import com.braberio.mosebutler.ocr.BarcodeOrMobileSpotView;

public abstract class CameraSpotActivity extends ShangJiaCommonActivity implements CameraSpotResultListener {

    /**
     * Null until initCameraSpot runs, which is why onStart and setScanMode check it first.
     */
    protected BarcodeOrMobileSpotView spotView;

    private BaiduOcrManager baiduOcrManager = null;

    private int zxingViewTopBydp = 0;//zxingView的顶部位置

    private TextView flashImageView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LightUtils.keepScreenLongLight(this, true);
        MbApplication.getApplication().setCameraSpot(true);
    }


    /**
     * Starts with the flashlight off and the "开灯" label with the flash_on icon, so label and lamp
     * agree; each click then reads isFlashLight and flips both. A layout without flashImageView
     * makes this a no-op.
     */
    private void flashImageView() {


        flashImageView = (TextView) findViewById(R.id.flashImageView);
        if (flashImageView != null) {
            spotView.closeFlashlight();
            flashImageView.setText("开灯");
            setTextViewLeftDrawable(flashImageView, R.mipmap.flash_on);

            flashImageView.setVisibility(View.VISIBLE);
            flashImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spotView != null) {
                        if (spotView.isFlashLight()) {
                            spotView.closeFlashlight();//关闭闪光灯
                            flashImageView.setText("开灯");
                            setTextViewLeftDrawable(flashImageView, R.mipmap.flash_on);
                        } else {
                            spotView.openFlashlight();
                            flashImageView.setText("关灯");
                            setTextViewLeftDrawable(flashImageView, R.mipmap.flash_off);
                        }
                    }
                }
            });
        }

    }

    private void setTextViewLeftDrawable(TextView textView, int drawableId) {
        //生成drawable对象
        Drawable drawable = getResources().getDrawable(drawableId);

        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Call after setContentView, since it looks up views; flashImageView() runs last because it
     * needs spotView. zxingTopBydp is in dp and converted to pixels for the scan box offset. A
     * BaiduOcrManager is created only when isOcr is true and the isBaiduSpotMobile preference is
     * on.
     */
    protected void initCameraSpot(ScanMode scanMode, int zxingTopBydp, boolean isOcr) {

        MbApplication.getApplication().setCameraSpot(true);
        AlarmClockManager.getInstance().closeUploadAlarm();
        spotView = (BarcodeOrMobileSpotView) findViewById(R.id.spotView);
        zxingViewTopBydp = zxingTopBydp;
        spotView.setScanMode(scanMode);
        //设置扫描框距离顶部的距离
        spotView.setScanBoxTop(BitmapUtil.dp2px(mContext, zxingTopBydp));
        spotView.setCameraSpotResultListener(this);

        if (isOcr && PlatformPreferences.get().isBaiduSpotMobile()) {
            baiduOcrManager = new BaiduOcrManager(this);
            baiduOcrManager.init();
        }
        flashImageView();


    }


    public void setScanMode(ScanMode scanMode) {
        if (spotView != null) {
            spotView.setScanMode(scanMode);
        }

    }

    /**
     * The argument is a box height in dp, not a top offset; phoneRect passes 80 and barcodeRect
     * 100.
     */
    private void initRect(int top) {

        //扫描框高度
        spotView.setScanBoxHeight(BitmapUtil.dp2px(mContext, top));

    }

    public void phoneRect() {
        initRect(80);

    }

    public void barcodeRect() {
        initRect(100);

    }

    /**
     * @param s
     * @return 是否百度次数超限
     */
    private boolean resultOcrError(String s) {
        // Text without "limit reached" is shown to the user; text with it is not shown and makes
        // the manager re-initialise instead.
        if (!s.contains("limit reached")) {
            ToastTools.showToast(s);
            return false;
        } else {

            if (baiduOcrManager != null) {
                baiduOcrManager.resetInit();
            }
            return true;
        }


    }


    /**
     * The tip view is looked up once and cached; blank text leaves the current tip unchanged.
     */
    protected void setSpotTip(String text) {
        if (tvTip == null) {
            tvTip = (TextView) findViewById(R.id.tvTip);
        }
        if (null != tvTip) {
            if (StringUtils.isNotBlank(text)) {
                tvTip.setText(text);
            }
        }
    }

    private TextView tvTip;

    @Override
    protected void onStart() {
        super.onStart();

        if (spotView != null) {
            spotView.onStart();
        }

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
        if (spotView != null) {
            spotView.onDestroy();
        }
        if (baiduOcrManager != null) {
            baiduOcrManager.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Restarts recognition after a rejected reading; initCameraSpot must have run.
     */
    public void resetSpot() {

        spotView.startSpot();
    }


    public abstract void onSpotResult(String barcode, String mobile, ScanMode scanMode);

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
                    public void run() {

                        CameraSpotActivity.super.finish();

                    }
                });
            }
        }).start();

        super.finish();
    }

    @Override
    public void spotResult(String barcode, String mobile) {
        // In MOBILE mode a reading that is not all digits, such as "138 0000" or an error message,
        // is treated as OCR error text and scanning restarts. A reading like "13800001111", or any
        // reading in other modes, goes to the subclass.
        if ((spotView.getScanMode() == ScanMode.MOBILE && !mobile.matches("^\\d+$"))) {
            //不识别非数字
            resultOcrError(mobile);
            resetSpot();
        } else {
            onSpotResult(removeMailNoPrefix(barcode), mobile, spotView.getScanMode());
        }

    }

    @Override
    protected void onQRScanResult(String result) {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }


    /**
     * A camera that cannot open ends the screen after an error toast.
     */
    @Override
    public void onCameraError() {
        ToastTools.showError("打开相机错误!");
        finish();
    }

}
