/*
 * Subtraction exercise built on Addition's layouts and drag handling. It sets the minus sign and
 * lays out the minuend with a borrow row, the subtrahend and an answer row. Dropped borrows are
 * stored as negative values, and the answer digits and borrows are graded column by column.
 */
package com.melnodex.muhammed.operationsgames.operations;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.view.CustomRecyclerView;

public class Substraction extends Addition
{
    @Override
    public void initiateActivity(ConstraintLayout mainLayout, ScrollView view, Context context, CustomRecyclerView factorsRecyclerView, ImageView solutionBackground, int number1Color, int number2Color, int answersColor)
    {
        super.initiateActivity(mainLayout, view, context, factorsRecyclerView, solutionBackground, number1Color, number2Color, answersColor);
    }

    /**
     * The answer row and the borrow row both get as many slots as the longer operand has digits,
     * so 52 - 7 gives "00".
     */
    @Override
    public void generateNewNumber(int number1, int number2)
    {
        StringBuilder zeros = new StringBuilder();
        int len = Math.max(String.valueOf(number1).length(), String.valueOf(number2).length());
        for (int i = 0; i < len; i++)
        {
            zeros.append('0');
        }

        signText.setText("-");
        signText.setTextColor(ansColor);
        numberCarryLayout.initLayout(context, String.valueOf(number1), zeros.toString(), true, true);
        numberLayout.initLayout(context, String.valueOf(number2));
        answerLayout.initLayout(context, zeros.toString());

        numberCarryLayout.setColor(num1Color);
        numberLayout.setColor(num2Color);
        answerLayout.setColor(ansColor);
    }

    /**
     * Any dropped value above 1 is treated as 1 and stored negated, so a nonzero borrow is always
     * -1.
     */
    @Override
    protected void setTheCarry()
    {
        String carryString = currentFactor.getText().toString();
        if(Integer.parseInt(carryString) > 1)
        {
            carryString = "1";
        }

        numberCarryLayout.setCarry(currentNumberCarryIndex, -1 * Integer.parseInt(carryString));
        solutionBackground.setImageResource(R.drawable.ic_check);
    }

    @Override
    public boolean isSolved()
    {
        boolean correct = true;

        String number1 = numberCarryLayout.getNumber();
        String number2 = numberLayout.getNumber();
        int result = Integer.valueOf(number1) - Integer.valueOf(number2);
        String resultString = String.valueOf(result);

        String answer = answerLayout.getAnswer();

        // Leading zeros pad the difference to the answer's length so the digits line up from the
        // left.
        while(answer.length() > resultString.length())
        {
            resultString = "0" + resultString;
        }

        for (int i = answer.length() - 1; i >= 0; i--)
        {
            if(resultString.charAt(i) != answer.charAt(i))
            {
                answerLayout.setWrong(i);
                correct = false;
            }
            else
            {
                answerLayout.setCorrect(i);
            }
        }

        // toSub walks number2 right to left alongside number1; once it passes index 0, the digit
        // read there is 0.
        int toSub = number2.length() - 1;

        // For 52 - 17 with -1 in slot 0, column 1 gives 2 + 0 - 7 + 10 = 5, which matches the 5 of
        // 35 and marks slot 0 correct.
        for(int i = number1.length() - 1; i > 0; i--)
        {
            result = getDigitFromNumber(number1, i) + numberCarryLayout.getCarryAt(i) - getDigitFromNumber(number2, toSub);
            // A borrow from the next digit is stored as -1, adding 10 here
            result = result + (numberCarryLayout.getCarryAt(i - 1) * (-(10)));
            if(result % 10 != getNumber(resultString.charAt(i))) {
                correct = false;

                // A negative column result means a borrow from the left is missing, so slot i - 1
                // is marked wrong; otherwise slot i is.
                if(result < 0)
                {
                    numberCarryLayout.setWrong(i - 1);
                }
                else
                {
                    numberCarryLayout.setWrong(i);
                }
            }
            else
            {
                numberCarryLayout.setCorrect(i - 1);
            }
            toSub--;
        }

        return correct;
    }
}
