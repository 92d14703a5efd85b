package com.braberio.mosebutler;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberio.library.SplashActivity;
import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.PreferencesHelper;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.data.db.dao.AreaDao;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.login.activity.LoginDetailActivity;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.manager.AlarmClockManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCIDCardReader;

import de.greenrobot.dao.AbstractDao;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import server.StationServer;

/**
 * Base of the job tests: a fresh stand-in station server per test, the app's server settings
 * pointed at it, the app's bound service running and the test's screens closed at its end, as
 * Android does; waiting helpers that run the main looper while the app's network and database
 * work finishes on its own threads; taps on screens, lists and dialogs; questions put straight to
 * the stand-in server.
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
        serveFrom(new File("stubs/server/seed.json"));
    }

    @After
    public void stopServer() throws Exception {
        screens.closeAll();
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(screens);
        system.destroyServices();
        server.stop();
        MbApplication.getApplication().getAppLifecycle().onDestroy();
    }

    /** Starts the stand-in server from this seed, the app's server settings pointed at it. */
    private void serveFrom(File seed) throws Exception {
        server = StationServer.start(0, seed);
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        MbPreferences.getInstance().setServerUrl(url);
        MbPreferences.getInstance().setOrderServiceUrl(url);
    }

    /** Replaces the test's server by one started fresh from this seed, at the app's URLs. */
    protected void restartServer(File seed) throws Exception {
        server.stop();
        serveFrom(seed);
    }

    /** The stand-in server's seed, to change before restartServer. */
    protected static JsonObject seed() throws Exception {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/server/seed.json"),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Replaces the test's server by one started from this seed, the app's server settings pointed at it. */
    protected void restartServer(JsonObject seed) throws Exception {
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        restartServer(file);
    }

    /** The record as a scan of user 1001 at MB001 saves it now, not yet sent. */
    protected static <T extends BaseEntity> T unsent(T entity, String type, String mailno, String expcom) {
        entity.setSite("MB001");
        entity.setUser("1001");
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setUpload_status("未");
        entity.setType(type);
        entity.setMailno(mailno);
        entity.setExpcom(expcom);
        return entity;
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

    /** The text the view with this id shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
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

    /** Taps a view whose performClick reports false although the tap works (radio buttons, check boxes, switches). */
    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the view showing exactly this text, as tap does. */
    protected static void tapText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        tap(view);
    }

    /** A finger reaches only a view that shows with a width and a height. */
    private static void tap(View view) {
        assertTrue("no room to tap " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view in the tree (depth first) that shows exactly this text, line breaks left out, or null. */
    protected static View findText(View root, String text) {
        return find(root, view -> view instanceof TextView
                && text.equals(((TextView) view).getText().toString().replace("\n", "")));
    }

    /** The first view of this type in the tree (a picker inside a dialog), or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    private static View find(View root, Predicate<View> wanted) {
        if (wanted.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), wanted);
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

    /** The main screen once the downloads after login have filled the company and area tables. */
    protected MainActivity openMainSynced() throws Exception {
        MainActivity main = openMain();
        waitUntil("the companies and areas of global.sync",
                () -> ExpcomDao.get().queryAll().size() > 0 && AreaDao.get().queryAll().size() > 0);
        return main;
    }

    /**
     * Starts the app as the launcher does: SplashActivity runs the application's start hooks (log
     * folder, sounds, crash and ANR watch) and opens LoginActivity.
     */
    protected static void startFromLauncher() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        nextStarted(launch(SplashActivity.class, launcher), LoginActivity.class);
    }

    /**
     * Shows tab 0..3 of the main screen, taps the menu item with this name (as its label reads
     * without the line break) and returns the intent it starts.
     */
    protected static Intent openMenuItem(MainActivity main, int tab, String name,
                                         Class<? extends Activity> expected) throws Exception {
        tapMenuItem(main, tab, name);
        return nextStarted(main, expected);
    }

    /** Shows tab 0..3 of the main screen and taps the menu item with this name. */
    protected static void tapMenuItem(MainActivity main, int tab, String name) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
        clickRow((ViewGroup) page.findViewById(R.id.recyclerView), name);
    }

    /** Logs in through LoginActivity as a user does and returns the screen it opens next. */
    protected Intent logIn(String user, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_user, user);
        type(login, R.id.et_passwd, password);
        click(login, R.id.btn_login);
        return nextStarted(login, LoginDetailActivity.class);
    }

    /** Hands the result a finished child screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity parent, Intent started, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- lists

    /** Gives the view a phone screen's width and room enough that a list binds all its rows. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** The row (child of the list) that shows this text, or null. */
    protected static View findRow(ViewGroup list, String text) {
        View row = findText(list, text);
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The row (child of the list) that shows this text. */
    protected static View rowOf(ViewGroup list, String text) {
        View row = findRow(list, text);
        assertNotNull("no row " + text, row);
        return row;
    }

    /** The row of the list with this id, laid out, that shows this text, or null. */
    protected static View listRow(Activity activity, int listId, String text) {
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        layOut(list);
        return findRow(list, text);
    }

    /** Lays the list out and clicks the row that shows this text. */
    protected static void clickRow(Activity activity, int listId, String text) {
        clickRow((ViewGroup) activity.findViewById(listId), text);
    }

    protected static void clickRow(ViewGroup list, String text) {
        layOut(list);
        assertTrue(rowOf(list, text).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the list shows a row with this text and taps it: the label itself when it takes
     * taps (a check box), else its row.
     */
    protected static void clickRowWhenShown(Activity activity, int listId, String text) throws Exception {
        waitUntil("the row " + text, () -> listRow(activity, listId, text) != null);
        View row = listRow(activity, listId, text);
        View label = findText(row, text);
        if (label.isClickable()) {
            label.performClick();
        } else {
            assertTrue(row.performClick());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- dialogs and toasts

    /** The dialog showing now (the latest one shown, still showing). */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("the latest dialog is closed", dialog.isShowing());
        return dialog;
    }

    /** Clicks what shows this text in the showing dialog: a button, or the row of a list in it. */
    protected static void clickDialog(String text) {
        View root = dialog().getWindow().getDecorView();
        View view = findText(root, text);
        if (view == null) {
            layOut(root);
            view = findText(root, text);
        }
        assertNotNull("the dialog shows no " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the showing dialog shows this text. */
    protected static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null;
    }

    /**
     * Waits for a toast with this text among those shown since the last one waited for (a later
     * toast, such as an upload's, may already have covered it).
     */
    protected static void waitForToast(final String text) throws Exception {
        try {
            waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the last toast: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    // ---------------------------------------------------------------- the stand-in server

    /** The stand-in server's answer to pda/interface.php for this func, with the app's session id. */
    protected JsonObject serverCall(String func, String... keysAndValues) throws Exception {
        StringBuilder url = new StringBuilder("http://127.0.0.1:" + server.getPort() + "/pda/interface.php?func=" + func
                + "&sid=" + URLEncoder.encode(MbPreferences.getInstance().getSid(), "UTF-8"));
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            url.append('&').append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** What the server knows of a waybill (mail.query): its status, scans and send state; "" when nothing. */
    protected String serverKnows(String mailno) throws Exception {
        JsonObject answer = serverCall("mail.query", "mailno", mailno);
        return "true".equals(answer.get("result").getAsString()) ? answer.get("remark").getAsString() : "";
    }

    // ---------------------------------------------------------------- printers and the ID-card reader

    /** A new file the printer stand-in of this maker ("hprt", "qirui") writes what it prints to. */
    protected static File printerOutput(String maker) throws Exception {
        File printed = File.createTempFile("printer-" + maker, ".txt");
        printed.deleteOnExit();
        System.setProperty("printer." + maker + ".file", printed.getPath());
        return printed;
    }

    /** A Bluetooth printer paired with the device, its only bonded device. */
    protected static void pairPrinter(String name, String address) {
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(address);
        shadowOf(printer).setName(name);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
    }

    /**
     * The NFC ID-card reader service stand-in, handed to the app's bindService of the reader app's
     * service (the reader SfzIdentifyActivity uses with the X7 switch, BindSfzIdentifyActivity on X7).
     */
    protected static NFCIDCardReader nfcReader() {
        NFCIDCardReader reader = new NFCIDCardReader();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(
                "com.yunda.bmapp.function.receive.activity",
                "com.yunda.bmapp.function.receive.activity.service.NFCReadIDCardService"), reader);
        return reader;
    }

    /** The fields the NFC reader reports for a card (a 1x1 PNG as the photo). */
    protected static Map<String, String> idCard(String name, String idCode) {
        Map<String, String> card = new HashMap<>();
        card.put("name", name);
        card.put("sex", "男");
        card.put("nation", "汉");
        card.put("birthday", idCode.substring(6, 14));
        card.put("address", "上海市徐汇区漕溪北路88号");
        card.put("idCode", idCode);
        card.put("department", "上海市公安局徐汇分局");
        card.put("date", "20200101-20300101");
        card.put("photo", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        return card;
    }
}
