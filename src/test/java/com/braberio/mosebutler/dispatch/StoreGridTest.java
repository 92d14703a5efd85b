package com.braberio.mosebutler.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.GeKouShangJiaDao;
import com.braberio.mosebutler.db.entity.GkSjEntity;
import com.braberio.mosebutler.dispatch.storegrid.GeKouShangJiaActivity;
import com.braberio.mosebutler.dispatch.storegrid.GeKouShangJiaMixingActivity;
import com.braberio.mosebutler.dispatch.storegrid.StoreGridScanRecordActivity;
import com.braberio.mosebutler.dispatch.storegrid.StoreGridSelectExpcomActivity;
import com.braberio.mosebutler.dispatch.storegrid.StoreGridnputHuoJiaActivity;
import com.braberio.mosebutler.main.activity.MainActivity;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreGridTest extends DispatchTestSupport {

    /** A waybill shelved in grid 03-17 keeps shelf and grid as its pickup code. */
    @Test
    public void gridShelvingStoresShelfAndGridAndUploads() throws Exception {
        MainActivity main = openMainSynced();
        StoreGridSelectExpcomActivity select = launch(StoreGridSelectExpcomActivity.class,
                openMenuItem(main, 0, "超市模式", StoreGridSelectExpcomActivity.class));
        clickRowWhenShown(select, R.id.recyclerView, "申通快递");
        StoreGridnputHuoJiaActivity shelf = launch(StoreGridnputHuoJiaActivity.class,
                nextStarted(select, StoreGridnputHuoJiaActivity.class));
        type(shelf, R.id.et_huojiahao, "03");
        type(shelf, R.id.etGekou, "17");
        click(shelf, R.id.btn_next);
        GeKouShangJiaActivity grid = launch(GeKouShangJiaActivity.class, nextStarted(shelf, GeKouShangJiaActivity.class));

        scan(grid, R.id.et_yundanhao, "776100000021");
        type(grid, R.id.et_mobile, "13912345678");
        click(grid, R.id.btn_save);
        waitUntil("the save", () -> new GeKouShangJiaDao().count() == 1);
        scan(grid, R.id.et_yundanhao, "776100000021");
        assertTrue(ShadowToast.showedToast("单号重复扫描"));

        List<GkSjEntity> saved = new GeKouShangJiaDao().getAll();
        assertEquals("03", saved.get(0).getStore());
        assertEquals("17", saved.get(0).getMarked());
        assertEquals("13912345678", saved.get(0).getReceiver_mobile());
        clickText(grid, "查看记录");
        StoreGridScanRecordActivity records = launch(StoreGridScanRecordActivity.class,
                nextStarted(grid, StoreGridScanRecordActivity.class));
        assertNotNull(listRow(records, R.id.recyclerView, "776100000021"));
        waitUntil("the upload", () -> serverKnows("776100000021").contains("货架:03 取件码:03-17"));
        assertTrue(serverKnows("776100000021").contains("超市模式"));
    }

    /** Mixed: the company comes from the waybill's number. */
    @Test
    public void mixedGridShelvingFindsTheCompanyOfTheWaybill() throws Exception {
        MainActivity main = openMainSynced();
        StoreGridSelectExpcomActivity select = launch(StoreGridSelectExpcomActivity.class,
                openMenuItem(main, 0, "超市模式", StoreGridSelectExpcomActivity.class));
        click(select, R.id.llMixing);
        StoreGridnputHuoJiaActivity shelf = launch(StoreGridnputHuoJiaActivity.class,
                nextStarted(select, StoreGridnputHuoJiaActivity.class));
        type(shelf, R.id.et_huojiahao, "03");
        type(shelf, R.id.etGekou, "18");
        click(shelf, R.id.btn_next);
        GeKouShangJiaMixingActivity grid = launch(GeKouShangJiaMixingActivity.class,
                nextStarted(shelf, GeKouShangJiaMixingActivity.class));
        waitUntil("the mixed companies", () -> !((TextView) grid.findViewById(R.id.tv_mix_info)).getText().toString().isEmpty());

        scan(grid, R.id.et_yundanhao, "221200000004");
        waitUntil("the company", () -> "申通快递".equals(((TextView) grid.findViewById(R.id.tv_express_company)).getText().toString()));
        type(grid, R.id.et_mobile, "13912345678");
        click(grid, R.id.btn_save);
        waitUntil("the save", () -> new GeKouShangJiaDao().count() == 1);
        GkSjEntity saved = new GeKouShangJiaDao().getAll().get(0);
        assertEquals("sto", saved.getExpcom());
        assertEquals("03", saved.getStore());
        assertEquals("18", saved.getMarked());
        waitUntil("the upload", () -> serverKnows("221200000004").contains("货架:03 取件码:03-18"));
    }
}
