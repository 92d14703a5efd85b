package com.braberio.library.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import com.braberio.library.R;
import com.braberio.library.app.BaseApplication;
import com.braberio.library.utils.LogUtils;

/**
 * Plays the app's short prompts (R.raw.*) through one shared SoundPool. initSoundPool loads every
 * prompt once, keyed by its raw resource id; each public prompt method plays its own resource.
 * MbSoundManager loads its samples into the same pool (getSoundPool) and plays them through
 * play(int, int).
 */
public class SoundManager {
    private static final String TAG = "SoundManager";
    private static final int MAX_STREAMS = 5;

    /**
     * Every prompt that initSoundPool loads. A new prompt needs its raw file here and a method
     * calling playRaw.
     */
    private static final int[] SOUNDS = {
            R.raw.success,
            R.raw.failure,
            R.raw.incheck_ok,
            R.raw.sign_ok,
            R.raw.daofujian,
            R.raw.goback,
            R.raw.lanjiejian,
            R.raw.dropped_login,
            R.raw.un_upload,
            R.raw.new_msg,
            R.raw.interceptor_accurate,
            R.raw.important_guest,
            R.raw.collection_payment,
            R.raw.change_dispatch_info,
            R.raw.baishi,
            R.raw.barcode_not_shangjia,
            R.raw.ems,
            R.raw.huohuahao_error,
            R.raw.mobile_error,
            R.raw.please_epcom,
            R.raw.please_input_mobile,
            R.raw.please_input_qujian_mobile,
            R.raw.please_select,
            R.raw.please_select_back_reason,
            R.raw.please_select_zancun,
            R.raw.repeat_scan,
            R.raw.repeat_sign,
            R.raw.scan_failure,
            R.raw.sfexpress,
            R.raw.shangjia_success,
            R.raw.ttexoress,
            R.raw.user_id_error,
            R.raw.yto,
            R.raw.yunda,
            R.raw.zto,
            R.raw.sto,
            R.raw.promt_upload_data,
            R.raw.please_confirm_phone,
            R.raw.get_piece_successful,
            R.raw.save_successful_bs,
            R.raw.save_successful_debang,
            R.raw.save_successful_ems,
            R.raw.save_successful_sf,
            R.raw.save_successful_sto,
            R.raw.save_successful_tt,
            R.raw.save_successful_yd,
            R.raw.save_successful_yt,
            R.raw.save_successful_zto,
            R.raw.auto_send_sms,
    };

    private static volatile SoundManager instance;

    private SoundPool soundPool;
    /**
     * Raw resource id -> SoundPool sample id. A prompt missing here was not loaded and stays
     * silent.
     */
    private final SparseIntArray samples = new SparseIntArray();

    private SoundManager() {
    }

    public static SoundManager getInstance() {
        if (instance == null) {
            synchronized (SoundManager.class) {
                if (instance == null) {
                    instance = new SoundManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads every prompt with the application context. SoundPool loads asynchronously, so a prompt
     * played right after this may not sound yet. Calling it again reloads each prompt.
     */
    public synchronized void initSoundPool() {
        Context context = BaseApplication.getApplication();
        if (context == null) {
            LogUtils.d(TAG, "no application, sounds not loaded");
            return;
        }
        SoundPool pool = getSoundPool();
        for (int rawId : SOUNDS) {
            try {
                samples.put(rawId, pool.load(context, rawId, 1));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "load sound failed: " + rawId);
            }
        }
    }

    /**
     * The shared pool, created on first use (also after release).
     */
    public synchronized SoundPool getSoundPool() {
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(MAX_STREAMS)
                        .setAudioAttributes(attributes)
                        .build();
            } else {
                soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
            }
        }
        return soundPool;
    }

    /**
     * Plays a loaded sample. times is how often it sounds: 1 plays it once, 2 repeats it once.
     * A sample id of 0 (nothing loaded) is ignored.
     */
    public synchronized void play(int soundId, int times) {
        if (soundPool == null || soundId == 0) {
            return;
        }
        int loop = times > 1 ? times - 1 : 0;
        soundPool.play(soundId, 1f, 1f, 1, loop, 1f);
    }

    /**
     * Frees the pool and forgets every loaded sample; initSoundPool loads them again.
     */
    public synchronized void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        samples.clear();
    }

    private synchronized void playRaw(int rawId) {
        play(samples.get(rawId, 0), 1);
    }

    public void success() {
        playRaw(R.raw.success);
    }

    public void failure() {
        playRaw(R.raw.failure);
    }

