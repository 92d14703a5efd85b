/*
 * A small working replacement of BGA QRCode's QRCodeView (cn.bingoogolapple.qrcode.core), written
 * for this project from how its code calls it; it is not the vendor's code. It is a stand-in for
 * the camera scan view with no camera behind it: frames are handed in (onPreviewFrame with NV21
 * bytes, or onPreviewBitmap with a picture) and go through the subclass's own processData, whose
 * result reaches the Delegate / Delegate2 as a real scan would.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Scan view: the subclass sets up its decoders in setupReader (run once from the constructor) and
 * decodes one frame in processData. Spotting is one-shot: after a frame gives a non-blank result
 * the view stops spotting until startSpot (or startSpotDelay) is called again. Frames that arrive
 * while the view is not spotting are dropped. Results reach the delegates on the main thread.
 */
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {
    /** mean grey level (0..255) below which the scene counts as dark */
    private static final int DARK_LEVEL = 60;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private Delegate2 delegate2;

    private volatile boolean cameraOn = false;
    private volatile boolean spotting = false;
    private boolean flashLight = false;
    private boolean scanPhone = false;
    private boolean scanBarcode = true;
    private boolean dark = false;

    private final Runnable startSpotTask = new Runnable() {
        @Override
        public void run() {
            startSpot();
        }
    };

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scanBoxView = new ScanBoxView(context, this);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setupReader();
    }

    /** 创建识别器，构造时调用一次 */
    protected abstract void setupReader();

    /**
     * Decodes one frame.
     *
     * @param data      the frame; its first width * height bytes are the grey plane
     * @param imageData the frame to build a picture from (NV21, width x height)
     * @param width     frame width
     * @param height    frame height
     * @param flag1     false: the frame is handed in whole, as it is
     * @param flag2     false: the frame is not turned or compressed
     */
    protected abstract ScanResult processData(byte[] data, byte[] imageData, int width, int height,
                                              boolean flag1, boolean flag2);

    /**
     * Decodes a picture; null means the view should read it as a camera frame instead.
     */
    protected abstract ScanResult processBitmapData(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setDelegate2(Delegate2 delegate2) {
        this.delegate2 = delegate2;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** 扫描框距顶部的距离 (px) */
    public void setScanBoxTop(int px) {
        scanBoxView.setTopOffset(px);
    }

    /** 扫描框高度 (px) */
    public void setScanBoxHeight(int px) {
        scanBoxView.setBoxHeight(px);
    }

    public void setScanMobileOrBarcode(boolean scanPhone, boolean scanBarcode) {
        this.scanPhone = scanPhone;
        this.scanBarcode = scanBarcode;
    }

    public boolean isScanPhone() {
        return scanPhone;
    }

    public boolean isScanBarcode() {
        return scanBarcode;
    }

    /**
     * Opens the preview. This view has no camera to fail, so it always opens.
     */
    public void startCamera() {
        cameraOn = true;
        scanBoxView.postInvalidate();
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
        flashLight = false;
        scanBoxView.postInvalidate();
    }

    boolean isCameraOn() {
        return cameraOn;
    }

    /**
     * Opens the preview if needed and decodes the frames that follow, until one gives a result.
     */
    public void startSpot() {
        mainHandler.removeCallbacks(startSpotTask);
        if (!cameraOn) {
            startCamera();
        }
        spotting = true;
    }

    /**
     * startSpot after delay ms; a later call replaces a pending one.
     */
    public void startSpotDelay(int delay) {
        mainHandler.removeCallbacks(startSpotTask);
        mainHandler.postDelayed(startSpotTask, delay);
    }

    /**
     * startSpot; the scan box is drawn while the preview is open.
     */
    public void startSpotAndShowRect() {
        startSpot();
        scanBoxView.postInvalidate();
    }

    private void stopSpot() {
        mainHandler.removeCallbacks(startSpotTask);
        spotting = false;
    }

    public void openFlashlight() {
        flashLight = cameraOn;
    }

    public void closeFlashlight() {
        flashLight = false;
    }

    public boolean isFlashLight() {
        return flashLight;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
        delegate2 = null;
    }

    /**
     * Camera.PreviewCallback: a frame from a camera, sized by the camera's preview size.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        onPreviewFrame(data, size.width, size.height);
    }

    /**
     * Hands in one camera frame: NV21 (or plain grey) bytes, width x height, in the view's
     * orientation. It is decoded on the calling thread.
     */
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (!spotting || data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return;
        }
        checkBrightness(data, width, height);
        scanBoxView.setFrameWidth(width);
        ScanResult result = processData(data, data, width, height, false, false);
        handleResult(result);
    }

    /**
     * Hands in a picture as a frame: the subclass's processBitmapData reads it first; when that
     * gives null, it goes on as an NV21 frame of the same size.
     */
    public void onPreviewBitmap(Bitmap bitmap) {
        if (!spotting || bitmap == null) {
            return;
        }
        ScanResult result = processBitmapData(bitmap);
        if (result != null) {
            handleResult(result);
            return;
        }
        onPreviewFrame(toNv21(bitmap), bitmap.getWidth(), bitmap.getHeight());
    }

    private void handleResult(final ScanResult result) {
        if (result == null || result.getResult() == null || result.getResult().trim().isEmpty()) {
            return;
        }
        spotting = false;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result.getResult());
                }
                if (delegate2 != null) {
                    delegate2.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    /**
     * Samples the grey plane and tells the delegate when the scene turns dark or light again.
     */
    private void checkBrightness(byte[] data, int width, int height) {
        int pixels = width * height;
        int step = Math.max(1, pixels / 1000);
        long sum = 0;
        int count = 0;
        for (int i = 0; i < pixels; i += step) {
            sum += data[i] & 0xFF;
            count++;
        }
        final boolean isDark = sum / count < DARK_LEVEL;
        if (isDark != dark) {
            dark = isDark;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) {
                        delegate.onCameraAmbientBrightnessChanged(isDark);
                    }
                }
            });
        }
    }

    /**
     * The picture's grey levels as the Y plane of an NV21 frame, with neutral colour.
     */
    private static byte[] toNv21(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int chroma = 2 * ((width + 1) / 2) * ((height + 1) / 2);
        byte[] nv21 = new byte[width * height + chroma];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            int r = (c >> 16) & 0xFF;
            int g = (c >> 8) & 0xFF;
            int b = c & 0xFF;
            nv21[i] = (byte) ((77 * r + 150 * g + 29 * b) >> 8);
        }
        for (int i = width * height; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public interface Delegate {
        /** 扫描成功 */
        void onScanQRCodeSuccess(String result);

        /** 环境亮度变化，isDark 为 true 表示环境暗 */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /** 打开相机出错 */
        void onScanQRCodeOpenCameraError();
    }

    /**
     * Gets the whole result, with the frame picture when the view was asked for it.
     */
    public interface Delegate2 {
        void onScanQRCodeSuccess(ScanResult result);
    }
}
