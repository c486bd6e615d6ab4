/*
 * Runs a drag-and-drop column-addition exercise. initiateActivity must be called first, because it
 * finds the number, carry and answer layouts inside the given ConstraintLayout. generateNewNumber
 * then fills those layouts for one sum. onTouchEvent lets the player pick a digit from the factor
 * list on touch down and drag a copy of it. On release the digit goes into an answer slot or a
 * carry slot. isSolved recomputes the sum and marks each answer digit and each carry as right or
 * wrong.
 */
package com.melnodex.muhammed.operationsgames.operations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;
import com.melnodex.muhammed.operationsgames.view.AnswerLayout;
import com.melnodex.muhammed.operationsgames.view.CustomRecyclerView;
import com.melnodex.muhammed.operationsgames.view.NumberCarryLayout;
import com.melnodex.muhammed.operationsgames.view.NumberLayout;

public class Addition {
    protected Context context;
    /**
     * When true, onTouchEvent ignores every touch; the code in this class only reads this field.
     */
    public boolean isSolved = false;
    protected boolean isWrong = false;
    protected ConstraintLayout mainLayout;
    protected TextView signText;
    protected NumberLayout numberLayout;
    protected NumberCarryLayout numberCarryLayout;
    protected ImageView solutionBackground;
    protected AnswerLayout answerLayout;
    /**
     * -1 means no answer slot is under the dragged digit; currentNumberCarryIndex uses -1 the same
     * way.
     */
    protected int currentAnswerIndex = -1;
    protected int currentNumberCarryIndex = -1;
    protected TextView currentFactor;
    protected CustomRecyclerView factorsRecyclerView;
    public ScrollView view;
    int num1Color, num2Color, ansColor;

