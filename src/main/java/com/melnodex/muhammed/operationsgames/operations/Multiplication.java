/*
 * Drives a long-multiplication exercise on screen. It fills digit layouts for two numbers and an
 * answer row. It then adds either one carry row, when the multiplier has one digit, or one
 * partial-product row per multiplier digit. The user drags digits from a factor list onto those
 * slots, and the code grades them. initiateActivity must run first to bind the views, then
 * generateNewNumber builds a problem, and isSolved() marks each slot right or wrong. The dragged
 * digit and its target indices are kept in fields between the down, move and up touch events.
 */
package com.melnodex.muhammed.operationsgames.operations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;
import com.melnodex.muhammed.operationsgames.view.AnswerCarryLayout;
import com.melnodex.muhammed.operationsgames.view.AnswerLayout;
import com.melnodex.muhammed.operationsgames.view.CustomRecyclerView;
import com.melnodex.muhammed.operationsgames.view.NumberCarryLayout;
import com.melnodex.muhammed.operationsgames.view.NumberLayout;
import com.melnodex.muhammed.operationsgames.view.VScroll;
import com.dratania.common.common.AnalyticsHelper;

public class Multiplication
{
    public ScrollView view;
    protected Context context;
    private ConstraintLayout mainLayout;
    private NumberLayout numberLayout1;
    private NumberLayout numberLayout2;
    private AnswerLayout answerLayout;
    private LinearLayout addedAnswersLayout;
    protected CustomRecyclerView factorsRecyclerView;
    protected ImageView solutionBackground;

    /**
     * -1 means no answer slot lies under the dragged digit; a move sets it and the release uses
     * it, and the carry index below works the same way.
     */
    private int currentAnswerIndex = -1;
    private int currentNumberCarryIndex = -1;
    /**
     * The partial-product row under the drag in multi-digit mode; null when the drag is over none
     * of them.
     */
    private AnswerCarryLayout currentAnswerCarry = null;
    private TextView currentFactor;
    private VScroll scrollView;
    /**
     * True when the second number has one digit; chooses the single carry row over partial-product
     * rows in layout, touch handling and grading.
     */
    private boolean isSingleDigit = false;
    TextView signText;
    /**
     * Vertical distance in pixels, 80dp, between the finger and the point tested for a drop
     * target, so the slot that is hit sits above the finger.
     */
    int offset;

    int num1Color;
    int num2Color;
    int ansColor;

    private NumberCarryLayout singleDigitNumberLayout;
    /**
     * Public flag, separate from isSolved(); while it is true, onTouchEvent ignores every touch
     * and returns false.
     */
    public boolean isSolved = false;
    protected boolean isWrong = false;

