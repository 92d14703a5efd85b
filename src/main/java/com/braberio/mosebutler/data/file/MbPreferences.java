/*
 * Stores the app's persisted settings and session values in one private SharedPreferences file
 * named "mb_sp_config", reached through one shared instance that getInstance creates lazily. Every
 * getter and setter pair reads or writes a single key through PreferencesHelper. Each getter
 * passes its own fallback, such as "", false, a number, a set or a URL constant, and that fallback
 * applies whenever nothing has been stored. Keys are plain fixed strings. Changing a key string
 * makes any value already saved under the old string unreachable. clear() wipes the whole file at
 * once.
 */
package com.braberio.mosebutler.data.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.braberio.library.utils.PreferencesHelper;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.print.PrintPickupCodeTemplate;

import java.util.HashSet;
import java.util.Set;

public class MbPreferences {
    /**
     * Fallback returned by getBrandName when no brand name has been stored.
     */
    public static final String DEFAULT_BRAND_NAME = "管家";

    /**
     * Fallback returned by getServerUrl until setServerUrl stores another address;
     * ORDER_SERVER_URL plays the same role for getOrderServiceUrl.
     */
    public static final String SERVER_URL = "http://pda.company.example/";
    public static final String SERVER_TEST_URL = "http://dev.company.example/";
    public static final String ORDER_SERVER_URL = "http://cbs.company.example";

    /**
     * Single shared instance, created on the first getInstance call; nothing in this class resets
     * it.
     */
    private static MbPreferences instance;
    /**
     * All reads and writes go through this wrapper around the "mb_sp_config" file opened in the
     * constructor.
     */
    private final PreferencesHelper helper;
    //region keys
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    /**
     * The string stored on disk, not the constant name, identifies the value. Strings such as
     * "user_pwd_new", "server_url_zs_1" and "incheck_qs_new" must stay exactly as written, or
     * earlier saved values will no longer be found.
     */
    private static final String KEY_USER_PWD = "user_pwd_new";
    private static final String KEY_CURRENT_SITE = "current_site";
    private static final String KEY_CURRENT_SITE_NAME = "current_site_name";
    private static final String KEY_DEV_ID = "machine_code";
    private static final String KEY_SERVER_URL = "server_url_zs_1";
    private static final String KEY_SID = "key_sid";
    private static final String KEY_NEWEST_VER = "newest_ver";
    private static final String KEY_NEWEST_CONTENT = "newest_content";
    private static final String KEY_NEWEST_DOWNLOAD_URL = "newest_download_url";
    private static final String KEY_NEWEST_APK_SIZE = "newest_apk_size";
    private static final String KEY_PULSE = "pulse";
    /**
     * The key string is spelled "upload_multple". It has to stay spelled that way to keep reading
     * values already stored under it.
     */
    private static final String KEY_UPLOAD_MULTIPLE = "upload_multple";
    private static final String KEY_UPLOAD_INTERVAL = "upload_interval";
    private static final String KEY_DOWNLOAD_EXCEED = "download_exceed";
    private static final String KEY_MAILNO_PATTERN = "mailno_pattern";
    private static final String KEY_STORE_PATTERN = "store_pattern";
    private static final String KEY_LOGIN_DATE = "login_date";
    private static final String KEY_QU_JIAN_Enable = "qujian_enable";
    private static final String KEY_MAIN_ACTIVITY_DATE = "main_activity_date";
    private static final String KEY_BLUE_MAC = "blue_mac";
    private static final String KEY_BLUE_NAME = "blue_name";
    private static final String KEY_SFZ_ENABLE = "sfz_enable";
    private static final String KEY_WEAK_PASS = "weak_pass";
    private static final String KEY_X7_SELF_SFZ_SWITCH = "soft_x7_self_sfz_switch"; // X7是否使用自带身份证阅读器
    private static final String KEY_GPS_SWITCH = "soft_gps_switch"; // GPS开关
    private static final String BAIDU_ACCESS_TOKEN = "baidu_access_token";
    private static final String BAIDU_TOEKN_VALID_DATE = "baidu_token_valid_date";
    private static final String BRANCH_TYPE = "branch_type";
    private static final String BRANCH_OWNER = "branch_owner";
    /**
     * Unlike the static constants above, these key names are instance fields. They hold fixed
     * strings and are used in exactly the same way as keys.
     */
    private String remember_password = "remember_password";
    private String INCHECK_SJ = "incheck_sj";
    private String INCHECK_QS = "incheck_qs_new";
    private String QR_SCAN_ZXING_MODE = "qr_scan_zxing_mode";
    private String DJSJ_CAMERA_SPOT_PHONE = "djsj_camera_spot_phone";
    private String WxAppId = "wxAppId";
    private String WxMchid = "wxMchid";
    private String WxKey = "wxKey";
    private String BluePrinterAddress = "blue_printer_address";
    private String BluePrinterName = "blue_printer_Name";
    private String BluePrintReverse = "blue_print_reverse";
    private String BluePrintTemplate = "blue_print_template";
    private String Operate_Type = "operate_type";
    private String Operate_Type_Balance = "Operate_type_balance";
    private String SmsCount = "sms_count";
    private String BranchStatus = "branch_status";
    private String BranchBalance = "branch_balance";
    private String OrderServiceUrl = "order_service_url";
    private String CheckUnSendTime = "check_unsend_time";
    private String InsteadSendMsgExpcoms = "instead_send_msg_expcoms";
    private String IsSaveMoxiOcrImg = "is_save_moxiocr_img";
    private String DownloadGoodsTime = "download_goods_time";
    private String SendVoiceMsg = "send_voice_msg";
    private String AutoSendMsg = "auto_send_msg";
    private String PengKu = "peng_ku";
    private String BRAND_CODE = "brand_code";
    private String BRAND_NAME = "brand_name";
    private String BRAND_LOGO = "brand_logo";
    private String INTERCEPT_EXP_COM = "intercept_exp_com";
    private String AUTO_PRINT_PICKUP_CODE = "auto_print_pickup_code";
    private String PRINT_PICKUP_CODE_TEMPLATE = "print_pickup_code_template";
    /**
     * These are values to compare against, not preference keys. No method in this class reads or
     * writes them.
     */
    public static final String BRANCH_ARREAR = "arrear";
    public static final String BRANCH_OWNER_OWN = "own";
    public static final String BRANCH_OWNER_JOIN = "join";
    public static final String BRANCH_OWNER_FLOW = "flow";

