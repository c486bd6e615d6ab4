package com.melnodex.muhammed.operationsgames.levelhelpers;

import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;

import static com.melnodex.muhammed.operationsgames.util.MathUtil.getNumberAtDigit;
import static com.melnodex.muhammed.operationsgames.util.MathUtil.getRandomNumber;

/**
 * Picks two addends for each addition level, from one-digit sums without a carry up to
 * five-digit sums. result[0] never has fewer digits than result[1], because the carry row sits
 * over result[0].
 */
public class AdditionLevelHelper implements LevelHelper {

    public static int currentLevel;

    @Override
    public void getLevelNumbers(int level, int[] result) {
        int num1, num2;
        switch (level) {
            case 1:
                // One digit each, no carry: the sum stays at most 9.
                num1 = getRandomNumber(1, 8);
                num2 = getRandomNumber(1, 9 - num1);
                break;
            case 2:
                // One digit each with a carry: the sum is 10 or more.
                num1 = getRandomNumber(2, 9);
                num2 = getRandomNumber(10 - num1, 9);
                break;
            case 3:
                // Two digits plus one, units without a carry.
                num1 = 10 * getRandomNumber(1, 9) + getRandomNumber(0, 8);
                num2 = getRandomNumber(1, 9 - getNumberAtDigit(num1, 1));
                break;
            case 4:
                // Two digits plus one, units with a carry into the tens.
                num1 = 10 * getRandomNumber(1, 8) + getRandomNumber(1, 9);
                num2 = getRandomNumber(10 - getNumberAtDigit(num1, 1), 9);
                break;
            case 5:
                // Two digits each, no column carries.
                num1 = 10 * getRandomNumber(1, 8) + getRandomNumber(0, 8);
                num2 = 10 * getRandomNumber(1, 9 - getNumberAtDigit(num1, 2)) + getRandomNumber(0, 9 - getNumberAtDigit(num1, 1));
                break;
            case 6:
                // Two digits each, a carry from the units but the tens stay below 10.
                num1 = 10 * getRandomNumber(1, 7) + getRandomNumber(1, 9);
                num2 = 10 * getRandomNumber(1, 8 - getNumberAtDigit(num1, 2)) + getRandomNumber(10 - getNumberAtDigit(num1, 1), 9);
                break;
            case 7:
                // Two digits each, carries from the units and the tens: a three-digit sum.
                num1 = 10 * getRandomNumber(2, 8) + getRandomNumber(1, 9);
                num2 = 10 * getRandomNumber(9 - getNumberAtDigit(num1, 2), 9) + getRandomNumber(10 - getNumberAtDigit(num1, 1), 9);
                break;
            case 8:
                num1 = getRandomNumber(100, 999);
                num2 = getRandomNumber(10, 99);
                break;
            case 9:
                num1 = getRandomNumber(100, 999);
                num2 = getRandomNumber(100, 999);
                break;
            case 10:
                num1 = getRandomNumber(1000, 9999);
                num2 = getRandomNumber(100, 999);
                break;
            case 11:
                num1 = getRandomNumber(1000, 9999);
                num2 = getRandomNumber(1000, 9999);
                break;
            case 12:
                num1 = getRandomNumber(10000, 99999);
                num2 = getRandomNumber(1000, 9999);
                break;
            default:
                // Five digits each; any other level, 0 or negative included, lands here.
                num1 = getRandomNumber(10000, 99999);
                num2 = getRandomNumber(10000, 99999);
                break;
        }
        // Sizes as MultipleOperations uses for "+": up to six columns fit across the screen.
        Constants.TEXT_SIZE = 90;
        Constants.ANSWER_WIDTH = ViewUtil.dpToPx(50);
        Constants.NUMBER_WIDTH = ViewUtil.dpToPx(55);
        Constants.TOP = -ViewUtil.dpToPx(18);
        Constants.BOTTOM = -ViewUtil.dpToPx(15);
        result[0] = num1;
        result[1] = num2;
    }

    @Override
    public int getLevelCount() {
        // Levels 1 to 12 plus the default branch, counted as level 13.
        return 13;
    }
}
