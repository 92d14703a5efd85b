/*
 * A small working replacement of the iFlytek speech SDK's SynthesizerListener (com.iflytek.cloud),
 * written for this project from how its code calls it; it is not the vendor's code. See
 * SpeechSynthesizer for which callbacks the stand-in delivers.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Progress of one utterance started with SpeechSynthesizer.startSpeaking. All callbacks arrive on
 * the main thread.
 */
public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    /**
     * @param error null when the text was spoken to the end
     */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
