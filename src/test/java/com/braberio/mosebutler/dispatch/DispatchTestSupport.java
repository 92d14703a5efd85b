package com.braberio.mosebutler.dispatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.braberio.mosebutler.AppTestSupport;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Support of the dispatch job tests: scans come in as a keyboard-wedge scanner delivers them, and
 * a phone number as the camera shows it to the OCR.
 */
public abstract class DispatchTestSupport extends AppTestSupport {

    /** Types the text into the field and presses Enter, as a keyboard-wedge scanner does. */
    protected static void scan(Activity activity, int id, String text) {
        TextView field = (TextView) activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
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
}
