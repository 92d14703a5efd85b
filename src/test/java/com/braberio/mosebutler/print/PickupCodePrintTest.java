package com.braberio.mosebutler.print;

import static org.junit.Assert.assertTrue;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.dispatch.storeput.activity.DaoJianShangJiaActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.StorePutInputHuoJiaActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.StorePutSelectExpcomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PickupCodePrintTest extends AppTestSupport {

    @Test
    public void shelvedParcelsPickupCodeIsPrintedOnTheSettingsPrinter() throws Exception {
        File printed = printerOutput("hprt");
        // the printer the Bluetooth settings chose
        MbPreferences.getInstance().setBluePrinterName("HM-A300-4455");
        MbPreferences.getInstance().setBluePrinterAddress("00:11:22:33:44:55");

        StorePutSelectExpcomActivity select = launch(StorePutSelectExpcomActivity.class,
                openMenuItem(openMainSynced(), 0, "普通上架", StorePutSelectExpcomActivity.class));
        clickRowWhenShown(select, R.id.recyclerView, "申通快递");
        StorePutInputHuoJiaActivity shelf = launch(StorePutInputHuoJiaActivity.class,
                nextStarted(select, StorePutInputHuoJiaActivity.class));
        type(shelf, R.id.et_huojiahao, "03");
        click(shelf, R.id.btn_next);
        final DaoJianShangJiaActivity shelving = launch(DaoJianShangJiaActivity.class,
                nextStarted(shelf, DaoJianShangJiaActivity.class));

        click(shelving, R.id.btn_print);
        waitForToast("请扫描单号");
        type(shelving, R.id.et_yundanhao, "776000000321");
        type(shelving, R.id.et_mobile, "13800138000");
        click(shelving, R.id.btn_save);
        waitUntil("the shelved parcel", () -> new DaoJianShangJiaDao().getAll().size() == 1);
        click(shelving, R.id.btn_print);
        waitForToast("打印成功!");

        String out = new String(Files.readAllBytes(printed.toPath()), StandardCharsets.UTF_8);
        assertTrue(out, out.startsWith("PortOpen\tBluetooth,00:11:22:33:44:55\tHM-A300"));
        assertTrue(out, out.contains("776000000321"));
        assertTrue(out, out.contains(DateUtils.dateFormat(new Date(), "dd") + "031"));
    }
}
