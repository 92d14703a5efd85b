package com.braberio.mosebutler.manager;

import android.media.SoundPool;
import android.util.SparseArray;

import com.braberio.library.manager.SoundManager;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.log.LoggerUtils;

/**
 * Plays voice prompts. Fixed tag numbers map, through spMap, to SoundPool sample ids. There is one
 * public method per prompt.
 */
public class MbSoundManager {

    private static MbSoundManager soundManager;
    private SparseArray<Integer> spMap = new SparseArray<Integer>();

    /**
     * These tags serve only as spMap keys. Each must be unique, have a put in initSoundPool, and
     * have a method calling playSound.
     */
    private static final int baishi = 1;
    private static final int barcode_not_shangjia = 2;
    private static final int dengji_success = 3;
    private static final int ems = 4;
    private static final int fanjia_success = 5;
    private static final int huohuahao_error = 6;
    private static final int mobile_error = 7;
    private static final int please_select_expcom = 8;
    private static final int please_input_mobile = 9;
    private static final int please_input_qujian_mobile = 10;
    private static final int please_select = 11;
    private static final int please_select_back_reason = 12;
    private static final int please_select_zancun = 13;
    private static final int qujian_success = 14;
    private static final int repeat_scan = 15;
    private static final int repeat_sign = 16;
    private static final int scan_failure = 17;
    private static final int sfexpress = 18;
    private static final int shangjia_success = 19;
    private static final int sms_count = 20;
    private static final int ttexoress = 21;
    private static final int user_id_error = 22;
    private static final int yto = 23;
    private static final int yunda = 24;
    private static final int zto = 25;
    private static final int promt_upload_data = 26;
    private static final int please_confirm_phone = 27;
    private static final int get_piece_successful = 28;
    private static final int save_successful_bs = 29;
    private static final int save_successful_debang = 30;
    private static final int save_successful_ems = 31;
    private static final int save_successful_sf = 32;
    private static final int save_successful_sto = 33;
    private static final int save_successful_tt = 34;
    private static final int save_successful_yd = 35;
    private static final int save_successful_yt = 36;
    private static final int save_successful_zto = 37;
    private static final int sto = 38;
    private static final int auto_send_sms = 39;


    /**
     * The inner block re-acquires the lock already held. Java monitors are reentrant, so this
     * cannot deadlock.
     */
    public static MbSoundManager getInstance() {
        synchronized (MbSoundManager.class) {
            if (soundManager == null) {
                synchronized (MbSoundManager.class) {
                    soundManager = new MbSoundManager();
                }
            }
        }
        return soundManager;
    }

    /**
     * Must run before any play method. SoundPool.load loads asynchronously, so a sample played
     * immediately afterwards may not be ready yet. Calling this again loads every sample again and
     * overwrites each entry with a new sample id.
     */
    public void initSoundPool() {
        try {
            spMap.put(baishi, load(R.raw.baishi));
            spMap.put(barcode_not_shangjia, load(R.raw.barcode_not_shangjia));
            spMap.put(dengji_success, load(R.raw.dengji_success));
            spMap.put(ems, load(R.raw.ems));
            spMap.put(fanjia_success, load(R.raw.fanjia_success));
            spMap.put(huohuahao_error, load(R.raw.huohuahao_error));
            spMap.put(mobile_error, load(R.raw.mobile_error));
            // The tag name and the resource name differ here: tag please_select_expcom loads
            // R.raw.please_epcom.
            spMap.put(please_select_expcom, load(R.raw.please_epcom));
            spMap.put(please_input_mobile, load(R.raw.please_input_mobile));
            spMap.put(please_input_qujian_mobile, load(R.raw.please_input_qujian_mobile));
            spMap.put(please_select, load(R.raw.please_select));
            spMap.put(please_select_back_reason, load(R.raw.please_select_back_reason));
            spMap.put(please_select_zancun, load(R.raw.please_select_zancun));
            spMap.put(qujian_success, load(R.raw.qujian_success));
            spMap.put(repeat_scan, load(R.raw.repeat_scan));
            spMap.put(repeat_sign, load(R.raw.repeat_sign));
            spMap.put(scan_failure, load(R.raw.scan_failure));
            spMap.put(sfexpress, load(R.raw.sfexpress));
            spMap.put(shangjia_success, load(R.raw.shangjia_success));
            spMap.put(sms_count, load(R.raw.sms_count));
            spMap.put(ttexoress, load(R.raw.ttexoress));
            spMap.put(user_id_error, load(R.raw.user_id_error));
            spMap.put(yto, load(R.raw.yto));
            spMap.put(yunda, load(R.raw.yunda));
            spMap.put(zto, load(R.raw.zto));
            spMap.put(promt_upload_data, load(R.raw.promt_upload_data));
            spMap.put(please_confirm_phone, load(R.raw.please_confirm_phone));
            spMap.put(get_piece_successful, load(R.raw.get_piece_successful));

            spMap.put(save_successful_bs, load(R.raw.save_successful_bs));
            spMap.put(save_successful_debang, load(R.raw.save_successful_debang));
            spMap.put(save_successful_ems, load(R.raw.save_successful_ems));
            spMap.put(save_successful_sf, load(R.raw.save_successful_sf));
            spMap.put(save_successful_sto, load(R.raw.save_successful_sto));
            spMap.put(save_successful_tt, load(R.raw.save_successful_tt));
            spMap.put(save_successful_yd, load(R.raw.save_successful_yd));
            spMap.put(save_successful_yt, load(R.raw.save_successful_yt));
            spMap.put(save_successful_zto, load(R.raw.save_successful_zto));
            spMap.put(sto, load(R.raw.sto));
            spMap.put(auto_send_sms, load(R.raw.auto_send_sms));

        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtils.d("声音加载失败");
        }
    }

