/*
 * Input filter for a two-character slot-number field. Input containing any non-digit is refused
 * with a failure sound. An insertion that would make the text longer than two characters is also
 * refused with the sound, and typing at position 2 is dropped silently. Returning null accepts the
 * change unchanged.
 */
package com.braberio.mosebutler.common.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.braberio.library.manager.SoundManager;

/**
 * 货架格口号输入格式
 */
public class HuoJIaGekouHaoInputFilter implements InputFilter {
    private EditText editText1;
    private EditText editText2;
    private int mMaxLen = 2;

    public HuoJIaGekouHaoInputFilter(EditText editText1, EditText editText2) {
        this.editText1 = editText1;
        this.editText2 = editText2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int slen = source.length();
        String inputStr = source.toString();
        // Deletions have an empty source, so they skip this check and are always allowed here;
        // "1a" or "-" is rejected whole.
        if (slen > 0 && !inputStr.matches("^\\d+$")) {
            SoundManager.getInstance().failure();
            return "";
        }
        if (slen > 2 && slen <= 5) {
            String[] split = inputStr.split("-");
            if (split != null && split.length > 1) {
                editText1.setText(split[0]);
                editText2.setText(split[1]);
            }
        }
        // Input is capped at two characters: input that would exceed it is refused with a sound.
        if (slen > 0 && dest.length() - (dend - dstart) + (end - start) > mMaxLen) {
            SoundManager.getInstance().failure();
            return "";
        }
        // With the caret at index 2, any inserted text is discarded without a sound.
        if (dstart == mMaxLen) {
            return "";
        }
        return null;
    }
}
