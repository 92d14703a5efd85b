package com.braberio.mosebutler.app;

import android.os.Build;

/**
 * 设备机型判断(android.os.Build)
 */
public class BuildModel {

    /**
     * X7 手持机: 自带 NFC 身份证读卡服务
     */
    public static boolean isX7() {
        return "X7".equalsIgnoreCase(trim(Build.MODEL));
    }

    /**
     * Kaili PDA: 厂商或品牌名含 kaili, 不分大小写
     */
    public static boolean isKailiPDA() {
        return contains(Build.MANUFACTURER, "kaili") || contains(Build.BRAND, "kaili");
    }

    /**
     * 带硬件扫描头的 PDA(上面两种机型); 其他设备(手机)用摄像头扫描
     */
    public static boolean isPDA() {
        return isX7() || isKailiPDA();
    }

    private static boolean contains(String value, String part) {
        return value != null && value.toLowerCase().contains(part);
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }
}
