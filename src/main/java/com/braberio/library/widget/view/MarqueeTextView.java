package com.braberio.library.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 跑马灯文本
 * <p>
 * A marquee only scrolls while its TextView is focused (or selected). This one reports itself as
 * always focused, so a long text keeps scrolling on one line while the real focus stays on the
 * input fields of the screen.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1: repeat without end
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView starts the marquee only for a focused or selected view, and starts it again
     * whenever the window regains focus, e.g. after a dialog closes.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
