/*
 * A small working replacement of the iFlytek speech SDK's SpeechError (com.iflytek.cloud), written
 * for this project from how its code calls it; it is not the vendor's code.
 */
package com.iflytek.cloud;

/**
 * Why an utterance could not be spoken. toString gives the text shown to the user.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return getMessage() + "(错误码:" + errorCode + ")";
    }
}
