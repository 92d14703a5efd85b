/*
 * Stand-in for OcrViewConfig of the norbeto OCR phone app (com.norbeto.ocrphone), written for this
 * project (not the vendor's code). NorbetoOcrView fills one with the place and size of its preview
 * area and its scan mode and sends it, parcelled in an Intent, to the OCR app's service; this class
 * only carries those values across.
 */
package com.norbeto.ocrphone;

import android.os.Parcel;
import android.os.Parcelable;

public class OcrViewConfig implements Parcelable {
    private int left;
    private int top;
    private int width;
    private int height;
    private int scanMode;

    public OcrViewConfig() {
    }

    private OcrViewConfig(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
        scanMode = in.readInt();
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(scanMode);
    }

    public static final Creator<OcrViewConfig> CREATOR = new Creator<OcrViewConfig>() {
        @Override
        public OcrViewConfig createFromParcel(Parcel in) {
            return new OcrViewConfig(in);
        }

        @Override
        public OcrViewConfig[] newArray(int size) {
            return new OcrViewConfig[size];
        }
    };
}
