package com.braberio.library.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.braberio.library.SplashActivity;
import com.braberio.library.app.BaseApplication;
import com.braberio.library.log.anr.ANRLogger;
import com.braberio.library.ui.DefaultErrorActivity;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.FileUtils;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.app.MbApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Date;

/** A crash is written down and shows the error page; a stalled main thread is logged. */
@RunWith(RobolectricTestRunner.class)
public class CrashAndAnrWatchTest extends AppTestSupport {

    private Thread.UncaughtExceptionHandler jvmHandler;

    /** A new process has no crash handler until the app's start installs one. */
    @Before
    public void newProcess() {
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    @Test
    public void crashIsWrittenAndShowsErrorPage() throws Exception {
        startFromLauncher();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("扫描线程出错");
            }
        }, "scan-worker");
        worker.start();
        worker.join();

        // the crash log, under the app's root directory
        String root = FileUtils.SDPATH + ((MbApplication) BaseApplication.getApplication()).getRootDir();
        assertEquals(root, Logger.getDirPath());
        assertNotNull(newestContaining(new File(root, "crash"), "thread: scan-worker"));
        assertTrue(FileUtils.readFile(new File(root, "log/" + DateUtils.dateFormat(new Date()) + ".log").getPath())
                .contains("crash in thread scan-worker"));

        // the error page shows the stack trace and starts the app again
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultErrorActivity.class.getName(), next.getComponent().getClassName());
        DefaultErrorActivity page = launch(DefaultErrorActivity.class, next);
        clickText(page, "查看错误信息");
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("IllegalStateException: 扫描线程出错"));
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra(BaseApplication.APP_RESTART, false));
    }

    @Test
    public void stalledMainThreadIsLogged() throws Exception {
        startFromLauncher();
        File today = new File(Logger.getDirPath(), ANRLogger.ANR_DIR_NAME + "/" + DateUtils.dateFormat(new Date()) + ".txt");
        long before = today.length();
        // the main thread (the test's, under Robolectric) runs nothing longer than the 4.5 s watch
        long end = System.currentTimeMillis() + 15000;
        while (today.length() <= before && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue(FileUtils.readFile(today.getPath()).substring((int) before).contains("not responding for 4500 ms"));
    }

    private static File newestContaining(File dir, String text) throws Exception {
        File found = null;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (FileUtils.readFile(file.getPath()).contains(text)
                        && (found == null || file.lastModified() >= found.lastModified())) {
                    found = file;
                }
            }
        }
        return found;
    }
}
