package com.braberio.mosebutler.sendpieces;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.data.db.dao.AreaDao;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCIDCardReader;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the send-tab job tests: the ID-card reader stand-in, list rows clicked by their text, toasts waited for, results handed back
 * to the screen that asked, and the stand-in server asked what it knows.
 */
public abstract class SendTestSupport extends AppTestSupport {

    /** The main screen once the downloads after login have filled the company and area tables. */
    protected MainActivity openMainSynced() throws Exception {
        MainActivity main = openMain();
        waitUntil("the companies and areas of global.sync",
                () -> ExpcomDao.get().queryAll().size() > 0 && AreaDao.get().queryAll().size() > 0);
        return main;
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

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out and clicks the row showing this text. */
    protected static void clickRow(Activity activity, int listId, String text) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = findText(list, text);
        assertNotNull("no row " + text, row);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The stand-in server's answer to pda/interface.php for this func, signed in as the app is. */
    protected String serverCall(String func, String... keysAndValues) throws Exception {
        StringBuilder url = new StringBuilder("http://127.0.0.1:" + server.getPort() + "/pda/interface.php?func=" + func
                + "&sid=" + URLEncoder.encode(MbPreferences.getInstance().getSid(), "UTF-8"));
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            url.append('&').append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** What the server knows of a waybill (mail.query): its scans and, for a send piece, "寄件:" and its state. */
    protected String serverQuery(String mailno) throws Exception {
        return serverCall("mail.query", "mailno", mailno);
    }

    /** Hands the result a finished child screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity parent, Intent started, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