    //endregion

    private MbPreferences() {
        // The first getInstance call needs MbApplication.getApplication() to already return a
        // usable Context. MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences sp = MbApplication.getApplication().getSharedPreferences("mb_sp_config", Context.MODE_PRIVATE);
        helper = new PreferencesHelper(sp);
    }

    public static MbPreferences getInstance() {
        // The null check and the creation happen together under the class lock, so concurrent
        // first calls build only one instance.
        synchronized (MbPreferences.class) {
            if (instance == null) {
                instance = new MbPreferences();
            }
        }
        return instance;
    }

    public String getUserId() {
        // An empty string, not null, comes back when no user id is stored; most string getters
        // here follow this pattern.
        return helper.getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        helper.putString(KEY_USER_ID, userId);
    }

    public String getUserName() {
        return helper.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        helper.putString(KEY_USER_NAME, userName);
    }

    public String getUserPwd() {
        return helper.getString(KEY_USER_PWD, "");
    }

    public void setUserPwd(String pwd) {
        helper.putString(KEY_USER_PWD, pwd);
    }

    public String getBranchCode() {
        return helper.getString(KEY_CURRENT_SITE, "");
    }

    public void setBranchCode(String code) {
        helper.putString(KEY_CURRENT_SITE, code);
    }

    public String getBranchName() {
        return helper.getString(KEY_CURRENT_SITE_NAME, "");
    }

    public void setBranchName(String name) {
        helper.putString(KEY_CURRENT_SITE_NAME, name);
    }

    public String getDevid() {
        return helper.getString(KEY_DEV_ID, "");
    }

    public void setDevid(String devid) {
        helper.putString(KEY_DEV_ID, devid);
    }

    public String getServerUrl() {
        // Returns the SERVER_URL constant until a URL is stored, and again after clear().
        return helper.getString(KEY_SERVER_URL, SERVER_URL);
    }

    public void setServerUrl(String url) {
        helper.putString(KEY_SERVER_URL, url);
    }

    public String getSid() {
        return helper.getString(KEY_SID, "");
    }

    public void setSid(String sid) {
        helper.putString(KEY_SID, sid);
    }

    public String getNewPDAVer() {
        return helper.getString(KEY_NEWEST_VER, "");
    }

    public void setNewPDAVer(String value) {
        helper.putString(KEY_NEWEST_VER, value);
    }

    public String getVerContent() {
        return helper.getString(KEY_NEWEST_CONTENT, "");
    }

