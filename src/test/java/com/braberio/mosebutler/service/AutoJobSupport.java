package com.braberio.mosebutler.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braberio.library.SplashActivity;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.InCheckDao;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.dispatch.gobackout.activity.TuiJianJiaoJieActivity;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Job tests of what runs by itself: the way to the return handover screen and a look at what the
 * stand-in server knows of a parcel.
 */
public abstract class AutoJobSupport extends AppTestSupport {
    /** a parcel of the seed shelved at the user's branch MB001 */
    protected static final String SHELVED_MAILNO = "773000000002";

    /**
     * Starts the app as the launcher does: SplashActivity runs the application's start hooks (log
     * folder, sounds, crash and ANR watch) and opens LoginActivity.
     */
    protected static void startFromLauncher() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        nextStarted(launch(SplashActivity.class, launch), LoginActivity.class);
    }

    /** 退件交接 on tab 1, once the in-check table (parcels at the station) is downloaded after login. */
    protected TuiJianJiaoJieActivity openReturnHandover(MainActivity main) throws Exception {
        waitUntil("in-check table downloaded after login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return InCheckDao.get().queryByCode(SHELVED_MAILNO) != null;
            }
        });
        return launch(TuiJianJiaoJieActivity.class, openMenuItem(main, 0, "退件交接", TuiJianJiaoJieActivity.class));
    }

    protected static void clickListItem(Activity activity, String label) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View item = findText(list, label);
        assertNotNull("no list item " + label, item);
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        assertTrue(item.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the server answers the logged-in user's mail.query for this waybill ("" when it knows none). */
    protected String serverKnows(String mailno) throws Exception {
        String url = "http://127.0.0.1:" + server.getPort() + "/pda/interface.php?style=json&func=mail.query"
                + "&sid=" + URLEncoder.encode(MbPreferences.getInstance().getSid(), "UTF-8") + "&mailno=" + mailno;
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = http.getInputStream(); Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JsonObject answer = JsonParser.parseString(text.next()).getAsJsonObject();
            return "true".equals(answer.get("result").getAsString()) ? answer.get("remark").getAsString() : "";
        } finally {
            http.disconnect();
        }
    }
}
