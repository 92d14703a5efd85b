/*
 * Base for scan screens that get codes from the camera scanner screen or from ScanResultEvent
 * posts and hand them to onQRScanResult, which subclasses override. The optional iv_qr_scan button
 * is looked up on each resume and kept hidden on PDA builds.
 */
package com.braberio.mosebutler.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.BuildModel;
import com.braberio.mosebutler.cameraspot.QrScanBarcodeActivity;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.event.ScanResultEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 通用业务扫描界面
 * <p>
 * 摄像头扫描
 */
public abstract class ScanActivity extends BaseActivity {

    /**
     * Tags the camera scan request, so onActivityResult can tell its result from other results.
     */
    private int QR_REQUEST_CODE = 161;
    private ImageView ivQrScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initQrScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    public void onStartSqScan(View v){
        startQRScan();
    }

    private void initQrScan(){
        // Looked up again on each resume because the subclass supplies the layout. If the view is
        // absent the field stays null and both button methods do nothing.
        ivQrScan = (ImageView) findViewById(R.id.iv_qr_scan);
        if (ivQrScan != null && BuildModel.isPDA()){
            ivQrScan.setVisibility(View.GONE);
        }
    }

    public void setQRScanEnable(boolean enable){
        // On PDA builds the button stays hidden whatever enable is.
        if (ivQrScan != null && !BuildModel.isPDA()){
            if (enable){
                ivQrScan.setVisibility(View.VISIBLE);
            }else{
                ivQrScan.setVisibility(View.GONE);
            }
        }
    }

    protected void startQRScan(){
        Intent intent = new Intent(mContext, QrScanBarcodeActivity.class);
        startActivityForResult(intent,QR_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result counts only with RESULT_CODE_QR_SCAN and non-null data. A cancel or a blank
        // code does nothing and plays no sound, and other request codes go to the superclass.
        if (requestCode == QR_REQUEST_CODE){
            String qrResult = "";
            if (resultCode == QrScanBarcodeActivity.RESULT_CODE_QR_SCAN && data != null){
                qrResult = data.getStringExtra(QrScanBarcodeActivity.INTENT_EXTRA_KEY_QR_SCAN);
            }
            if (StringUtils.isNotBlank(qrResult)){
                SoundManager.getInstance().success();
                onQRScanResult(qrResult);
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * A hardware scanner's code, broadcast to ScanResultReceiver, goes to the open scan screen
     * like a camera scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanResultEvent(ScanResultEvent event) {
        // Event results go straight through, without the blank check or the success sound used for
        // camera results.
        onQRScanResult(event.getScanResult());
    }

    /**
     * Called only with a non-blank result (after the success sound for a camera scan); the
     * default does nothing.
     */
    protected void onQRScanResult(String qrResult){

    }

    public void onBtnBackClick(View v){
        backPreActivity();
    }
}
