package com.braberio.mosebutler.pickup.signshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.braberio.mosebutler.ShadowYuvImageJpeg;
import com.braberio.library.log.Logger;
import com.braberio.library.qrscan.BarcodeSpotView;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.PictureSignBizDao;
import com.braberio.mosebutler.db.entity.PictureSignEntity;
import com.braberio.mosebutler.CameraFrames;
import com.braberio.mosebutler.pickup.PickupTestSupport;
import com.braberio.mosebutler.pickup.signshop.activity.PictureSignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// the scan view loads zbar's native iconv library, which this JVM lacks (instrumented, the load is
// a no-op); the frame's photo is coded as Android does natively
@Config(shadows = ShadowYuvImageJpeg.class)
public class PictureSignTest extends PickupTestSupport {

    /** The camera frame of a shelved waybill signs it with its photo; an unshelved one is refused. */
    @Test
    public void cameraFrameSignsTheParcelWithItsPhoto() throws Exception {
        PictureSignActivity screen = openPickup("图片签收", PictureSignActivity.class);
        BarcodeSpotView camera = (BarcodeSpotView) screen.findViewById(R.id.spotView);

        CameraFrames.showBarcode(camera, "773000000009");
        waitForToast("该单号未上架");
        assertEquals(0, new PictureSignBizDao().count());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CameraFrames.showBarcode(camera, "773000000002");
        waitUntil("the sign saved", () -> new PictureSignBizDao().count() == 1);
        List<PictureSignEntity> saved = new PictureSignBizDao().getAll();
        assertEquals("773000000002", saved.get(0).getMailno());
        assertEquals("13900139000", saved.get(0).getReceiver_mobile());
        String photo = saved.get(0).getPic_path();
        assertTrue(photo, photo.contains(Logger.getDirPath()) && new File(photo).length() > 0);
        waitServer("773000000002", "已签收");
    }
}
