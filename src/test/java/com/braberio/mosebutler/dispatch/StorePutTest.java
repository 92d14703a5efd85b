package com.braberio.mosebutler.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ShelfInfoDao;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.dispatch.storeput.activity.DaoJianShangJiaActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.StorePutInputHuoJiaActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.StorePutScanRecordActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.StorePutSelectExpcomActivity;
import com.braberio.mosebutler.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorePutTest extends DispatchTestSupport {

    /** Job 9: a waybill shelved on shelf 05 gets package number 1, is listed and reaches the server. */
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
        assertNotNull(listItem(records, R.id.recyclerView, "776100000011"));
        waitUntil("the upload", () -> serverQuery("776100000011").contains("货架:05 取件码:05-1"));
        assertTrue(serverQuery("776100000011").contains("普通上架"));
    }

    /** From the dispatch menu: the company, then the shelf, to the shelving screen. */
    private DaoJianShangJiaActivity openShelving(String menu, String company, String shelf) throws Exception {
        MainActivity main = openMainWithData();
        StorePutSelectExpcomActivity select = launch(StorePutSelectExpcomActivity.class,
                openMenuItem(main, 0, menu, StorePutSelectExpcomActivity.class));
        clickListItem(select, R.id.recyclerView, company);
        StorePutInputHuoJiaActivity shelfScreen = launch(StorePutInputHuoJiaActivity.class,
                nextStarted(select, StorePutInputHuoJiaActivity.class));
        type(shelfScreen, R.id.et_huojiahao, shelf);
        click(shelfScreen, R.id.btn_next);
        return launch(DaoJianShangJiaActivity.class, nextStarted(shelfScreen, DaoJianShangJiaActivity.class));
    }
}
