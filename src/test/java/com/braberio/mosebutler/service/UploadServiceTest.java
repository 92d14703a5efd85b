package com.braberio.mosebutler.service;

import static org.junit.Assert.assertEquals;

import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.TuiJianJiaoJieDao;
import com.braberio.mosebutler.db.entity.TjJjEntity;
import com.braberio.mosebutler.dispatch.gobackout.activity.TuiJianJiaoJieActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

/** Job 39: scanned records go up through the upload service the application binds. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest extends AutoJobSupport {

    @Test
    public void scannedRecordReachesServerWithoutUserAction() throws Exception {
        TuiJianJiaoJieActivity scan = openReturnHandover(openMain());
        type(scan, R.id.etBarcode, SHELVED_MAILNO);
        clickText(scan, "下一件");

        waitFor("the record on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return serverKnows(SHELVED_MAILNO).contains("退件交接");
            }
        });
        waitFor("the record marked sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new TuiJianJiaoJieDao().countTotalUnsend() == 0;
            }
        });
        List<TjJjEntity> saved = new TuiJianJiaoJieDao().getAll();
        assertEquals(1, saved.size());
        assertEquals("已", saved.get(0).getUpload_status());
        assertEquals(0, UploadResultSubject.getInstance().getUnSendCount());
    }
}
