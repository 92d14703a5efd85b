package com.braberio.mosebutler.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.GuiTaiShangJiaDao;
import com.braberio.mosebutler.db.entity.StoreBranchEntity;
import com.braberio.mosebutler.dispatch.storebranch.GuiTaiShangJiaActivity;
import com.braberio.mosebutler.dispatch.storebranch.GuiTaiShangJiaMixingActivity;
import com.braberio.mosebutler.dispatch.storebranch.StoreBranchInputHuoJiaActivity;
import com.braberio.mosebutler.dispatch.storebranch.StoreBranchScanRecordActivity;
import com.braberio.mosebutler.dispatch.storebranch.StoreBranchSelectExpcomActivity;
import com.braberio.mosebutler.main.activity.MainActivity;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreBranchTest extends DispatchTestSupport {

    /** A waybill shelved at counter shelf 06; its pickup code ends in the waybill's last four. */
    @Test
    public void counterShelvingStoresTheShelfAndUploads() throws Exception {
        MainActivity main = openMainSynced();
        StoreBranchSelectExpcomActivity select = launch(StoreBranchSelectExpcomActivity.class,
                openMenuItem(main, 0, "柜台模式", StoreBranchSelectExpcomActivity.class));
        clickRowWhenShown(select, R.id.recyclerView, "申通快递");
        StoreBranchInputHuoJiaActivity shelf = launch(StoreBranchInputHuoJiaActivity.class,
                nextStarted(select, StoreBranchInputHuoJiaActivity.class));
        clickRowWhenShown(shelf, R.id.recyclerView, "06");
        click(shelf, R.id.btn_next);
        GuiTaiShangJiaActivity counter = launch(GuiTaiShangJiaActivity.class, nextStarted(shelf, GuiTaiShangJiaActivity.class));

        scan(counter, R.id.et_yundanhao, "776100000031");
        type(counter, R.id.et_mobile, "13912345678");
        click(counter, R.id.btn_save);
        waitUntil("the save", () -> new GuiTaiShangJiaDao().count() == 1);
        scan(counter, R.id.et_yundanhao, "776100000031");
        assertTrue(ShadowToast.showedToast("单号重复扫描!"));

        List<StoreBranchEntity> saved = new GuiTaiShangJiaDao().getAll();
        assertEquals("06", saved.get(0).getStore());
        assertEquals("13912345678", saved.get(0).getReceiver_mobile());
        clickText(counter, "查看记录");
        StoreBranchScanRecordActivity records = launch(StoreBranchScanRecordActivity.class,
                nextStarted(counter, StoreBranchScanRecordActivity.class));
        assertNotNull(listRow(records, R.id.recyclerView, "776100000031"));
        waitUntil("the upload", () -> serverKnows("776100000031").contains("货架:06 取件码:06-0031"));
        assertTrue(serverKnows("776100000031").contains("柜台模式"));
    }

    /** Mixed: the company comes from the waybill's number. */
    @Test
    public void mixedCounterShelvingFindsTheCompanyOfTheWaybill() throws Exception {
        MainActivity main = openMainSynced();
        StoreBranchSelectExpcomActivity select = launch(StoreBranchSelectExpcomActivity.class,
                openMenuItem(main, 0, "柜台模式", StoreBranchSelectExpcomActivity.class));
        click(select, R.id.llMixing);
        StoreBranchInputHuoJiaActivity shelf = launch(StoreBranchInputHuoJiaActivity.class,
                nextStarted(select, StoreBranchInputHuoJiaActivity.class));
        type(shelf, R.id.et_huojiahao, "06");
        click(shelf, R.id.btn_next);
        GuiTaiShangJiaMixingActivity counter = launch(GuiTaiShangJiaMixingActivity.class,
                nextStarted(shelf, GuiTaiShangJiaMixingActivity.class));
        waitUntil("the mixed companies", () -> !((TextView) counter.findViewById(R.id.tv_mix_info)).getText().toString().isEmpty());

        scan(counter, R.id.et_yundanhao, "221200000005");
        waitUntil("the company", () -> "申通快递".equals(((TextView) counter.findViewById(R.id.tv_express_company)).getText().toString()));
        type(counter, R.id.et_mobile, "13912345678");
        click(counter, R.id.btn_save);
        waitUntil("the save", () -> new GuiTaiShangJiaDao().count() == 1);
        StoreBranchEntity saved = new GuiTaiShangJiaDao().getAll().get(0);
        assertEquals("sto", saved.getExpcom());
        assertEquals("06", saved.getStore());
        waitUntil("the upload", () -> serverKnows("221200000005").contains("货架:06 取件码:06-0005"));
    }
}
