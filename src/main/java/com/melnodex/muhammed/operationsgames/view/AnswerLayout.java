/*
 * Shows a row of `AnswerTextView` digits and keeps the `answer` string in step with their values.
 * `initLayout` builds the cells. The four-argument form hides the leading cells and can show one
 * of them as a disabled "-". `getAnswerIndex` highlights a touched cell, `setAnswer` writes a
 * digit into a cell, and the marking methods colour only cells that accept input.
 */
package com.melnodex.muhammed.operationsgames.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerLayout extends LinearLayout {
    private String answer;
    private List<AnswerTextView> answers;
    /**
     * Field initialisers run before the constructor body, so the colour is resolved on
     * construction. `setColor` replaces it for later `setCorrect` calls.
     */
    int correctColor = getResources().getColor(R.color.green);

    public AnswerLayout(Context context) {
        super(context);
        // Only this constructor sets WRAP_CONTENT layout params. The XML constructors leave the
        // inflated params unchanged.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public AnswerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initLayout(Context context, String answer) {
        answers = new ArrayList<>(answer.length());
        this.answer = answer;

        for(int j = 0; j < answer.length(); j++) {
            AnswerTextView answer1 = new AnswerTextView(context,answer.charAt(j) - '0');
            answer1.setTextSize(Constants.TEXT_SIZE);
            answers.add(answer1);
        }

        invalidateLayout();

    }


    /**
     * Takes the first `newNumberSize` cells out of play. For example, "125" with size 2 and
     * `is1Number` true shows cell 1 as a disabled "-", hides cell 0, and leaves cell 2 editable.
     * With `is1Number` false, cells 0 and 1 are both hidden.
     */
    public void initLayout(Context context, String answer, int newNumberSize, boolean is1Number) {
        this.answer = answer;
        answers = new ArrayList<>(answer.length());

        for(int j = 0; j < answer.length(); j++) {
            AnswerTextView answer1 = new AnswerTextView(context,answer.charAt(j) - '0');
            answer1.setTextSize(Constants.TEXT_SIZE);
            if (j == newNumberSize - 1 && is1Number) {
                // Only the text changes, so the cell still stores its original digit, and
                // `getAnswer` still includes that digit.
                answer1.setText("-");
                answer1.setTextColor(Constants.TEXT_COLOR);
                answer1.setBackgroundResource(R.drawable.ic_trans_rect);
                answer1.setEnabled(false);
            } else if (j < newNumberSize) {
                answer1.setVisibility(View.INVISIBLE);
            }
            answers.add(answer1);
        }

        invalidateLayout();

    }

    /**
     * Replaces all children with the current list, in list order. Both `initLayout` forms and
     * `setAnswer` rely on this.
     */
    private void invalidateLayout() {
        removeAllViews();
        for (AnswerTextView a : answers) {
            addView(a);
        }
    }


    /**
     * The rebuilt string takes each cell's stored int, including hidden and "-" cells, so it keeps
     * the full length of the row.
     */
    public void setAnswer(int index, int number) {
        AnswerTextView textView = answers.get(index);
        textView.setAnswer(number);
        answers.set(index, textView);

        //set answer
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < answers.size(); i++) {
            sb.append(answers.get(i).getAnswer());
        }
        answer = sb.toString();

        invalidateLayout();
    }

    /**
     * Only visible, enabled cells can be chosen. The first hit is highlighted and the loop stops.
     * Other highlights are not cleared here; `resetBackgrounds` does that. Returns -1 if no cell
     * is hit.
     */
    public int getAnswerIndex(int x, int y) {
        int indexObtained = -1;
        for (int i = 0; i < answers.size(); i++) {
            boolean inBounds =
                    answers.get(i).getVisibility() == View.VISIBLE &&
                            answers.get(i).isEnabled() &&
                    ViewUtil.inViewInBounds(answers.get(i), x, y);
            if (inBounds) {
                indexObtained = i;
                answers.get(i).highLight();
                break;
            }
        }
        return indexObtained;
    }

    public String getAnswer() {
       return answer;
    }

    public void setWrong(int index) {
        answers.get(index).setWrong();
    }

    /**
     * Disabled cells, such as the "-" cell, keep their background.
     */
    public void resetBackgrounds() {
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).isEnabled()) {
                answers.get(i).removeHighLight();
            }
        }
    }

    /**
     * Hidden or disabled cells are never marked correct.
     */
    public void setCorrect(int index) {
        if (answers.get(index).isEnabled()
        && answers.get(index).getVisibility() == View.VISIBLE) {
            answers.get(index).setCorrect(correctColor);
        }
    }

    public void setColor(int correct) {
        this.correctColor = correct;
    }

    public List<AnswerTextView> getAnswers() {
        return answers;
    }
}
