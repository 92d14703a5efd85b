/*
 * Camera preview view that decodes one-dimensional barcodes from each frame with ZXing, ZBar or
 * both, using the formats and decode mode saved in PlatformPreferences. setupReader first fills
 * two parallel format lists and then configures a ZXing reader and a ZBar scanner from them.
 * processData handles each frame. It decodes the scan-box crop through decodeBarcode and
 * suppresses repeats of the last reported code for five seconds. It can also wait for the same
 * code on several consecutive frames and attach a bitmap of the frame. The repeat counters and
 * last-code fields are instance state carried from frame to frame.
 */
package com.braberio.library.qrscan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanResult;

import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.IOUtils;
import com.braberio.library.utils.LogUtils;
import com.braberio.library.utils.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sourceforge.zbar.ImageScanner;

public class BarcodeSpotView extends QRCodeView {

    private List<ScanBarcodeFormat> scanBarcodeFormats;
    /**
     * Kept index-aligned with scanBarcodeFormats, because each accepted preference name adds one
     * entry to both lists.
     */
    private List<BarcodeFormat> zxingFormats;

    private ImageScanner zbarScanner;
    private MultiFormatReader zxingReader;

    private boolean isBackImgBitmap = false;//是否返回图片文件
    /**
     * When true, a code is reported only after it is read on four consecutive decoded frames; see
     * processData.
     */
    private boolean isSpotTwo = false;

    static {
        // Loads the native iconv library once, when the class is first used and before any
        // instance builds its ZBar scanner.
        System.loadLibrary("iconv");
    }

