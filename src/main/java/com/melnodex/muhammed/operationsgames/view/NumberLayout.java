package com.melnodex.muhammed.operationsgames.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.StringUtil;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;

/**
 * Read-only row of digits, one cell per character, as wide as the digit cells of
 * NumberCarryContainer so the columns line up with the carry and answer rows.
 */
public class NumberLayout extends LinearLayout {
    private String number;

    public NumberLayout(Context context) {
        super(context);
    }

    public NumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * number holds ASCII digits; getNumber gives it back unchanged.
     */
    public void initLayout(Context context, String number) {
        removeAllViews();
        this.number = number;
        for (int i = 0; i < number.length(); i++) {
            TextView digit = new TextView(context);
            digit.setText(StringUtil.valueOf(context, number.charAt(i) - '0'));
            digit.setTextColor(Constants.TEXT_COLOR);
            ViewUtil.setNormalTextStyle(digit, true);
            digit.setLayoutParams(new LinearLayout.LayoutParams(Constants.NUMBER_WIDTH, LayoutParams.WRAP_CONTENT));
            addView(digit);
        }
    }

    public String getNumber() {
        return number;
    }

    public void setColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }
}
