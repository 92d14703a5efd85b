/*
 * A small working replacement of ZBar's Image (net.sourceforge.zbar), written for this project from
 * how its code calls it; it is not the vendor's code. See ImageScanner.
 */
package net.sourceforge.zbar;

/**
 * A camera frame for ImageScanner. The formats read are "Y800"/"GREY" (one grey byte per pixel)
 * and "NV21"/"NV12" (the grey plane comes first, which is all the scanner reads).
 */
public class Image {
    private final int width;
    private final int height;
    private final String format;
    private int cropX;
    private int cropY;
    private int cropWidth;
    private int cropHeight;
    private byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.cropWidth = width;
        this.cropHeight = height;
    }

    /**
     * Limits scanning to a part of the frame; the part is clipped to the frame.
     */
    public void setCrop(int x, int y, int w, int h) {
        cropX = Math.max(0, Math.min(x, width));
        cropY = Math.max(0, Math.min(y, height));
        cropWidth = Math.max(0, Math.min(w, width - cropX));
        cropHeight = Math.max(0, Math.min(h, height - cropY));
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    String getFormat() {
        return format;
    }

    int getCropX() {
        return cropX;
    }

    int getCropY() {
        return cropY;
    }

    int getCropWidth() {
        return cropWidth;
    }

    int getCropHeight() {
        return cropHeight;
    }

    byte[] getData() {
        return data;
    }
}
