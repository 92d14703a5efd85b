package com.braberio.mosebutler;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.utils.PreferencesHelper;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.login.activity.LoginDetailActivity;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.manager.AlarmClockManager;

import de.greenrobot.dao.AbstractDao;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.StationServer;

/**
 * Base of the job tests: a fresh stand-in station server per test, the app's server settings
 * pointed at it, the app's bound service running and the test's screens closed at its end, as
 * Android does; and waiting helpers that run the main looper while the app's network and
 * database work finishes on its own threads.
 */
public abstract class AppTestSupport {
    protected StationServer server;
    /** Android's part: the app's services and alarms (Robolectric only records them). */
    protected static final AndroidSystem system = new AndroidSystem();
    private final ScreenTracker screens = new ScreenTracker();

    @Before
    public void startServer() throws Exception {
        forgetEarlierTests();
        // What SplashActivity runs at every start (log folder, sound pools, crash and ANR watch).
        MbApplication.getApplication().getAppLifecycle().initializeOnWorkThread();
        MbApplication.getApplication().getAppLifecycle().initializeOnMainThread();
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        AlarmClockManager.getInstance().closeAlarmClock();
        app.registerActivityLifecycleCallbacks(screens);
        system.createBoundUploadService();
        server = StationServer.start(0, new File("stubs/server/seed.json"));
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        MbPreferences.getInstance().setServerUrl(url);
        MbPreferences.getInstance().setOrderServiceUrl(url);
    }

    @After
    public void stopServer() throws Exception {
        screens.closeAll();
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(screens);
        system.destroyServices();
        server.stop();
        MbApplication.getApplication().getAppLifecycle().onDestroy();
    }

    /**
     * The app's preferences and the greenDAO session are singletons that outlive Robolectric's
     * application of one test: each test starts from a fresh install's settings and records.
     */
    private static void forgetEarlierTests() throws Exception {
        for (Object preferences : new Object[]{MbPreferences.getInstance(), PlatformPreferences.get()}) {
            Field helper = preferences.getClass().getDeclaredField("helper");
            helper.setAccessible(true);
            ((PreferencesHelper) helper.get(preferences)).clear();
        }
        for (AbstractDao<?, ?> dao : BizDaoManager.getInstance().getDaoSession().getAllDaos()) {
            dao.deleteAll();
        }
    }

    /** Runs the main looper and the started services until the condition holds (or fails after 20 s). */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            system.runStartedServices();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits for the next activity the given one starts, and checks its class. */
    protected static Intent nextStarted(final Activity from, Class<? extends Activity> expected) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(expected.getSimpleName() + " to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertNotNull(next[0]);
        assertTrue("started " + next[0].getComponent().getClassName(),
                next[0].getComponent().getClassName().equals(expected.getName()));
        return next[0];
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing exactly this text (buttons the layouts wire by android:onClick). */
    protected static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().replace("\n", ""))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in as the seeded user 1001 and goes on through LoginDetailActivity to the main screen. */
    protected MainActivity openMain() throws Exception {
        LoginDetailActivity detail = launch(LoginDetailActivity.class, logIn("1001", "123456"));
        clickText(detail, "下一步");
        return launch(MainActivity.class, nextStarted(detail, MainActivity.class));
    }

    /**
     * Shows tab 0..3 of the main screen, taps the menu item with this name (as its label reads
     * without the line break) and returns the intent it starts.
     */
    protected static Intent openMenuItem(MainActivity main, int tab, String name,
                                         Class<? extends Activity> expected) throws Exception {
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
        RecyclerView menu = (RecyclerView) page.findViewById(R.id.recyclerView);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 4000);
        View label = findText(menu, name);
        assertNotNull("no menu item " + name, label);
        while (label.getParent() != menu) {
            label = (View) label.getParent();
        }
        assertTrue(label.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(main, expected);
    }

    /** Logs in through LoginActivity as a user does and returns the screen it opens next. */
    protected Intent logIn(String user, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_user, user);
        type(login, R.id.et_passwd, password);
        click(login, R.id.btn_login);
        return nextStarted(login, LoginDetailActivity.class);
    }
}
