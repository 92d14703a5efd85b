package com.braberio.mosebutler.service;

import static org.junit.Assert.assertEquals;

import com.braberio.mosebutler.AndroidSystem;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.TuiJianJiaoJieDao;
import com.braberio.mosebutler.db.entity.TjJjEntity;
import com.braberio.mosebutler.dispatch.gobackout.activity.TuiJianJiaoJieActivity;
import com.braberio.mosebutler.manager.AlarmClockManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import server.StationServer;

/** Scanned records go up through the upload service the application binds. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest extends AutoJobSupport {

    @Test
    public void scanReachesServerByItself() throws Exception {
        TuiJianJiaoJieActivity scan = openReturnHandover(openMain());
        type(scan, R.id.etBarcode, SHELVED_MAILNO);
        clickText(scan, "下一件");

        waitUntil("the record on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return serverKnows(SHELVED_MAILNO).contains("退件交接");
            }
        });
        waitUntil("the record marked sent", new Callable<Boolean>() {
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

    @Test
    public void failedUploadKeepsRecordUntilTheAlarmSendsIt() throws Exception {
        final TuiJianJiaoJieActivity scan = openReturnHandover(openMain());
        int port = server.getPort();
        server.stop();
        type(scan, R.id.etBarcode, SHELVED_MAILNO);
        clickText(scan, "下一件");

        // server down: every pass of the upload fails, the record stays unsent and counted
        waitUntil("the upload to fail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.contains("退件交接上传失败");
            }
        });
        waitUntil("the upload to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "未上传".equals(text(scan, R.id.uploadStatus));
            }
        });
        assertEquals(1, new TuiJianJiaoJieDao().countTotalUnsend());
        assertEquals("1", text(scan, R.id.tv_unSend));

        // the server is back; the next auto-upload alarm sends the record without a user action
        server = StationServer.start(port, new File("stubs/server/seed.json"));
        AndroidSystem.fireAlarm(AlarmClockManager.AUTO_UPLOAD_ACTION);
        waitUntil("the record on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return serverKnows(SHELVED_MAILNO).contains("退件交接");
            }
        });
        waitUntil("the unsent count to fall", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(text(scan, R.id.tv_unSend));
            }
        });
        assertEquals(0, new TuiJianJiaoJieDao().countTotalUnsend());
    }
}
