/*
 * Base screen for recognition through NorbetoOcrView. A subclass sets its layout and calls
 * initCameraSpot with an integer mode; the view reports through onResult, which forwards barcode,
 * mobile or both to the subclass's onSpotResult. Lifecycle calls are passed on to the view. While
 * the screen lives it stays lit, the application's camera-spot flag is set and the upload alarm is
 * closed, all undone in onDestroy.
 */
package com.braberio.mosebutler.cameraspot;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.LightUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.manager.AlarmClockManager;
import com.norbeto.ocr.NorbetoOcrResult;
import com.norbeto.ocr.NorbetoOcrView;

/**
 * Variant driven by NorbetoOcrView, which uses integer scan modes instead of ScanMode.
 */
public abstract class NorbetoCameraSpotActivity extends BizBaseActivity implements NorbetoOcrView.OnOcrResultListener {

    protected NorbetoOcrView spotView;


    private TextView tvTip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LightUtils.keepScreenLongLight(this, true);
    }

    /**
     * Must run before onResume, since onResume and onPause call spotView without a null check.
     */
    protected void initCameraSpot(int scanMode) {

        MbApplication.getApplication().setCameraSpot(true);
        AlarmClockManager.getInstance().closeUploadAlarm();
        spotView = (NorbetoOcrView) findViewById(R.id.spotView);
        spotView.setScanMode(scanMode);
        spotView.setOnOcrResultListener(this);


    }


    /**
     * @param s
     * @return 是否次数超限
     */
    private boolean resultOcrError(String s) {
        if (!s.contains("limit reached")) {
            ToastTools.showToast(s);
            return false;
        } else {
            return true;
        }


    }


    /**
     * Looks up tvTip once and caches it; blank text keeps the current tip.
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


    @Override
    protected void onResume() {
        super.onResume();
        spotView.onResume();


    }

    @Override
    protected void onPause() {

        spotView.onPause();
        super.onPause();

    }


    @Override
    protected void onDestroy() {
        MbApplication.getApplication().setCameraSpot(false);
        if (spotView != null) {
            LoggerUtils.e("spotView.onDestroy()");
            spotView.onDestroy();
        }
        LightUtils.keepScreenLongLight(this, false);
        AlarmClockManager.getInstance().startAutoUploadAlarm();
        super.onDestroy();
    }


    public void resetSpot() {

        spotView.startSpot();
    }


    @Override
    public void finish() {
        super.finish();
    }


    public abstract void onSpotResult(String barcode, String mobile, int scanMode);


    @Override
    public void onResult(NorbetoOcrResult result) {

        // View modes 1, 2 and 3 become callback modes 0, 1 and 2. Mode 1 sends only the barcode,
        // after removeMailNoPrefix, with an empty mobile; mode 2 sends only the mobile with an
        // empty barcode; mode 3 sends both. Any other mode restarts scanning.
        if (spotView.getScanMode() == 1) {
            onSpotResult(removeMailNoPrefix(result.getBarcode()), "", 0);
        } else if (spotView.getScanMode() == 2) {
            onSpotResult("", result.getMobile(), 1);
        } else if (spotView.getScanMode() == 3) {
            onSpotResult(removeMailNoPrefix(result.getBarcode()), result.getMobile(), 2);
        } else {
            resetSpot();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Resumes the view when another screen returns a result, before the base class handles it.
        spotView.onResume();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
