/*
 * Mobile-number field that can switch into an automatic-SMS mode. In that mode the field is
 * disabled, shows a fixed hint, and getContent returns a stored value instead of the typed text.
 * Typing any non-blank text drops that value and clears the mode. resetStatus and
 * setAutoSendSms(false) return the field to normal editing.
 */
package com.braberio.mosebutler.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;

public class AutoSendSmsMobileEditView extends NumberSoundEditText {
    public static final String INSTEAD_SEND_MSG_HINT = "短信自动发送";
    private boolean isAutoSendSms = false;
    private String value = "";

    public AutoSendSmsMobileEditView(Context context) {
        super(context);
    }

    public AutoSendSmsMobileEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSendSmsMobileEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-blank edit means the user typed a number, which overrides the stored
                // auto-send value and flag.
                if (StringUtils.isNotBlank(s.toString())) {
                    value = "";
                    isAutoSendSms = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void resetStatus() {
        this.isAutoSendSms = false;
        // Re-enables the field and restores the normal hint only if automatic mode had disabled
        // it.
        if (!this.isEnabled()) {
            this.setEnabled(true);
            this.setHint(getContext().getString(R.string.mobile_input));
        }
        this.setText("");
        setValue("");
    }

    public void setAutoSendSms(boolean autoSendSms, String value) {
        this.isAutoSendSms = autoSendSms;
        if (this.isAutoSendSms) {//自动发送
            this.setHint(INSTEAD_SEND_MSG_HINT);
            this.setEnabled(false);
            focusToDownView();
            // The value is stored before the text is cleared; setText("") is blank, so the
            // listener does not wipe the value just set.
            setValue(value);
            setText("");
        } else {//不自动发送
            this.setEnabled(true);
            this.setHint(getContext().getString(R.string.mobile_input));
            setValue("");
            this.resetText("");
        }
    }

    public boolean isAutoSendSms() {
        return isAutoSendSms;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * A non-blank stored value wins over whatever is in the field; otherwise the parent's own
     * content is returned.
     */
    @Override
    public String getContent() {
        if (StringUtils.isBlank(value)) {
            return super.getContent();
        }
        return value;
    }
}