    private int load(int rawId) {
        SoundPool soundPool = SoundManager.getInstance().getSoundPool();
        return soundPool.load(MbApplication.getApplication(), rawId, 1);
    }

    private void playSound(int soundTag) {
        // For a tag that has no entry, spMap.get returns null and intValue throws a
        // NullPointerException. The playback itself is delegated to the shared SoundManager.
        SoundManager.getInstance().play(spMap.get(soundTag).intValue(), 1);
    }

    /**
     * Each method below only forwards its own tag. A new prompt needs a constant, a put in
     * initSoundPool, and a method like these.
     */
    public void baishi() {
        playSound(baishi);
    }

    public void barcode_not_shangjia() {
        playSound(barcode_not_shangjia);
    }

    public void dengji_success() {
        playSound(dengji_success);
    }

    public void ems() {
        playSound(ems);
    }

    public void fanjia_success() {
        playSound(fanjia_success);
    }

    public void huohuahao_error() {
        playSound(huohuahao_error);
    }

    public void mobile_error() {
        playSound(mobile_error);
    }

    public void please_select_expcom() {
        playSound(please_select_expcom);
    }

    public void please_input_mobile() {
        playSound(please_input_mobile);
    }

    public void please_input_qujian_mobile() {
        playSound(please_input_qujian_mobile);
    }

    public void please_select() {
        playSound(please_select);
    }

    public void please_select_back_reason() {
        playSound(please_select_back_reason);
    }

    public void please_select_zancun() {
        playSound(please_select_zancun);
    }

    public void qujian_success() {
        playSound(qujian_success);
    }

    public void repeat_scan() {
        playSound(repeat_scan);
    }

    public void repeat_sign() {
        playSound(repeat_sign);
    }

    public void scan_failure() {
        playSound(scan_failure);
    }

    public void sfexpress() {
        playSound(sfexpress);
    }

    public void shangjia_success() {
        playSound(shangjia_success);
    }

    public void sms_count() {
        playSound(sms_count);
    }

    public void ttexoress() {
        playSound(ttexoress);
    }

    public void user_id_error() {
        playSound(user_id_error);
    }

    public void yto() {
        playSound(yto);
    }

    public void yunda() {
        playSound(yunda);
    }

    public void zto() {
        playSound(zto);
    }

    public void promt_upload_data() {
        playSound(promt_upload_data);
    }

    public void please_confirm_phone() {
        playSound(please_confirm_phone);
    }

    public void get_piece_successful() {
        playSound(get_piece_successful);
    }

    public void save_successful_bs() {
        playSound(save_successful_bs);
    }

    public void save_successful_debang() {
        playSound(save_successful_debang);
    }

    public void save_successful_ems() {
        playSound(save_successful_ems);
    }

    public void save_successful_sf() {
        playSound(save_successful_sf);
    }

    public void save_successful_sto() {
        playSound(save_successful_sto);
    }

    public void save_successful_tt() {
        playSound(save_successful_tt);
    }

    public void save_successful_yd() {
        playSound(save_successful_yd);
    }

    public void save_successful_yt() {
        playSound(save_successful_yt);
    }

    public void save_successful_zto() {
        playSound(save_successful_zto);
    }

    public void sto() {
        playSound(sto);
    }

    public void auto_send_sms() {
        playSound(auto_send_sms);
    }

}