    /**
     * Fades the root scroll view from transparent to opaque over the shared animation duration,
     * and makes it visible at once so the fade shows.
     */
    public void showView()
    {
        ObjectAnimator animationX = ObjectAnimator.ofFloat(view, "alpha",
                0.0f, 1.0f);
        animationX.setDuration(Constants.ANIMATION_DURATION);

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.play(animationX);
        animSetXY.start();

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called before any other method; it keeps the caller's views and colours and looks up
     * the child layouts by id inside mainLayout.
     */
    public void initiateActivity(ConstraintLayout mainLayout, ScrollView view, Context context, CustomRecyclerView factorsRecyclerView, ImageView solutionBackground, int number1Color, int number2Color, int answersColor)
    {
        this.view = view;
        this.mainLayout = mainLayout;
        this.factorsRecyclerView = factorsRecyclerView;
        this.context = context;
        this.num1Color = number1Color;
        this.num2Color = number2Color;
        this.ansColor = answersColor;
        this.solutionBackground = solutionBackground;

        scrollView = mainLayout.findViewById(R.id.scrollViewMulti);

        numberLayout1 = mainLayout.findViewById(R.id.numberLayout1Multi);
        numberLayout2 = mainLayout.findViewById(R.id.numberLayout2Multi);
        addedAnswersLayout = mainLayout.findViewById(R.id.addedNumbersLayoutMulti);
        answerLayout = mainLayout.findViewById(R.id.answerLayoutMulti);
        singleDigitNumberLayout = mainLayout.findViewById(R.id.singleDigitNumberLayout);

        signText = mainLayout.findViewById(R.id.signText);
        signText.setTextColor(answersColor);
    }

    public String getAnswer()
    {
        return answerLayout.getAnswer ();
    }

    /**
     * Returns false without marking anything while either operand layout is empty or holds the
     * text "null". Otherwise it grades the final answer, then the carries or partial rows, and
     * each later step can only turn the result false.
     */
    public boolean isSolved()
    {
        String number1, number2, finalAnswer;

        number1 = numberLayout1.getNumber();
        number2 = numberLayout2.getNumber();

        if (number1 == null || number1.isEmpty() || number1.equals("null") || number2 == null || number2.isEmpty() || number2.equals("null"))
        {
            return false;
        }

        finalAnswer = answerLayout.getAnswer();

        boolean correct = checkForFinalAnswer(number1, number2, finalAnswer);
        if(isSingleDigit)
        {
            correct = checkCarryForSingleDigit(number1, number2, correct);
        }
        else {
            correct = checkForAnswersLayout (number1, number2, correct);
        }

        return correct;
    }

    /**
     * Walks number1 from its last digit down to index 1 and computes the carry that digit sends
     * left as (digit × multiplier + carry at index i) / 10. It compares that with the carry at
     * index i - 1. For 47 × 6 with 0 at index 1, (7 × 6 + 0) / 10 = 4, so slot 0 must hold 4.
     * Carry positions outside the string read as 0.
     */
    private boolean checkCarryForSingleDigit(String number1, String number2, boolean correct)
    {
        for(int i = number1.length() - 1; i > 0; i--)
        {
            int digit = getDigitFromNumber(number1, i);
            int previousCarry = getDigitFromNumber(singleDigitNumberLayout.getCarry(), i - 1);
            int currentCarry = getDigitFromNumber(singleDigitNumberLayout.getCarry(), i);

            int calcCarry = (digit * Integer.valueOf(number2) + currentCarry) / 10;

            if (calcCarry != previousCarry)
            {
                singleDigitNumberLayout.setWrong(i -1);
                correct = false;
            }
            else
            {
                singleDigitNumberLayout.setCorrect(i -1);
            }
        }

        return correct;
    }

    /**
     * Child row i holds the partial product for the multiplier digit i places from the right,
     * padded with i trailing zeros; for 47 × 23, row 1 uses digit 2 and must read 940. Digits are
     * compared right to left over the written row's length, then the carries above the number1
     * digits are checked.
     */
    private boolean checkForAnswersLayout(String number1, String number2, boolean correct)
    {
        for (int i = 0; i < addedAnswersLayout.getChildCount(); i++)
        {
            AnswerCarryLayout answer = (AnswerCarryLayout) addedAnswersLayout.getChildAt(i);
            String writtenAnswer = answer.getAnswer();

            int currentDigit = getNumber(number2.charAt(addedAnswersLayout.getChildCount() - 1 - i));
            String calculatedAnswer = String.valueOf(Integer.valueOf(number1) * currentDigit) + new String(new char[i]).replace('\0', '0');

            for (int j = writtenAnswer.length() - 1; j >= 0; j--)
            {
                if (calculatedAnswer.charAt(j) != writtenAnswer.charAt(j))
                {
                    answer.setWrongAnswer(j);
                    correct = false;
                }
                else
                {
                    answer.setCorrectAnswer(j);
                }
            }

            for (int j = number1.length() - 1; j > 0; j--)
            {
                int toExtract = 1;
                // toExtract is 0 when the partial product has more digits than number1, as in 47 ×
                // 3 = 141, which shifts the carry positions one place; otherwise it is 1, as in 47
                // × 2 = 94.
                if (String.valueOf(Integer.valueOf(number1) * currentDigit).length() - 1 > number1.length() - 1)
                {
                    toExtract = 0;
                }

                int result = getNumber(number1.charAt(j)) * currentDigit;

                // If reading the carry from the column to the right throws, nothing is added.
                try
                {
                    result += answer.getCarryAt(j - toExtract + 1);
                }
                catch (Exception ignored)
                {

                }

                try
                {
                    // The carry written at j - toExtract must equal the tens of this column's
                    // result; if reading or marking it throws, that column is left unmarked.
                    if (result / 10 != answer.getCarryAt(j - toExtract))
                    {
                        answer.setWrongCarry(j - toExtract);
                        correct = false;
                    }
                    else
                    {
                        answer.setCorrectCarry(j - toExtract);
                    }
                } catch (Exception ignored)
                {

                }
            }
        }

        return correct;
    }

    /**
     * Compares the product with the written answer digit by digit from the right and marks each
     * answer slot. Any exception, such as a non-numeric operand or a written answer longer than
     * the product, is logged with both numbers and gives false.
     */
    private boolean checkForFinalAnswer(String number1, String number2, String finalAnswer)
    {
        int len;
        String calculatedFinalAnswer;
        boolean correct = true;

        try {
            calculatedFinalAnswer = String.valueOf(Integer.valueOf(number1) * Integer.valueOf(number2));
            len = finalAnswer.length();

            for (int i = len - 1; i >= 0; i--) {
                if (calculatedFinalAnswer.charAt(i) != finalAnswer.charAt(i)) {
                    answerLayout.setWrong(i);
                    correct = false;
                } else {
                    answerLayout.setCorrect(i);
                }
            }
        }catch (Exception e)
        {
            AnalyticsHelper.logCrash("checkForFinalAnswer --- " + number1 + " - " + number2);
            return false;
        }

        return correct;
    }

    /**
     * Rebuilds every layout for number1 × number2; the answer row gets one zero per product digit,
     * so 47 × 23 = 1081 gives four.
     */
    public void generateNewNumber(int number1, int number2)
    {
        addedAnswersLayout.removeAllViews();
        signText.setTextSize(50);

        StringBuilder zeros = new StringBuilder();
        for (int i = 0; i < String.valueOf(number1 * number2).length(); i++)
        {
            zeros.append('0');
        }

        numberLayout1.initLayout(context, String.valueOf(number1));
        numberLayout2.initLayout(context, String.valueOf(number2));
        answerLayout.initLayout(context, zeros.toString());

        // Visibility is set only after isSingleDigit is known, since
        // validateNumberLayoutVisibility reads that flag.
        isSingleDigit = String.valueOf(number2).length() == 1;
        validateNumberLayoutVisibility();

        if(isSingleDigit)
        {
            // One more carry slot than number1 has digits, so 47 gives "000".
            StringBuilder carryZeros = new StringBuilder();
            for (int i = 0; i <= String.valueOf(number1).length(); i++)
            {
                carryZeros.append('0');
            }
            singleDigitNumberLayout.initLayout(context, String.valueOf(number1), carryZeros.toString(), false, true);
            singleDigitNumberLayout.setColor(num1Color);
        }
        else
        {
            // Rows are added from the multiplier's last digit to its first, so each child index
            // equals the shift that checkForAnswersLayout expects. Row length is the partial
            // product's digit count plus its shift: for 47 × 23, digit 3 gives 141 with shift 0,
            // length 3; digit 2 gives 94 with shift 1, length 3.
            for (int i = String.valueOf(number2).length() - 1; i >= 0; i--)
            {
                int len = String.valueOf(getNumber(String.valueOf(number2).charAt(i)) * number1).length() + String.valueOf(number2).length() - 1 - i;
                StringBuilder carryZeros = new StringBuilder();
                for (int j = 0; j < len; j++) {
                    carryZeros.append('0');
                }

                AnswerCarryLayout toAdd = new AnswerCarryLayout(context);
                toAdd.initLayout(context, carryZeros.toString(), carryZeros.toString(), String.valueOf(number2).length() - 1 - i, String.valueOf(number1).length());
                addedAnswersLayout.addView(toAdd);
            }
        }

        numberLayout1.setColor(num1Color);
        numberLayout2.setColor(num2Color);

        answerLayout.setColor(ansColor);
    }

    /**
     * Shows number1 either inside the carry layout in single-digit mode or in its own layout with
     * view1, and re-anchors numberLayout2 below whichever one is shown.
     */
    private void validateNumberLayoutVisibility()
    {
        View view1 = mainLayout.findViewById(R.id.view1);

        ConstraintLayout.LayoutParams numberLayout2Params = (ConstraintLayout.LayoutParams) numberLayout2.getLayoutParams();

        if(isSingleDigit) {
            singleDigitNumberLayout.setVisibility(View.VISIBLE);
            numberLayout1.setVisibility(View.INVISIBLE);
            view1.setVisibility(View.GONE);
            numberLayout2Params.topToBottom = R.id.singleDigitNumberLayout;
        }
        else {
            singleDigitNumberLayout.setVisibility(View.INVISIBLE);
            numberLayout1.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            numberLayout2Params.topToBottom = R.id.numberLayout1Multi;
        }

        numberLayout2.setLayoutParams(numberLayout2Params);
    }

    /**
     * Handles the drag in three steps. Down picks a digit from the factor list, move redraws the
     * floating copy and finds the slot under it, and up writes the digit there. The scroll view
     * scrolls only when no digit is held, and it still receives every event.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        offset = ViewUtil.dpToPx(80);
        if (isSolved)
            return false;

        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                // Clears anything left from an earlier gesture before looking for a new digit.
                currentFactor = null;
                currentAnswerCarry = null;

                if(ViewUtil.pureInViewBounds(factorsRecyclerView, x, y))
                {
                    currentFactor = (ViewUtil.getFactorTextWithinBounds(factorsRecyclerView, x, y));
                }

                if(currentFactor != null)
                {
                    ViewUtil.addMovingFactor(context, currentFactor, mainLayout, x, y);
                    scrollView.setScrollable(false);
                }
                else
                {
                    scrollView.setScrollable(true);
                }
                scrollView.onTouchEvent(event);

                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                if (currentFactor != null)
                {
                    scrollView.setScrollable(false);

                    if (currentAnswerCarry != null)
                    {
                        currentAnswerCarry.resetBackgrounds();
                    }
                    // Backgrounds and target indices are reset on each move before the new target
                    // is looked up.
                    answerLayout.resetBackgrounds();

                    if(isSingleDigit)
                        singleDigitNumberLayout.resetBackgrounds();

                    currentAnswerCarry = null;

                    currentAnswerIndex = -1;
                    currentNumberCarryIndex = -1;

                    // The floating copy is the last child TextView of mainLayout; it is removed
                    // and added again at the new point on every move.
                    if (mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof TextView)
                    {
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    }

                    ViewUtil.addMovingFactor(context, currentFactor, mainLayout, x, y);

                    if (ViewUtil.pureInViewBounds(answerLayout, x, y - offset))
                    {
                        currentAnswerIndex = answerLayout.getAnswerIndex((int) x, (int) y - offset);
                    }

                    // Partial-product rows are searched only when no answer slot was hit; in
                    // single-digit mode only the carry layout is tested.
                    if (currentAnswerIndex == -1 && !isSingleDigit)
                    {
                        for (int i = 0; i < addedAnswersLayout.getChildCount(); i++)
                        {
                            AnswerCarryLayout current = (AnswerCarryLayout) addedAnswersLayout.getChildAt(i);
                            if (ViewUtil.inViewInBounds(current, x, y - offset))
                            {
                                currentAnswerCarry = (AnswerCarryLayout) addedAnswersLayout.getChildAt(i);
                                break;
                            }
                        }

                        if (currentAnswerCarry != null)
                        {
                            currentNumberCarryIndex = currentAnswerCarry.getAnswerCarryIndex((int) x, (int) y - offset);
                        }
                    }
                    else if(isSingleDigit)
                    {
                        if(ViewUtil.pureInViewBounds(singleDigitNumberLayout, x, y - offset))
                            currentNumberCarryIndex = singleDigitNumberLayout.getNumberCarryIndex((int) x, (int) y - offset);
                    }
                }
                else
                {
                    scrollView.setScrollable(true);
                }

                scrollView.onTouchEvent(event);
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                // The held digit is written only when the floating copy is still present, into
                // whichever slot index the last move set.
                if (mainLayout.getChildCount() > 0 && mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof TextView)
                {
                    mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    if (currentAnswerIndex != -1)
                    {
                        solutionBackground.setImageResource(R.drawable.ic_check);
                        answerLayout.setAnswer(currentAnswerIndex, Integer.parseInt(currentFactor.getText().toString()));
                    }
                    if (currentNumberCarryIndex != -1)
                    {
                        solutionBackground.setImageResource(R.drawable.ic_check);
                        if(isSingleDigit)
                            singleDigitNumberLayout.setCarry(currentNumberCarryIndex, Integer.parseInt(currentFactor.getText().toString()));
                        else
                            currentAnswerCarry.setFactor(currentNumberCarryIndex, Integer.parseInt(currentFactor.getText().toString()));
                    }
                }
                // Drag state is cleared after every release, whether or not a digit was dropped.
                currentFactor = null;
                currentAnswerIndex = -1;
                currentNumberCarryIndex = -1;
                scrollView.onTouchEvent(event);
                break;
            }
        }

        return true;
    }

    /**
     * Converts a digit character to its value, so '7' gives 7.
     */
    protected final int getNumber(char crs)
    {
        return crs - '0';
    }

    /**
     * Returns 0 when the index is out of range or reading the character throws, so missing
     * positions count as zero.
     */
    protected int getDigitFromNumber(String number, int index)
    {
        int ret = 0;

        try {
            ret = getNumber(number.charAt(index));
        } catch (Exception ignored) {
        }

        return ret;
    }
}
