package com.braberio.mosebutler.morefunc.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.biz.dao.XiugaiKuaidiGongsiDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.db.entity.XgKdGsEntity;
import com.braberio.mosebutler.morefunc.MoreTestSupport;
import com.braberio.mosebutler.morefunc.record.activity.RecordStatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RecordStatisticsTest extends MoreTestSupport {

    /** An arrival scan and a company change saved but not sent, then the unsent-records screen. */
    private RecordStatisticsActivity openWithUnsent() throws Exception {
        RecordStatisticsActivity screen = launch(RecordStatisticsActivity.class,
                openMenuItem(openMain(), 3, "未上传数据", RecordStatisticsActivity.class));
        new WaiPaiJianDaoJianDao().insert(unsent(new WpjDjEntity(), "store_in", "YT1234567890123", "yto"));
        new XiugaiKuaidiGongsiDao().insert(unsent(new XgKdGsEntity(), "modify_expcom", "773000000002", "sto"));
        clickText(screen, "刷新");
        waitUnsent(screen, "2");
        return screen;
    }

    private static void waitUnsent(final RecordStatisticsActivity screen, final String count) throws Exception {
        waitUntil(count + " unsent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count.equals(text(screen, R.id.tv_unsend));
            }
        });
    }

    @Test
    public void unsentRecordsAreUploaded() throws Exception {
        RecordStatisticsActivity screen = openWithUnsent();
        assertEquals(2, UploadResultSubject.getInstance().getUnSendCount());
        clickText(screen, "上传");
        waitUnsent(screen, "0");
        assertEquals(0, UploadResultSubject.getInstance().getUnSendCount());
        assertTrue(serverKnows("YT1234567890123").contains("外派件扫描 操作员:1001"));
        assertTrue(serverKnows("773000000002").contains("修改快递公司 操作员:1001"));
    }

    @Test
    public void aRowUploadsOnlyItsOwnRecords() throws Exception {
        RecordStatisticsActivity screen = openWithUnsent();
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.recyclerView);
        clickRow(screen, R.id.recyclerView, "移库");
        waitForToast("移库没有未上传数据");

        layOut(rows);
        assertTrue(rowOf(rows, "修改快递公司").performClick());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否上传1条数据", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUnsent(screen, "1");
        assertEquals(0, new XiugaiKuaidiGongsiDao().countTotalUnsend());
        assertEquals(1, new WaiPaiJianDaoJianDao().countTotalUnsend());
    }
}
