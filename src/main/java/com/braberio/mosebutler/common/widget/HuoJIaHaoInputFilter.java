package com.braberio.mosebutler.common.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.braberio.library.manager.SoundManager;

/**
 * 货架号输入格式
 */
public class HuoJIaHaoInputFilter implements InputFilter {
    private int mMaxLen;

    public HuoJIaHaoInputFilter(int maxLen) {
        this.mMaxLen = maxLen;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int slen = source.length();
        String inputStr = source.toString();
        // Only digits are accepted; anything else is dropped with the failure sound.
        if (slen > 0 && !inputStr.matches("^\\d+$")) {
            SoundManager.getInstance().failure();
            return "";
        }

        // Any insertion that would make the text longer than mMaxLen characters is refused with a
        // sound, which caps the text at mMaxLen characters.
        if (slen > 0 && dest.length() - (dend - dstart) + (end - start) > mMaxLen) {
            SoundManager.getInstance().failure();
            return "";
        }
        // Empty source means a deletion; returning "" keeps it.
        if (dstart == mMaxLen) {
            return "";
        }
        return null;
    }
}
