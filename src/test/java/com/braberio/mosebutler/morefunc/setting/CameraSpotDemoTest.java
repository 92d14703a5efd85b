package com.braberio.mosebutler.morefunc.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.braberio.library.data.PlatformPreferences;
import com.braberio.mosebutler.CameraFrames;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.morefunc.MoreTestSupport;
import com.braberio.mosebutler.morefunc.setting.activity.CameraSpotDemoActivity;
import com.braberio.mosebutler.morefunc.setting.activity.OcrSpotSettingActivity;
import com.braberio.mosebutler.ocr.BarcodeOrMobileSpotView;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera test screen reads barcodes as the OCR settings allow. */
@RunWith(RobolectricTestRunner.class)
public class CameraSpotDemoTest extends MoreTestSupport {

    @Test
    public void demoReadsTheBarcodesTheOcrSettingsAllow() throws Exception {
        MainActivity main = openMain();
        OcrSpotSettingActivity ocr = openSetting(main, "Ocr识别设置", OcrSpotSettingActivity.class);
        tap(ocr, R.id.rbHight);
        RecyclerView formats = (RecyclerView) ocr.findViewById(R.id.recyclerView);
        layOut(formats);
        rowOf(formats, "CODE128").findViewById(R.id.checkbox).performClick();
        assertEquals(2, PlatformPreferences.get().getBarcodeDecodeMode());
        assertFalse(PlatformPreferences.get().getBarcodeFormats().contains("CODE128"));

        CameraSpotDemoActivity demo = openSetting(main, "测试识别单号", CameraSpotDemoActivity.class);
        BarcodeOrMobileSpotView camera = (BarcodeOrMobileSpotView) demo.findViewById(R.id.spotView);
        ListView results = (ListView) demo.findViewById(R.id.listView);
        CameraFrames.show(camera, CameraFrames.barcode(BarcodeFormat.CODE_128, "773000000002"));
        assertEquals(0, results.getCount());
        CameraFrames.show(camera, CameraFrames.barcode(BarcodeFormat.CODE_39, "773000000002"));
        assertEquals(1, results.getCount());
        assertEquals("1.单号:773000000002", results.getItemAtPosition(0));
    }
}
