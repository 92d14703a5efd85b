/*
 * A small working replacement of BGA QRCode's ScanBoxView (cn.bingoogolapple.qrcode.core), written
 * for this project from how its code calls it; it is not the vendor's code. See QRCodeView.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * The scan box drawn over the preview, and where that box falls in a camera frame.
 * The box spans the view's width less an eighth on each side. Its top is the offset given with
 * setTopOffset (centred when none was given); its height is the one given with setBoxHeight, or
 * the box's width. A frame is taken to fill the whole view, so view coordinates scale to frame
 * coordinates by frame size / view size.
 */
public class ScanBoxView extends View {
    private static final int MASK_COLOR = 0x60000000;
    private static final int BORDER_COLOR = Color.GREEN;

    private final QRCodeView host;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** px from the view's top; -1 centres the box */
    private int topOffset = -1;
    /** px; 0 makes the box square */
    private int boxHeight = 0;
    private int frameWidth = 0;

    ScanBoxView(Context context, QRCodeView host) {
        super(context);
        this.host = host;
    }

    void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        invalidate();
    }

    void setBoxHeight(int boxHeight) {
        this.boxHeight = boxHeight;
        invalidate();
    }

    /**
     * Width of the frame being decoded; getPreviewRect is given only its height.
     */
    void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    /**
     * The scan box in the coordinates of a frame previewHeight pixels high, clipped to the frame.
     * When the view has not been laid out, the whole frame.
     */
    public Rect getPreviewRect(int previewHeight) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return new Rect(0, 0, frameWidth, previewHeight);
        }
        int width = frameWidth > 0 ? frameWidth : viewWidth * previewHeight / viewHeight;
        float scaleX = width / (float) viewWidth;
        float scaleY = previewHeight / (float) viewHeight;
        Rect viewBox = getBoxRect(viewWidth, viewHeight);
        return new Rect(
                clamp(Math.round(viewBox.left * scaleX), width),
                clamp(Math.round(viewBox.top * scaleY), previewHeight),
                clamp(Math.round(viewBox.right * scaleX), width),
                clamp(Math.round(viewBox.bottom * scaleY), previewHeight));
    }

    /**
     * The box keeps no separate phone-number area; callers that read both split the box
     * themselves when this is null.
     */
    public Rect getPhoneAreaRect() {
        return null;
    }

    private Rect getBoxRect(int viewWidth, int viewHeight) {
        int margin = viewWidth / 8;
        int width = viewWidth - 2 * margin;
        int height = boxHeight > 0 ? boxHeight : width;
        height = Math.min(height, viewHeight);
        int top = topOffset >= 0 ? topOffset : (viewHeight - height) / 2;
        top = Math.min(top, viewHeight - height);
        return new Rect(margin, top, margin + width, top + height);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!host.isCameraOn()) {
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        Rect r = getBoxRect(viewWidth, viewHeight);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, viewWidth, r.top, paint);
        canvas.drawRect(0, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, viewWidth, r.bottom, paint);
        canvas.drawRect(0, r.bottom, viewWidth, viewHeight, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, getResources().getDisplayMetrics().density * 2));
        paint.setColor(BORDER_COLOR);
        canvas.drawRect(r, paint);
    }
}