    public void setVerContent(String value) {
        helper.putString(KEY_NEWEST_CONTENT, value);
    }

    public String getApkDownloadUrl() {
        return helper.getString(KEY_NEWEST_DOWNLOAD_URL, "");
    }

    public void setApkDownloadUrl(String value) {
        helper.putString(KEY_NEWEST_DOWNLOAD_URL, value);
    }

    public String getApkSize() {
        // The size is kept as a string with "0" as its fallback, so parsing the unset value as a
        // number gives 0.
        return helper.getString(KEY_NEWEST_APK_SIZE, "0");
    }

    public void setApkSize(String value) {
        helper.putString(KEY_NEWEST_APK_SIZE, value);
    }

    public long getPulse() {
        // The fallback is 180; this class does not fix the unit.
        return helper.getLong(KEY_PULSE, 180);
    }

    public void setPulse(long value) {
        helper.putLong(KEY_PULSE, value);
    }

    public int getUploadMultiple() {
        // The fallback is 1.
        return helper.getInt(KEY_UPLOAD_MULTIPLE, 1);
    }

    public void setUploadMultiple(int value) {
        helper.putInt(KEY_UPLOAD_MULTIPLE, value);
    }

    public long getUploadInterval() {
        // The fallback is the constant expression 1800 / 2, which is 900.
        return helper.getLong(KEY_UPLOAD_INTERVAL, 1800 / 2);
    }

    public void setUploadInterval(long value) {
        helper.putLong(KEY_UPLOAD_INTERVAL, value);
    }

    public int getDowndbExceed() {
        // The fallback is 20.
        return helper.getInt(KEY_DOWNLOAD_EXCEED, 20);
    }

    public void setDowndbExceed(int value) {
        helper.putInt(KEY_DOWNLOAD_EXCEED, value);
    }

    public String getLoginDate() {
        return helper.getString(KEY_LOGIN_DATE, "");
    }

    public void setLoginDate(String value) {
        helper.putString(KEY_LOGIN_DATE, value);
    }

    public String getMainActivityDate() {
        return helper.getString(KEY_MAIN_ACTIVITY_DATE, "");
    }

    public void setMainActivityDate(String value) {
        helper.putString(KEY_MAIN_ACTIVITY_DATE, value);
    }

    public boolean getQuJianEnable() {
        return helper.getBoolean(KEY_QU_JIAN_Enable, false);
    }

    public void setQuJianEnable(boolean value) {
        helper.putBoolean(KEY_QU_JIAN_Enable, value);
    }

    public String getMailnoPattern() {
        return helper.getString(KEY_MAILNO_PATTERN, "");
    }

    public void setMailnoPattern(String value) {
        helper.putString(KEY_MAILNO_PATTERN, value);
    }

    public String getStorePattern() {
        // The fallback regex accepts exactly two digits: "07" matches, while "7" and "123" do not.
        return helper.getString(KEY_STORE_PATTERN, "^\\d{2}$");
    }

    public void setStorePattern(String value) {
        helper.putString(KEY_STORE_PATTERN, value);
    }

    public String getBlueMac() {
        return helper.getString(KEY_BLUE_MAC, "");
    }

    public void setBlueMac(String value) {
        helper.putString(KEY_BLUE_MAC, value);
    }

    public String getBlueName() {
        return helper.getString(KEY_BLUE_NAME, "");
    }

    public void setBlueName(String value) {
        helper.putString(KEY_BLUE_NAME, value);
    }

    public boolean getSfzEnable() {
        return helper.getBoolean(KEY_SFZ_ENABLE, false);
    }

    public void setSfzEnable(boolean value) {
        helper.putBoolean(KEY_SFZ_ENABLE, value);
    }

    public void setIsWeakPass(boolean value) {
        helper.putBoolean(KEY_WEAK_PASS, value);
    }

    public boolean isWeakPass() {
        // Reads the flag written by setIsWeakPass; it is false until set.
        return helper.getBoolean(KEY_WEAK_PASS, false);
    }

    public boolean getX7SelfSfz() {
        return helper.getBoolean(KEY_X7_SELF_SFZ_SWITCH, false);
    }

    public void setX7SelfSfz(boolean value) {
        helper.putBoolean(KEY_X7_SELF_SFZ_SWITCH, value);
    }

    public boolean getGpsEnable() {
        return helper.getBoolean(KEY_GPS_SWITCH, false);
    }

