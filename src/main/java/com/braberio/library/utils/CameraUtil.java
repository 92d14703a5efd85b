/*
 * Rotates NV21 frames by 90 degrees clockwise, writes bitmaps as JPEG files to external storage
 * and reads the screen width. The static methods share no state, and the save and width methods
 * print and swallow exceptions instead of throwing them.
 */
package com.braberio.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;

public class CameraUtil {

    //NV21旋转90度, 跟Camera无关的逻辑
    public static byte[] rotateYUVDegree90(byte[] data, int imageWidth, int imageHeight) {
        final int ySize = imageWidth * imageHeight;
        final int uvHeight = imageHeight / 2; // uv数据高为y数据高的一半

        final int frameSize = ySize * 3 / 2;
        final byte[] rotatedData = new byte[frameSize];
        int count = 0;
        // Source column x becomes output row x, read from the bottom row up: for a 4x2 frame the
        // output starts data[4], data[0], data[5], data[1].
        for (int x = 0; x < imageWidth; x++) {
            for (int y = imageHeight - 1; y >= 0; y--) {
                rotatedData[count++] = data[y * imageWidth + x];
            }
        }

        // Chroma pairs are written backwards from the end, starting with the rightmost pair;
        // writing data[x] before data[x-1] keeps each pair's byte order when read forwards.
        count = rotatedData.length - 1;
        for (int x = imageWidth - 1; x > 0; x = x - 2) {
            for (int y = 0; y < uvHeight; y++) {
                rotatedData[count--] = data[ySize + y * imageWidth + x];
                rotatedData[count--] = data[ySize + y * imageWidth + (x - 1)];
            }
        }
        return rotatedData;
    }

    public static void saveImageToSd(Bitmap mOrigBmp) {
        File path = new File(Environment.getExternalStorageDirectory(), "AAAAAA");
        if (!path.exists())
            path.mkdir();
        // Files are named by the current time in milliseconds, so two saves in the same
        // millisecond share one name.
        String fileN = System.currentTimeMillis() +".jpg";
        File file = new File(path,fileN);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            mOrigBmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();


        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            IOUtils.close(fOut);
        }

    }

    public static int getMaxWidth(Context context) {
        int width = 0;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            int widthPixels = outMetrics.widthPixels;
            int heightPixels = outMetrics.heightPixels;
            float density = outMetrics.density;
            int densityDpi = outMetrics.densityDpi;
            // widthPixels / density is the width in dp, e.g. 1080 px at density 3.0 gives 360, and
            // that value is what dp2px receives; on any exception 0 is returned.
            width = BitmapUtil.dp2px(context, (int) (widthPixels / density));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }
}
