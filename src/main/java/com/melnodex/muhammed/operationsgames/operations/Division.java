/*
 * Runs one long-division exercise on screen. generateNewNumber lays out the dividend, the divisor,
 * a blank quotient row and one blank row for each working step. onTouchEvent lets the user drag
 * digits from factorsRecyclerView onto any of those rows, and isSolved recomputes the quotient and
 * every step to mark each entered digit right or wrong. initiateActivity must run first, since it
 * binds every view the other methods use. The dividend and divisor are kept only as text in
 * numberLayout1 and numberLayout2, and both getStartingIndex and isSolved read them back from
 * there.
 */
package com.melnodex.muhammed.operationsgames.operations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;
import com.melnodex.muhammed.operationsgames.view.AnswerLayout;
import com.melnodex.muhammed.operationsgames.view.CustomRecyclerView;
import com.melnodex.muhammed.operationsgames.view.NumberLayout;
import com.melnodex.muhammed.operationsgames.view.VScroll;

import java.util.ArrayList;
import java.util.List;

public class Division {
    protected Context context;
    public ScrollView view;
    public boolean isSolved = false;
    protected ConstraintLayout mainLayout;
    protected NumberLayout numberLayout1, numberLayout2;
    protected ImageView solutionBackground;
    protected LinearLayout addedAnswersLayout;
    protected VScroll scrollView;
    protected TextView currentFactor;
    protected CustomRecyclerView factorsRecyclerView;
    protected AnswerLayout answerLayout;
    /**
     * Digit index in the main answerLayout under the drag point, or -1 when that row is not
     * hovered.
     */
    protected int currentAnswer = -1;
    /**
     * Digit index inside currentAnswerLayout (a step row) under the drag point, or -1. It is only
     * looked up while currentAnswer is -1, so at most one of the two targets is set at a time.
     */
    protected int currentNumberCarry = -1;
    int num1Color, num2Color, ansColor;
    private NumberLayout endingZero;
    protected AnswerLayout currentAnswerLayout = null;
    protected boolean isWrong = false;

    /**
     * Fades the view from alpha 0 to 1 over Constants.ANIMATION_DURATION and makes it visible.
     */
    public void showView() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        alpha.setDuration(Constants.ANIMATION_DURATION);
        AnimatorSet s = new AnimatorSet();
        s.play(alpha);
        s.start();
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the colours and outer views, then looks up the division widgets inside layout by id;
     * every other method depends on these references being set.
     */
    public void initiateActivity(ConstraintLayout layout, ScrollView view, Context context, CustomRecyclerView factorsRecyclerView, ImageView solutionBackground, int color1, int color2, int resultColor) {
        this.view = view;
        mainLayout = layout;
        this.factorsRecyclerView = factorsRecyclerView;
        this.context = context;
        this.num1Color = color1;
        this.num2Color = color2;
        this.ansColor = resultColor;
        this.solutionBackground = solutionBackground;
        this.scrollView = layout.findViewById(R.id.scrollViewDiv);
        numberLayout1 = layout.findViewById(R.id.numberLayout1);
        numberLayout2 = layout.findViewById(R.id.numberLayout2);
        addedAnswersLayout = layout.findViewById(R.id.addedNumbersLayout);
        answerLayout = layout.findViewById(R.id.answerLayout);
        endingZero = layout.findViewById(R.id.endingZero);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Once the public isSolved field is true, every touch is declined with false; otherwise
        // true is returned for every action.
        if (isSolved) return false;
        float x = (float) event.getX();
        float y = (float) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentFactor = null;
                currentAnswerLayout = null;
                if (ViewUtil.pureInViewBounds(factorsRecyclerView, x, y))
                    currentFactor = ViewUtil.getFactorTextWithinBounds(factorsRecyclerView, x, y);

                // Scrolling is switched off while a factor is held, so the drag moves the digit
                // instead of the page.
                if (currentFactor == null) scrollView.setScrollable(true);
                else {
                    ViewUtil.addMovingFactor(context, currentFactor, mainLayout, x, y);
                    scrollView.setScrollable(false);
                }
                // The event is always forwarded, so VScroll still receives the whole gesture
                // whichever branch ran.
                scrollView.onTouchEvent(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (currentFactor != null) {
                    scrollView.setScrollable(false);
                    if (currentAnswerLayout != null)
                        currentAnswerLayout.resetBackgrounds();
                    // Highlights and targets from the previous move are cleared before hit-testing
                    // again at the new position.
                    answerLayout.resetBackgrounds();
                    currentAnswerLayout = null;
                    currentAnswer = -1;
                    currentNumberCarry = -1;

                    // A TextView in last position in mainLayout is removed before addMovingFactor
                    // is called with the new x and y.
                    if (mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof TextView) {
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                    }

                    ViewUtil.addMovingFactor(context, currentFactor, mainLayout, x, y);

                    // Hit tests use the point 80 dp above the touch, in both the main answer row
                    // and the step rows.
                    if (ViewUtil.pureInViewBounds(answerLayout, x, y - ViewUtil.dpToPx(80)))
                        currentAnswer = answerLayout.getAnswerIndex((int) x, (int) y - ViewUtil.dpToPx(80));

                    if (currentAnswer == -1) {
                        for (int i = 0; i < addedAnswersLayout.getChildCount(); i++) {
                            if (addedAnswersLayout.getChildAt(i) instanceof AnswerLayout) {
                                // This local shadows the answerLayout field, which is why the
                                // assignment below goes through this.
                                AnswerLayout answerLayout = (AnswerLayout) addedAnswersLayout.getChildAt(i);
                                if (ViewUtil.pureInViewBounds(answerLayout, x, y - ViewUtil.dpToPx(80))) {
                                    this.currentAnswerLayout = answerLayout;
                                    break;
                                }
                            }
                        }

                        // The first step row whose bounds contain the point wins; its digit index
                        // becomes currentNumberCarry.
                        if (currentAnswerLayout != null)
                            currentNumberCarry = currentAnswerLayout.getAnswerIndex((int) x, (int) y - ViewUtil.dpToPx(80));
                    }
                } else scrollView.setScrollable(true);

                scrollView.onTouchEvent(event);
                break;

            case MotionEvent.ACTION_UP:
                if (mainLayout.getChildCount() > 0) {
                    // The dragged digit is parsed from the factor's text and written to whichever
                    // target was hovered on the last move; releasing over nothing writes nothing.
                    if (mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof TextView) {
                        mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
                        if (currentAnswer != -1) {
                            answerLayout.setAnswer(currentAnswer, Integer.parseInt(currentFactor.getText().toString()));
                            solutionBackground.setImageResource(R.drawable.ic_check);
                        }

                        if (currentNumberCarry != -1) {
                            currentAnswerLayout.setAnswer(currentNumberCarry, Integer.parseInt(currentFactor.getText().toString()));
                            solutionBackground.setImageResource(R.drawable.ic_check);
                        }
                    }
                }
                // currentAnswerLayout is left as it is here and cleared on the next ACTION_DOWN.
                currentFactor = null;
                currentAnswer = -1;
                currentNumberCarry = -1;
                scrollView.onTouchEvent(event);
                break;
        }
        return true;
    }

