package com.braberio.mosebutler.pickup.signshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.braberio.library.log.Logger;
import com.braberio.library.qrscan.BarcodeSpotView;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.PictureSignBizDao;
import com.braberio.mosebutler.db.entity.PictureSignEntity;
import com.braberio.mosebutler.pickup.PickupTestSupport;
import com.braberio.mosebutler.pickup.ShadowJpegYuvImage;
import com.braberio.mosebutler.pickup.signshop.activity.PictureSignActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the scan view loads zbar's native iconv library, which this JVM lacks (instrumented, the load is
// a no-op); the frame's photo is coded as Android does natively
@Config(instrumentedPackages = "com.braberio.library.qrscan", shadows = ShadowJpegYuvImage.class)
public class PictureSignTest extends PickupTestSupport {

    /** Job 18: the camera frame of a shelved waybill signs it with its photo; an unshelved one is refused. */
    @Test
    public void cameraFrameSignsTheParcelWithItsPhoto() throws Exception {
        PictureSignActivity screen = openPickup("图片签收", PictureSignActivity.class);
        BarcodeSpotView camera = (BarcodeSpotView) screen.findViewById(R.id.spotView);

        camera.onPreviewFrame(frame("773000000009"), 640, 480);
        waitUntil("the refusal", () -> ShadowToast.showedToast("该单号未上架"));
        assertEquals(0, new PictureSignBizDao().count());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.onPreviewFrame(frame("773000000002"), 640, 480);
        waitUntil("the sign saved", () -> new PictureSignBizDao().count() == 1);
        List<PictureSignEntity> saved = new PictureSignBizDao().getAll();
        assertEquals("773000000002", saved.get(0).getMailno());
        assertEquals("13900139000", saved.get(0).getReceiver_mobile());
        String photo = saved.get(0).getPic_path();
        assertTrue(photo, photo.contains(Logger.getDirPath()) && new File(photo).length() > 0);
        waitServer("773000000002", "已签收");
    }

    /** A camera frame (NV21, 640 x 480) showing the waybill as a Code 128 barcode across its middle. */
    private static byte[] frame(String mailno) throws Exception {
        BitMatrix bars = new Code128Writer().encode(mailno, BarcodeFormat.CODE_128, 320, 1);
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                boolean black = x >= 160 && x < 480 && bars.get(x - 160, 0);
                nv21[y * 640 + x] = (byte) (black ? 0 : 255);
            }
        }
        for (int i = 640 * 480; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }
}
