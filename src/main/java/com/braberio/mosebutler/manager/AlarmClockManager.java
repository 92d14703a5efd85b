/*
 * Schedules and cancels repeating wake-up broadcasts through AlarmManager for four jobs: upload,
 * pulse, unsent-count check and goods download. Each start method reads its interval from
 * MbPreferences or takes it as an argument. It then builds a broadcast PendingIntent keyed by a
 * fixed action and request code and calls setRepeating, with the first trigger one interval from
 * now. The close methods rebuild a matching PendingIntent and cancel it. The change methods
 * compare the new interval with the value cached in uploadTime, pulseTime or checkTime and
 * reschedule only when it differs. One instance, built on the application context, is shared
 * through getInstance.
 */
package com.braberio.mosebutler.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.braberio.library.log.Logger;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.file.MbPreferences;

/**
 * 闹钟管理类 处理发送自动脉冲和自动上传
 */
public class AlarmClockManager {
    /**
     * 自动上传广播
     */
    public static final String AUTO_UPLOAD_ACTION     = "auto_upload_action";
    /**
     * 自动脉冲广播
     */
    public static final String AUTO_PULSE_ACTION      = "auto_pulse_action";
    /**
     * 自动检测为上传个数广播
     */
    public static final String AUTO_CHECK_UNUPLOAD_COUNT  = "auto_check_unupload_count";
    /**
     * 自动上传广播ID
     */
    public static final int   AUTO_UPLOAD_REQUEST_CODE = 17;
    /**
     * 自动脉冲广播ID
     */
    public static final int   AUTO_PULSE_REQUEST_CODE  = 18;
    /**
     * 自动检测为上传个数广播ID
     */
    public static final int   AUTO_CHECK_UNUPLOAD_COUNT_CODE = 19;
    /**
     * 自动下载货品信息广播
     */
    public static final String AUTO_DOWNLOAD_GOODS_ACTION = "com.braberio.mosebutler.download.goods";

    /**
     * 自动下载货品信息广播ID
     */
    public static final int   AUTO_DOWNLOAD_GOODS_CODE   = 20;
    private              MbPreferences       preferences;

    private Context context;
    /**
     * These hold the last interval given to scheduling: seconds for upload and pulse, minutes for
     * the check. The change methods use them to skip rescheduling when the setting is unchanged.
     * They start at 0, so a fresh instance treats any non-zero setting as a change.
     */
    private long    uploadTime  = 0;
    private long    pulseTime   = 0;
    private long    checkTime   = 0;
    /**
     * The download alarm is the one whose PendingIntent is kept, because closeDownloadGoodsAlarm
     * cancels the object stored here instead of rebuilding one. It stays null until
     * startDownloadGoodsAlarm runs on this instance.
     */
    private PendingIntent downloadGoodsPending=null;

    private        AlarmClockManager(Context context) {
        this.context = context;
        preferences = MbPreferences.getInstance();
    }

    private static AlarmClockManager alarmClockManager = null;

    /**
     * Double-checked locking creates the instance on the first call, using the application context
     * rather than an Activity. closeAlarmClock clears the instance, so the next call builds a new
     * one with all cached intervals back at 0.
     */
    public static AlarmClockManager getInstance() {
        if (alarmClockManager == null) {
            synchronized (AlarmClockManager.class) {
                if (alarmClockManager == null) {
                    alarmClockManager = new AlarmClockManager(MbApplication.getApplication());
                }
            }
        }

        return alarmClockManager;
    }

    /**
     * 构建意图
     *
     * @param action
     * @return
     */
    private Intent buildIntent(String action) {
        return new Intent(action);
    }

