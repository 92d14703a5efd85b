/*
 * Wraps an iFlytek SpeechSynthesizer that speaks text aloud, and also acts as its init and
 * playback listener. startSpeech spaces the text out, resets the synthesis parameters and starts
 * speaking with this object as the listener. The callbacks log progress and toast any completion
 * error, and onDestroy stops and releases the engine.
 */
package com.braberio.library.manager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.braberio.library.tools.ToastTools;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;

public class SpeechSynManager implements InitListener, SynthesizerListener {
    private static final String TAG = "Speech";

    public String voicerLocal = "xiaochun";
    // 在线合成发音人
    private String voicer = "xiaoyan";

    private SpeechSynthesizer mTts;

    private String mEngineType = "local";

    private Context context;

    public SpeechSynManager(Context context) {
        // init takes the constructor argument, so it runs before the context field is set; only
        // getResourcePath reads that field.
        init(context);
        this.context = context;
    }

    private void init(Context context) {
        mTts = SpeechSynthesizer.createSynthesizer(context, this);
    }

    /**
     * 开始语音合成并播放
     */
    public void startSpeech(String text) {
        try {
            // Null or empty text is skipped, and no callback fires for it.
            if (mTts != null && text != null && text.length() > 0) {
                String textTTS = getSpeechContext(text);
                setParam();
                mTts.startSpeaking(textTTS, this);
            }
        } catch (Exception e) {
            // Failures while setting parameters or starting speech are only printed, so the caller
            // gets no signal.
            e.printStackTrace();
        }

    }

    /**
     * 数字、英文播报处理：逐字插入空格，使其逐个读出
     */
    private String getSpeechContext(String text) {
        StringBuffer stringBuffer = new StringBuffer();
        int count = text.length();
        for (int i = 0; i < count; i++) {
            // Each char gets a trailing space, e.g. "A12" becomes "A 1 2 ", so digits and letters
            // are read one by one.
            stringBuffer.append(text.substring(i, i + 1) + " ");
        }
        return stringBuffer.toString();

    }

    @Override
    public void onInit(int i) {
    }

    private String getResourcePath() {
        StringBuffer tempBuffer = new StringBuffer();
        // 合成通用资源
        tempBuffer.append(ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets, "tts/common.jet"));
        // Example: with voicerLocal "xiaochun" the result is the common.jet path, a semicolon,
        // then the tts/xiaochun.jet path, both resolved from assets.
        tempBuffer.append(";");
        // 发音人资源
        tempBuffer.append(ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets, "tts/" + voicerLocal + ".jet"));
        return tempBuffer.toString();
    }

    /**
     * Runs before each startSpeaking call: it clears earlier parameters first, then selects cloud
     * synthesis with the voicer voice and fixed speed, volume, focus and stream values.
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        mTts.setParameter("engine_type", "cloud");
        // 设置在线合成发音人
        mTts.setParameter("voice_name", voicer);
        // 设置合成语速
        mTts.setParameter("speed", "50");
        // 设置合成音量
        mTts.setParameter("volume", "100");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");
        // 设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
    }

    public void onDestroy() {
        if (null != mTts) {
            mTts.stopSpeaking();
            // 退出时释放资源
            mTts.destroy();
        }
    }


    @Override
    public void onSpeakBegin() {
        Log.d(TAG, "onSpeakBegin");

    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        Log.d(TAG, "onBufferProgress :" + info);
    }

    /**
     * 播放暂停
     */
    @Override
    public void onSpeakPaused() {
        Log.d(TAG, "onSpeakPaused.");

    }

    /**
     * 播放继续
     */
    @Override
    public void onSpeakResumed() {
        Log.d(TAG, "onSpeakResumed.");
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
        Log.d(TAG, "onSpeakProgress." + percent);

    }

    /**
     * 播放完成
     */
    @Override
    public void onCompleted(SpeechError error) {
        // A null error means playback finished normally; any other error is shown as a toast.
        if (error != null) {
            ToastTools.showToast(error.toString());
        }
        Log.d(TAG, "onCompleted." + error);
    }


    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        Log.d(TAG, "onEvent." + eventType);
    }
}
