/*
 * Phone-number scanning screen: it runs the base camera view in MOBILE mode with OCR and returns a
 * validated number to the caller.
 */
package com.braberio.mosebutler.cameraspot;

import android.content.Intent;
import android.os.Bundle;

import com.braberio.library.qrscan.ScanMode;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.manager.CheckCodeManager;

public class CameraSpotPhoneActivity extends CameraSpotActivity {

    /**
     * 119 hides Activity.RESULT_OK inside this class, so callers must compare against this value,
     * not -1.
     */
    public static int RESULT_OK = 119;
    public static int REQUEST_OK = 119;
    public static String INTENT_RESULT = "phone_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera_spot_phone);
        setupToolbar("手机号识别", true);
        initCameraSpot(ScanMode.MOBILE, 115, true);

    }


    @Override
    public void onSpotResult( String barcode,String mobile, ScanMode scanMode) {
        // Numbers that fail checkTelPhone restart scanning instead of closing the screen.
        if (CheckCodeManager.checkTelPhone(mobile,true)) {//校验手机号
            Intent resultIntent = new Intent();
            resultIntent.putExtra(INTENT_RESULT, mobile);
            setResult(RESULT_OK, resultIntent);
            finish();
        }else {
            resetSpot();
        }
    }
}
