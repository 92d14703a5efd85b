/*
 * A small working replacement of the iFlytek speech SDK's InitListener (com.iflytek.cloud), written
 * for this project from how its code calls it; it is not the vendor's code. See SpeechSynthesizer.
 */
package com.iflytek.cloud;

/**
 * Told once whether the synthesizer's engine came up: code 0 means ready, anything else failed.
 */
public interface InitListener {
    void onInit(int code);
}
