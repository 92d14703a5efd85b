package com.braberio.mosebutler.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.braberio.library.utils.LogUtils;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

import java.awt.image.BufferedImage;

/**
 * 本地文字识别: reads the text in a bitmap with Tesseract (tess4j on the system's libtesseract,
 * English data). The spot views call it on the cropped phone-number area first and only send a
 * frame on to the OCR service when some text was found here.
 */
public class TessEngine {
    /** Debian's tesseract-ocr data; TESSDATA_PREFIX, when set, names another folder. */
    private static final String DEFAULT_DATA_PATH = "/usr/share/tesseract-ocr/5/tessdata";
    private static final String LANGUAGE = "eng";

    private TessEngine() {
    }

    /**
     * One engine per call: Tesseract keeps no state between images here, and separate instances
     * let the two spot views recognise frames on their own threads.
     */
    public static TessEngine Generate(Context context) {
        return new TessEngine();
    }

    /**
     * The text Tesseract reads in the bitmap, lines separated by '\n' and trimmed; "" when there is
     * none or the bitmap cannot be read.
     */
    public String detectText(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        Tesseract tesseract = new Tesseract();
        String dataPath = System.getenv("TESSDATA_PREFIX");
        tesseract.setDatapath(TextUtils.isEmpty(dataPath) ? DEFAULT_DATA_PATH : dataPath);
        tesseract.setLanguage(LANGUAGE);
        try {
            String text = tesseract.doOCR(toBufferedImage(bitmap));
            return text == null ? "" : text.trim();
        } catch (TesseractException e) {
            LogUtils.e("tess error:" + e.getMessage());
            return "";
        }
    }

    /**
     * Copies the bitmap's pixels into an RGB image, laying transparent pixels over white so a
     * transparent background reads as paper rather than black.
     */
    private static BufferedImage toBufferedImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            int alpha = argb >>> 24;
            if (alpha != 0xFF) {
                int r = ((argb >> 16) & 0xFF) * alpha / 255 + (255 - alpha);
                int g = ((argb >> 8) & 0xFF) * alpha / 255 + (255 - alpha);
                int b = (argb & 0xFF) * alpha / 255 + (255 - alpha);
                argb = (r << 16) | (g << 8) | b;
            }
            pixels[i] = argb & 0xFFFFFF;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return image;
    }
}
