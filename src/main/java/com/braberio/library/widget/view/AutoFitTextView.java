package com.braberio.library.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 自适应字号文本
 * <p>
 * Shows its text at the size given in the layout and shrinks it, down to MIN_TEXT_SIZE_SP, until
 * the widest line fits the width of the view. Shorter text later grows back to the layout size.
 */
public class AutoFitTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    /**
     * The layout's text size in px; 0 while the super constructor is still running.
     */
    private float maxTextSize;
    private float minTextSize;
    private TextPaint measurePaint;

    public AutoFitTextView(Context context) {
        super(context);
        init();
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        minTextSize = Math.min(maxTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
        measurePaint = new TextPaint(getPaint());
        refitText(getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(w);
        }
    }

    /**
     * Picks the largest size between minTextSize and maxTextSize at which every line of the text
     * fits into the view width less its padding. Does nothing before the view has a width.
     */
    private void refitText(int viewWidth) {
        if (measurePaint == null || maxTextSize <= 0) {
            return;
        }
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        String[] lines = getText().toString().split("\n");
        float size = maxTextSize;
        measurePaint.set(getPaint());
        while (size > minTextSize) {
            measurePaint.setTextSize(size);
            if (widestLine(lines) <= available) {
                break;
            }
            size -= 1f;
        }
        size = Math.max(size, minTextSize);
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private float widestLine(String[] lines) {
        float widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, measurePaint.measureText(line));
        }
        return widest;
    }
}
