/*
 * Stand-in for the Baidu OCR SDK's OCRError, written for this project (not Baidu's code): the error
 * the local OCR stand-in reports, with a message saying what went wrong.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
