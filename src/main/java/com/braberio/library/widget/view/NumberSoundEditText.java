package com.braberio.library.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import com.braberio.library.manager.SpeechSynManager;

/**
 * 数字播报输入框(手机号、货架号、取件码)
 * <p>
 * Each digit typed into the field is read aloud, so the operator hears what was keyed without
 * looking at the screen. Text put in by code in one go (setText of a whole number, resetText)
 * is not read.
 */
public class NumberSoundEditText extends StdEditText {

    /**
     * One synthesizer for every number field of the process, made on the first digit with the
     * application context, so no field or activity owns it or has to release it.
     */
    private static SpeechSynManager speechSynManager;

    /** True while text is being put in by code through setText. */
    private boolean settingText;

    public NumberSoundEditText(Context context) {
        super(context);
    }

    public NumberSoundEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberSoundEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
                // A key press inserts exactly one character; text set by code and longer
                // inserts from paste stay silent.
                if (count == 1 && !settingText) {
                    char c = s.charAt(start);
                    if (c >= '0' && c <= '9') {
                        speakDigit(c);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        settingText = true;
        try {
            super.setText(text, type);
        } finally {
            settingText = false;
        }
    }

    private void speakDigit(char digit) {
        if (speechSynManager == null) {
            Context app = getContext().getApplicationContext();
            speechSynManager = new SpeechSynManager(app != null ? app : getContext());
        }
        speechSynManager.startSpeech(String.valueOf(digit));
    }
}
