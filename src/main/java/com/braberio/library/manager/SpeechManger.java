package com.braberio.library.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.braberio.library.tools.ToastTools;

import java.util.List;

/**
 * 语音识别：按下语音按钮后听用户说一句话（上架界面用来说手机号），把识别出的文字交给
 * SpeechResultListener。识别用系统的 SpeechRecognizer，必须在主线程创建和调用。
 * The recognizer is released in onPause and created again in onResume, so a screen in the
 * background holds no connection to the recognition service.
 */
public class SpeechManger implements RecognitionListener {
    private static final String TAG = "Speech";
    private static final int MAX_RESULTS = 5;

    private final Context context;
    private SpeechRecognizer recognizer;
    private SpeechResultListener speechResultListener;
    private boolean listening = false;

    public SpeechManger(Context context) {
        this.context = context;
        createRecognizer();
    }

    public void setSpeechResultListener(SpeechResultListener speechResultListener) {
        this.speechResultListener = speechResultListener;
    }

    /**
     * 开始听写；正在听写时重新开始。
     */
    public void startSpeech() {
        if (recognizer == null) {
            createRecognizer();
        }
        if (listening) {
            recognizer.cancel();
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, MAX_RESULTS);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        listening = true;
        recognizer.startListening(intent);
    }

    public void onResume() {
        if (recognizer == null) {
            createRecognizer();
        }
    }

    public void onPause() {
        releaseRecognizer();
    }

    public void onDestroy() {
        releaseRecognizer();
        speechResultListener = null;
    }

    private void createRecognizer() {
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(this);
    }

    private void releaseRecognizer() {
        if (recognizer != null) {
            if (listening) {
                recognizer.cancel();
            }
            recognizer.destroy();
            recognizer = null;
        }
        listening = false;
    }

    /**
     * Spaces and punctuation are dropped ("138 1234-5678。" gives "13812345678"). Of the
     * candidates the first one made only of digits wins, otherwise the first one.
     */
    private String pickResult(List<String> candidates) {
        String first = null;
        for (String candidate : candidates) {
            if (candidate == null) continue;
            String text = candidate.replaceAll("[\\s\\p{P}]", "");
            if (text.isEmpty()) continue;
            if (text.matches("^\\d+$")) return text;
            if (first == null) first = text;
        }
        return first;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        ToastTools.showToast("请说话...");
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.d(TAG, "onBeginningOfSpeech");
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        Log.d(TAG, "onEndOfSpeech");
    }

    @Override
    public void onError(int error) {
        listening = false;
        Log.d(TAG, "onError " + error);
        switch (error) {
            case SpeechRecognizer.ERROR_NO_MATCH:
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                ToastTools.showToast("没有听清，请重新说!");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                ToastTools.showToast("没有录音权限!");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                ToastTools.showToast("网络错误，语音识别失败!");
                break;
            default:
                ToastTools.showToast("语音识别失败(" + error + ")");
                break;
        }
    }

    @Override
    public void onResults(Bundle results) {
        listening = false;
        List<String> candidates = results == null ? null
                : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String text = candidates == null ? null : pickResult(candidates);
        Log.d(TAG, "onResults " + text);
        if (text == null) {
            ToastTools.showToast("没有听清，请重新说!");
            return;
        }
        if (speechResultListener != null) {
            speechResultListener.onSpeechResult(text);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    public interface SpeechResultListener {
        void onSpeechResult(String text);
    }
}
