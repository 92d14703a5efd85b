/*
 * Reads text from camera preview frames inside a QR scanning view, choosing per frame between a
 * native recognizer and a two-stage path that screens the crop with TessEngine before uploading it
 * to Baidu's general OCR service. setupReader creates and initialises the OcrRecognition engine
 * that decodeMobile calls, and onDestroy releases it. processData picks the path from
 * PlatformPreferences and wraps the string in a ScanResult. The Baidu path shares baiduOcrResult
 * and isBaiDuOcr with its asynchronous callback, so a new request starts only after the last one
 * finished, and each call returns what an earlier request produced.
 */
package com.braberio.mosebutler.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanResult;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.braberio.library.app.BaseApplication;
import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.log.Logger;
import com.braberio.library.qrscan.OcrUtils;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.FileUtils;
import com.braberio.library.utils.IOUtils;
import com.braberio.library.utils.LogUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.ocrrecognition.OcrRecognition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class MobileSpotView extends QRCodeView {
    /**
     * Latest text kept by the Baidu callback; decodeMobileByBaidu reads it before starting a
     * request and clears it when it sends one.
     */
    private String baiduOcrResult = "";
    /**
     * True from the moment a Baidu request is sent until its callback or an exception resets it;
     * while set, decodeMobileByBaidu returns an empty string without touching the frame.
     */
    private boolean isBaiDuOcr = false;
    private OcrRecognition ocrRecognition;
    public MobileSpotView(Context context, AttributeSet a) {
        this(context, a, 0);
    }

    public MobileSpotView(Context context, AttributeSet a, int defStyleAttr) {
        super(context, a, defStyleAttr);
    }


    @Override
    protected void setupReader() {
        // Overrides the reader hook to build the native engine; initJNI runs here so that
        // decodeMobile can later call recognitionMobile.
        ocrRecognition = new OcrRecognition(getContext());
        ocrRecognition.initJNI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before setupReader ran.
        if (ocrRecognition != null)
        ocrRecognition.onDestory();
    }

    public void onStart() {
        // The camera starts before spotting so that preview frames exist when scanning begins.
        startCamera();
        startSpotAndShowRect();
    }

    public void onStop() {
        stopCamera();
    }


    @Override
    protected ScanResult processBitmapData(final Bitmap bitmap) {
        // Bitmap input yields no result; only preview byte frames are recognised, through
        // processData.
        return null;
    }

    @Override
    public ScanResult processData(byte[]data, byte[] yuvData, int previewWidth, int previewHeight, boolean isNightMode, boolean isEpc) {
        String result= "";
        try {
            // The scan-box rectangle is taken for the preview height and is used as the crop by
            // either path.
            Rect rect = getScanBoxView().getPreviewRect(previewHeight);
            if (PlatformPreferences.get().isBaiduSpotMobile()){
                LogUtils.e( "百度 sopt");
                // Height and width are passed in swapped order, so decodeMobileByBaidu reads the
                // buffer as previewHeight wide and previewWidth tall.
                result = decodeMobileByBaidu(yuvData, previewHeight, previewWidth, rect);
            }else {
                LogUtils.e( "摩西识别");
                // yuvData goes into decodeMobile's first parameter and data into its second; the
                // native recognizer receives the second, which is this method's data.
                result = decodeMobile(yuvData, data,previewWidth,previewHeight, rect,isNightMode,isEpc);
            }

        } catch (Exception e) {
            // Any failure leaves result empty, so the frame yields an empty ScanResult.
            e.printStackTrace();
        }

        String all = "";
        // all is still blank here, so only result decides: "12345" becomes ",12345", and a blank
        // result stays empty.
        if (StringUtils.isNotBlank(result) || StringUtils.isNotBlank(all)) {
            all = "," + result;
        }
        return new ScanResult(all);
    }

    /**
     * 摩西识别 data or yuvData
     */
    public String decodeMobile(byte[] data, byte[] yuvData, int previewWidth, int previewHeight, Rect previewRect, boolean isNightMode,boolean isEpc) {
        int width = previewWidth;
        int height = previewHeight;
        int left = 0;
        int top = 0;
        // Crops to the scan box only in day mode and only when the box lies inside the frame; e.g.
        // left 100, top 200, 300x80 on a 1280x720 preview gives 400 <= 1280 and 280 <= 720, so the
        // box is used, while night mode keeps 0,0,1280,720.
        if (previewRect != null && !isNightMode && previewRect.left + previewRect.width() <= previewWidth &&
                previewRect.top + previewRect.height() <= previewHeight){
            left = previewRect.left;
            top = previewRect.top;
            width =  previewRect.width();
            height = previewRect.height();
        }
        // Folder under the log directory that is handed to the native engine, created when absent.
        String path =Logger.getDirPath()+ FileUtils.SEP+"mobileImg";
        if (!FileUtils.isFolderExist(path)) {
            FileUtils.makeDirs(path);
        }
        // This preference flag goes to recognitionMobile together with the folder path.
        boolean isSave = MbPreferences.getInstance().isSaveMoxiOcrImg();
        LogUtils.e( "recognitionMobile="+left+","+
                top+","+width+","+height);
       // The whole buffer is passed with its full size plus the crop offsets and size, and the
       // engine's string is returned unchanged.
       String  moxiOcr = ocrRecognition.recognitionMobile(yuvData,previewWidth,previewHeight,
                left,top, width,height,
                path,isSave);
        return moxiOcr;
    }

    private void saveMobile(String name,byte[] data, byte[] yuvData, int previewWidth, int previewHeight, int left, int top, int width, int height, boolean isNightMode) {
        String path = Logger.getDirPath() + FileUtils.SEP + "mobileImg";
        LogUtils.d("dirPath="+path);
        if (!FileUtils.isFolderExist(path)) {
            FileUtils.makeDirs(path);
        }
        // The file name encodes frame size and crop, with a millisecond timestamp appended
        // directly after the height.
        String filename = path + FileUtils.SEP +name+ "_" + previewWidth + "_" + previewHeight + "_" + left + "_" + top + "_" + width + "_" + height + System.currentTimeMillis() + ".jpg";
        // In night mode the name and the saved size put height before width, and data is saved
        // instead of yuvData.
        if (isNightMode) {
            filename = path + FileUtils.SEP + name+"_" + previewHeight + "_" + previewWidth + "_" + left + "_" + top + "_" + width + "_" + height + System.currentTimeMillis() + ".jpg";
            LogUtils.d( "fileName="+filename);
            saveData(data, previewHeight, previewWidth, filename);
        } else {
            LogUtils.d( "fileName="+filename);
            saveData(yuvData, previewWidth, previewHeight, filename);
        }
    }
    private void saveData(byte[] data,int w,int h, String path){
        try {
            // The buffer is treated as NV21 with default strides, and the whole w by h area is
            // compressed at quality 90.
            final YuvImage image = new YuvImage(data, ImageFormat.NV21, w,h, null);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, w, h),90, os);
            byte[] qrByte = os.toByteArray();
            BitmapUtil.save(qrByte,path);

        }catch (Exception e) {
            // Errors are only printed, so a failed save never interrupts scanning.
            e.printStackTrace();
        }

    }
    /**
     * 百度识别 data or yuvData
     * The Baidu result arrives asynchronously, so the result of the previous request is returned.
     */
    public String decodeMobileByBaidu(byte[] data,int previewWidth,int previewHeight,Rect previewRect){

        if(isBaiDuOcr)return "";
        // Captured before any new request, so the value returned is the one finished earlier
        // rather than the one cleared below.
        String barcodeFormat = baiduOcrResult;

        ByteArrayOutputStream baos = null;
        try {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, previewWidth, previewHeight, null);
            baos = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, previewWidth,previewHeight), 80, baos);
            byte[] rawImage = baos.toByteArray();

            Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
            // The frame is rotated 90 degrees before cropping, so previewRect is applied in the
            // rotated image's coordinates.
            bitmap = BitmapUtil.adjustPhotoRotation(bitmap,90);
            Bitmap bitmapRaw = BitmapUtil.compress(Bitmap.createBitmap(bitmap,previewRect.left, previewRect.top, previewRect.width(), previewRect.height()));

            // The local TessEngine check acts as a gate: a frame in which it finds no text returns
            // the previous result without an upload.
            String tessStr = TessEngine.Generate(BaseApplication.getApplication()).detectText(bitmapRaw);
            LogUtils.d("tessStr="+tessStr);
            if(TextUtils.isEmpty(tessStr)) {
                isBaiDuOcr = false;
                return barcodeFormat;
            }

            // The crop is written to one fixed file in the external cache, overwritten on each
            // upload, and the SDK reads it through setImageFile.
            File globalTempFile = new File(BaseApplication.getApplication().getExternalCacheDir(), "/pic.jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(globalTempFile);
            bitmapRaw.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // bitmapRaw is recycled only after it has been written to the file, so it must not be
            // used below this line.
            bitmapRaw.recycle();
            GeneralBasicParams param2 = new GeneralBasicParams();
            param2.setDetectDirection(true);
            param2.setImageFile(globalTempFile);
            // The flag is set and the old result cleared before sending, so frames arriving
            // meanwhile get an empty string and the first call after completion sees only the new
            // text.
            isBaiDuOcr = true;
            baiduOcrResult = "";
            LogUtils.d("baiduOCR=");
            OCR.getInstance(BaseApplication.getApplication()).recognizeGeneralBasic(param2, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult generalResult) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Words are joined one per line before extraction.
                    for (WordSimple wordSimple : generalResult.getWordList()) {
                        stringBuilder.append(wordSimple.getWords());
                        stringBuilder.append("\n");
                    }
                    String allString = stringBuilder.toString();
                    LogUtils.d("GeneralResult=" + allString);
                    // Only what OcrUtils.getTelNum returns from the joined text is kept for the
                    // next call.
                    baiduOcrResult = OcrUtils.getTelNum(allString);
                    isBaiDuOcr = false;
                }

                @Override
                public void onError(OCRError error) {
                    LogUtils.e("error:" + error.getMessage());
                    // A failed request leaves no result, so the next frame returns "".
                    baiduOcrResult = "";
                    isBaiDuOcr = false;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // Resetting here keeps a failure before or during sending from blocking all later
            // frames.
            isBaiDuOcr = false;
        }finally {
            if (baos != null) {
                IOUtils.close(baos);
            }
        }
        return barcodeFormat;
    }
}
