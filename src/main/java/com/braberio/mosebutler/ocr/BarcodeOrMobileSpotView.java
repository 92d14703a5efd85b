/*
 * A camera preview view that reads a barcode, a mobile phone number, or both from each preview
 * frame, depending on the scan mode. setupReader creates the OCR recognizer and starts its native
 * setup on a separate thread. It then fills the barcode format lists from platform preferences,
 * configures the ZXing and ZBar readers, selects barcode-only mode and registers this view as its
 * own delegate. processData splits the scan box by mode, decodes the barcode and the phone number,
 * and joins them as "barcode,mobile"; onScanQRCodeSuccess splits that string again for the
 * listener. Both phone paths keep state across frames, so a number is reported on a later frame
 * than the one it was read from.
 */
package com.braberio.mosebutler.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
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
import com.braberio.library.qrscan.CameraSpotResultListener;
import com.braberio.library.qrscan.OcrUtils;
import com.braberio.library.qrscan.ScanBarcodeFormat;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.FileUtils;
import com.braberio.library.utils.IOUtils;
import com.braberio.library.utils.LogUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.ocrrecognition.OcrRecognition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

public class BarcodeOrMobileSpotView extends QRCodeView implements QRCodeView.Delegate {
    /**
     * Formats chosen in platform preferences, used to enable ZBar symbologies; if it is empty,
     * setZbarReaderFormat adds three defaults to this same list.
     */
    private List<ScanBarcodeFormat> scanBarcodeFormats;
    /**
     * ZXing formats built alongside scanBarcodeFormats; if it is empty, setZxingReaderFormat adds
     * four defaults to this same list.
     */
    private List<BarcodeFormat> zxingFormats;
    private MultiFormatReader zxingReader;
    private ImageScanner zbarScanner;
    private OcrRecognition ocrRecognition;

    /**
     * May be null, in which case decoded results and camera errors are dropped.
     */
    private CameraSpotResultListener cameraSpotResultListener;

    public void setCameraSpotResultListener(CameraSpotResultListener cameraSpotResultListener) {
        this.cameraSpotResultListener = cameraSpotResultListener;
    }

    static {
        // Runs once when the class is loaded, before any constructor; if the native library cannot
        // be loaded, the class cannot be used.
        System.loadLibrary("iconv");
    }


    public BarcodeOrMobileSpotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public BarcodeOrMobileSpotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void setupReader() {
        ocrRecognition = new OcrRecognition(getContext());

        // initJNI runs on its own thread, and nothing here waits for that thread, so setup goes on
        // while the native side initializes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ocrRecognition.initJNI();
            }
        }).start();
        // Must run before the two reader setups, because they configure themselves from the lists
        // it fills.
        initFormats();
        initZxingReader();
        initZbarReader();

        // Starts in barcode-only mode; setScanMode also resets the Baidu request step.
        setScanMode(ScanMode.BARCODE);

        setDelegate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ocrRecognition != null) {
            ocrRecognition.onDestory();
        }

    }

    private void initFormats() {
        scanBarcodeFormats = new ArrayList<>();
        zxingFormats = new ArrayList<>();
        // Names that getScanBarcodeFormatByName does not resolve are skipped, so both lists keep
        // the same order and length.
        Set<String> selectFormatNames = PlatformPreferences.get().getBarcodeFormats();
        for (String name : selectFormatNames) {
            ScanBarcodeFormat format = ScanBarcodeFormat.getScanBarcodeFormatByName(name);
            if (format != null) {
                scanBarcodeFormats.add(format);
                zxingFormats.add(format.getZxingFormat());
            }
        }

    }

    private void initZxingReader() {
        zxingReader = new MultiFormatReader();
        setZxingReaderFormat(zxingFormats);
    }

    public void setZxingReaderFormat(List<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> tmpHintsMap = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // A null list becomes a new list, and an empty one is filled with Code 128, Code 93, Code
        // 39 and QR. The defaults are written into the list that was passed in.
        if (formats == null) {
            formats = new ArrayList<>();
        }
        if (formats.size() == 0) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.QR_CODE);
        }
        // POSSIBLE_FORMATS limits ZXing to these formats; text is decoded as UTF-8.
        tmpHintsMap.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        tmpHintsMap.put(DecodeHintType.CHARACTER_SET, "utf-8");
        zxingReader.setHints(tmpHintsMap);
    }

    private void initZbarReader() {
        zbarScanner = new ImageScanner();
        // A density of 3 makes ZBar scan every third pixel line in each direction, trading
        // accuracy for speed.
        zbarScanner.setConfig(0, Config.X_DENSITY, 3);
        zbarScanner.setConfig(0, Config.Y_DENSITY, 3);
        // Symbol 0 with config 0 disables every symbology, so only those switched on in
        // setZbarReaderFormat are read.
        zbarScanner.setConfig(0, 0, 0);// 默认关闭
        setZbarReaderFormat(scanBarcodeFormats);
    }

    public void setZbarReaderFormat(List<ScanBarcodeFormat> formats) {
        if (formats == null) {
            formats = new ArrayList<>();
        }
        // The ZBar defaults leave out QR, unlike the ZXing defaults.
        if (formats.size() == 0) {
            formats.add(ScanBarcodeFormat.CODE128);
            formats.add(ScanBarcodeFormat.CODE93);
            formats.add(ScanBarcodeFormat.CODE39);
        }
        for (ScanBarcodeFormat format : formats) {
            zbarScanner.setConfig(format.getZbarId(), 0, 1);
        }

    }

    @Override
    public void onPreviewFrame(byte[] data, final Camera camera) {
        super.onPreviewFrame(data, camera);
    }

    @Override
    public ScanResult processData(byte[] data, byte[] data2, int width, int height, boolean isRetry, boolean isBackCamera) {
        ScanResult re = null;
        String mobile = "";
        String barcode = "";
        Rect barcodeRect = null;
        Rect mobileRect = null;
        try {
            Rect rect = getScanBoxView().getPreviewRect(height);

            if (getScanMode() == ScanMode.ALL) {
                //同时选中条码与手机号识别
                int halfViewWidth = rect.bottom - rect.top;
                Rect phoneRect = getScanBoxView().getPhoneAreaRect();
                barcodeRect = new Rect(rect.left, rect.top + halfViewWidth / 2, rect.right, rect.bottom);
                if (phoneRect == null) {
                    mobileRect = new Rect(rect.left, rect.top, rect.right, rect.bottom - (halfViewWidth / 2));
                } else {
                    mobileRect = phoneRect;
                }

            } else if (getScanMode() == ScanMode.BARCODE) {
                //只识别条码

                barcodeRect = rect;
            } else if (getScanMode() == ScanMode.MOBILE) {
                //只识别手机号
                mobileRect = rect;
            }

            // In NONE mode neither branch runs and the result is "".
            if (getScanMode() == ScanMode.ALL || getScanMode() == ScanMode.BARCODE) {
                barcode = decodeBarcode(data, width, height, barcodeRect);
            }
            if (getScanMode() == ScanMode.ALL || getScanMode() == ScanMode.MOBILE) {
                if (PlatformPreferences.get().isBaiduSpotMobile()) {
                    //使用百度的进行识别
                    LogUtils.e("百度 sopt");
                    mobile = decodeMobileByBaidu(data2, height, width, mobileRect);
                } else {
                    LogUtils.e("摩西识别");
                    //使用摩西识别
                    mobile = decodeMobile(data2, data, width, height, mobileRect, isRetry, isBackCamera);
                }
            }
        } catch (Exception e) {
            // A failure in one step leaves later parts blank; a barcode already decoded is still
            // returned.
            e.printStackTrace();
        }

        String result = "";
        if (StringUtils.isNotBlank(mobile) || StringUtils.isNotBlank(barcode)) {
            // The result format is "barcode,mobile". onScanQRCodeSuccess splits it on the last
            // comma. When both parts are blank the result is "".
            result = barcode + "," + mobile;
        }
        re = new ScanResult(result);
        return re;
    }


    /**
     * Mode 1 tries ZBar and falls back to ZXing only on a blank result. Mode 2 accepts a value
     * only when both readers agree, for example "A1" and "A1", but not "A1" and null. Any other
     * mode, or an exception, yields "".
     */
    public String decodeBarcode(byte[] data, int width, int height, Rect barcodeRect) {
        String barcode = "";
        try {
            int mode = PlatformPreferences.get().getBarcodeDecodeMode();
            if (mode == 1) {
                //优先使用ZBar
                barcode = OcrUtils.translateBarcodeByZbar(zbarScanner, data, width, height, barcodeRect);
                if (StringUtils.isBlank(barcode)) {
                    //再使用Zxing
                    barcode = OcrUtils.translateBarcodeByZxing(zxingReader, data, width, height, barcodeRect);
                }
            } else if (mode == 2) {
                //双模识别
                String barcode1 = OcrUtils.translateBarcodeByZxing(zxingReader, data, width, height, barcodeRect);
                String barcode2 = OcrUtils.translateBarcodeByZbar(zbarScanner, data, width, height, barcodeRect);
                if (barcode1 != null && barcode1.equals(barcode2)) {
                    barcode = barcode1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return barcode;
    }

    /**
     * Candidate number from the previous call; decodeMobile reports a number only after two
     * consecutive reads match.
     */
    private String firstMobile = "";

    public String decodeMobile(byte[] data, byte[] rgbData, int width, int height, Rect mobileRect, boolean isRetry, boolean isBackCamera) {
        String mobile;
        //识别手机号
        int x = 0;
        int y = 0;
        int w = width;
        int h = height;

        // The rectangle is used only on a first attempt and only if it fits inside the frame;
        // otherwise the whole frame is searched.
        if (mobileRect != null && !isRetry && (mobileRect.left + mobileRect.width() <= width && mobileRect.top + mobileRect.height() <= height)) {
            x = mobileRect.left;
            y = mobileRect.top;
            w = mobileRect.width();
            h = mobileRect.height();
        }

        LogUtils.e("recognitionMobile=" + x + "," + y + "," + w + "," + h);

        if (ocrRecognition != null) {
            // Recognition images go to a mobileImg folder under the logger directory, created on
            // demand; whether they are kept depends on the preference read next.
            String dirPath = Logger.getDirPath() + FileUtils.SEP + "mobileImg";
            if (!FileUtils.isFolderExist(dirPath)) {
                FileUtils.makeDirs(dirPath);
            }

            boolean save = MbPreferences.getInstance().isSaveMoxiOcrImg();
            mobile = ocrRecognition.recognitionMobile(rgbData, width, height, x, y, w, h, dirPath, save);
        } else {
            mobile = "";
        }
        // 连续两帧识别结果一致才返回
        if (StringUtils.isNotBlank(firstMobile)) {
            if (mobile.equals(firstMobile)) {
                LogUtils.e("firstMobile=" + firstMobile + ";nowMobile=" + mobile);
                firstMobile = "";
            } else {
                firstMobile = mobile;
                mobile = "";
            }
        } else {
            firstMobile = mobile;
            mobile = "";
        }
        return mobile;
    }

    /**
     * Encodes the frame size, crop rectangle and current time into the file name. For the back
     * camera it saves rgbData with width and height swapped; otherwise it saves data as given.
     */
    private void saveMobile(String prefix, byte[] rgbData, byte[] data, int width, int height, int x, int y, int w, int h, boolean isBackCamera) {

        String dirPath = Logger.getDirPath() + FileUtils.SEP + "mobileImg";
        LogUtils.d("dirPath=" + dirPath);
        if (!FileUtils.isFolderExist(dirPath)) {
            FileUtils.makeDirs(dirPath);
        }
        String fileName = dirPath + FileUtils.SEP + prefix + "_" + width + "_" + height + "_" + x + "_" + y + "_" + w + "_" + h + System.currentTimeMillis() + ".jpg";
        if (isBackCamera) {
            fileName = dirPath + FileUtils.SEP + prefix + "_" + height + "_" + width + "_" + x + "_" + y + "_" + w + "_" + h + System.currentTimeMillis() + ".jpg";
            LogUtils.d("fileName=" + fileName);
            saveData(rgbData, height, width, fileName);

        } else {
            LogUtils.d("fileName=" + fileName);
            saveData(data, width, height, fileName);
        }


    }

    /**
     * Treats the buffer as NV21, compresses the whole frame to JPEG at quality 90 and writes it
     * out; errors are printed and swallowed.
     */
    private void saveData(byte[] data, int width, int height, String fileName) {
        try {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 90,
                    stream);
            BitmapUtil.save(stream.toByteArray(),
                    fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request state for the Baidu path: 0 means ready to send, 1 means waiting for the callback, 2
     * means baiduOcrResult holds the answer.
     */
    private int step = 0;
    /**
     * Written by the OCR callbacks and read when step is 2.
     */
    private String baiduOcrResult = "";

    /**
     * 百度识别手机号
     */
    public String decodeMobileByBaidu(byte[] data, final int width, final int height, Rect mobileRect) {

        // Each call advances the cycle: 0 may send a request and returns "", 1 returns "", and 2
        // returns the stored result and goes back to 0. A number therefore arrives on the first
        // call after the callback has run.
        switch (step) {
            case 0:
                ByteArrayOutputStream outputStream = null;
                try {
                    YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
                    outputStream = new ByteArrayOutputStream();
                    image.compressToJpeg(new Rect(0, 0, width, height), 80, outputStream);
                    byte[] jpegData = outputStream.toByteArray();
                    Bitmap bmp = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
                    // The image is rotated 90 degrees before cropping, so mobileRect is applied to
                    // rotated coordinates. A rectangle outside the bitmap throws and is caught
                    // below.
                    Bitmap b2 = BitmapUtil.adjustPhotoRotation(bmp, 90);

                    b2 = Bitmap.createBitmap(b2, mobileRect.left, mobileRect.top, mobileRect.width(), mobileRect.height());
                    b2 = BitmapUtil.compress(b2);

                    TessEngine engine = TessEngine.Generate(BaseApplication.getApplication());
                    String tessStr = engine.detectText(b2);
                    LogUtils.d("tessStr=" + tessStr);
                    // The cloud request is sent only when local text detection finds something;
                    // otherwise step stays 0 and the next frame tries again.
                    if (!TextUtils.isEmpty(tessStr)) {

                        // Each request overwrites the same pic.jpg in the external cache
                        // directory.
                        File file = new File(BaseApplication.getApplication().getExternalCacheDir(), "/pic.jpg");
                        FileOutputStream fos = new FileOutputStream(file);
                        b2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        b2.recycle();

                        // 通用文字识别参数设置
                        final GeneralBasicParams param = new GeneralBasicParams();
                        param.setDetectDirection(true);
                        param.setImageFile(file);
                        baiduOcrResult = "";
                        // Set before the asynchronous call, so frames that arrive before the
                        // callback wait in state 1 instead of sending another request.
                        step = 1;
                        LogUtils.d("baiduOCR=");
                        // 调用通用文字识别服务
                        OCR.getInstance(BaseApplication.getApplication()).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                            @Override
                            public void onResult(GeneralResult result) {
                                StringBuilder sb = new StringBuilder();
                                // Recognized words are joined one per line before
                                // OcrUtils.getTelNum extracts the number.
                                for (WordSimple wordSimple : result.getWordList()) {
                                    sb.append(wordSimple.getWords()).append("\n");
                                }
                                String data = sb.toString();
                                LogUtils.d("GeneralResult=" + data);

                                // When mobile scanning is off (BARCODE or NONE), baiduOcrResult
                                // stays "" as reset above, so the Baidu path yields no number.
                                if (getScanMode() == ScanMode.MOBILE || getScanMode() == ScanMode.ALL) {
                                    baiduOcrResult = OcrUtils.getTelNum(data);
                                }

                                step = 2;
                            }

                            @Override
                            public void onError(OCRError error) {
                                LogUtils.e("error:" + error.getMessage());

                                if (getScanMode() == ScanMode.MOBILE) {
                                    // In MOBILE mode a failed request hands back no mobile
                                    // value.
                                    baiduOcrResult = "";
                                }
                                // Errors also move to state 2, so the next call returns the
                                // current baiduOcrResult and restarts the cycle.
                                step = 2;
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        IOUtils.close(outputStream);
                    }
                }
                break;
            case 1:
                //正在识别手机号，请稍后

                break;
            case 2:
                step = 0;
                return baiduOcrResult;
        }

        return "";
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.e("onScanQRCodeSuccess=" + result);
        // The mobile part never contains a comma, so the result is split on the last comma and
        // the barcode may contain commas. "A123," gives mobile "", ",138" gives barcode "".
        int comma = result.lastIndexOf(',');
        String barcode = comma >= 0 ? result.substring(0, comma) : result;
        String mobile = comma >= 0 ? result.substring(comma + 1) : "";
        if (cameraSpotResultListener != null) {
            cameraSpotResultListener.spotResult(barcode, mobile);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        if (isDark) {
            // Only darkness triggers a prompt to turn on the flash; a change back to bright does
            // nothing.
            ToastTools.showToast("屏幕太暗，请打开闪光灯！！！");
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        if (cameraSpotResultListener != null) {
            cameraSpotResultListener.onCameraError();
        }
    }

    @Override
    protected ScanResult processBitmapData(Bitmap bitmap) {
        // Still bitmaps are not decoded by this view; it always returns null.
        return null;
    }

    public void onStart() {
        // The camera is started before spotting and the scan box display.
        startCamera();
        startSpotAndShowRect();
    }

    public void onStop() {
        stopCamera();
    }

    public ScanMode getScanMode() {
        boolean scanBarcode = isScanBarcode();
        boolean scanMobile = isScanPhone();
        // Derived from the two flags in the base view: both set gives ALL, neither gives NONE.
        if (scanBarcode & scanMobile) {
            return ScanMode.ALL;
        } else if (scanMobile) {
            return ScanMode.MOBILE;
        } else if (scanBarcode) {
            return ScanMode.BARCODE;
        }
        return ScanMode.NONE;
    }

    public void setScanMode(ScanMode scanMode) {
        // Clearing step drops any pending Baidu result. A callback that arrives later still sets
        // step to 2, so the next call returns whatever it stored.
        step = 0;
        if (scanMode == ScanMode.MOBILE) {
            setScanMobileOrBarcode(true, false);
        } else if (scanMode == ScanMode.BARCODE) {
            setScanMobileOrBarcode(false, true);
        } else if (scanMode == ScanMode.ALL) {
            setScanMobileOrBarcode(true, true);
        } else {
            setScanMobileOrBarcode(false, false);
        }
    }


}