    public void setGpsEnable(boolean value) {
        helper.putBoolean(KEY_GPS_SWITCH, value);
    }

    public String getBaiduAccessToken() {
        return helper.getString(BAIDU_ACCESS_TOKEN, "");
    }

    public void setBaiduAccessToken(String value) {
        helper.putString(BAIDU_ACCESS_TOKEN, value);
    }

    public String getBaiduToeknValidDate() {
        return helper.getString(BAIDU_TOEKN_VALID_DATE, "");
    }

    public void setBaiduToeknValidDate(String value) {
        helper.putString(BAIDU_TOEKN_VALID_DATE, value);
    }

    public String getBranchType() {
        return helper.getString(BRANCH_TYPE, "");
    }

    public void setBranchType(String value) {
        helper.putString(BRANCH_TYPE, value);
    }

    public String getBranchOwner() {
        return helper.getString(BRANCH_OWNER, "");
    }

    public void setBranchOwner(String value) {
        helper.putString(BRANCH_OWNER, value);
    }

    /**
     * 是否记住密码
     */
    public boolean isRememberPassword() {
        // The key used here is the instance field remember_password, the string
        // "remember_password".
        return helper.getBoolean(remember_password, false);
    }

    public void setRememberPassword(boolean remember_password) {
        // The parameter has the same name as the key field, so this. is what selects the key
        // string; the bare name means the boolean argument.
        helper.putBoolean(this.remember_password, remember_password);
    }

    public boolean isInCheckSJ() {
        return helper.getBoolean(INCHECK_SJ, false);
    }

    public void setInCheckSJ(boolean check) {
        helper.putBoolean(INCHECK_SJ, check);
    }

    public boolean isInCheckQS() {
        // Defaults to true, unlike most flags in this class, which default to false.
        return helper.getBoolean(INCHECK_QS, true);
    }

    public void setInCheckQS(boolean check) {
        helper.putBoolean(INCHECK_QS, check);
    }

    /**
     * 二维码扫描模式
     */
    public boolean isQrScanZxingMode() {
        // Also defaults to true, so ZXing mode is on until it is explicitly set false.
        return helper.getBoolean(QR_SCAN_ZXING_MODE, true);
    }

    public void setQrScanModeIsZxing(boolean isModeZxing) {
        helper.putBoolean(QR_SCAN_ZXING_MODE, isModeZxing);
    }

    public boolean isDjsjSpotPhone() {
        return helper.getBoolean(DJSJ_CAMERA_SPOT_PHONE, false);
    }

    public void setDjsjSpotPhone(boolean isSpotPhone) {
        helper.putBoolean(DJSJ_CAMERA_SPOT_PHONE, isSpotPhone);
    }

    public String getWxMchid() {
        return helper.getString(WxMchid, "");
    }

    public void setWxMchid(String value) {
        helper.putString(WxMchid, value);
    }

    public String getBluePrinterAddress() {
        return helper.getString(BluePrinterAddress, "");
    }

    public void setBluePrinterAddress(String value) {
        helper.putString(BluePrinterAddress, value);
    }

    public String getBluePrinterName() {
        return helper.getString(BluePrinterName, "");
    }

    public void setBluePrinterName(String value) {
        helper.putString(BluePrinterName, value);
    }

    public boolean isBluePrintReverse() {
        return helper.getBoolean(BluePrintReverse, false);
    }

    public void setBluePrintReverse(boolean value) {
        helper.putBoolean(BluePrintReverse, value);
    }

    public String getPrinterTemplate() {
        // The fallback template string is "76*180"; this class stores and returns it as text
        // without parsing it.
        return helper.getString(BluePrintTemplate, "76*180");
    }

    public void setPrinterTemplate(String value) {
        helper.putString(BluePrintTemplate, value);
    }

    public int getOperateType() {
        // The fallback is 0, as it is for the balance variant and getSmsCount below.
        return helper.getInt(Operate_Type, 0);
    }

    public void setOperateType(int value) {
        helper.putInt(Operate_Type, value);
    }

    public int getOperateTypeBalance() {
        return helper.getInt(Operate_Type_Balance, 0);
    }

    public void setOperateTypeBalance(int value) {
        helper.putInt(Operate_Type_Balance, value);
    }

    public int getSmsCount() {
        return helper.getInt(SmsCount, 0);
    }

    public void setSmsCount(int value) {
        helper.putInt(SmsCount, value);
    }

    public String getBranchStatus() {
        return helper.getString(BranchStatus, "");
    }

