/*
 * Strips a four-character R02T or R02Z prefix from whatever is typed or pasted into the EditText
 * it wraps, rewriting the field right after each change. The constructor registers the watcher
 * itself, so creating an instance is all a caller needs to do.
 */
package com.braberio.mosebutler.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.braberio.library.utils.StringUtils;

public class RemoveMailNoPrefixTextChange implements TextWatcher {

    private EditText editText;

    public RemoveMailNoPrefixTextChange(EditText editText) {
        this.editText = editText;
        this.editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        String inputText = editable.toString();
        int removePrefixLength = getPrefixLengthToRemove(inputText);

        if (removePrefixLength > 0) {
            inputText = removeMailNoPrefix(inputText, removePrefixLength);
            // setText fires afterTextChanged again and the result is checked once more. For
            // example, R02TR02Z55 becomes R02Z55 and then 55, and the recursion stops once no
            // prefix is left.
            editText.setText(inputText);
        }
    }

    /**
     * @param mailNo
     * @return 返回需要去掉前缀的长度
     */
    private int getPrefixLengthToRemove(String mailNo) {
        // Blank input returns 0, which leaves the text untouched; for R02T12345 this returns 4 and
        // the field becomes 12345.
        if (StringUtils.isNotBlank(mailNo) && (mailNo.startsWith("R02T") || mailNo.startsWith("R02Z"))) {
            return 4;
        } else {
            return 0;
        }
    }

    public String removeMailNoPrefix(String inputText, int length) {
        // substring throws if length exceeds the text length; afterTextChanged only passes 4, and
        // only for text that starts with one of the four-character prefixes.
        return inputText.substring(length);
    }
}
