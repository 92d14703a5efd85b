package com.braberio.mosebutler.morefunc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberio.library.SplashActivity;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.morefunc.setting.activity.MoreSettingActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Shared steps of the "more" tab tests: the settings menu, rows of a list, toasts and questions
 * put straight to the stand-in server.
 */
public abstract class MoreTestSupport extends AppTestSupport {

    /**
     * Starts the app from its launcher as Android does (SplashActivity runs the app's init, the
     * voice prompts among it), up to the login screen.
     */
    protected static void startApp() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        nextStarted(launch(SplashActivity.class, launcher), LoginActivity.class);
    }

    /** From the main screen: the 设置 item of tab 3, then the settings entry with this title. */
    protected <T extends Activity> T openSetting(MainActivity main, String title, Class<T> screen) throws Exception {
        MoreSettingActivity settings = launch(MoreSettingActivity.class,
                openMenuItem(main, 3, "设置", MoreSettingActivity.class));
        clickRow(settings, R.id.recyclerView, title);
        return launch(screen, nextStarted(settings, screen));
    }

    /** Lays the list out and clicks the row that shows this text. */
    protected static void clickRow(Activity activity, int listId, String text) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        layOut(list);
        assertTrue(rowOf(list, text).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives the list a screen's room, so that it binds all its rows. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** The row (child of the list) that shows this text. */
    protected static View rowOf(ViewGroup list, String text) {
        View row = findText(list, text);
        assertNotNull("no row " + text, row);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Clicks what shows this text in the dialog last shown (a list row: the row). */
    protected static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View root = dialog.getWindow().getDecorView();
        View view = findText(root, text);
        if (view == null) {
            layOut(root);
            view = findText(root, text);
        }
        assertNotNull("no " + text + " in the dialog", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a radio button, check box or switch (these report no click listener of their own). */
    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text the view with this id shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits for a toast with exactly this text. */
    protected static void waitToast(final String text) throws Exception {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** One call to the stand-in server's pda/interface.php as user 1001; the answer's JSON text. */
    protected String ask(String func, String... keyValues) throws Exception {
        String sid = call("user.login", "user", "1001", "pass", "e10adc3949ba59abbe56e057f20f883e");
        sid = sid.replaceAll(".*\"sid\":\"([^\"]*)\".*", "$1");
        String[] all = new String[keyValues.length + 2];
        all[0] = "sid";
        all[1] = sid;
        System.arraycopy(keyValues, 0, all, 2, keyValues.length);
        return call(func, all);
    }

    protected String call(String func, String... keyValues) throws Exception {
        StringBuilder q = new StringBuilder("func=").append(func);
        for (int i = 0; i < keyValues.length; i += 2) {
            q.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        URL url = new URL("http://127.0.0.1:" + server.getPort() + "/pda/interface.php?" + q);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        } finally {
            c.disconnect();
        }
    }
}
