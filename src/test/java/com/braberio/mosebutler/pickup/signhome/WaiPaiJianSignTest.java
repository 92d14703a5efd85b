package com.braberio.mosebutler.pickup.signhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braberio.library.qrscan.BarcodeSpotView;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.ShangMenSongJianDao;
import com.braberio.mosebutler.CameraFrames;
import com.braberio.mosebutler.pickup.PickupTestSupport;
import com.braberio.mosebutler.pickup.signhome.activity.BatchCameraSpotSignActivity;
import com.braberio.mosebutler.pickup.signhome.activity.WaiPaiJianSignScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
// the scan view loads zbar's native iconv library, which this JVM lacks (instrumented, the load is
// a no-op)
public class WaiPaiJianSignTest extends PickupTestSupport {

    /**
     * Today's dispatch is downloaded on opening; a typed waybill of today is signed, one not
     * dispatched today is asked about and left when cancelled; the camera batch screen signs a
     * scanned one, sent when the user is back and finishes.
     */
    @Test
    public void signsTodaysParcelsTypedAndByCamera() throws Exception {
        final WaiPaiJianSignScanActivity screen = openPickup("外派件签收", WaiPaiJianSignScanActivity.class);
        arrive("776200000001", "sto", "13900139001", "B02");
        arrive("776200000002", "sto", "13900139002", "B02");
        clickText(screen, "下载");
        waitForToast("今日派件已下载成功!");

        type(screen, R.id.et_yundanhao, "776200000099");
        clickText(screen, "下一件");
        answer("取消");
        assertEquals(0, new ShangMenSongJianDao().count());
        type(screen, R.id.et_yundanhao, "776200000001");
        clickText(screen, "下一件");
        waitUntil("the sign saved", () -> new ShangMenSongJianDao().count() == 1);
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_already_save)).getText().toString());
        waitServer("776200000001", "已签收");

        click(screen, R.id.iv_qr_scan);
        ActivityController<BatchCameraSpotSignActivity> camera = Robolectric.buildActivity(
                BatchCameraSpotSignActivity.class, nextStarted(screen, BatchCameraSpotSignActivity.class)).setup();
        BatchCameraSpotSignActivity batch = camera.get();
        CameraFrames.showBarcode((BarcodeSpotView) batch.findViewById(R.id.spotView), "776200000002");
        waitUntil("the camera sign saved", () -> new ShangMenSongJianDao().count() == 2);
        clickText(batch, "上传");
        assertTrue(batch.isFinishing());
        camera.pause().stop().destroy();
        clickText(screen, "完成");
        waitServer("776200000002", "已签收");
    }
}