    /**
     * 开启自动上传Intent
     */
    public void startAutoUploadAlarm() {
        long uploadInterval = MbPreferences.getInstance().getUploadInterval();
        uploadTime = uploadInterval;
        // An interval of 0 means auto upload is off, so any existing upload alarm is cancelled
        // instead of scheduled.
        if (uploadInterval == 0) {
            closeUploadAlarm();
            return;
        }


        Intent intent = buildIntent(AUTO_UPLOAD_ACTION);
        PendingIntent uploadSender = PendingIntent.getBroadcast(context, AUTO_UPLOAD_REQUEST_CODE, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);

        // Example: an interval of 30 gives a first broadcast 30000 ms from now, then one every
        // 30000 ms. RTC_WAKEUP wakes the device for each one.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 每uploadInterval秒触发一次任务
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + uploadInterval * 1000,
                uploadInterval * 1000,
                uploadSender);
    }


    /**
     * 修改自动发送闹钟
     */
    public void changeUploadAlarm() {
        long uploadInterval = MbPreferences.getInstance().getUploadInterval();
        // When the stored interval equals the one last scheduled, the method does nothing and the
        // alarm keeps running on its current schedule.
        if (uploadTime == uploadInterval) {
            return;
        }
        //==0直接取消掉
        if (uploadInterval == 0) {
            uploadTime = uploadInterval;
            closeUploadAlarm();
            return;
        }
        // Cancel first, then start: startAutoUploadAlarm re-reads the preference, records it in
        // uploadTime and schedules with the same action and request code.
        closeUploadAlarm();
        startAutoUploadAlarm();
    }

    /**
     * 关闭自动上传定时器
     */
    public void closeUploadAlarm() {
        Intent intent = buildIntent(AUTO_UPLOAD_ACTION);
        // The rebuilt PendingIntent has the same action and request code as the scheduled one, so
        // AlarmManager.cancel matches it. Cancelling the PendingIntent itself also invalidates
        // that token.
        PendingIntent uploadSender = PendingIntent.getBroadcast(context, AUTO_UPLOAD_REQUEST_CODE, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
        if (uploadSender == null) {
            Logger.debug("closeUploadTimer", "uploadSender == null");
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(uploadSender);
        uploadSender.cancel();
    }

    /**
     * 开启自动脉冲定时器
     */
    private void startPulseAlarm(long pulse) {
        pulseTime = pulse;
        // A zero or negative pulse turns pulsing off. pulseTime is recorded before this test, so
        // changePulseAlarm sees the off state afterwards.
        if (pulse <= 0) {
            closePulseAlarm();
            return;
        }

        Intent intent = buildIntent(AUTO_PULSE_ACTION);
        PendingIntent pulseSender = PendingIntent.getBroadcast(context, AUTO_PULSE_REQUEST_CODE, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 每pulse秒触发一次
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + pulse * 1000, pulse * 1000,
                pulseSender);
    }

    /**
     * Public entry point that takes the pulse interval, in seconds, from preferences.
     */
    public void startPulseAlarm() {
        startPulseAlarm( MbPreferences.getInstance().getPulse());
    }

    public void changePulseAlarm(long pulse) {
        // Here the new pulse value comes from the caller, not from preferences. It is compared
        // with the last value passed to startPulseAlarm.
        if (this.pulseTime == pulse) {
            return;
        }
        if (pulse == 0) {
            pulseTime = pulse;
            closePulseAlarm();
            return;
        }
        closePulseAlarm();
        startPulseAlarm(pulse);

    }

    /**
     * 关闭脉冲定时器
     */
    public void closePulseAlarm() {
        Intent intent = buildIntent(AUTO_PULSE_ACTION);
        PendingIntent pulseSender = PendingIntent.getBroadcast(context, AUTO_PULSE_REQUEST_CODE, intent,
                PendingIntent
                        .FLAG_UPDATE_CURRENT);
        if (pulseSender == null) {
            Logger.debug("closePulseAlarm", "pulseSender == null");
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pulseSender);
        pulseSender.cancel();
    }
    /**
     * 开启检测未上传个数定时器
     */
    public void startCheckUnUploadCountAlarm() {
        int interval = MbPreferences.getInstance().getCheckUnSendTime();
        checkTime = interval;
        // When the interval is 0 this returns without scheduling and without cancelling; switching
        // an existing check alarm off goes through changeCheckUnUploadCountAlarm.
        if (checkTime == 0) {
            return;
        }

        Intent intent = buildIntent(AUTO_CHECK_UNUPLOAD_COUNT);
        PendingIntent checkSender = PendingIntent.getBroadcast(context, AUTO_CHECK_UNUPLOAD_COUNT_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 每interval分钟触发一次
        long intervalMillis = interval * 60 * 1000;
        // Example: an interval of 5 gives intervalMillis 5 * 60 * 1000 = 300000, so the first
        // check fires five minutes from now and repeats every five minutes.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMillis,
                intervalMillis,
                checkSender);
    }


    /**
     * 修改检测未上传个数闹钟
     */
    public void changeCheckUnUploadCountAlarm() {
        long checkInterval = MbPreferences.getInstance().getCheckUnSendTime();
        // Same steps as changeUploadAlarm: skip when unchanged, only cancel when set to 0,
        // otherwise cancel and reschedule from the preference.
        if (checkTime == checkInterval) {
            return;
        }
        //==0直接取消掉
        if (checkInterval == 0) {
            checkTime = checkInterval;
            closeCheckUnUploadCountAlarm();
            return;
        }
        closeCheckUnUploadCountAlarm();
        startCheckUnUploadCountAlarm();
    }

    /**
     * 关闭检测未上传个数定时器
     */
    public void closeCheckUnUploadCountAlarm() {
        Intent intent = buildIntent(AUTO_CHECK_UNUPLOAD_COUNT);
        PendingIntent checkSender = PendingIntent.getBroadcast(context, AUTO_CHECK_UNUPLOAD_COUNT_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        if (checkSender == null) {
            Logger.debug("closePulseAlarm", "pulseSender == null");
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(checkSender);
        checkSender.cancel();
    }

    public void startDownloadGoodsAlarm() {
        Intent intent = buildIntent(AUTO_DOWNLOAD_GOODS_ACTION);
        // With flags 0, an existing PendingIntent with this action and request code is returned
        // unchanged rather than updated. The result is stored so closeDownloadGoodsAlarm can
        // cancel it.
        downloadGoodsPending = PendingIntent.getBroadcast(context, AUTO_DOWNLOAD_GOODS_CODE, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 间隔单位为分钟
        long intervalMinutes = MbPreferences.getInstance().getDownloadGoodsTime();
        LoggerUtils.d("startDownloadGoodsAlarm="+intervalMinutes);
        // The interval is in minutes: 30 gives 1000L * 60 * 30 = 1800000 ms, used for both the
        // first delay and the repeat period.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000L * 60 * intervalMinutes, 1000
                * 60 * intervalMinutes, downloadGoodsPending);
    }
    public void changeDownloadGoodsAlarm(){
       // Order matters: the stored PendingIntent is cancelled before startDownloadGoodsAlarm
       // replaces the field with a new one.
       closeDownloadGoodsAlarm();
        startDownloadGoodsAlarm();

    }
    public void closeDownloadGoodsAlarm() {
        // This only removes the alarm from AlarmManager. Nothing happens if
        // startDownloadGoodsAlarm has not run on this instance.
        if (downloadGoodsPending!=null){
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(downloadGoodsPending);
        }

    }


    /**
     * Cancels the upload, pulse and check alarms and drops the shared instance, so the next
     * getInstance starts with cached intervals at 0.
     */
    public void closeAlarmClock() {
        closeUploadAlarm();
        closePulseAlarm();
        closeCheckUnUploadCountAlarm();
        alarmClockManager = null;
    }


}
