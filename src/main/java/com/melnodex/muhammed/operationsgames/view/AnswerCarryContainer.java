/*
 * Builds one digit cell: a carry view stacked above an answer view in a vertical `LinearLayout`.
 * The cell passes highlight, wrong and correct marking through to the two views. It can also be
 * turned into a fixed "." cell. Once it is a dot, `getAnswer` reports 0 and `AnswerCarryLayout`
 * skips the cell for input and marking.
 */
package com.melnodex.muhammed.operationsgames.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;

/**
 * Handles interactions between an Answer and its Carry
 */
public class AnswerCarryContainer extends LinearLayout {
    private AnswerTextView answerText;
    private CarryTextView carryText;
    /**
     * Set by `setDot` and never cleared. It marks the cell as a separator instead of an editable
     * digit.
     */
    private boolean isDot = false;

    /**
     * The carry view is added first, so it sits above the answer. The explicit colours override
     * any colour the two views set for themselves.
     */
    public AnswerCarryContainer(Context context, int answer, int carry, boolean carryHasSign) {
        super(context);
        setOrientation(VERTICAL);

        carryText = new CarryTextView(context, carry,carryHasSign);
        answerText = new AnswerTextView(context, answer);
        carryText.setTextColor(Constants.CARRY_COLOR);
        answerText.setTextColor(Constants.ANSWER_COLOR);
        Log.d("answerText", answerText.getTextSize() + "");

        addView(carryText);
        addView(answerText);

        // Runs after `addView`, so the carry has layout params to adjust. The 4dp bottom margin
        // separates it from the answer below.
        LinearLayout.LayoutParams carryTextParams = (LinearLayout.LayoutParams) carryText.getLayoutParams();
        carryTextParams.setMargins(0, 0, 0, ViewUtil.dpToPx(4));
        carryText.setLayoutParams(carryTextParams);

        setGravity(Gravity.END);
    }

    /**
     * A dot cell returns 0 because its text is "." and `parseInt` would throw on it. Other cells
     * parse their displayed text.
     */
    public int getAnswer() {
        if (isDot) {
            return 0;
        }
        return Integer.parseInt(answerText.getText().toString());
    }

    public void setAnswer(int answer) {
        answerText.setAnswer(answer);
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
        answerText.removeHighLight();
    }

    public void setWrongCarry() {
        carryText.setWrong();
    }

    public void setWrongAnswer() {
        answerText.setWrong();
    }

    /**
     * Returns the absolute value of the carry. For example, -3 becomes 3.
     */
    public int getCarryWithoutSign() {
        if (getCarry() < 0) {
            return (int)getCarry() * -1;
        } else {
            return getCarry();
        }
    }

    public void setCarryVisibility(int visibility) {
        carryText.setVisibility(visibility);
    }

    public View getCarryView() {
        return carryText;
    }

    public View getAnswerView() {
        return answerText;
    }

    public void highlightAnswer() {
        answerText.highLight();
    }

    /**
     * True when the carry's current background has the same constant state as
     * `R.drawable.orange_ring`. `AnswerCarryLayout.setFactor` uses this to send input to the carry
     * instead of the answer.
     */
    public boolean isCarryHighlighted() {
        return carryText.getBackground().getConstantState() == (getResources().getDrawable(R.drawable.orange_ring).getConstantState());
    }

    public void setCorrectAnswer() {
        answerText.setCorrect(getResources().getColor(R.color.green));

    }

    public void setCorrectCarry() {
        carryText.setCorrect();
    }

    /**
     * Both branches hide the carry. GONE frees its vertical space. INVISIBLE keeps the space, so
     * the dot stays level with neighbouring cells that show carries.
     */
    public void setDot(boolean shouldShow) {
        if(shouldShow) {
            carryText.setVisibility(GONE);
        } else {
            carryText.setVisibility(INVISIBLE);
        }

        answerText.setText(".");
        answerText.setTextColor(Constants.TEXT_COLOR);
        answerText.setBackgroundResource(R.drawable.ic_trans_rect);
        isDot = true;
    }

    public boolean isDot() {
        return isDot;
    }
}
