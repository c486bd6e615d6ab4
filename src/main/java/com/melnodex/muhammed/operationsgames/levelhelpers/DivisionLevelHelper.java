package com.melnodex.muhammed.operationsgames.levelhelpers;

import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;

import static com.melnodex.muhammed.operationsgames.util.MathUtil.getRandomNumber;

/**
 * Picks a dividend (result[0]) and a divisor (result[1]) for each division level. The dividend is
 * built as quotient times divisor, so the division is exact and the dividend is never below the
 * divisor.
 */
public class DivisionLevelHelper implements LevelHelper {

    public static int currentLevel;

    @Override
    public void getLevelNumbers(int level, int[] result) {
        int divisor, quotient;
        switch (level) {
            case 1:
                // One-digit dividend: 8 / 4.
                divisor = getRandomNumber(2, 4);
                quotient = getRandomNumber(1, 9 / divisor);
                break;
            case 2:
                // Table facts: 56 / 7.
                divisor = getRandomNumber(2, 9);
                quotient = getRandomNumber(2, 9);
                break;
            case 3:
                // Two-digit dividend, small divisor, two-digit quotient: 84 / 4.
                divisor = getRandomNumber(2, 4);
                quotient = getRandomNumber(10, 99 / divisor);
                break;
            case 4:
                divisor = getRandomNumber(5, 9);
                quotient = getRandomNumber(10, 99 / divisor);
                break;
            case 5:
                // Three-digit dividend by one digit: 952 / 7.
                divisor = getRandomNumber(2, 9);
                quotient = getRandomNumber((100 + divisor - 1) / divisor, 999 / divisor);
                break;
            case 6:
                // Four-digit dividend by one digit.
                divisor = getRandomNumber(2, 9);
                quotient = getRandomNumber((1000 + divisor - 1) / divisor, 9999 / divisor);
                break;
            case 7:
                // Two-digit dividend by two digits: 96 / 12.
                divisor = getRandomNumber(11, 49);
                quotient = getRandomNumber(2, 99 / divisor);
                break;
            case 8:
                // Three-digit dividend by two digits: 156 / 12.
                divisor = getRandomNumber(11, 99);
                quotient = getRandomNumber((100 + divisor - 1) / divisor, 999 / divisor);
                break;
            default:
                // Four-digit dividend by two digits; any other level lands here.
                divisor = getRandomNumber(11, 99);
                quotient = getRandomNumber((1000 + divisor - 1) / divisor, 9999 / divisor);
                break;
        }
        // Sizes as MultipleOperations uses for "/": the working rows need narrow cells.
        Constants.TEXT_SIZE = 42;
        Constants.ANSWER_WIDTH = ViewUtil.dpToPx(32);
        Constants.NUMBER_WIDTH = ViewUtil.dpToPx(35);
        Constants.TOP = -ViewUtil.dpToPx(13);
        Constants.BOTTOM = -ViewUtil.dpToPx(8);
        result[0] = quotient * divisor;
        result[1] = divisor;
    }

    @Override
    public int getLevelCount() {
        // Levels 1 to 8 plus the default branch, counted as level 9.
        return 9;
    }
}