    /*** 上架成功 ***/
    public void playIncheckOk() {
        playRaw(R.raw.incheck_ok);
    }

    /*** 签收成功 ***/
    public void playSignOk() {
        playRaw(R.raw.sign_ok);
    }

    /*** 到付件 ***/
    public void playDaoFuJian() {
        playRaw(R.raw.daofujian);
    }

    /*** 退件 ***/
    public void playGoBack() {
        playRaw(R.raw.goback);
    }

    /*** 拦截件 ***/
    public void playLanJieJian() {
        playRaw(R.raw.lanjiejian);
    }

    /*** 掉线，请重新登录 ***/
    public void playDroppedLogin() {
        playRaw(R.raw.dropped_login);
    }

    /*** 有未上传数据 ***/
    public void playUnUpload() {
        playRaw(R.raw.un_upload);
    }

    /*** 请选择快递公司 ***/
    public void playSelectExpcom() {
        playRaw(R.raw.please_epcom);
    }

    /*** 新消息 ***/
    public void playNewMsg() {
        playRaw(R.raw.new_msg);
    }

    /*** 精准派件 ***/
    public void playInterceptorAccurate() {
        playRaw(R.raw.interceptor_accurate);
    }

    /*** 重要客户 ***/
    public void playImportantGuest() {
        playRaw(R.raw.important_guest);
    }

    /*** 代收货款件 ***/
    public void playCollectionPayment() {
        playRaw(R.raw.collection_payment);
    }

    /*** 更改派件信息件 ***/
    public void playChangeDispatchInfo() {
        playRaw(R.raw.change_dispatch_info);
    }

    public void baishi() {
        playRaw(R.raw.baishi);
    }

    public void barcode_not_shangjia() {
        playRaw(R.raw.barcode_not_shangjia);
    }

    public void ems() {
        playRaw(R.raw.ems);
    }

    public void huohuahao_error() {
        playRaw(R.raw.huohuahao_error);
    }

    public void mobile_error() {
        playRaw(R.raw.mobile_error);
    }

    public void please_select_expcom() {
        playRaw(R.raw.please_epcom);
    }

    public void please_input_mobile() {
        playRaw(R.raw.please_input_mobile);
    }

    public void please_input_qujian_mobile() {
        playRaw(R.raw.please_input_qujian_mobile);
    }

    public void please_select() {
        playRaw(R.raw.please_select);
    }

    public void please_select_back_reason() {
        playRaw(R.raw.please_select_back_reason);
    }

    public void please_select_zancun() {
        playRaw(R.raw.please_select_zancun);
    }

    public void repeat_scan() {
        playRaw(R.raw.repeat_scan);
    }

    public void repeat_sign() {
        playRaw(R.raw.repeat_sign);
    }

    public void scan_failure() {
        playRaw(R.raw.scan_failure);
    }

    public void sfexpress() {
        playRaw(R.raw.sfexpress);
    }

    public void shangjia_success() {
        playRaw(R.raw.shangjia_success);
    }

    public void ttexoress() {
        playRaw(R.raw.ttexoress);
    }

    public void user_id_error() {
        playRaw(R.raw.user_id_error);
    }

    public void yto() {
        playRaw(R.raw.yto);
    }

    public void yunda() {
        playRaw(R.raw.yunda);
    }

    public void zto() {
        playRaw(R.raw.zto);
    }

    public void sto() {
        playRaw(R.raw.sto);
    }

    public void promt_upload_data() {
        playRaw(R.raw.promt_upload_data);
    }

    public void please_confirm_phone() {
        playRaw(R.raw.please_confirm_phone);
    }

    public void get_piece_successful() {
        playRaw(R.raw.get_piece_successful);
    }

    public void save_successful_bs() {
        playRaw(R.raw.save_successful_bs);
    }

    public void save_successful_debang() {
        playRaw(R.raw.save_successful_debang);
    }

    public void save_successful_ems() {
        playRaw(R.raw.save_successful_ems);
    }

    public void save_successful_sf() {
        playRaw(R.raw.save_successful_sf);
    }

    public void save_successful_sto() {
        playRaw(R.raw.save_successful_sto);
    }

    public void save_successful_tt() {
        playRaw(R.raw.save_successful_tt);
    }

    public void save_successful_yd() {
        playRaw(R.raw.save_successful_yd);
    }

    public void save_successful_yt() {
        playRaw(R.raw.save_successful_yt);
    }

    public void save_successful_zto() {
        playRaw(R.raw.save_successful_zto);
    }

    public void auto_send_sms() {
        playRaw(R.raw.auto_send_sms);
    }
}
