/*
 * Text view labelled with one integer factor, with a space on each side. It can switch between the
 * plain label and a label prefixed with the character of code 247, and it ignores touches.
 */
package com.dratania.fraction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.dratania.fraction.util.StringUtil;

public class FactorText extends AppCompatTextView {

    private int factor;

    public FactorText(Context context, int factor) {
        super(context);
        this.factor = factor;
        setText(String.format(" %s ", StringUtil.valueOf(factor)));
    }

    /**
     * resetText restores the plain label.
     */
    public void setTextWithDivisionSign() {
        setText(String.format(" %s ", (char)247 + StringUtil.valueOf(factor)));
    }

    public void resetText() {
        setText(String.format(" %s ", StringUtil.valueOf(factor)));
    }

    public FactorText(Context context) {
        super(context);
    }

    public FactorText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FactorText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getFactor() {
        return factor;
    }

    /**
     * Only the stored value changes; the shown text stays as it was until resetText or
     * setTextWithDivisionSign runs.
     */
    public void setFactor(int factor) {
        this.factor = factor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false leaves touch handling to the parent views.
        return false;
    }
}
