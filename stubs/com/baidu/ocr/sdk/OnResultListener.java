/*
 * Stand-in for the Baidu OCR SDK's OnResultListener, written for this project (not Baidu's code):
 * the callback through which the local OCR stand-in (OCR) hands back a result or an error.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
