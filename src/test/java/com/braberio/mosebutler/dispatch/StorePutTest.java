package com.braberio.mosebutler.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.braberio.mosebutler.ShadowYuvImageJpeg;
import com.braberio.library.data.PlatformPreferences;
import com.braberio.mosebutler.CameraFrames;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.list.SelectAllExpcomResultActivity;
import com.braberio.mosebutler.data.db.dao.BaiDuKeyDao;
import com.braberio.mosebutler.data.db.dao.ExpressMsgDao;
import com.braberio.mosebutler.data.db.dao.ShelfInfoDao;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.dispatch.storeput.activity.DaoJianShangJiaActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.DaoJianShangJiaMixingActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.DaoJianShangJiaMixingOcrActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.DaoJianShangJiaOcrActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.QuickSjCameraSpotNewActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.QuickSjInputActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.StorePutInputHuoJiaActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.StorePutScanRecordActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.StorePutSelectExpcomActivity;
import com.braberio.mosebutler.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorePutTest extends DispatchTestSupport {

    /** A waybill shelved on shelf 05 gets package number 1, is listed and reaches the server. */
    @Test
    public void shelvingNumbersThePieceOnItsShelfAndUploads() throws Exception {
        DaoJianShangJiaActivity put = openShelving("普通上架", "申通快递", "05");
        assertEquals("1", ((TextView) put.findViewById(R.id.et_baoguohao)).getText().toString());

        scan(put, R.id.et_yundanhao, "776100000011");
        type(put, R.id.et_mobile, "13912345678");
        click(put, R.id.btn_save);
        waitUntil("the save", () -> new DaoJianShangJiaDao().count() == 1);
        assertEquals("2", ((TextView) put.findViewById(R.id.et_baoguohao)).getText().toString());
        assertEquals("1", ShelfInfoDao.get().queryNumber("05"));
        scan(put, R.id.et_yundanhao, "776100000011");
        assertTrue(ShadowToast.showedToast("单号重复扫描"));

        List<DjSjEntity> saved = new DaoJianShangJiaDao().getAll();
        assertEquals(1, saved.size());
        assertEquals("05", saved.get(0).getStore());
        assertEquals("1", saved.get(0).getMarked());
        assertEquals("13912345678", saved.get(0).getReceiver_mobile());
        assertEquals("1", ((TextView) put.findViewById(R.id.tv_already_save)).getText().toString());

        clickText(put, "查看记录");
        StorePutScanRecordActivity records = launch(StorePutScanRecordActivity.class,
                nextStarted(put, StorePutScanRecordActivity.class));
        assertNotNull(listRow(records, R.id.recyclerView, "776100000011"));
        waitUntil("the upload", () -> serverKnows("776100000011").contains("货架:05 取件码:05-1"));
        assertTrue(serverKnows("776100000011").contains("普通上架"));
    }

    /**
     * Shelving rules: a shelf that has had its 99th piece is refused; a piece the courier has
     * intercepted is asked about and not shelved when the staff member declines it.
     */
    @Test
    public void shelvingRefusesAFullShelfAndAnInterceptedPiece() throws Exception {
        MainActivity main = openMainSynced();
        waitUntil("the courier notices", () -> ExpressMsgDao.get().queryByBarcode("773000000001") != null);
        ShelfInfoDao.get().saveInDb("07", "99");
        StorePutSelectExpcomActivity select = launch(StorePutSelectExpcomActivity.class,
                openMenuItem(main, 0, "普通上架", StorePutSelectExpcomActivity.class));
        clickRowWhenShown(select, R.id.recyclerView, "申通快递");
        StorePutInputHuoJiaActivity shelfScreen = launch(StorePutInputHuoJiaActivity.class,
                nextStarted(select, StorePutInputHuoJiaActivity.class));
        type(shelfScreen, R.id.et_huojiahao, "07");
        click(shelfScreen, R.id.btn_next);
        assertTrue(ShadowToast.showedToast("该货架号已满,请重新输入新的货架号!"));
        assertEquals("", ((TextView) shelfScreen.findViewById(R.id.et_huojiahao)).getText().toString());
        type(shelfScreen, R.id.et_huojiahao, "05");
        click(shelfScreen, R.id.btn_next);
        DaoJianShangJiaActivity put = launch(DaoJianShangJiaActivity.class,
                nextStarted(shelfScreen, DaoJianShangJiaActivity.class));

        scan(put, R.id.et_yundanhao, "773000000001");
        type(put, R.id.et_mobile, "13912345678");
        click(put, R.id.btn_save);
        waitUntil("the intercept question", () -> put.getSupportFragmentManager().findFragmentByTag("alert") != null);
        AlertDialog question = (AlertDialog) ((DialogFragment) put.getSupportFragmentManager().findFragmentByTag("alert")).getDialog();
        assertEquals("该单号为拦截件", ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new DaoJianShangJiaDao().count());
        assertEquals("", ((TextView) put.findViewById(R.id.et_yundanhao)).getText().toString());
    }

    /**
     * OCR: the barcode comes from a camera frame, then the phone number is read from the
     * next frames (Tesseract through the OCR service the setting chooses); the record goes up
     * once the camera is closed.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowYuvImageJpeg.class)
    public void ocrShelvingReadsTheWaybillAndThePhoneNumber() throws Exception {
        PlatformPreferences.get().setBaiduSpotMobile(true);
        MainActivity main = openMainSynced();
        waitUntil("the OCR keys", () -> BaiDuKeyDao.get().queryAll().size() > 0);
        StorePutSelectExpcomActivity select = launch(StorePutSelectExpcomActivity.class,
                openMenuItem(main, 0, "OCR上架", StorePutSelectExpcomActivity.class));
        clickRowWhenShown(select, R.id.recyclerView, "申通快递");
        StorePutInputHuoJiaActivity shelfScreen = launch(StorePutInputHuoJiaActivity.class,
                nextStarted(select, StorePutInputHuoJiaActivity.class));
        type(shelfScreen, R.id.et_huojiahao, "05");
        click(shelfScreen, R.id.btn_next);
        ActivityController<DaoJianShangJiaOcrActivity> controller = Robolectric.buildActivity(
                DaoJianShangJiaOcrActivity.class, nextStarted(shelfScreen, DaoJianShangJiaOcrActivity.class)).setup();
        DaoJianShangJiaOcrActivity ocr = controller.get();
        QRCodeView camera = (QRCodeView) ocr.findViewById(R.id.spotView);

        CameraFrames.showBarcode(camera, "776100000061");
        waitUntil("the phone mode", () -> ocr.findViewById(R.id.tvScanPhone).isEnabled());
        showPhoneToCamera(camera, "13912345678", () -> new DaoJianShangJiaDao().count() == 1);
        DjSjEntity saved = new DaoJianShangJiaDao().getAll().get(0);
        assertEquals("776100000061", saved.getMailno());
        assertEquals("13912345678", saved.getReceiver_mobile());
        assertEquals("05", saved.getStore());
        assertEquals("1", saved.getMarked());

        ocr.finish();
        controller.pause().stop().destroy();
        click(main, R.id.layout_unSendCount);
        waitUntil("the upload", () -> serverKnows("776100000061").contains("货架:05 取件码:05-1"));
    }

    /** Mixed OCR: the company comes from the scanned waybill, the phone number from the OCR. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowYuvImageJpeg.class)
    public void mixedOcrShelvingFindsTheCompanyAndReadsThePhoneNumber() throws Exception {
        PlatformPreferences.get().setBaiduSpotMobile(true);
        MainActivity main = openMainSynced();
        waitUntil("the OCR keys", () -> BaiDuKeyDao.get().queryAll().size() > 0);
        StorePutSelectExpcomActivity select = launch(StorePutSelectExpcomActivity.class,
                openMenuItem(main, 0, "OCR上架", StorePutSelectExpcomActivity.class));
        click(select, R.id.llMixing);
        StorePutInputHuoJiaActivity shelfScreen = launch(StorePutInputHuoJiaActivity.class,
                nextStarted(select, StorePutInputHuoJiaActivity.class));
        type(shelfScreen, R.id.et_huojiahao, "05");
        click(shelfScreen, R.id.btn_next);
        DaoJianShangJiaMixingOcrActivity ocr = launch(DaoJianShangJiaMixingOcrActivity.class,
                nextStarted(shelfScreen, DaoJianShangJiaMixingOcrActivity.class));
        waitUntil("the mixed companies", () -> !((TextView) ocr.findViewById(R.id.tv_mix_info)).getText().toString().isEmpty());
        QRCodeView camera = (QRCodeView) ocr.findViewById(R.id.spotView);

        CameraFrames.showBarcode(camera, "221200000006");
        waitUntil("the phone mode", () -> ocr.findViewById(R.id.tvScanPhone).isEnabled());
        assertEquals("申通快递", ((TextView) ocr.findViewById(R.id.tv_express_company)).getText().toString());
        showPhoneToCamera(camera, "13912345678", () -> new DaoJianShangJiaDao().count() == 1);
        DjSjEntity saved = new DaoJianShangJiaDao().getAll().get(0);
        assertEquals("sto", saved.getExpcom());
        assertEquals("13912345678", saved.getReceiver_mobile());
        assertEquals("05", saved.getStore());
    }

    /** Mixed: the company comes from the waybill's number; shelf numbering goes on. */
    @Test
    public void mixedShelvingFindsTheCompanyOfTheWaybill() throws Exception {
        MainActivity main = openMainSynced();
        StorePutSelectExpcomActivity select = launch(StorePutSelectExpcomActivity.class,
                openMenuItem(main, 0, "普通上架", StorePutSelectExpcomActivity.class));
        click(select, R.id.llMixing);
        StorePutInputHuoJiaActivity shelfScreen = launch(StorePutInputHuoJiaActivity.class,
                nextStarted(select, StorePutInputHuoJiaActivity.class));
        type(shelfScreen, R.id.et_huojiahao, "05");
        click(shelfScreen, R.id.btn_next);
        DaoJianShangJiaMixingActivity put = launch(DaoJianShangJiaMixingActivity.class,
                nextStarted(shelfScreen, DaoJianShangJiaMixingActivity.class));
        waitUntil("the mixed companies", () -> !((TextView) put.findViewById(R.id.tv_mix_info)).getText().toString().isEmpty());

        scan(put, R.id.et_yundanhao, "531200000003");
        waitUntil("the company", () -> "中通快递".equals(((TextView) put.findViewById(R.id.tv_express_company)).getText().toString()));
        type(put, R.id.et_mobile, "13912345678");
        click(put, R.id.btn_save);
        waitUntil("the save", () -> new DaoJianShangJiaDao().count() == 1);
        DjSjEntity saved = new DaoJianShangJiaDao().getAll().get(0);
        assertEquals("zto", saved.getExpcom());
        assertEquals("05", saved.getStore());
        assertEquals("1", saved.getMarked());
        waitUntil("the upload", () -> serverKnows("531200000003").contains("货架:05 取件码:05-1"));
    }

    /**
     * Quick shelving: refused on a phone; on a Kaili PDA the company and shelf are chosen and
     * the Kaili OCR app's result (waybill and phone) is saved with the shelf's next package number.
     */
    @Test
    public void quickShelvingOnAKailiPdaSavesWhatTheOcrAppReads() throws Exception {
        MainActivity main = openMainSynced();
        tapMenuItem(main, 0, "快速上架");
        assertTrue(ShadowToast.showedToast("该设备不支持该功能!"));

        ShadowBuild.setManufacturer("Kaili");
        PackageInfo ocrApp = new PackageInfo();
        ocrApp.packageName = "com.norbeto.ocrphone";
        ocrApp.applicationInfo = new ApplicationInfo();
        ocrApp.applicationInfo.packageName = ocrApp.packageName;
        shadowOf(main.getPackageManager()).installPackage(ocrApp);
        QuickSjInputActivity input = launch(QuickSjInputActivity.class,
                openMenuItem(main, 0, "快速上架", QuickSjInputActivity.class));
        click(input, R.id.tv_express_company);
        Intent pick = nextStarted(input, SelectAllExpcomResultActivity.class);
        SelectAllExpcomResultActivity companies = launch(SelectAllExpcomResultActivity.class, pick);
        clickRowWhenShown(companies, R.id.recyclerView, "申通快递");
        returnResult(input, pick, companies);
        type(input, R.id.et_huojiahao, "04");
        assertEquals("1", ((TextView) input.findViewById(R.id.et_baoguohao)).getText().toString());
        clickText(input, "下一步");
        Intent start = nextStarted(input, QuickSjCameraSpotNewActivity.class);
        ActivityController<QuickSjCameraSpotNewActivity> controller = Robolectric.buildActivity(
                QuickSjCameraSpotNewActivity.class, start).setup();
        QuickSjCameraSpotNewActivity camera = controller.get();

        Intent read = new Intent("com.norbeto.ocr.result");
        read.putExtra("barcode", "776100000041");
        read.putExtra("phone", "13912345678");
        camera.sendBroadcast(read);
        waitUntil("the save", () -> new DaoJianShangJiaDao().count() == 1);
        DjSjEntity saved = new DaoJianShangJiaDao().getAll().get(0);
        assertEquals("04", saved.getStore());
        assertEquals("1", saved.getMarked());
        assertEquals("13912345678", saved.getReceiver_mobile());
        assertNotNull(listRow(camera, R.id.recyclerView, "776100000041"));

        clickText(camera, "保存上传");
        assertEquals("2", ShelfInfoDao.get().queryNumber("04"));
        waitUntil("the upload", () -> serverKnows("776100000041").contains("货架:04 取件码:04-1"));

        // the screen turned while a row's edit sheet shows: the sheet closes instead of crashing
        controller.pause().stop().destroy();
        ActivityController<QuickSjCameraSpotNewActivity> again = Robolectric.buildActivity(
                QuickSjCameraSpotNewActivity.class, start).setup();
        read.putExtra("barcode", "776100000042");
        again.get().sendBroadcast(read);
        waitUntil("the second save", () -> new DaoJianShangJiaDao().count() == 2);
        listRow(again.get(), R.id.recyclerView, "776100000042").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        again.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.get().getSupportFragmentManager().findFragmentByTag("djsj"));
    }

    /** From the dispatch menu: the company, then the shelf, to the shelving screen. */
    private DaoJianShangJiaActivity openShelving(String menu, String company, String shelf) throws Exception {
        MainActivity main = openMainSynced();
        StorePutSelectExpcomActivity select = launch(StorePutSelectExpcomActivity.class,
                openMenuItem(main, 0, menu, StorePutSelectExpcomActivity.class));
        clickRowWhenShown(select, R.id.recyclerView, company);
        StorePutInputHuoJiaActivity shelfScreen = launch(StorePutInputHuoJiaActivity.class,
                nextStarted(select, StorePutInputHuoJiaActivity.class));
        type(shelfScreen, R.id.et_huojiahao, shelf);
        click(shelfScreen, R.id.btn_next);
        return launch(DaoJianShangJiaActivity.class, nextStarted(shelfScreen, DaoJianShangJiaActivity.class));
    }
}
