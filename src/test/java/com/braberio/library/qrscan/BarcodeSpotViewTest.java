package com.braberio.library.qrscan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.braberio.library.data.PlatformPreferences;
import com.braberio.mosebutler.CameraFrames;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** A camera frame of a real barcode decodes through the scan view's zxing and zbar readers. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeSpotViewTest {

    private static final String WAYBILL = "YT8812345678901";

    private BarcodeSpotView view;
    private final List<String> codes = new ArrayList<>();

    @Before
    public void openScanView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new BarcodeSpotView(activity, null);
        view.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                codes.add(result);
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
            }
        });
        view.onStart();
    }

    @Test
    public void highAccuracyNeedsZxingAndZbarToAgreeAndARepeatIsHeldBack() throws Exception {
        PlatformPreferences.get().setBarcodeDecodeMode(BarcodeDecodeMode.HighAccuracy);
        BitMatrix code = new Code128Writer().encode(WAYBILL, BarcodeFormat.CODE_128, 640, 160);

        hand(code);
        assertEquals(1, codes.size());
        assertEquals(WAYBILL, codes.get(0));

        view.startSpot();
        hand(code);
        assertEquals("the same code again within 5 s", 1, codes.size());
    }

    /** Hands the view a frame of the code's own size showing it, as its camera would. */
    private void hand(BitMatrix code) {
        view.onPreviewFrame(CameraFrames.frame(code, code.getWidth(), code.getHeight(), 0, 0),
                code.getWidth(), code.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
