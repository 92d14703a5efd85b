package com.braberio.mosebutler.pickup;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * The JPEG coding of a camera frame that Android does natively and Robolectric leaves out
 * (YuvImage.compressToJpeg always fails there): the frame's grey plane, cut to the rectangle, made
 * a Bitmap and written as JPEG the way Robolectric's graphics write any Bitmap.
 */
@Implements(YuvImage.class)
public class ShadowJpegYuvImage {
    @RealObject
    private YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] data = image.getYuvData();
        int width = image.getWidth();
        int[] pixels = new int[rect.width() * rect.height()];
        for (int y = 0; y < rect.height(); y++) {
            for (int x = 0; x < rect.width(); x++) {
                int grey = data[(rect.top + y) * width + rect.left + x] & 0xFF;
                pixels[y * rect.width() + x] = 0xFF000000 | grey << 16 | grey << 8 | grey;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }
}