    public void generateNewNumber(int number1, int number2) {
        addedAnswersLayout.removeAllViews();
        StringBuilder zeroString = new StringBuilder();
        // The quotient row gets one zero slot per dividend digit, so 156 gives "000".
        for (int i = 0; i < String.valueOf(number1).length(); i++) zeroString.append('0');
        numberLayout1.initLayout(context, String.valueOf(number1));
        numberLayout2.initLayout(context, String.valueOf(number2));
        answerLayout.initLayout(context, zeroString.toString());
        numberLayout1.setColor(num1Color);
        numberLayout2.setColor(num2Color);
        answerLayout.setColor(ansColor);

        int startingIndex = getStartingIndex();
        // Each quotient digit after the first needs a remainder row and a product row, hence the
        // doubling minus one; for 156 ÷ 12 the starting index is 1, giving (3 - 1) * 2 - 1 = 3
        // rows.
        int numberOfAddedLayouts = (String.valueOf(number1).length() - startingIndex) * 2 - 1;
        for (int i = 0; i < numberOfAddedLayouts; i++) {
            StringBuilder layoutBuilder = new StringBuilder();
            if (i == 0) {
                for (int j = 0; j <= startingIndex + 1; j++) layoutBuilder.append('0');
            } else {
                // Rows widen by one slot for every pair of steps; for 156 ÷ 12 the widths are 3, 4
                // and 4.
                for (int j = 0; j <= ((i + 1) / 2) + 1 + startingIndex; j++)
                    layoutBuilder.append('0');
            }

            addAnswerLayout(layoutBuilder.toString(), i, i == numberOfAddedLayouts - 1);
        }
    }

    // Index of the last digit of the shortest leading part of the dividend that the divisor fits into
    private int getStartingIndex() {
        for (int i = 0; ; i++) {
            // For 156 and 12, "1"/12 is 0 and "15"/12 is 1, so 1 is returned. Both numbers are
            // re-parsed from the layouts on every pass.
            if (Integer.valueOf(numberLayout1.getNumber().substring(0, i + 1)) / Integer.valueOf(numberLayout2.getNumber()) >= 1) {
                return i;
            }
        }
    }

