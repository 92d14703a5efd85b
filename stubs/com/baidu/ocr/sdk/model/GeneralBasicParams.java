/*
 * Stand-in for the Baidu OCR SDK's GeneralBasicParams, written for this project (not Baidu's code):
 * the image file to read and whether its direction should be detected, as the local OCR stand-in
 * takes them.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private File imageFile;
    private boolean detectDirection;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    /** When set, the stand-in also reads the image turned by 90, 180 and 270 degrees. */
    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public boolean isDetectDirection() {
        return detectDirection;
    }
}
