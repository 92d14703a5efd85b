package com.braberio.library.log.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.braberio.library.SplashActivity;
import com.braberio.library.app.BaseApplication;
import com.braberio.library.log.Logger;
import com.braberio.library.ui.DefaultErrorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** A crash in any thread is written to the crash log and opens the error page, which restarts the app. */
@RunWith(RobolectricTestRunner.class)
public class CrashWatchDogTest {

    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void keepHandler() {
        // A watch installed by an earlier test would report to that test's application.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void crashIsLoggedAndTheErrorPageRestartsTheApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        for (int i = 0; i < 100 && shadowOf(splash).getNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        File crashDir = new File(Logger.getDirPath(), "crash");
        Set<String> before = names(crashDir);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("scanner gave up");
            }
        }, "upload-worker");
        worker.start();
        worker.join(5000);

        Set<String> added = names(crashDir);
        added.removeAll(before);
        assertEquals("one crash log expected", 1, added.size());
        String text = new String(Files.readAllBytes(new File(crashDir, added.iterator().next()).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(text, text.contains("thread: upload-worker"));
        assertTrue(text, text.contains("IllegalStateException: scanner gave up"));

        Intent error = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("error page not opened", error);
        assertEquals(DefaultErrorActivity.class.getName(), error.getComponent().getClassName());
        assertTrue(CrashWatchDog.getStackTraceFromIntent(error).contains("scanner gave up"));

        DefaultErrorActivity page = Robolectric.buildActivity(DefaultErrorActivity.class, error).setup().get();
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertNotNull("the app was not restarted", restart);
        assertEquals(splash.getClass().getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra(BaseApplication.APP_RESTART, false));
    }

    private static Set<String> names(File dir) {
        String[] names = dir.list();
        return names == null ? new HashSet<String>() : new HashSet<>(Arrays.asList(names));
    }
}
