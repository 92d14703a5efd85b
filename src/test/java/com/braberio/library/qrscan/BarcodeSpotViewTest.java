package com.braberio.library.qrscan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.braberio.library.data.PlatformPreferences;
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

        hand(frame(code, false));
        assertEquals(1, codes.size());
        assertEquals(WAYBILL, codes.get(0));

        view.startSpot();
        hand(frame(code, false));
        assertEquals("the same code again within 5 s", 1, codes.size());
    }

    @Test
    public void aCodeTurnedAcrossTheFrameIsReadByZbarWhenZxingMissesIt() throws Exception {
        PlatformPreferences.get().setBarcodeDecodeMode(BarcodeDecodeMode.NORMAL);
        BitMatrix code = new Code128Writer().encode(WAYBILL, BarcodeFormat.CODE_128, 640, 160);

        hand(frame(code, true));
        assertEquals(1, codes.size());
        assertEquals(WAYBILL, codes.get(0));
    }

    private void hand(Frame frame) {
        view.onPreviewFrame(frame.nv21, frame.width, frame.height);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code drawn black on white in the grey plane of an NV21 frame, optionally turned 90 degrees. */
    private static Frame frame(BitMatrix code, boolean turned) {
        int width = turned ? code.getHeight() : code.getWidth();
        int height = turned ? code.getWidth() : code.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean black = turned ? code.get(y, x) : code.get(x, y);
                nv21[y * width + x] = (byte) (black ? 0 : 255);
            }
        }
        for (int i = width * height; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return new Frame(nv21, width, height);
    }

    private static class Frame {
        final byte[] nv21;
        final int width;
        final int height;

        Frame(byte[] nv21, int width, int height) {
            this.nv21 = nv21;
            this.width = width;
            this.height = height;
        }
    }
}
