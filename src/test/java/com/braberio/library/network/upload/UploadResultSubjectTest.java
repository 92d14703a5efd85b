package com.braberio.library.network.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.common.event.UploadEvent;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.service.MbService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** The unsent count the screens show follows the saved records and the upload results. */
@RunWith(RobolectricTestRunner.class)
public class UploadResultSubjectTest extends AppTestSupport {

    @Test
    public void unsentCountStaysWhenTheUploadFailsAndFallsWhenItIsSent() throws Exception {
        logIn("1001", "123456");
        Screen screen = new Screen();
        UploadResultSubject subject = UploadResultSubject.getInstance();
        subject.attach(screen);
        try {
            DaoJianShangJiaDao dao = new DaoJianShangJiaDao();
            dao.deleteAll();
            subject.setUnSendCount(0, 0);
            for (String mailno : new String[]{"YT9000000000001", "YT9000000000002"}) {
                assertTrue(dao.insert(record(mailno)));
                subject.addUnSendCount(1);
            }
            assertEquals(Integer.valueOf(2), screen.lastUnsent());

            String serverUrl = MbPreferences.getInstance().getServerUrl();
            MbPreferences.getInstance().setServerUrl(deadServerUrl());
            uploadAndWait(screen);
            assertEquals(2, subject.getUnSendCount());
            assertTrue(screen.messages.toString(), screen.messages.get(screen.messages.size() - 1).startsWith("上传失败"));

            MbPreferences.getInstance().setServerUrl(serverUrl);
            uploadAndWait(screen);
            assertEquals(0, subject.getUnSendCount());
            assertEquals(Integer.valueOf(0), screen.lastUnsent());
            assertEquals(0, dao.countTotalUnsend());
            assertEquals("上传2条数据成功", screen.messages.get(screen.messages.size() - 1));
            assertFalse("an observer was called off the main thread", screen.offMainThread);
        } finally {
            subject.detach(screen);
        }
    }

    /** Asks the upload service for an upload as the screens do, and waits until it reports the end. */
    private static void uploadAndWait(final Screen screen) throws Exception {
        final int finished = screen.finished;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MbService.UPLOAD_ACTION)
                .putExtra(MbService.UPLOAD_KEY, new UploadEvent(BizEnum.DaoJianShangJia)));
        waitUntil("the upload to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.finished > finished;
            }
        });
    }

    private static DjSjEntity record(String mailno) {
        DjSjEntity entity = new DjSjEntity();
        entity.setType("store_put");
        entity.setMailno(mailno);
        entity.setExpcom("yto");
        entity.setStore("01");
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setUpload_status("未");
        return entity;
    }

    private static String deadServerUrl() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return "http://127.0.0.1:" + port + "/";
    }

    /** Records what a screen's toolbar would show. */
    private static class Screen implements UploadObserver {
        final List<Integer> unsent = new ArrayList<>();
        final List<String> messages = new ArrayList<>();
        volatile int finished;
        volatile boolean offMainThread;

        Integer lastUnsent() {
            return unsent.isEmpty() ? null : unsent.get(unsent.size() - 1);
        }

        private void check() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                offMainThread = true;
            }
        }

        @Override
        public void onUploadStatusChanged(boolean isLoading) {
            check();
            if (!isLoading) {
                finished++;
            }
        }

        @Override
        public void onSendCountChanged(int progress, int maxProgress, int failureCount) {
            check();
            unsent.add(progress);
        }

        @Override
        public void onError(String reason) {
            check();
        }

        @Override
        public void onMessage(String flag, String message) {
            check();
            messages.add(message);
        }
    }
}
