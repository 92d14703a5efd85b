/*
 * Holds app-wide settings in the private "platform_preferences" SharedPreferences file, through a
 * single instance created when the class is first loaded and returned by get(). Each getter reads
 * one key through the PreferencesHelper wrapper with a fixed default, and that default applies
 * until the matching setter writes the key. clear() empties the whole file, so every getter falls
 * back to its default again. BaseApplication.getApplication() must already return the application
 * before the class is first used, because the constructor opens the file through it.
 */
package com.braberio.library.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.qrscan.ScanBarcodeFormat;
import com.braberio.library.utils.PreferencesHelper;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class PlatformPreferences {

    private static final String FILE_NAME = "platform_preferences";

    private static final String KEY_SOFT_INPUT_MODE_SWITCH = "soft_input_mode_switch";

    private static final String KEY_BARCODE_FORMATS = "barcode_formats_3";
    private static final String KEY_BARCODE_DECODE_MODE = "barcode_decode_mode_2";

    private static final String KEY_BAIDU_SPOT_MOBILE = "baidu_spot_mobile";

    private static final String KEY_DEBUG_ENABLE = "debug_enable_1";

    /**
     * 是否显示用户引导页
     */
    private static final String USER_GUIDE = "user_guide";

    /**
     * 设备机器码
     */
    private static final String MACHINE_CODE = "machine_code";
    /**
     * 设备机器码是否已经被配置
     */
    private static final String IS_MACHINE_CODE_CONFIGURED = "configured_machine_code";

    /**
     * 最后同步时间
     */
    private static final String LAST_SYNC_TIME = "last_syn_Time";

    /**
     * Created eagerly, so any first access to the class opens the preferences file.
     */
    private static PlatformPreferences instance = new PlatformPreferences();

    private final PreferencesHelper helper;

    /**
     * Filled only by the constructor and handed to the helper as the fallback when no barcode
     * format set has been stored.
     */
    private Set<String> defaultBarcodeFormats = new HashSet<>();

    private PlatformPreferences() {
        SharedPreferences sharedPreferences = BaseApplication.getApplication()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        helper = new PreferencesHelper(sharedPreferences);

        // With nothing stored, getBarcodeFormats() yields the names of CODE128 and CODE39.
        defaultBarcodeFormats.add(ScanBarcodeFormat.CODE128.getName());
        defaultBarcodeFormats.add(ScanBarcodeFormat.CODE39.getName());
    }

    public static PlatformPreferences get() {
        return instance;
    }

    public boolean isUserGuide() {
        return helper.getBoolean(USER_GUIDE, false);
    }

    public void setUserGuide(boolean userGuide) {
        helper.putBoolean(USER_GUIDE, userGuide);
    }

    public String getMachineCode() {
        return helper.getString(MACHINE_CODE, "");
    }

    public void setMachineCode(String machineCode) {
        helper.putString(MACHINE_CODE, machineCode);
    }

    public boolean isMachineCodeConfigured() {
        return helper.getBoolean(IS_MACHINE_CODE_CONFIGURED, false);
    }

    public void setMachineCodeConfigured(boolean machineCodeConfigured) {
        helper.putBoolean(IS_MACHINE_CODE_CONFIGURED, machineCodeConfigured);
    }

    public long getLastSynchronizedTime() {
        // The fallback is the current clock, so until a time is saved each call returns a new
        // "now" rather than a fixed value.
        return helper.getLong(LAST_SYNC_TIME, new Date().getTime());
    }

    public void setLastSynchronizedTime(long time) {
        helper.putLong(LAST_SYNC_TIME, time);
    }

    /**
     * The "crash" literal is repeated in hasCrash(), so both must change together.
     */
    public void setCrash(boolean crash) {
        helper.putBoolean("crash", crash);
    }

    public boolean hasCrash() {
        return helper.getBoolean("crash", false);
    }

    public int getCrashAutoClearDays() {
        // Falls back to 5 days when nothing has been stored.
        return helper.getInt("crash_auto_clear", 5);
    }

    public void setCrashAutoClearDays(int days) {
        helper.putInt("crash_auto_clear", days);
    }

    public long getLastCrashTime() {
        // Zero means no crash time has been recorded yet.
        return helper.getLong("last_crash_time", 0);
    }

    public void setLastCrashTime(long time) {
        helper.putLong("last_crash_time", time);
    }

    public String getSoftUpgradeIp() {
        return helper.getString("soft_upgrade_ip", "203.0.113.10");
    }

    public void setSoftUpgradeIp(String softUpgradeIp) {
        helper.putString("soft_upgrade_ip", softUpgradeIp);
    }

    public int getSoftUpgradePort() {
        return helper.getInt("soft_upgrade_port", 9999);
    }

    public void setSoftUpgradePort(int softUpgradePort) {
        helper.putInt("soft_upgrade_port", softUpgradePort);
    }

    public boolean isAutoScanMode() {
        return helper.getBoolean("auto_scan_mode", false);
    }

    public void setAutoScanMode(boolean autoScanMode) {
        helper.putBoolean("auto_scan_mode", autoScanMode);
    }

    public boolean getSoftInputModeSwitch() {
        // Defaults to true, unlike most switches here, which default to false.
        return helper.getBoolean(KEY_SOFT_INPUT_MODE_SWITCH, true);
    }

    public void setSoftInputModeSwitch(boolean autoInputMode) {
        helper.putBoolean(KEY_SOFT_INPUT_MODE_SWITCH, autoInputMode);
    }

    public Set<String> getBarcodeFormats() {
        // Returns the two default formats until setBarcodeFormats() stores a set.
        return helper.getStringSet(KEY_BARCODE_FORMATS, defaultBarcodeFormats);
    }

    public void setBarcodeFormats(Set<String> barcodeFormats) {
        helper.putStringSet(KEY_BARCODE_FORMATS, barcodeFormats);
    }

    public int getBarcodeDecodeMode() {
        // Falls back to mode 1 when nothing has been stored.
        return helper.getInt(KEY_BARCODE_DECODE_MODE, 1);
    }

    public void setBarcodeDecodeMode(int barcodeDecodeMode) {
        helper.putInt(KEY_BARCODE_DECODE_MODE, barcodeDecodeMode);
    }

    public boolean isBaiduSpotMobile() {
        return helper.getBoolean(KEY_BAIDU_SPOT_MOBILE, false);
    }

    public void setBaiduSpotMobile(boolean baiduSpotMobile) {
        helper.putBoolean(KEY_BAIDU_SPOT_MOBILE, baiduSpotMobile);
    }

    public void setDebugEnable(boolean enable) {
        helper.putBoolean(KEY_DEBUG_ENABLE, enable);
    }

    public boolean isDebug() {
        // Defaults to true, so debug stays on until setDebugEnable(false) is saved.
        return helper.getBoolean(KEY_DEBUG_ENABLE, true);
    }

    /**
     * Also wipes the machine code and its configured flag, so isMachineCodeConfigured() reads
     * false afterwards.
     */
    public void clear() {
        helper.clear();
    }
}
