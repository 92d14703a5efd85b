/*
 * Stand-in for the Baidu OCR SDK's OCR entry point, written for this project (not Baidu's code).
 * The real SDK sends images to Baidu's cloud; this one never touches the network. It reads only
 * the image file it is given, with the app's local engine (TessEngine, Tesseract), and hands the
 * recognised lines back as a GeneralResult. Initialising with an AK/SK pair makes a local access
 * token without asking any server. Like the cloud SDK it answers on its own worker thread, one
 * request after the other, so callers get their listener called after the call has returned.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.braberio.mosebutler.ocr.TessEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class OCR {
    private static OCR instance;

    private final Context context;
    private final ExecutorService worker;
    private volatile AccessToken accessToken;

    private OCR(Context context) {
        this.context = context;
        this.worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "baidu-ocr-standin");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Makes a local access token for the key pair. A blank AK or SK gets an error, as no token can
     * be had without a key pair.
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, final String ak, final String sk) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
                    listener.onError(new OCRError("AK或SK为空,无法获取access token"));
                    return;
                }
                AccessToken token = new AccessToken(UUID.randomUUID().toString());
                accessToken = token;
                listener.onResult(token);
            }
        });
    }

    /**
     * Reads the text in params' image file: one WordSimple per non-blank line. Needs an access
     * token from initAccessTokenWithAkSk first. With detect direction set and nothing read upright,
     * the image is also read turned by 90, 270 and 180 degrees, and the first turn with text wins.
     */
    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (accessToken == null) {
                    listener.onError(new OCRError("access token未初始化,请先调用initAccessTokenWithAkSk"));
                    return;
                }
                File file = params.getImageFile();
                if (file == null || !file.isFile()) {
                    listener.onError(new OCRError("图片文件不存在:" + file));
                    return;
                }
                GeneralResult result;
                try {
                    result = recognize(file, params.isDetectDirection());
                } catch (IOException | RuntimeException | LinkageError e) {
                    listener.onError(new OCRError("图片识别失败:" + e.getMessage()));
                    return;
                }
                if (result == null) {
                    listener.onError(new OCRError("图片无法解码:" + file));
                    return;
                }
                listener.onResult(result);
            }
        });
    }

    /** The lines read in the image file, null when the file is not an image. */
    private GeneralResult recognize(File file, boolean detectDirection) throws IOException {
        byte[] data = readAll(file);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        TessEngine engine = TessEngine.Generate(context);
        String text = engine.detectText(bitmap);
        if (TextUtils.isEmpty(text) && detectDirection) {
            for (int degrees : new int[]{90, 270, 180}) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                text = engine.detectText(turned);
                if (!TextUtils.isEmpty(text)) {
                    break;
                }
            }
        }
        List<WordSimple> words = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (!TextUtils.isEmpty(line.trim())) {
                words.add(new WordSimple(line.trim()));
            }
        }
        return new GeneralResult(words);
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }
}
