package com.braberio.mosebutler.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braberio.mosebutler.CameraFrames;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.dispatch.storein.activity.StoreInSelectExpcomActivity;
import com.braberio.mosebutler.dispatch.storein.activity.SelectWaiPaiJianHuoJiaActivity;
import com.braberio.mosebutler.dispatch.storein.activity.ToPieceMixingOcrScanActivity;
import com.braberio.mosebutler.dispatch.storein.activity.ToPiecesMixingScanActivity;
import com.braberio.mosebutler.dispatch.storein.activity.ToPiecesQrScanActivity;
import com.braberio.mosebutler.dispatch.storein.activity.ToPiecesScanActivity;
import com.braberio.mosebutler.dispatch.storein.activity.WaiPaiJianDaoJianActivity;
import com.braberio.mosebutler.dispatch.storein.activity.WaiPaiJianDaoJianCameraScanActivity;
import com.braberio.mosebutler.dispatch.storein.activity.WaiPaiJianDaoJianMixingActivity;
import com.braberio.mosebutler.dispatch.storein.activity.WaiPaiJianDaoJianMixingCameraScanActivity;
import com.braberio.mosebutler.dispatch.storein.activity.WpjDjScanRecordActivity;
import com.braberio.mosebutler.main.activity.MainActivity;