    public void setBranchStatus(String value) {
        helper.putString(BranchStatus, value);
    }

    public String getBranchBalance() {
        return helper.getString(BranchBalance, "");
    }

    public void setBranchBalance(String value) {
        helper.putString(BranchBalance, value);
    }

    public String getOrderServiceUrl() {
        // Falls back to ORDER_SERVER_URL, which, unlike SERVER_URL, has no trailing slash.
        return helper.getString(OrderServiceUrl, ORDER_SERVER_URL);
    }

    public void setOrderServiceUrl(String value) {
        helper.putString(OrderServiceUrl, value);
    }

    public int getCheckUnSendTime() {
        // The fallback is 2.
        return helper.getInt(CheckUnSendTime, 2);
    }

    public void setCheckUnSendTime(int value) {
        helper.putInt(CheckUnSendTime, value);
    }

    public Set<String> getInsteadSendMsgExpcoms() {
        // A fresh empty HashSet is the fallback, so callers get an empty set rather than null when
        // nothing is stored.
        return helper.getStringSet(InsteadSendMsgExpcoms, new HashSet<>());
    }

    public void setInsteadSendMsgExpcoms(Set<String> value) {
        helper.putStringSet(InsteadSendMsgExpcoms, value);
    }

    public void setIsSaveMoxiOcrImg(boolean value) {
        helper.putBoolean(IsSaveMoxiOcrImg, value);
    }

    public boolean isSaveMoxiOcrImg() {
        return helper.getBoolean(IsSaveMoxiOcrImg, false);
    }

    public int getDownloadGoodsTime() {
        // The fallback is 10.
        return helper.getInt(DownloadGoodsTime, 10);
    }

    public void setDownloadGoodsTime(int value) {
        helper.putInt(DownloadGoodsTime, value);
    }

    public boolean isSendVoiceMsg() {
        return helper.getBoolean(SendVoiceMsg, false);
    }

    public void setSendVoiceMsg(boolean value) {
        helper.putBoolean(SendVoiceMsg, value);
    }

    public boolean isAutoSendMsg() {
        // Defaults to true, like isPengKu below, so both features are on until turned off.
        return helper.getBoolean(AutoSendMsg, true);
    }

    public void setAutoSendMsg(boolean value) {
        helper.putBoolean(AutoSendMsg, value);
    }

    public boolean isPengKu() {
        return helper.getBoolean(PengKu, true);
    }

    public void setPengKu(boolean value) {
        helper.putBoolean(PengKu, value);
    }

    public String getBrandCode() {
        return helper.getString(BRAND_CODE, "");
    }

    public void setBrandCode(String value) {
        helper.putString(BRAND_CODE, value);
    }

    public String getBrandName() {
        // Falls back to DEFAULT_BRAND_NAME rather than an empty string, so a brand name is always
        // available for display.
        return helper.getString(BRAND_NAME, DEFAULT_BRAND_NAME);
    }

    public void setBrandName(String value) {
        helper.putString(BRAND_NAME, value);
    }

    public String getBrandLogo() {
        return helper.getString(BRAND_LOGO, "");
    }

    public void setBrandLogo(String value) {
        helper.putString(BRAND_LOGO, value);
    }

    public String getInterceptExpCom() {
        return helper.getString(INTERCEPT_EXP_COM, "");
    }

    public void setInterceptExpCom(String value) {
        helper.putString(INTERCEPT_EXP_COM, value);
    }

    public void setAutoPrintPickupCode(boolean value) {
        helper.putBoolean(AUTO_PRINT_PICKUP_CODE, value);
    }

    public boolean getAutoPrintPickupCode() {
        return helper.getBoolean(AUTO_PRINT_PICKUP_CODE, false);
    }

    public void setPrintPickupCodeTemplate(String value) {
        helper.putString(PRINT_PICKUP_CODE_TEMPLATE, value);
    }

    public String getPrintPickupCodeTemplate() {
        // The fallback is the template string of PrintPickupCodeTemplate.TEMPLATE_60_40, looked up
        // again on each call.
        return helper.getString(PRINT_PICKUP_CODE_TEMPLATE, PrintPickupCodeTemplate.TEMPLATE_60_40.getTemplate());
    }

    public void clear() {
        // Delegates to the helper's clear. Once the file is emptied, every getter returns its
        // fallback again; for example, getServerUrl returns SERVER_URL and getUserId returns "".
        helper.clear();
    }

}
