package com.braberio.mosebutler.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Callable;

/**
 * Helpers of the pickup-tab job tests: opening a pickup menu item as a logged-in user, a server
 * started from a changed seed (a flow station), parcels sent to the server as other devices would,
 * waiting for the server's record, answering dialogs, rows of a list by position.
 */
public abstract class PickupTestSupport extends AppTestSupport {

    /** Logs in and opens the pickup menu item (tab 1), returning its screen. */
    protected <T extends Activity> T openPickup(String name, Class<T> type) throws Exception {
        MainActivity main = openMain();
        T screen = launch(type, openMenuItem(main, 1, name, type));
        // the main screen also sent the weak-password user 1001 to change the password; left aside
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return screen;
    }

    /** Makes the seed's first branch (MB001, user 1001's) a "flow" station, whose pickup menu differs. */
    protected void flowStation() throws Exception {
        JsonObject seed = seed();
        seed.getAsJsonArray("sites").get(0).getAsJsonObject().addProperty("owner", "flow");
        restartServer(seed);
    }

    /**
     * Arrives a parcel at the logged-in user's branch now, shelved: a store_put record sent to the
     * server's upload as a shelving device would send it.
     */
    protected void arrive(String mailno, String expcom, String mobile, String shelf) throws Exception {
        send("store_put", mailno, expcom, mobile, shelf, null);
    }

    /**
     * Sends one scanned record (store_in, store_put, sign_home, goback_in ...) to the server's
     * upload as another device of the branch would; time null means now.
     */
    protected void send(String type, String mailno, String expcom, String mobile, String shelf, String time)
            throws Exception {
        JsonObject rec = new JsonObject();
        rec.addProperty("type", type);
        rec.addProperty("mailno", mailno);
        rec.addProperty("expcom", expcom);
        rec.addProperty("receiver_mobile", mobile);
        rec.addProperty("store", shelf);
        rec.addProperty("time", time);
        JsonArray data = new JsonArray();
        data.add(rec);
        JsonObject r = serverCall("upload.scan", "data",
                Base64.getEncoder().encodeToString(data.toString().getBytes(StandardCharsets.UTF_8)));
        assertEquals("true", r.get("result").getAsString());
    }

    /** Waits until the server's record of the waybill holds the text. */
    protected void waitServer(final String mailno, final String text) throws Exception {
        waitUntil(mailno + " on the server: " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return serverKnows(mailno).contains(text);
            }
        });
    }

    /** Waits for a dialog on screen showing this button, and clicks it. */
    protected static void answer(final String button) throws Exception {
        final View[] found = new View[1];
        waitUntil("a dialog with " + button, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing()) {
                        found[0] = findText(dialog.getWindow().getDecorView(), button);
                        if (found[0] != null) return true;
                    }
                }
                return false;
            }
        });
        assertTrue(found[0].performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out so its rows exist as views, and returns row i. */
    protected static View row(RecyclerView list, int i) {
        layOut(list);
        return list.getLayoutManager().findViewByPosition(i);
    }
}
