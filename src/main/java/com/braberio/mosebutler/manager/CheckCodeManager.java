/*
 * Validates scanned or typed values such as shelf, slot, employee, parcel and waybill numbers,
 * phone numbers, fees, destination codes and weights. Each check returns false for a blank
 * required value or a value that fails its regular expression. When isSoundAndToast is true it
 * also gives feedback, either a toast plus a MbSoundManager prompt or
 * CommonUtils.showErrorToastBySoundVab. Fee, collection amount and destination code are optional
 * and pass when blank. Some patterns are fixed here, others come from MbPreferences, where a blank
 * pattern lets any non-blank value through.
 */
package com.braberio.mosebutler.manager;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.file.MbPreferences;

/**
 * 校验码,条形码规则检查
 */
public class CheckCodeManager {
    public static final int DEST_LEN = 6;
    public static final int HUO_JIA_HAO_LEN = 2;
    public static final int PASSWD_LEN = 6;
    public static final int PHONE_LEN = 11;
    public static final String YUNDA_EXPRESS = "yunda";

    /**
     * 检查货架号
     */
    public static boolean checkHuoJiaHao(String code, boolean isSoundAndToast) {

        if (StringUtils.isBlank(code)) {
            if (isSoundAndToast) {
                ToastTools.showToast("货架号不能为空");
                MbSoundManager.getInstance().huohuahao_error();
            }
            return false;
        }
        // The shelf number is tested against the store pattern from preferences, and a blank
        // pattern skips the test. String.matches requires the whole code to match the pattern.
        String pattern = MbPreferences.getInstance().getStorePattern();
        if (!StringUtils.isBlank(pattern) && !code.matches(pattern)) {
            if (isSoundAndToast) {
                ToastTools.showToast("该货架号不符合规则!");
                MbSoundManager.getInstance().huohuahao_error();
            }
            return false;
        }
        return true;

    }

    /**
     * The slot number must be exactly two digits: 07 passes, while 7 and 123 fail. A blank value
     * plays the shelf error sound; a bad format plays scan_failure.
     */
    public static boolean checkGeKouHao(String code, boolean isSoundAndToast) {

        if (StringUtils.isBlank(code)) {
            if (isSoundAndToast) {
                ToastTools.showToast("格口号不能为空");
                MbSoundManager.getInstance().huohuahao_error();
            }
            return false;
        }
        String pattern = "^\\d{2}$";
        if ( !code.matches(pattern)) {
            if (isSoundAndToast) {
                ToastTools.showToast("格口号必须为2位数字!");
                MbSoundManager.getInstance().scan_failure();
            }
            return false;
        }
        return true;

    }
    /**
     * 检查员工号
     */
    public static boolean checkYuanGongHao(String code, boolean isSoundAndToast) {
        if (StringUtils.isBlank(code)) {
            if (isSoundAndToast) {
                ToastTools.showToast("员工号不能为空");
                MbSoundManager.getInstance().user_id_error();
            }
            return false;
        }
        // Uses the same store pattern as checkHuoJiaHao, so employee and shelf numbers are held to
        // one rule.
        String pattern = MbPreferences.getInstance().getStorePattern();

        if (!StringUtils.isBlank(pattern) && !code.matches(pattern)) {
            if (isSoundAndToast) {
                ToastTools.showToast("该员工号不符合规则!");
                MbSoundManager.getInstance().user_id_error();
            }
            return false;
        }
        return true;
    }

    /**
     * 检查包裹号
     */
    public static boolean checkBaoGuoHao(String code, boolean isSoundAndToast) {
        if (StringUtils.isBlank(code)) {
            if (isSoundAndToast) {
                CommonUtils.showErrorToastBySoundVab("包裹号不能为空");
            }
            return false;
        }
        // Accepts one to three digits, so 0 to 999 pass, including leading zeros such as 007; 1000
        // fails.
        String pattern = "^[0-9]{1,3}$";
        if (!code.matches(pattern)) {
            if (isSoundAndToast) {
                CommonUtils.showErrorToastBySoundVab("包裹号不正确!");
            }
            return false;
        }
        return true;
    }

    /**
     * 检查运单号
     */
    public static boolean checkYunDanHao(String code, boolean isSoundAndToast) {
        if (StringUtils.isBlank(code)) {
            if (isSoundAndToast) {
                CommonUtils.showErrorToastBySoundVab("运单号不能为空");
            }
            return false;
        }
        String pattern = MbPreferences.getInstance().getMailnoPattern();
        // The waybill pattern from preferences is applied first. Even a code that matches it is
        // then refused if it starts with LP.
        if (!StringUtils.isBlank(pattern) && !code.matches(pattern)) {
            if (isSoundAndToast) {
                CommonUtils.showErrorToastBySoundVab("该运单号不符合规则!");
            }
            return false;
        }
        //以LP开头的单号不允许录入
        if (code.startsWith("LP")) {

            if (isSoundAndToast) {
                CommonUtils.showErrorToastBySoundVab("单号错误!");
            }
            return false;
        }
        return true;

    }

