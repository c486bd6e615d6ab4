/*
 * Lays out one row of `AnswerCarryContainer` cells from an answer string and a carry string of the
 * same length. It keeps those two strings in step with the cells' values. Touch hit-testing goes
 * through `getAnswerCarryIndex`, which highlights the chosen carry or answer. `setFactor` then
 * writes a digit into whichever part is highlighted. Cells at the right end can be dot cells,
 * which every setter and marker skips.
 */
package com.melnodex.muhammed.operationsgames.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melnodex.muhammed.operationsgames.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerCarryLayout extends LinearLayout{
    /**
     * Holds one cell per character of `answer`, indexed left to right. It is rebuilt by
     * `initLayout`.
     */
    private List<AnswerCarryContainer> numberCarries;
    /**
     * `number` and `carry` mirror the cells as strings. They are rebuilt from every cell after
     * each change.
     */
    private String number;
    private String carry;

    public AnswerCarryLayout(Context context) {
        super(context);
    }

    public AnswerCarryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerCarryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * `carries` must be at least as long as `answer`. Each character becomes a digit through `-
     * '0'`. The last `mulSize` cells become dots. For example, "0920" with `mulSize` 1 and
     * `num1Length` 2 makes cell 3 a dot, hides the carry of cell 2, and hides the carry of cell 0
     * because 3 > 2.
     */
    public void initLayout(Context context, String answer, String carries, int mulSize, int num1Length) {
        removeAllViews();
        carry = carries;
        number = answer;
        LinearLayout.LayoutParams  p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.RIGHT;
        setLayoutParams(p);
        numberCarries = new ArrayList<>(answer.length());
        setPadding(0,0,0, ViewUtil.dpToPx(4));
        // True when at most one cell is not a dot. For example, length 3 with `mulSize` 2 gives 2
        // <= 2. In that case the dots use GONE carries, and cell 0's carry is GONE too.
        boolean is1Number = answer.length() - 1 <=  mulSize;

        for (int i = 0; i < answer.length(); i++) {
            AnswerCarryContainer answerCarryContainer =
                    new AnswerCarryContainer(context, answer.charAt(i) - '0', carries.charAt(i) - '0', false );
            if (i >= answer.length() - mulSize) {
                answerCarryContainer.setDot(is1Number);
            }
            // The carry of the rightmost non-dot cell is hidden but keeps its space.
            if (i == answer.length() - 1 - mulSize) {
                answerCarryContainer.setCarryVisibility(INVISIBLE);
            }
            numberCarries.add(answerCarryContainer);
            // Runs after the mulSize check, so for index 0 this visibility wins. Cell 0 holds a carry
            // only when the row's product is no longer than number1 (23 x 4 = 92).
            if (i == 0) {
                if (is1Number) {
                    answerCarryContainer.setCarryVisibility(GONE);
                } else if (answer.length() - mulSize > num1Length) {
                    answerCarryContainer.setCarryVisibility(INVISIBLE);
                }
            }

            addView(answerCarryContainer);
        }
    }

    public String getCarry() {
        return carry;
    }

    public String getAnswer() {
        return number;
    }

    /**
     * Dot cells also add their carry magnitude to the rebuilt string. A carry of two or more
     * digits makes the string longer than the row.
     */
    public void setCarry(int index, int carry) {
        numberCarries.get(index).setCarry(carry);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numberCarries.size(); i++) {
            sb.append(numberCarries.get(i).getCarryWithoutSign());
        }

        this.carry = sb.toString();

    }

    /**
     * Dot cells add 0 through `getAnswer`, so after any edit the dot positions read "0" in
     * `number`.
     */
    public void setAnswer(int index, int number) {
        numberCarries.get(index).setAnswer(number);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numberCarries.size(); i++) {
            sb.append(numberCarries.get(i).getAnswer());
        }

        this.number = sb.toString();
    }

    public int getCarryAt(int index) {
        return numberCarries.get(index).getCarry();
    }

    /**
     * Tests every non-dot cell and highlights the carry if it is visible and hit, otherwise the
     * answer if hit. Cells that are not hit lose their highlight. If several cells match, the last
     * index wins. Returns -1 when no cell is hit.
     */
    public int getAnswerCarryIndex(int x, int y) {
        int highlightIndex = -1;
        for (int i = 0; i < numberCarries.size(); i++) {

            if (numberCarries.get(i).isDot()) {
                continue;
            }

            AnswerCarryContainer answerCarryContainer = numberCarries.get(i);
            View carryText = answerCarryContainer.getCarryView();

            if (ViewUtil.inViewInBounds(carryText, x, y) && carryText.getVisibility() == VISIBLE) {
                highlightIndex = i;
                answerCarryContainer.highLightCarry();
            } else if (ViewUtil.inViewInBounds(answerCarryContainer.getAnswerView(), x, y)) {
                highlightIndex = i;
                answerCarryContainer.highlightAnswer();
            } else {
                answerCarryContainer.removeHighLight();
            }
        }
        return highlightIndex;
    }

    public void setWrongCarry(int index) {
        if (!numberCarries.get(index).isDot()) {
            numberCarries.get(index).setWrongCarry();
        }
    }


    public void resetBackgrounds() {
        for (int i = 0; i < numberCarries.size(); i++) {
            if (!numberCarries.get(i).isDot()) {
                numberCarries.get(i).removeHighLight();
            }
        }
    }

    /**
     * Relies on an earlier `getAnswerCarryIndex` call: the digit goes to the carry only while the
     * carry is highlighted, and to the answer otherwise. Dot cells ignore it.
     */
    public void setFactor(int index, int number) {
        if (numberCarries.get(index).isDot()) {
            return;
        }

        if (numberCarries.get(index).isCarryHighlighted() ) {
            setCarry(index, number);
        } else {
            setAnswer(index, number);
        }
    }

    public void setWrongAnswer(int index) {
        if (!numberCarries.get(index).isDot()) {
            numberCarries.get(index).setWrongAnswer();
        }
    }

    public void setCorrectAnswer(int index) {
        if (!numberCarries.get(index).isDot()) {
            numberCarries.get(index).setCorrectAnswer();
        }
    }

    public void setCorrectCarry(int index) {
        if (!numberCarries.get(index).isDot()) {
            numberCarries.get(index).setCorrectCarry();
        }
    }

}