    public void showView() {
        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeInAnim.setDuration(Constants.ANIMATION_DURATION);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(fadeInAnim);
        animSet.start();
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before any other method, since every later call uses the layouts found here by id.
     */
    public void initiateActivity(ConstraintLayout gridLayout, ScrollView mainScrollView, final Context context, CustomRecyclerView factorsList, ImageView solutionBackground, int colorNum1, int colorNum2, int colorAns) {
        view = mainScrollView;
        this.mainLayout = gridLayout;
        this.factorsRecyclerView = factorsList;
        this.context = context;
        this.num1Color = colorNum1;
        this.num2Color = colorNum2;
        this.ansColor = colorAns;
        this.numberCarryLayout = (NumberCarryLayout) gridLayout.findViewById(R.id.numberCarryLayout);
        this.numberLayout = (NumberLayout) gridLayout.findViewById(R.id.numberLayout2AddSub);
        this.answerLayout = (AnswerLayout) gridLayout.findViewById(R.id.answerLayoutAddSub);
        this.solutionBackground = solutionBackground;
        signText = gridLayout.findViewById(R.id.signTextAddSub);
        signText.setTextSize(70);
    }

    public String getAnswer() {
        return answerLayout.getAnswer();
    }

    /**
     * Returns true only when every answer digit and every checked carry matches the values
     * computed from the two numbers shown.
     */
    public boolean isSolved() {
        int add, solveDigit;
        String layout1Text = numberCarryLayout.getNumber();
        String layout2Text = numberLayout.getNumber();
        String carryText = numberCarryLayout.getCarry();
        String answerText = answerLayout.getAnswer();
        String addText = String.valueOf(Integer.parseInt(layout1Text) + Integer.parseInt(layout2Text));
        boolean isWrong = false;
        // Goes from the rightmost digit leftward, comparing character by character with the true
        // sum. generateNewNumber sized the answer layout to the sum's digit count.
        for (int i = answerText.length() - 1; i >= 0; i--) {
            if (addText.charAt(i) != answerText.charAt(i)) {
                answerLayout.setWrong(i);
                isWrong = true;
            } else {
                answerLayout.setCorrect(i);
            }
        }
        // For each column of the first number from the right, the expected carry into the next
        // column left is (digit sum + carry at i) / 10. This is compared with carry slot i - 1, so
        // 8 + 7 with no carry expects 1. The loop stops at i > 0, so the leftmost digit of the
        // first number gets no check.
        for (int i = layout1Text.length() - 1,
             j = layout2Text.length() - 1; i > 0; i--, j--) {
            add = getDigitFromNumber(layout1Text, i) + getDigitFromNumber(layout2Text, j);
            solveDigit = getNumber(carryText.charAt(i - 1));
            if (((add + getDigitFromNumber(carryText, i)) / 10) != solveDigit) {
                numberCarryLayout.setWrong(i - 1);
                isWrong = true;
            } else
                numberCarryLayout.setCorrect(i - 1);
        }
        return !isWrong;
    }

    protected int getDigitFromNumber(String number, int index) {
        // An index outside the string, such as j below 0 when the second number is shorter, throws
        // and is treated as 0. This effectively pads the shorter number with leading zeros.
        int result;
        try {
            result = getNumber(number.charAt(index));
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public void generateNewNumber(int num1, int num2) {
        signText.setTextColor(ansColor);
        // A zero string as long as the sum, for example "000" for 58 + 67 = 125, sets up both the
        // empty carry row and the blank answer row.
        String addText = String.valueOf(num1 + num2);
        int length = addText.length();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append('0');
        }
        numberCarryLayout.initLayout(context, String.valueOf(num1), builder.toString(), false, true);
        numberLayout.initLayout(context, String.valueOf(num2));
        answerLayout.initLayout(context, builder.toString());
        numberCarryLayout.setColor(num1Color);
        numberLayout.setColor(num2Color);
        answerLayout.setColor(ansColor);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (isSolved)
            return false;
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (currentFactor != null) {
                    answerLayout.resetBackgrounds();
                    numberCarryLayout.resetBackgrounds();
                    currentAnswerIndex = -1;
                    currentNumberCarryIndex = -1;
                    // The last child, when it is a TextView, is taken to be the dragged copy from
                    // the previous move. It is removed before a new copy is added at the current
                    // position.
                    if (mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof TextView)
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    ViewUtil.addMovingFactor(context, currentFactor, mainLayout, touchX, touchY);
                    // Targets are hit-tested 80 dp above the finger. An answer slot takes
                    // priority, because carry slots are checked only when no answer slot matched.
                    if (ViewUtil.pureInViewBounds(answerLayout, touchX, touchY - ViewUtil.dpToPx(80))) {
                        currentAnswerIndex = answerLayout.getAnswerIndex((int) touchX, (int) touchY - ViewUtil.dpToPx(80));
                    }
                    if (currentAnswerIndex == -1) {

                        if (ViewUtil.pureInViewBounds(numberCarryLayout, touchX, touchY - ViewUtil.dpToPx(80))) {
                            currentNumberCarryIndex = numberCarryLayout.getNumberCarryIndex((int) touchX, (int) touchY - ViewUtil.dpToPx(80));
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Only a drag that actually added a copy commits a digit; a tap that picked
                // nothing changes no slot.
                if (mainLayout.getChildCount() > 0 && mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof TextView) {
                    mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    if (currentAnswerIndex != -1) {
                        // The dragged factor's text is parsed as an int, so it must hold only
                        // digits.
                        answerLayout.setAnswer(currentAnswerIndex, Integer.parseInt(currentFactor.getText().toString()));
                        solutionBackground.setImageResource(R.drawable.ic_check);
                    }
                    if (currentNumberCarryIndex != -1) {
                        setTheCarry();
                    }
                }
                // Cleared on every release so the next gesture starts with no factor and no
                // target.
                currentFactor = null;
                currentAnswerIndex = -1;
                currentNumberCarryIndex = -1;
                break;

            case MotionEvent.ACTION_DOWN:
                currentFactor = null;
                // A gesture can start only on the factor list; a touch down anywhere else leaves
                // currentFactor null, so moves and releases do nothing.
                if (ViewUtil.pureInViewBounds(factorsRecyclerView, touchX, touchY)) {
                    currentFactor = ViewUtil.getFactorTextWithinBounds(factorsRecyclerView, touchX, touchY);
                }
                if (currentFactor != null) {
                    ViewUtil.addMovingFactor(context, currentFactor, mainLayout, touchX, touchY);
                }
                break;
        }
        return true;
    }

    protected void setTheCarry() {
        String text = currentFactor.getText().toString();
        // a carry in addition is never more than 1
        String setText = Integer.parseInt(text) > 1 ? "1" : text;
        numberCarryLayout.setCarry(currentNumberCarryIndex, Integer.parseInt(setText));
        solutionBackground.setImageResource(R.drawable.ic_check);
    }

    /**
     * Converts a digit character to its value by its offset from '0', so '7' gives 7. Characters
     * that are not digits are not checked and give values outside 0 to 9.
     */
    protected final int getNumber(char c) {
        return c - '0';
    }

}
