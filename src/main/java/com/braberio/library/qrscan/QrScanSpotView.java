/*
 * Camera preview view that decodes only QR codes from each frame, using a single ZXing reader.
 * setupReader builds the format list and configures the reader before processData uses it. Each
 * frame's scan-box crop is decoded and wrapped in a ScanResult, with no repeat suppression or
 * confirmation across frames.
 */
package com.braberio.library.qrscan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanResult;

import com.braberio.library.utils.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QrScanSpotView extends QRCodeView {

    private List<BarcodeFormat> zxingFormats;

    private MultiFormatReader zxingReader;

    public QrScanSpotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrScanSpotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupReader() {
        initFormats();

        initZxingReader();

        setScanMobileOrBarcode(false, true);
    }

    /**
     * 初始化格式
     */
    private void initFormats() {
        zxingFormats = new ArrayList<>();

        zxingFormats.add(BarcodeFormat.QR_CODE);
    }

    private void initZxingReader() {
        zxingReader = new MultiFormatReader();
        setZxingReaderFormat(zxingFormats);
    }

    /**
     * 对Map<> 的设置对象进行设置
     * @param formats
     */
    public void setZxingReaderFormat(List<BarcodeFormat> formats){
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if(formats == null){
            formats = new ArrayList<>();
        }
        if(formats.size()==0){
            // A null or empty list falls back to QR_CODE alone, and the fallback is added to the
            // list object that was passed in.
            formats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);// 设置二维码识别格式
        // TRY_HARDER spends more decode time on each frame in exchange for better detection.
        hints.put(DecodeHintType.TRY_HARDER, true);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // 设置解析配置参数
        zxingReader.setHints(hints);
    }

    @Override
    protected ScanResult processData(byte[] data, byte[] imageData, int previewWidth, int previewHeight, boolean isFullImage, boolean isCompressed) {
        String qrcode = "";
        try {
            qrcode = decodeBarcode(data, previewWidth, previewHeight, getScanBoxView() .getPreviewRect(previewHeight));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Turns a blank result into "", so every frame, decoded or not, returns a non-null
        // ScanResult.
        qrcode = StringUtils.isNotBlank(qrcode) ? qrcode : "";
        return new ScanResult(qrcode);
    }

    /**
     * 解析二维码
     * @param data
     * @param width
     * @param height
     * @param rect
     * @return
     */
    public String decodeBarcode(byte[] data, int width, int height, Rect rect) {
        String qrcode = "";
        try {
            // translateBarcodeByZxing already catches its own errors and returns "" when nothing
            // is found, so this catch covers only exceptions that escape it.
            qrcode = OcrUtils.translateBarcodeByZxing(zxingReader, data, width, height, rect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qrcode;
    }

    @Override
    protected ScanResult processBitmapData(Bitmap bitmap) {
        return null;
    }
}
