/*
 * Static helpers shared across the app. They give error feedback as a toast with a failure sound,
 * optionally with a 500 ms vibration, set the device clock through AlarmManager, compare dotted
 * version strings and render bytes as hex. They also turn throwables into user-facing messages,
 * save a bitmap as a JPEG in the app's image folder and map a courier code to a logo drawable. The
 * class has no fields, so the methods share no state and can be called in any order.
 */
package com.braberio.mosebutler.common.utils;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.manager.SoundManager;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.FileUtils;
import com.braberio.library.utils.LogUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 公共工具类
 */
public class CommonUtils {

    /**
     * 语音播报和提示同时播放提示
     *
     * @param errorMsg
     */
    public static void showErrorToastBySound(String errorMsg) {
        // The toast is shown first, then the shared SoundManager plays its failure sound; unlike
        // the Vab variant, nothing vibrates.
        ToastTools.showToast(errorMsg);
        SoundManager.getInstance().failure();
    }

    /**
     * 语音播报和提示同时播放提示
     *
     * @param errorMsg
     */
    public static void showErrorToastBySoundVab(String errorMsg) {
        ToastTools.showToast(errorMsg);
        // Adds a 500 ms vibration to the same failure sound, for cases where a toast and sound
        // alone may be missed.
        showSoundAndVib();
    }

    /**
     * 声音提示 和 震动提示
     */
    public static void showSoundAndVib() {
        SoundManager.getInstance().failure();
        // The vibrator comes from the application context rather than a caller's context, so this
        // works without an Activity.
        Vibrator vibrator = (Vibrator) MbApplication.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
    }

    /**
     * 设置系统时间
     *
     * @param context
     * @param timeMillis
     */
    public static void setSystemTime(Context context, long timeMillis) {
        try {
            // Any exception thrown while setting the clock is printed and logged but not rethrown,
            // so callers get no signal that the time was not changed.
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setTime(timeMillis);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }


    /**
     * 版本比较
     *
     * @param curVersion
     * @param proVersion
     * @return
     */
    public static boolean compareVer(String curVersion, String proVersion) {
        // Returns true when curVersion is equal to or newer than proVersion; blank input on either
        // side is also treated as true.
        if (StringUtils.isBlank(curVersion) || StringUtils.isBlank(proVersion)) {
            return true;
        }
        try {
            String vers1[] = curVersion.split("\\.");
            String vers2[] = proVersion.split("\\.");
            // Only proVersion's segment count drives the loop, so extra segments in curVersion are
            // ignored: "1.2.3" against "1.2" compares 1=1, 2=2 and returns true.
            int count = vers2.length;
            for (int i = 0; i < count; i++) {//以count的长度为标准
                // A part missing from curVersion counts as 0. If a part is not an integer, the
                // exception is caught below and the method returns true.
                int vers1I = i < vers1.length ? Integer.valueOf(vers1[i]) : 0;
                int vers2I = Integer.valueOf(vers2[i]);
                // The first unequal segment decides: "1.2.10" against "1.2.9" gives 10 > 9 and
                // true, while "1.2" against "1.2.1" reads the missing third part as 0 < 1 and
                // gives false.
                if (vers1I > vers2I) {
                    return true;
                } else if (vers1I == vers2I) {
                    continue;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when every compared segment is equal, or after a parse failure was caught.
        return true;
    }

    /**
     * 获取字节数据的十六进制字符串
     *
     * @param data
     * @return
     */
    public static String getHexStringFromBytes(byte[] data) {
        StringBuilder builder = new StringBuilder();
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                // Each byte becomes two uppercase hex digits followed by a space, so {0x0A, (byte)
                // 0xFF} gives "0A FF " with a trailing space; null or empty input gives "".
                builder.append(String.format("%02X", data[i]));
                builder.append(" ");
            }
        }
        return builder.toString().toUpperCase();
    }

    /**
     * 获取异常消息
     *
     * @param e
     * @return
     */
    public static String parseThrowable(Throwable e) {
        // Null yields "". Socket timeouts and unknown-host errors get fixed messages, and any
        // other throwable yields its own message, or "" when that message is blank.
        String tip = "";
        if (null == e) {
            return tip;
        } else if (e instanceof SocketTimeoutException) {
            tip = "连接服务器超时";
        } else if (e instanceof UnknownHostException) {
            tip = "域名解析错误!请查看网络是否正常!";
        } else {
            tip = !StringUtils.isBlank(e.getMessage()) ? e.getMessage() : "";
        }
        return tip;
    }

    /***
     * 保存图片到sd卡
     * @param bitmap
     * @param name
     * @return
     */
    public static String saveToSd(Bitmap bitmap, String name) {
        // Writes into the "img" folder under DEFAULT_FILE_PATH, creating it if needed. It returns
        // the full file path, or null if the bitmap cannot be written.
        String path = BaseApplication.DEFAULT_FILE_PATH + "img";
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            FileUtils.makeDirs(path);
        }
        // For name "order1" this builds <path>/order1.jpg; an existing file with that name is
        // deleted first so the new image replaces it.
        String filePath = path + File.separator + name + ".jpg";
        File tempFile = new File(filePath);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        try {
            BitmapUtil.save(bitmap, filePath);
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 快递公司logo
     *
     * @param expcom
     */
    public static int getExpcomPicRes(String expcom) {
        // Matching is exact and case-sensitive, so blank, unknown or differently cased codes such
        // as "SF" fall through to the nologo image.
        if (StringUtils.isBlank(expcom)) {
            return R.mipmap.nologo;
        }
        switch (expcom) {
            case "bestex":
                return R.mipmap.baishi;
            case "deppon":
                return R.mipmap.debang;
            case "gto365":
                return R.mipmap.guotong;
            case "suning":
                return R.mipmap.suning;
            case "tamall":
                return R.mipmap.tianmao;
            case "ttkdex":
                return R.mipmap.tiantian;
            case "zmkmex":
                return R.mipmap.zmkm;
            case "chinapost":
                return R.mipmap.youzheng;
            case "parcel":
                return R.mipmap.small_youzheng;
            case "dhl":
                return R.mipmap.dhl;
            case "ems":
                return R.mipmap.ems;
            case "sf":
                return R.mipmap.shunfeng;
            case "sto":
                return R.mipmap.shentong;
            case "uce":
                return R.mipmap.yousu;
            case "yto":
                return R.mipmap.yuantong;
            case "zjs":
                return R.mipmap.zhaijisong;
            case "zto":
                return R.mipmap.zhongtong;
            case "jdex":
                return R.mipmap.jingdong;
            case "qfkd":
                return R.mipmap.quanfeng;
            case "ztky":
                return R.mipmap.zhongtie;
            case "ane56":
                return R.mipmap.anneng;
            case "d-exp":
                return R.mipmap.dsu;
            case "fedex":
                return R.mipmap.lianbang;
            case "lntjs":
                return R.mipmap.tejisong;
            case "vipex":
                return R.mipmap.weipinhui;
            case "yunda":
                return R.mipmap.yunda;
            case "rufengda":
                return R.mipmap.rufengda;
            case "ewinshine":
                return R.mipmap.wanxiang;
        }
        return R.mipmap.nologo;
    }

    public void getSimInfoBySubscriptionManager(Context context) {
    }
}