    public BarcodeSpotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarcodeSpotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupReader() {
        // Must run first because both reader setups read the lists it fills.
        initFormats();

        initZxingReader();
        initZbarReader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setSpotTwo(boolean spotTwo) {
        isSpotTwo = spotTwo;
    }

    /**
     * 初始化格式
     */
    private void initFormats() {
        scanBarcodeFormats = new ArrayList<>();
        zxingFormats = new ArrayList<>();

        // Names that match no ScanBarcodeFormat are skipped, so an empty or unknown set leaves
        // both lists empty and the reader setups fall back to their defaults.
        Set<String> formates = PlatformPreferences.get().getBarcodeFormats();
        ScanBarcodeFormat barcodeFormat;
        //条形码
        for (String name : formates) {
            barcodeFormat = ScanBarcodeFormat.getScanBarcodeFormatByName(name);
            if (barcodeFormat != null) {
                scanBarcodeFormats.add(barcodeFormat);
                zxingFormats.add(barcodeFormat.getZxingFormat());
            }
        }
    }

    private void initZxingReader() {
        zxingReader = new MultiFormatReader();
        setZxingReaderFormat(zxingFormats);
    }

    public void setBackImgBitmap(boolean backImgBitmap) {
        isBackImgBitmap = backImgBitmap;
    }

    /**
     * 对Map<> 的设置对象进行设置
     *
     * @param formats
     */
    public void setZxingReaderFormat(List<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (formats == null) {
            formats = new ArrayList<>();
        }
        // A null or empty list falls back to CODE_128 and CODE_93, and these defaults are appended
        // to the list object that was passed in.
        if (formats.size() == 0) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_93);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);// 设置条码识别格式
        hints.put(DecodeHintType.TRY_HARDER, true);//可以花更多时间解码，可以提高条形码的解码能力
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // 设置解析配置参数
        zxingReader.setHints(hints);
    }

    private void initZbarReader() {
        // 初始化参数
        zbarScanner = new ImageScanner();
        //识别图片大小 1 2 3 强度逐渐变高 (256 = X_DENSITY, 257 = Y_DENSITY)
        zbarScanner.setConfig(0, 256, 3);
        zbarScanner.setConfig(0, 257, 3);
        //关闭所有标签得识别 (0 = ENABLE)
        zbarScanner.setConfig(0, 0, 0);

        // Runs after the disable-all call above, so only the formats enabled here stay active; an
        // empty list enables CODE128, CODE93 and CODE39.
        setZbarReaderFormat(scanBarcodeFormats);
    }

    /**
     * 设置zbar条形码模式
     */
    public void setZbarReaderFormat(List<ScanBarcodeFormat> scanBarcodeFormats) {
        if (scanBarcodeFormats == null) {
            scanBarcodeFormats = new ArrayList<>();
        }
        if (scanBarcodeFormats.size() == 0) {
            scanBarcodeFormats.add(ScanBarcodeFormat.CODE128);
            scanBarcodeFormats.add(ScanBarcodeFormat.CODE93);
            scanBarcodeFormats.add(ScanBarcodeFormat.CODE39);
        }
        // This loop only enables formats, so a later call adds to the ones already enabled instead
        // of replacing them.
        for (ScanBarcodeFormat format : scanBarcodeFormats)
            zbarScanner.setConfig(format.getZbarId(), 0, 1);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        super.onPreviewFrame(data, camera);
    }

    /**
     * With isSpotTwo on, frame one stores the code with count 1 and frames two and three raise
     * count to 2 and 3. On frame four, count 3 is not below 3, so the code is reported.
     */
    private int MAX_REPEAT_COUNT = 3;
    private String firstBarcode = "";
    /**
     * Not reset after a successful report, so while firstBarcode is unchanged a later matching
     * frame passes at once, still subject to the five-second check.
     */
    private int count = 0;

    /**
     * 识别条形码回调
     */
    @Override
    public ScanResult processData(byte[] data, byte[] imageData, int previewWidth, int previewHeight, boolean isFullImage, boolean isCompressed) {

        String barcode = "";
        try {
            // getPreviewRect limits decoding to the scan box, and any exception leaves barcode
            // empty.
            barcode = decodeBarcode(data, previewWidth, previewHeight, getScanBoxView()
                    .getPreviewRect(previewHeight));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Blank frames return before the repeat logic, so frames with nothing decoded neither
        // advance nor break a consecutive-match streak.
        if (StringUtils.isBlank(barcode)) return new ScanResult(barcode);
        //与上一次回调的条码相同，则5秒内不允许回调
        if (lastCode.equals(barcode) && (System.currentTimeMillis() - lastMillTime < 5000)) {
            // lastCode and lastMillTime change only when a code is reported, so the five seconds
            // run from the last report and not from the last sighting.
            return new ScanResult("");
        }
        //是否需要连续多次识别到相同条码
        if (isSpotTwo) {
            LogUtils.d("BarcodeSpot", "isSpotTwo=" + isSpotTwo + ";firstBarcode=" + firstBarcode);

            if (count == 0) {
                count++;
                firstBarcode = barcode;
                return new ScanResult("");
            }
            // A different code restarts the streak with count 0 without storing the new code; that
            // code becomes firstBarcode only on the next decoded frame.
            if (!firstBarcode.equals(barcode)) {
                firstBarcode = "";
                count = 0;
                return new ScanResult("");
            }
            if (count < MAX_REPEAT_COUNT) {
                count++;
                return new ScanResult("");
            }
        }

        //返回图片文件
        Bitmap bitmap = null;
        if (isBackImgBitmap) {
            // Built from imageData rather than data, and only on request, since it JPEG-encodes
            // the whole frame.
            bitmap = getImgBitmap(data, imageData, previewWidth, previewHeight, isFullImage, isCompressed);
        }

        lastCode = barcode;
        lastMillTime = System.currentTimeMillis();

        return new ScanResult(barcode, bitmap);


    }

    /**
     * The last reported code and its time in milliseconds, used for the five-second repeat
     * suppression.
     */
    private String lastCode = "";
    private long lastMillTime = 0;

    private Bitmap getImgBitmap(byte[] data, byte[] imageData, int previewWidth, int previewHeight, boolean isFullImage, boolean isCompressed) {

        Bitmap cameraBitmap = null;
        // For a compressed frame, width and height are swapped before encoding and the bitmap is
        // then rotated 90 degrees; for example, a 1280x720 preview is encoded as 720 wide by 1280
        // high.
        if (isCompressed) {
            int w = previewWidth;
            previewWidth = previewHeight;
            previewHeight = w;
        }

        ByteArrayOutputStream baos = null;
        try {
            YuvImage image = new YuvImage(imageData, ImageFormat.NV21, previewWidth, previewHeight, null);
            baos = new ByteArrayOutputStream();
            // Encodes the full frame as a JPEG at quality 90 and decodes that back into a Bitmap.
            image.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 90, baos);
            byte[] cameraData = baos.toByteArray();
            cameraBitmap = BitmapUtil.bytes2Bimap(cameraData);
            if (cameraBitmap != null && isCompressed) {
                return BitmapUtil.adjustPhotoRotation(cameraBitmap, 90);
            }else {
                return cameraBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(baos);
        }

        // Reached only when encoding or decoding throws.
        return null;

    }

    /**
     * 解析条形码
     *
     * @param data
     * @param width
     * @param height
     * @param rect
     * @return
     */
    public String decodeBarcode(byte[] data, int width, int height, Rect rect) {
        String barcode = "";
        try {
            // The mode is read from preferences on every frame, so a change takes effect without
            // rebuilding the view; any value other than the two known modes yields an empty
            // result.
            int mode = PlatformPreferences.get().getBarcodeDecodeMode();
            if (mode == BarcodeDecodeMode.NORMAL) { //普通模式
                // NORMAL tries ZXing first and falls back to ZBar only when ZXing returns blank.
                barcode = OcrUtils.translateBarcodeByZxing(zxingReader, data, width, height, rect);
                if (StringUtils.isBlank(barcode)) {
                    barcode = OcrUtils.translateBarcodeByZbar(zbarScanner, data, width, height, rect);
                }
            } else if (mode == BarcodeDecodeMode.HighAccuracy) { //高精度模式
                String zxingCode = OcrUtils.translateBarcodeByZxing(zxingReader, data, width, height, rect);
                String zbarCode = OcrUtils.translateBarcodeByZbar(zbarScanner, data, width, height, rect);
                // HighAccuracy runs both decoders and accepts only an exact match; ZXing returns
                // "" on failure, so a miss by either decoder leaves barcode empty.
                if (zxingCode != null && zxingCode.equals(zbarCode)) {
                    barcode = zxingCode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return barcode;
    }

    /**
     * 开启扫描
     */
    public void onStart() {
        startCamera();
        startSpotAndShowRect();
    }

    /**
     * 关闭扫描
     */
    public void onStop() {
        stopCamera();
    }


    @Override
    protected ScanResult processBitmapData(Bitmap bitmap) {
        return null;
    }
}
