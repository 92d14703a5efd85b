/*
 * Android InputFilter that limits a text field to a decimal number of at most maxLen characters
 * and decimalPoint fraction digits. Under the InputFilter contract, returning null accepts the
 * typed text and returning "" drops it.
 */
package com.braberio.mosebutler.common.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 *
 * 双精度输入过滤器
 */

public class DoubleNumInputFilter implements InputFilter{

    /**
     * The defaults of 8 characters and 2 decimals apply only when the no-argument constructor is
     * used.
     */
    private int maxLen = 8;
    private int decimalPoint = 2;//保留小数点位数

    public DoubleNumInputFilter(){

    }

    /**
     *
     * @param maxLen 最大长度
     * @param decimalPoint 小数点保留位数
     */
    public DoubleNumInputFilter(int maxLen, int decimalPoint){
        this.maxLen = maxLen;
        this.decimalPoint = decimalPoint;
    }

    /**
     * 空内容时输入"."补为"0."；达到最大长度、非数字输入、重复的"."或小数位已满时输入无效(返回"")，
     * 否则返回null接受输入。
     *
     * @param source  要输入的内容
     * @param start
     * @param end
     * @param dest  当前内容
     * @param dstart
     * @param dend
     * @return
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (dest.length() == 0 && source.equals(".")) {

            return "0.";

        }

        if(dest.length() == maxLen){

            return "";

        }

        // Rejects inserted text that is neither a lone point nor digits, so typing "a" returns "".
        if (source.length() > 0 && !source.equals(".") && !source.toString().matches("^[0-9]|\\d+\\.\\d+|\\.|\\d+$")) {

            return "";

        }

        // split drops a trailing empty piece, so "12." gives ["12"] and digits are still accepted,
        // while "3.14" gives ["3","14"].
        String[] nums = dest.toString().split("\\.");

        if (dest.toString().contains(".") && source.equals(".")) {

            return "";

        } else if (nums.length > 1 && nums[1].length() == decimalPoint) {

            // With decimalPoint 2 and dest "3.14", nums[1] already holds 2 digits, so any further
            // input is refused.
            return "";

        } else {

            return null;

        }

    }
}
