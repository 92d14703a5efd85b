package com.braberio.mosebutler.dispatch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.main.activity.MainActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;


import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Support of the dispatch job tests: scans come in as a keyboard-wedge scanner or a camera frame
 * delivers them, and the stand-in server is asked what it now knows of a waybill.
 */
public abstract class DispatchTestSupport extends AppTestSupport {
    /** Logs in, waits for the company list the login downloads and opens the main screen. */
    protected MainActivity openMainWithData() throws Exception {
        MainActivity main = openMain();
        waitUntil("the express companies", () -> ExpcomDao.get().queryAll().size() > 0);
        return main;
    }

    /** Types the text into the field and presses Enter, as a keyboard-wedge scanner does. */
    protected static void scan(Activity activity, int id, String text) {
        TextView field = (TextView) activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item of a RecyclerView (laid out as on a phone screen) that shows this text, or null. */
    protected static View listItem(Activity activity, int listId, String text) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View label = findText(list, text);
        if (label == null) {
            return null;
        }
        while (label.getParent() != list) {
            label = (View) label.getParent();
        }
        return label;
    }

    /**
     * Taps the list item of a RecyclerView that shows this text, once the list shows it: the label
     * itself when it takes taps (a check box), else the item it is in.
     */
    protected static void clickListItem(Activity activity, int listId, String text) throws Exception {
        waitUntil("the list item " + text, () -> listItem(activity, listId, text) != null);
        View label = findText(listItem(activity, listId, text), text);
        if (label.isClickable()) {
            label.performClick();
        } else {
            assertTrue(listItem(activity, listId, text).performClick());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shows a phone number to the camera in phone mode, as the phone camera delivers it: the
     * number drawn (black on white) in the scan box of the upright picture, handed in as the
     * sensor's frame, which is that picture turned a quarter left (the view turns it back). The
     * frame is handed in again until the condition holds, as a camera keeps sending frames while
     * the number is read.
     */
    protected static void showPhoneToCamera(QRCodeView view, String phone, Callable<Boolean> done) throws Exception {
        int width = 800, height = 600;
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        view.onPreviewFrame(frame, width, height);
        Rect box = view.getScanBoxView().getPreviewRect(height);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(box.height() * 0.6f);
        paint.setTextSize(Math.min(paint.getTextSize(), box.width() * 0.9f * paint.getTextSize() / paint.measureText(phone)));
        canvas.drawText(phone, box.exactCenterX() - paint.measureText(phone) / 2,
                box.exactCenterY() + paint.getTextSize() / 3, paint);
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        // sensor frame: height columns by width rows; its pixel (x, y) is the picture's (width-1-y, x)
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                int c = pixels[x * width + (width - 1 - y)];
                frame[y * height + x] = (byte) ((77 * ((c >> 16) & 0xFF) + 150 * ((c >> 8) & 0xFF) + 29 * (c & 0xFF)) >> 8);
            }
        }
        waitUntil("the phone number to be read", () -> {
            view.onPreviewFrame(frame, width, height);
            return done.call();
        });
    }

    /** Taps the item of the tab's menu that shows this name (as openMenuItem, when nothing may start). */
    protected static void tapMenuItem(MainActivity main, int tab, String name) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
        RecyclerView menu = (RecyclerView) page.findViewById(R.id.recyclerView);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 4000);
        View label = findText(menu, name);
        while (label.getParent() != menu) {
            label = (View) label.getParent();
        }
        assertTrue(label.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-in server answers to mail.query for this waybill (its status and scans). */
    protected String serverQuery(String mailno) throws Exception {
        String url = "http://127.0.0.1:" + server.getPort() + "/pda/interface.php?func=mail.query&sid="
                + URLEncoder.encode(MbPreferences.getInstance().getSid(), "UTF-8") + "&mailno=" + mailno;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /**
     * Shows a CODE_128 barcode of the text to the camera scan view: zxing's writer draws it in the
     * middle of a grey 800x600 frame, which goes in as the camera's NV21 preview frame.
     */
    protected static void showToCamera(QRCodeView view, String text) throws Exception {
        int width = 800, height = 600;
        BitMatrix bars = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 480, height);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xE0);
        int left = (width - bars.getWidth()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) frame[y * width + left + x] = 0x10;
            }
        }
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        view.onPreviewFrame(frame, width, height);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