    /**
     * 检查手机号是否合法
     */
    public static boolean checkTelPhone(String code, boolean isSoundAndToast) {
        if (StringUtils.isBlank(code)) {
            if (isSoundAndToast) {
                ToastTools.showToast("手机号不能为空");
                MbSoundManager.getInstance().please_input_mobile();
            }
            return false;
        }

        // Requires a 1 followed by ten more digits, eleven in total: 12345678901 passes, while
        // 2234567890 and 1234567890 fail.
        String pattern = "^1[0-9]{10}$";

        if (!code.matches(pattern)) {
            if (isSoundAndToast) {
                ToastTools.showToast("手机号格式不正确!");
                MbSoundManager.getInstance().mobile_error();
            }
            return false;
        }
        return true;
    }

    /**
     * 检查运费格式
     */
    public static boolean checkDaoFuYunFei(String yunfei, boolean isSoundAndToast) {
        if (StringUtils.isBlank(yunfei)) {
          return true;
        }
        // Up to four whole digits with an optional one- or two-digit fraction: 1234.56 and 5 pass,
        // while 12345, 1.234 and .5 fail.
        String pattern = "^([0-9]{1,4})(\\.[0-9]{1,2})?$";
        if (!yunfei.matches(pattern)) {
            if (isSoundAndToast) {
                CommonUtils.showErrorToastBySoundVab("运费不正确或超出!");
            }
            return false;
        }
        return true;
    }

    /**
     * 检查代收货款格式
     */
    public static boolean checkDaiShouJinE(String daishoujine, boolean isSoundAndToast) {
        if (StringUtils.isBlank(daishoujine)) {
           return true;
        }
        String pattern = "^([0-9]{1,4})(\\.[0-9]{1,2})?$";
        if (!daishoujine.matches(pattern)) {
            if (isSoundAndToast) {
                CommonUtils.showErrorToastBySoundVab("代收货款不正确!");
            }
            return false;
        }
        return true;
    }

    /**
     * 检查目的地代码格式
     */
    public static boolean checkDestCode(String destcode, boolean isSoundAndToast) {
        if (StringUtils.isBlank(destcode)) {
            return true;
        }
        // Accepts one to six digits: 123456 passes, while 1234567 and 12a fail.
        String pattern = "^\\d{1,6}$";
        if (!destcode.matches(pattern)) {
            if (isSoundAndToast) {
                CommonUtils.showErrorToastBySoundVab("目的地不正确!");
            }
            return false;
        }
        return true;
    }

    /**
     * 检查重量格式
     */
    public static boolean checkWeight(String weight, boolean isSoundAndToast) {
        if (StringUtils.isBlank(weight)) {
            if (isSoundAndToast) {
                CommonUtils.showErrorToastBySoundVab("重量不能为空!");
            }
            return false;
        }
        // With matches() the whole string must fit one branch: up to four digits with a one- or
        // two-digit fraction, or up to four digits alone. So 12.5 and 9999 pass, while 12345 and
        // 12. fail.
        String pattern = "^(\\d{1,4}\\.\\d{1,2})|(\\d{1,4})$";
        if (!weight.matches(pattern)) {
            if (isSoundAndToast) {
                CommonUtils.showErrorToastBySoundVab("重量格式不正确!");
            }
            return false;
        }
        return true;
    }

    /**
     * 检查条码是否为空
     */
    public static boolean checkYunDaBarcode(String company, String barcode, boolean isSoundAndToast) {
        // Only the barcode is checked here; any non-blank barcode passes whatever the company
        // value.
        if (StringUtils.isBlank(barcode)) {
            if (isSoundAndToast) {
                CommonUtils.showErrorToastBySoundVab("运单号不能为空");
            }
            return false;
        }
        return true;
    }

    /**
     * 根据快递公司的到付单号规则判断是否为到付件
     */
    public static boolean isDaoFuJian(String barcode, ExpcomBean bean) {
        // A blank barcode or a missing company record is never treated as a cash-on-delivery item.
        if (StringUtils.isBlank(barcode) || bean == null) {
            return false;
        }
        String feePreFix = bean.getMailno_arrpay_regx();
        //检查到付件规则是否有值
        if (StringUtils.isNotBlank(feePreFix)) {
            //验证条码是否符合到付单号规则
            if (barcode.matches(feePreFix)) {
                // A match shows a toast and plays the sound every time; there is no flag to
                // silence it, unlike the check methods.
                ToastTools.showToast("该件为到付件!");
                SoundManager.getInstance().playDaoFuJian();
                return true;
            }
        }
        return false;
    }

    public static boolean isDaFaSendSms(int isReason) {
        // True only for codes 1 and 2; any other value, including 0, gives false.
        return isReason == 1 || isReason == 2;
    }

}