    /**
     * Even indexes, which are product rows, are followed by a divider line; odd indexes, which are
     * remainder rows, are not. (index + 1) / 2 gives 1, 1 and 1 for indexes 0, 1 and 2.
     */
    private void addAnswerLayout(String zeroString, int index, boolean lastWithDecimal) {
        AnswerLayout layout = new AnswerLayout(context);

        if (index == 0) {
            layout.initLayout(context, zeroString, 1, true);
            addedAnswersLayout.addView(layout);
            addLine();
        } else if (index % 2 == 0) {
            layout.initLayout(context, zeroString, (index + 1) / 2, true);
            addedAnswersLayout.addView(layout);
            addLine();
        } else {
            layout.initLayout(context, zeroString, (index + 1) / 2, false);
            addedAnswersLayout.addView(layout);
        }

        if (lastWithDecimal) {
            StringBuilder zeros = new StringBuilder();
            // endingZero gets one zero for each slot from (index + 1) / 2 to the row's width; for
            // 156 ÷ 12 the last row has width 4 and index 2, giving "000". When the only row is
            // index 0, one zero is dropped, so 12 ÷ 12 gives "0".
            for (int i = (index + 1) / 2; i < zeroString.length(); i++) zeros.append('0');
            if (index == 0)
                endingZero.initLayout(context, zeros.toString().substring(0, zeros.toString().length() - 1));
            else endingZero.initLayout(context, zeros.toString());
        }
    }

    /**
     * Adds a 2 dp accent-coloured divider with 8 dp margins under the step row just added.
     */
    private void addLine() {
        View line = new View(context);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(2));
        p.setMargins(ViewUtil.dpToPx(8), ViewUtil.dpToPx(8), ViewUtil.dpToPx(8), ViewUtil.dpToPx(8));
        line.setLayoutParams(p);
        line.setBackgroundResource(R.color.colorAccent1);

        addedAnswersLayout.addView(line);
    }

    public String getAnswer() {
        return answerLayout.getAnswer();
    }

    /**
     * Returns false when any digit is wrong, and also when any exception is thrown, for example a
     * divisor of 0 or an unparsable number.
     */
    public boolean isSolved() {
        try {
            String number1 = numberLayout1.getNumber();
            String number2 = numberLayout2.getNumber();
            String answer = answerLayout.getAnswer();
            Integer n2 = Integer.valueOf(number2);
            // The integer quotient is left-padded with zeros to the width of the answer row, so
            // 156 ÷ 12 = 13 becomes "013" to match "000".
            String correctDecimalAnswer = String.valueOf(Integer.valueOf(number1) / n2);
            while (correctDecimalAnswer.length() < answer.length())
                correctDecimalAnswer = "0" + correctDecimalAnswer;

            boolean wrongSolution = false;
            // Every digit is marked, not just up to the first mismatch, so the user sees all of
            // the errors at once.
            for (int i = answer.length() - 1; i >= 0; i--) {
                if (correctDecimalAnswer.charAt(i) != answer.charAt(i)) {
                    wrongSolution = true;
                    answerLayout.setWrong(i);
                } else answerLayout.setCorrect(i);
            }

            List<AnswerLayout> addedSteps = new ArrayList<>();
            for (int i = 0; i < addedAnswersLayout.getChildCount(); i++) {
                if (addedAnswersLayout.getChildAt(i) instanceof AnswerLayout)
                    addedSteps.add((AnswerLayout) addedAnswersLayout.getChildAt(i));
            }

            for (int i = 0; i < addedSteps.size(); i++) {
                AnswerLayout layout = addedSteps.get(i);
                // The leading part the divisor first fits into (two digits for 156 ÷ 12) sets
                // where each step brings a new digit down.
                int digitsCorrectCount = getStartingIndex() + 1;
                String correctStepAnswer;

                // Row 0 is the first product: 15 / 12 * 12 = 12.
                if (i == 0)
                    correctStepAnswer = String.valueOf(Integer.valueOf(number1.substring(0, digitsCorrectCount)) / n2 * n2);
                else if (i % 2 == 0) {
                    // Even rows are products: the prefix's remainder times ten plus the next
                    // digit, rounded down to a multiple of the divisor; for row 2 this is (3 * 10
                    // + 6) / 12 * 12 = 36.
                    correctStepAnswer = String.valueOf(((Integer.valueOf(number1.substring(0, digitsCorrectCount + (i - 1) / 2)) % n2 * 10) + (number1.charAt(digitsCorrectCount + (i - 1) / 2) - '0')) / n2 * n2);
                } else {
                    // Odd rows are the brought-down remainder; for row 1 this is 15 % 12 * 10 + 6
                    // = 36. A prefix's remainder equals the running remainder, so no state is
                    // carried between rows.
                    correctStepAnswer = String.valueOf(Integer.valueOf(number1.substring(0, digitsCorrectCount + i / 2)) % n2 * 10 + (number1.charAt(digitsCorrectCount + i / 2) - '0'));
                }

                // The expected value is padded with zeros to the row's width before the digits are
                // compared one by one.
                while (layout.getAnswer().length() != correctStepAnswer.length())
                    correctStepAnswer = "0" + correctStepAnswer;

                for (int j = 0; j < correctStepAnswer.length(); j++) {
                    if (correctStepAnswer.charAt(j) != layout.getAnswer().charAt(j)) {
                        layout.setWrong(j);
                        wrongSolution = true;
                    } else {
                        layout.setCorrect(j);
                    }
                }
            }

            return !wrongSolution;
        } catch (Exception e) {
            return false;
        }
    }
}
