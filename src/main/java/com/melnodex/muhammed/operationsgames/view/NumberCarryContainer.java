/*
 * Stacks one digit column vertically: a CarryTextView above a fixed-width text view that holds the
 * digit. The other methods pass carry state calls on to the carry view.
 */
package com.melnodex.muhammed.operationsgames.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.StringUtil;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;

public class NumberCarryContainer extends LinearLayout {

    private TextView numberText;
    public CarryTextView carryText;
    public Context context;
    public NumberCarryContainer(Context context, int number, int carry, boolean isClickEnabled, boolean isFirst) {
        super(context);
        this.context=context;
        setOrientation(VERTICAL);
        carryText = new CarryTextView(context, carry, isClickEnabled);
        addView(carryText);
        numberText = new TextView(context);
        numberText.setText(StringUtil.valueOf(context, number));
        numberText.setTextColor(Color.parseColor("#177CA2"));
        // Overrides the carry color that CarryTextView set in its constructor; any later setCarry
        // puts Constants.CARRY_COLOR back.
        carryText.setTextColor(Color.parseColor("#FFB400"));
        ViewUtil.setNormalTextStyle(numberText, true);
        numberText.setLayoutParams(new LinearLayout.LayoutParams(Constants.NUMBER_WIDTH, LayoutParams.WRAP_CONTENT));
        addView(numberText);
        // The first column is aligned to the end; other columns keep their width parameters
        // unchanged.
        if (isFirst) {
            setGravity(Gravity.END);
        } else {
            LinearLayout.LayoutParams numberParams = (LayoutParams) numberText.getLayoutParams();
            numberText.setLayoutParams(numberParams);
        }
    }

    public int getNumber() {
        // Reads the digit back from the displayed text, since no number field is kept.
        return Integer.parseInt(numberText.getText().toString());
    }

    public void setNumber(int number) {
        numberText.setText(String.valueOf(number));
    }

    public int getCarry() {
        return carryText.getCarry();
    }

    public void setCarry(int carry) {
        carryText.setCarry(carry);
    }

    public void highLightCarry() {
        carryText.highLight();
    }

    public void removeHighLight() {
        carryText.removeHighLight();
    }

    public void setWrong() {
        carryText.setWrong();
    }

    /**
     * Absolute value of the carry, so -1 gives 1. NumberCarryLayout builds its carry string from
     * these values.
     */
    public int getCarryWithoutSign() {
        if (getCarry() < 0)
            return getCarry() * -1;
        else
            return getCarry();
    }

    /**
     * Adds no children and leaves carryText null, so the carry and number methods need the
     * five-argument constructor.
     */
    public NumberCarryContainer(Context context) {

        super(context);
    }

    public void setCarryVisibility(int visibility) {
        carryText.setVisibility(visibility);
    }

    public View getCarryView() {
        return carryText;
    }

    public void setCorrect() {
        carryText.setCorrect();
    }

}
