package com.braberio.library.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标准输入框(单号、货架号、金额等)
 * <p>
 * Adds the helpers the scan screens use on every field: read the trimmed content, put new text in
 * and take the focus, and hand the focus on to the next field.
 */
public class StdEditText extends AppCompatEditText {

    public StdEditText(Context context) {
        super(context);
        init(context);
    }

    public StdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs once at the end of each constructor, after the XML attributes are applied. Subclasses
     * add their own listeners here and call super first; the plain field needs nothing more than
     * its attributes.
     */
    protected void init(Context context) {
    }

    /**
     * 获取输入内容,去掉首尾空白(扫描枪带入的回车换行也一并去掉)
     */
    public String getContent() {
        Editable text = getText();
        return text == null ? "" : text.toString().trim();
    }

    /**
     * 重新设置内容并获取焦点,光标放在末尾,以便继续输入或扫描
     */
    public void resetText(String text) {
        setText(text);
        request();
    }

    /**
     * 获取焦点,光标放在内容末尾
     */
    public void request() {
        requestFocus();
        Editable text = getText();
        if (text != null) {
            setSelection(text.length());
        }
    }

    /**
     * 焦点移到下方的输入控件; with nothing below, the next view in focus order takes it
     */
    public void focusToDownView() {
        View next = focusSearch(View.FOCUS_DOWN);
        if (next == null) {
            next = focusSearch(View.FOCUS_FORWARD);
        }
        if (next != null) {
            next.requestFocus();
        }
    }
}
