/*
 * A single answer-digit cell that stores its int value and shows it as localised text through
 * `StringUtil`. It switches its background between the plain, orange-highlight and green-correct
 * rectangles. `removeHighLight` keeps a green background, so a cell marked correct stays green
 * when highlights are cleared.
 */
package com.melnodex.muhammed.operationsgames.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.StringUtil;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;

public class AnswerTextView extends AppCompatTextView {
    private int answer;

    public AnswerTextView(Context context, int answer) {
        super(context);
        // Called first. Its own `setTextColor` is repeated a few lines below, so the final colour
        // is the same either way.
        setAnswer(answer);
        setBackgroundResource(R.drawable.ic_rectangle);
        setTextSize(Constants.TEXT_SIZE);
        setPadding(
                ViewUtil.dpToPx(4),
                Constants.TOP,
                ViewUtil.dpToPx(4),
                Constants.BOTTOM
        );
        setGravity(Gravity.CENTER);
        setTextColor(Constants.ANSWER_COLOR);
        // Every cell gets the fixed `ANSWER_WIDTH` and 2dp side margins, which keeps digits
        // aligned in columns.
        LinearLayout.LayoutParams answerParams = new LinearLayout.LayoutParams(Constants.ANSWER_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        answerParams.setMargins(ViewUtil.dpToPx(2), 0, ViewUtil.dpToPx(2), 0);
        setLayoutParams(answerParams);

    }


    public void highLight() {
        setBackgroundResource(R.drawable.ic_rect_orange);
    }

    public void removeHighLight() {

        // Keeps the cell green if it was marked correct. Otherwise it goes back to the plain
        // rectangle, which also clears the orange highlight.
        if (getResources().getDrawable(R.drawable.ic_rect_green).getConstantState() == (getBackground().getConstantState())) {
            setBackgroundResource(R.drawable.ic_rect_green);
        } else {
            setBackgroundResource(R.drawable.ic_rectangle);
        }
    }

    /**
     * Clears any highlight first, then colours the text red and sets the activated state. The
     * stored value is unchanged.
     */
    public void setWrong() {
        removeHighLight();
        setActivated(true);
        setTextColor(getResources().getColor(R.color.transRed));
    }

    public int getAnswer() {
        return answer;
    }

    /**
     * Changing the value also resets the text colour, which removes a red "wrong" colour left by
     * `setWrong`.
     */
    public void setAnswer(int answer) {
        this.answer = answer;
        setText(StringUtil.valueOf(getContext(),answer));
        setTextColor(Constants.ANSWER_COLOR);
    }

    public void setCorrect(int correctColor) {
        setBackgroundResource(R.drawable.ic_rect_green);
        setTextColor(correctColor);
    }
}
