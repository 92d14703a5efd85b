/*
 * A small working replacement of the iFlytek cloud speech synthesizer (com.iflytek.cloud), written
 * for this project from how its code calls it; it is not the vendor's code. The cloud service
 * cannot be reached here, so the text is spoken by the system's android.speech.tts.TextToSpeech
 * and its progress is reported to the SynthesizerListener the way the project expects.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Speaks one text at a time; a new startSpeaking replaces the one still playing.
 * Parameters used from setParameter: "speed" and "volume" (0..100, 50 is the normal speed),
 * "stream_type" (an AudioManager stream); setParameter("params", null) clears all of them. The
 * other parameters (engine_type, voice_name, ...) choose the cloud voice and are kept but have no
 * counterpart in TextToSpeech, which uses the device's voice.
 */
public class SpeechSynthesizer {
    private static final int SUCCESS = 0;
    private static final int ERROR_ENGINE = 20001;
    private static final int ERROR_SPEAK = 20002;
    private static final String UTTERANCE_PREFIX = "speech-";

    private final TextToSpeech tts;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();

    /** null until the engine reports; then whether it came up */
    private Boolean ready;
    private int utteranceCount = 0;
    private String currentUtterance;
    private SynthesizerListener currentListener;
    private int currentLength;
    /** text handed in before the engine was ready, spoken once it is */
    private String pendingText;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                onEngineInit(status == TextToSpeech.SUCCESS, initListener);
            }
        });
        tts.setOnUtteranceProgressListener(new ProgressListener());
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    public synchronized boolean setParameter(String key, String value) {
        if ("params".equals(key)) {
            if (value == null) {
                params.clear();
            }
            return true;
        }
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /**
     * @return 0 when the text was accepted; otherwise an error code, also given to onCompleted.
     */
    public synchronized int startSpeaking(String text, SynthesizerListener listener) {
        currentUtterance = UTTERANCE_PREFIX + (++utteranceCount);
        currentListener = listener;
        currentLength = text == null ? 0 : text.length();
        pendingText = null;

        if (Boolean.FALSE.equals(ready)) {
            return fail(currentUtterance, ERROR_ENGINE, "语音引擎初始化失败");
        }
        int result = speak(text, currentUtterance);
        if (result == TextToSpeech.SUCCESS) {
            return SUCCESS;
        }
        if (ready == null) {
            // The engine is still binding; the text goes out when it reports.
            pendingText = text;
            return SUCCESS;
        }
        return fail(currentUtterance, ERROR_SPEAK, "语音合成失败");
    }

    public synchronized void stopSpeaking() {
        pendingText = null;
        currentUtterance = null;
        currentListener = null;
        tts.stop();
    }

    public synchronized boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        return true;
    }

    private synchronized void onEngineInit(boolean ok, final InitListener initListener) {
        ready = ok;
        if (ok) {
            Locale chinese = Locale.SIMPLIFIED_CHINESE;
            if (tts.isLanguageAvailable(chinese) >= TextToSpeech.LANG_AVAILABLE) {
                tts.setLanguage(chinese);
            }
        }
        if (initListener != null) {
            final int code = ok ? SUCCESS : ERROR_ENGINE;
            post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(code);
                }
            });
        }
        if (pendingText != null) {
            String text = pendingText;
            pendingText = null;
            if (!ok) {
                fail(currentUtterance, ERROR_ENGINE, "语音引擎初始化失败");
            } else if (speak(text, currentUtterance) != TextToSpeech.SUCCESS) {
                fail(currentUtterance, ERROR_SPEAK, "语音合成失败");
            }
        }
    }

    private int speak(String text, String utteranceId) {
        tts.setSpeechRate(intParam("speed", 50) / 50f);
        Bundle bundle = new Bundle();
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, intParam("volume", 100) / 100f);
        if (params.containsKey("stream_type")) {
            bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, intParam("stream_type", 3));
        }
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, utteranceId);
    }

    private int intParam(String key, int defaultValue) {
        String value = params.get(key);
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private int fail(final String utteranceId, int code, String description) {
        final SpeechError error = new SpeechError(code, description);
        deliver(utteranceId, new Delivery() {
            @Override
            public void to(SynthesizerListener listener) {
                listener.onCompleted(error);
            }
        });
        return code;
    }

    private interface Delivery {
        void to(SynthesizerListener listener);
    }

    /**
     * Runs the callback on the main thread, only while utteranceId is still the current one.
     */
    private void deliver(final String utteranceId, final Delivery delivery) {
        post(new Runnable() {
            @Override
            public void run() {
                SynthesizerListener listener;
                synchronized (SpeechSynthesizer.this) {
                    if (utteranceId == null || !utteranceId.equals(currentUtterance)) return;
                    listener = currentListener;
                }
                if (listener != null) {
                    delivery.to(listener);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private class ProgressListener extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            deliver(utteranceId, new Delivery() {
                @Override
                public void to(SynthesizerListener listener) {
                    listener.onSpeakBegin();
                }
            });
        }

        @Override
        public void onRangeStart(String utteranceId, final int start, final int end, int frame) {
            deliver(utteranceId, new Delivery() {
                @Override
                public void to(SynthesizerListener listener) {
                    int percent = currentLength == 0 ? 100 : end * 100 / currentLength;
                    listener.onSpeakProgress(percent, start, end);
                }
            });
        }

        @Override
        public void onDone(String utteranceId) {
            deliver(utteranceId, new Delivery() {
                @Override
                public void to(SynthesizerListener listener) {
                    listener.onSpeakProgress(100, currentLength, currentLength);
                    listener.onCompleted(null);
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
            deliver(utteranceId, new Delivery() {
                @Override
                public void to(SynthesizerListener listener) {
                    listener.onCompleted(new SpeechError(ERROR_SPEAK, "语音合成失败"));
                }
            });
        }
    }
}
