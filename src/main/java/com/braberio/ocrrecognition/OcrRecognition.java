/*
 * Wraps a native OCR engine. The static block loads the native libraries when the class is first
 * used. initJNI copies two model files from assets into a tessdata folder under the app files
 * directory and starts the engine, and recognitionMobile passes frame bytes and a region to it.
 * initTime acts as the ready flag and is set only after initOcrEngine succeeds, so recognition
 * before a successful initJNI returns null without calling native code. onDestory releases the
 * engine.
 */
package com.braberio.ocrrecognition;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class OcrRecognition {
	public static final String VER = "1.5";
	public static final String TAG = "OcrRecognition";
	private Context mContext;
	private long initTime = 0;

	static {
		System.loadLibrary("jpgt");
		System.loadLibrary("pngt");
		System.loadLibrary("lept");
		System.loadLibrary("tess");
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("opencv_core");
		System.loadLibrary("tensorflow_inference");
		System.loadLibrary("opencv_imgproc");
		System.loadLibrary("opencv_imgcodecs");
		System.loadLibrary("opencv_videoio");
		System.loadLibrary("opencv_highgui");
		System.loadLibrary("_mob_ocr_engine");
		System.loadLibrary("native-lib");
	}

	public OcrRecognition(Context context) {
		mContext = context;
	}

    public void onDestory(){
		releaseOcrEngine();
	};


    public void initJNI() {
        String basePath = mContext.getFilesDir().toString();
        String outPath = basePath + File.separator + "tessdata";

        File outFile = new File(outPath);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }

        Log.i("YC_DBG", "Copying data...");
        // A copy failure is only logged and engine initialisation still runs; files copied on
        // earlier runs stay in place because assets2SDCard skips existing ones.
        try {
            FileUtil
                    .assets2SDCard(mContext, "enm.traineddata", outPath + File.separator + "enm.traineddata");
            FileUtil
                    .assets2SDCard(mContext, "model.pb", outPath + File.separator + "model.pb");
        } catch (IOException e) {
            Log.i("YC_DBG", "Failed");
        }

        // Receives basePath rather than outPath, so the native side is handed the parent of the
        // tessdata folder.
        if (!initOcrEngine(basePath, 4)) {
            Log.e("YC_DBG", "Init OCR Failed");
            return;
        }

        initTime = System.currentTimeMillis();
    }

    public String recognitionMobile(byte[] rawData, int width, int height,
                             int x, int y, int w, int h, String dirPath, boolean enableLog) {
        String strResult = "";
		if(initTime>0) {
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            try {
                strResult = processFrame2(rawData, width, height,
                        x, y, w, h, file.getPath(), enableLog ? 1 : 0);
            } catch (Throwable ex) {
                ex.printStackTrace();
                return null;
            }
        }
        // An empty result, including the case where the engine was never initialised, becomes
        // null, so callers only need a null check.
        return !strResult.isEmpty() ? strResult : null;
    }

	private void showLog(String info) {
		Log.d(TAG, info);
	}

	private native boolean initOcrEngine(String basePath, int maxResults);

	private native void releaseOcrEngine();

	private native String processFrame2(byte[] data, int w, int h,
			int x, int y, int width, int height, String dbPath, int debug);

}
