package com.braberio.mosebutler.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braberio.mosebutler.CameraFrames;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.CuoQuFanJiaDao;
import com.braberio.mosebutler.db.biz.dao.YiKuDao;
import com.braberio.mosebutler.dispatch.storegoback.activity.SelectTJFJHuoJiaActivity;
import com.braberio.mosebutler.dispatch.storegoback.activity.TuiJianFanJiaActivity;
import com.braberio.mosebutler.dispatch.storemove.activity.YiKuActivity;
import com.braberio.mosebutler.dispatch.storemove.activity.YiKuCameraSpotActivity;
import com.braberio.mosebutler.dispatch.storemove.activity.YiKuSelectHuoJiaActivity;
import com.braberio.mosebutler.main.activity.MainActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreMoveTest extends DispatchTestSupport {

    /** A shelved piece moves to shelf 08; a waybill not at the station is refused. */
    @Test
    public void moveTakesAShelvedPieceToTheNewShelf() throws Exception {
        MainActivity main = openMainSynced();
        YiKuSelectHuoJiaActivity shelf = launch(YiKuSelectHuoJiaActivity.class,
                openMenuItem(main, 0, "移库", YiKuSelectHuoJiaActivity.class));
        type(shelf, R.id.et_huojiahao, "08");
        click(shelf, R.id.btn_next);
        YiKuActivity move = launch(YiKuActivity.class, nextStarted(shelf, YiKuActivity.class));

        scan(move, R.id.etBarcode, "776199999999");
        waitForToast("该单号未上架");
        scan(move, R.id.etBarcode, "773000000002");
        waitUntil("the save", () -> new YiKuDao().count() == 1);
        assertEquals("08", new YiKuDao().getAll().get(0).getStore());
        assertNotNull(listRow(move, R.id.recyclerView, "773000000002"));
        waitUntil("the upload", () -> serverKnows("773000000002").contains("货架:08 取件码:08-1"));
        assertTrue(serverKnows("773000000002").contains("移库"));
    }

    /** Camera: a shelved piece's barcode in a camera frame moves it to the shelf. */
    @Test
    public void moveByCamera() throws Exception {
        MainActivity main = openMainSynced();
        YiKuSelectHuoJiaActivity shelf = launch(YiKuSelectHuoJiaActivity.class,
                openMenuItem(main, 0, "移库", YiKuSelectHuoJiaActivity.class));
        type(shelf, R.id.et_huojiahao, "08");
        click(shelf, R.id.btn_next);
        YiKuActivity move = launch(YiKuActivity.class, nextStarted(shelf, YiKuActivity.class));
        click(move, R.id.iv_qr_scan);
        YiKuCameraSpotActivity camera = launch(YiKuCameraSpotActivity.class, nextStarted(move, YiKuCameraSpotActivity.class));
        CameraFrames.showBarcode((QRCodeView) camera.findViewById(R.id.spotView), "773000000002");
        waitUntil("the save", () -> new YiKuDao().count() == 1);
        assertEquals("08", new YiKuDao().getAll().get(0).getStore());
        assertNotNull(listRow(camera, R.id.recyclerView, "773000000002"));
    }

    /** A piece taken by mistake goes back onto shelf 09, once. */
    @Test
    public void returnToShelfStoresThePieceOnTheShelf() throws Exception {
        MainActivity main = openMainSynced();
        SelectTJFJHuoJiaActivity shelf = launch(SelectTJFJHuoJiaActivity.class,
                openMenuItem(main, 0, "退件返架", SelectTJFJHuoJiaActivity.class));
        type(shelf, R.id.et_huojiahao, "09");
        click(shelf, R.id.btn_next);
        TuiJianFanJiaActivity back = launch(TuiJianFanJiaActivity.class, nextStarted(shelf, TuiJianFanJiaActivity.class));

        scan(back, R.id.etBarcode, "773000000002");
        waitUntil("the save", () -> new CuoQuFanJiaDao().count() == 1);
        scan(back, R.id.etBarcode, "773000000002");
        assertTrue(ShadowToast.showedToast("单号重复扫描!"));
        assertEquals(1, new CuoQuFanJiaDao().count());
        assertEquals("09", new CuoQuFanJiaDao().getAll().get(0).getStore());
        assertNotNull(listRow(back, R.id.recyclerView, "773000000002"));
        waitUntil("the upload", () -> serverKnows("773000000002").contains("货架:09 取件码:09-1"));
        assertTrue(serverKnows("773000000002").contains("退件返架"));
    }
}