import android.widget.CheckBox;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreInTest extends DispatchTestSupport {

    /** A flow station scans arriving pieces of one company; they are stored and uploaded. */
    @Test
    public void arrivalScanStoresAndUploadsTheWaybill() throws Exception {
        StoreInSelectExpcomActivity select = openFlowStationArrival();
        clickRowWhenShown(select, R.id.recyclerView, "中通快递");
        ToPiecesScanActivity scan = launch(ToPiecesScanActivity.class, nextStarted(select, ToPiecesScanActivity.class));
        ((CheckBox) scan.findViewById(R.id.cb_coninue_scan)).setChecked(true);

        scan(scan, R.id.et_yundanhao, "731200000001");
        waitUntil("the save", () -> new WaiPaiJianDaoJianDao().count() == 1);
        scan(scan, R.id.et_yundanhao, "731200000001");
        assertTrue(ShadowToast.showedToast("单号重复扫描"));
        scan(scan, R.id.et_yundanhao, "YT1234567899999");
        assertTrue(ShadowToast.showedToast("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!"));

        assertEquals("1", ((TextView) scan.findViewById(R.id.tv_already_save)).getText().toString());
        List<WpjDjEntity> saved = new WaiPaiJianDaoJianDao().getAll();
        assertEquals(1, saved.size());
        assertEquals("zto", saved.get(0).getExpcom());
        assertEquals("store_in", saved.get(0).getType());
        waitUntil("the upload", () -> serverKnows("731200000001").contains("已到件"));
        assertTrue(serverKnows("731200000001").contains("外派件扫描"));
    }

    /** A freight-collect piece waits for its amount and is then saved with it. */
    @Test
    public void arrivalScanSavesAFreightCollectPieceWithItsAmount() throws Exception {
        StoreInSelectExpcomActivity select = openFlowStationArrival();
        clickRowWhenShown(select, R.id.recyclerView, "顺丰速运");
        ToPiecesScanActivity scan = launch(ToPiecesScanActivity.class, nextStarted(select, ToPiecesScanActivity.class));
        scan(scan, R.id.et_yundanhao, "SF912345678901");
        type(scan, R.id.et_daofukuan, "12");
        clickText(scan, "下一件");
        waitUntil("the save", () -> new WaiPaiJianDaoJianDao().count() == 1);
        assertEquals("12", new WaiPaiJianDaoJianDao().getAll().get(0).getReceiver_payvalue());
    }

    /** Camera: from the arrival scan, a barcode in a camera frame is saved for the company. */
    @Test
    public void arrivalScanByCamera() throws Exception {
        StoreInSelectExpcomActivity select = openFlowStationArrival();
        clickRowWhenShown(select, R.id.recyclerView, "中通快递");
        ToPiecesScanActivity scan = launch(ToPiecesScanActivity.class, nextStarted(select, ToPiecesScanActivity.class));
        click(scan, R.id.iv_qr_scan);
        ToPiecesQrScanActivity camera = launch(ToPiecesQrScanActivity.class, nextStarted(scan, ToPiecesQrScanActivity.class));
        CameraFrames.showBarcode((QRCodeView) camera.findViewById(R.id.spotView), "731200000004");
        waitUntil("the save", () -> new WaiPaiJianDaoJianDao().count() == 1);
        assertEquals("zto", new WaiPaiJianDaoJianDao().getAll().get(0).getExpcom());
        assertNotNull(listRow(camera, R.id.recyclerView, "731200000004"));
    }

    /**
     * Mixed arrival: each waybill's company is found from its number (one company's rule
     * matches, or the server tells between two); a number of no mixed company is refused.
     */
    @Test
    public void mixedArrivalFindsEachWaybillsCompany() throws Exception {
        StoreInSelectExpcomActivity select = openFlowStationArrival();
        waitUntil("the mixed companies", () -> !((TextView) select.findViewById(R.id.tvMixExpcom)).getText().toString().isEmpty());
        click(select, R.id.llMixing);
        ToPiecesMixingScanActivity scan = launch(ToPiecesMixingScanActivity.class,
                nextStarted(select, ToPiecesMixingScanActivity.class));
        ((CheckBox) scan.findViewById(R.id.cb_coninue_scan)).setChecked(true);

        scan(scan, R.id.et_yundanhao, "SF123456789012");
        waitForToast("单号不属于(申通快递,中通快递,圆通速递,韵达快递)的快件或该单号规则缺失请联系示例总部IT部!");
        scan(scan, R.id.et_yundanhao, "221200000001");
        waitUntil("the first save", () -> new WaiPaiJianDaoJianDao().count() == 1);
        scan(scan, R.id.et_yundanhao, "773000000002");
        waitUntil("the second save", () -> new WaiPaiJianDaoJianDao().count() == 2);
        List<WpjDjEntity> saved = new WaiPaiJianDaoJianDao().getAll();
        assertEquals("sto", saved.get(0).getExpcom());
        assertEquals("sto", saved.get(1).getExpcom());
        assertEquals("2", ((TextView) scan.findViewById(R.id.tv_already_save)).getText().toString());
        waitUntil("the upload", () -> serverKnows("221200000001").contains("已到件"));
    }

    /** Mixed by camera: a barcode in a camera frame is saved under the company its number shows. */
    @Test
    public void mixedArrivalByCamera() throws Exception {
        StoreInSelectExpcomActivity select = openFlowStationArrival();
        click(select, R.id.llMixing);
        ToPiecesMixingScanActivity scan = launch(ToPiecesMixingScanActivity.class,
                nextStarted(select, ToPiecesMixingScanActivity.class));
        click(scan, R.id.iv_qr_scan);
        ToPieceMixingOcrScanActivity camera = launch(ToPieceMixingOcrScanActivity.class,
                nextStarted(scan, ToPieceMixingOcrScanActivity.class));
        waitUntil("the mixed companies", () -> !((TextView) camera.findViewById(R.id.tv_mix_info)).getText().toString().isEmpty());
        CameraFrames.showBarcode((QRCodeView) camera.findViewById(R.id.spotView), "531200000002");
        waitUntil("the save", () -> new WaiPaiJianDaoJianDao().count() == 1);
        assertEquals("zto", new WaiPaiJianDaoJianDao().getAll().get(0).getExpcom());
        assertNotNull(listRow(camera, R.id.recyclerView, "531200000002"));
    }

    /** An external delivery arrival with the courier's number; the record list shows it. */
    @Test
    public void externalDeliveryArrivalStoresTheCourierAndUploads() throws Exception {
        WaiPaiJianDaoJianActivity scan = openExternalDeliveryArrival("中通快递", "07");
        ((CheckBox) scan.findViewById(R.id.cb_coninue_scan)).setChecked(true);

        scan(scan, R.id.et_yundanhao, "731200000002");
        waitUntil("the save", () -> new WaiPaiJianDaoJianDao().count() == 1);
        scan(scan, R.id.et_yundanhao, "731200000002");
        assertTrue(ShadowToast.showedToast("单号重复扫描"));
        assertEquals("1", ((TextView) scan.findViewById(R.id.tv_already_save)).getText().toString());
        assertEquals("07", new WaiPaiJianDaoJianDao().getAll().get(0).getStore());

        clickText(scan, "查看记录");
        WpjDjScanRecordActivity records = launch(WpjDjScanRecordActivity.class,
                nextStarted(scan, WpjDjScanRecordActivity.class));
        assertNotNull(listRow(records, R.id.recyclerView, "731200000002"));
        waitUntil("the upload", () -> serverKnows("731200000002").contains("已到件"));
    }

    /** Camera: the barcode in a camera frame is saved as an external delivery arrival. */
    @Test
    public void externalDeliveryArrivalByCamera() throws Exception {
        WaiPaiJianDaoJianActivity scan = openExternalDeliveryArrival("中通快递", "07");
        click(scan, R.id.iv_qr_scan);
        ActivityController<WaiPaiJianDaoJianCameraScanActivity> controller = Robolectric.buildActivity(
                WaiPaiJianDaoJianCameraScanActivity.class, nextStarted(scan, WaiPaiJianDaoJianCameraScanActivity.class)).setup();
        WaiPaiJianDaoJianCameraScanActivity camera = controller.get();
        CameraFrames.showBarcode((QRCodeView) camera.findViewById(R.id.spotView), "731200000003");
        waitUntil("the save", () -> new WaiPaiJianDaoJianDao().count() == 1);
        assertNotNull(listRow(camera, R.id.recyclerView, "731200000003"));
        assertEquals("07", new WaiPaiJianDaoJianDao().getAll().get(0).getStore());

        // uploads wait while the camera is in use: back on the scan screen, the unsent count uploads
        clickText(camera, "上传");
        assertTrue(camera.isFinishing());
        controller.pause().stop().destroy();
        click(scan, R.id.layout_unSendCount);
        waitUntil("the upload", () -> serverKnows("731200000003").contains("已到件"));
    }

    /** Mixed: the company of each waybill is found from its number; the courier is kept. */
    @Test
    public void mixedExternalDeliveryArrival() throws Exception {
        WaiPaiJianDaoJianMixingActivity scan = openMixedExternalDeliveryArrival();
        ((CheckBox) scan.findViewById(R.id.cb_coninue_scan)).setChecked(true);
        scan(scan, R.id.et_yundanhao, "531200000001");
        waitUntil("the save", () -> new WaiPaiJianDaoJianDao().count() == 1);
        WpjDjEntity saved = new WaiPaiJianDaoJianDao().getAll().get(0);
        assertEquals("zto", saved.getExpcom());
        assertEquals("07", saved.getStore());
        scan(scan, R.id.et_yundanhao, "531200000001");
        waitForToast("单号重复扫描"); // the company lookup before the repeat check runs off the main thread
        waitUntil("the upload", () -> serverKnows("531200000001").contains("已到件"));
    }

    /** Mixed by camera: a barcode in a camera frame is saved under the company its number shows. */
    @Test
    public void mixedExternalDeliveryArrivalByCamera() throws Exception {
        WaiPaiJianDaoJianMixingActivity scan = openMixedExternalDeliveryArrival();
        click(scan, R.id.iv_qr_scan);
        WaiPaiJianDaoJianMixingCameraScanActivity camera = launch(WaiPaiJianDaoJianMixingCameraScanActivity.class,
                nextStarted(scan, WaiPaiJianDaoJianMixingCameraScanActivity.class));
        waitUntil("the mixed companies", () -> !((TextView) camera.findViewById(R.id.tv_mix_info)).getText().toString().isEmpty());
        CameraFrames.showBarcode((QRCodeView) camera.findViewById(R.id.spotView), "221200000002");
        waitUntil("the save", () -> new WaiPaiJianDaoJianDao().count() == 1);
        WpjDjEntity saved = new WaiPaiJianDaoJianDao().getAll().get(0);
        assertEquals("sto", saved.getExpcom());
        assertEquals("07", saved.getStore());
        assertNotNull(listRow(camera, R.id.recyclerView, "221200000002"));
    }

    /** 到件扫描 on a device set up earlier for a flow station (global.init gave its owner "flow"). */
    private StoreInSelectExpcomActivity openFlowStationArrival() throws Exception {
        MbPreferences.getInstance().setBranchCode("MB001");
        MbPreferences.getInstance().setBranchOwner("flow");
        return launch(StoreInSelectExpcomActivity.class,
                openMenuItem(openMainSynced(), 0, "到件扫描", StoreInSelectExpcomActivity.class));
    }

    private WaiPaiJianDaoJianMixingActivity openMixedExternalDeliveryArrival() throws Exception {
        MainActivity main = openMainSynced();
        StoreInSelectExpcomActivity select = launch(StoreInSelectExpcomActivity.class,
                openMenuItem(main, 0, "外派件扫描", StoreInSelectExpcomActivity.class));
        click(select, R.id.llMixing);
        SelectWaiPaiJianHuoJiaActivity courierScreen = launch(SelectWaiPaiJianHuoJiaActivity.class,
                nextStarted(select, SelectWaiPaiJianHuoJiaActivity.class));
        type(courierScreen, R.id.et_huojiahao, "07");
        click(courierScreen, R.id.btn_next);
        WaiPaiJianDaoJianMixingActivity scan = launch(WaiPaiJianDaoJianMixingActivity.class,
                nextStarted(courierScreen, WaiPaiJianDaoJianMixingActivity.class));
        waitUntil("the mixed companies", () -> !((TextView) scan.findViewById(R.id.tv_mix_info)).getText().toString().isEmpty());
        return scan;
    }

    private WaiPaiJianDaoJianActivity openExternalDeliveryArrival(String company, String courier) throws Exception {
        MainActivity main = openMainSynced();
        StoreInSelectExpcomActivity select = launch(StoreInSelectExpcomActivity.class,
                openMenuItem(main, 0, "外派件扫描", StoreInSelectExpcomActivity.class));
        clickRowWhenShown(select, R.id.recyclerView, company);
        SelectWaiPaiJianHuoJiaActivity courierScreen = launch(SelectWaiPaiJianHuoJiaActivity.class,
                nextStarted(select, SelectWaiPaiJianHuoJiaActivity.class));
        type(courierScreen, R.id.et_huojiahao, courier);
        click(courierScreen, R.id.btn_next);
        return launch(WaiPaiJianDaoJianActivity.class, nextStarted(courierScreen, WaiPaiJianDaoJianActivity.class));
    }
}
