/*
 * Picks the two factors for each of 23 multiplication levels, from a times-two table at level 1 up
 * to a four-digit by three-digit product at level 23, and returns them through the caller's answer
 * array. getLevelNumbers draws each factor from a range set by the level, then updates shared
 * layout sizes in Constants so that longer numbers get smaller text and narrower cells.
 * getLevelCount tells the caller how many levels exist.
 */
package com.melnodex.muhammed.operationsgames.levelhelpers;

import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;

import static com.melnodex.muhammed.operationsgames.util.MathUtil.getRandomNumber;

public class MultiplicationLevelHelper implements LevelHelper {

    /**
     * The method parameter of the same name shadows this field, so getLevelNumbers reads only its
     * argument.
     */
    public static int currentLevel;

    @Override
    public void getLevelNumbers(int currentLevel, int[] answer) {
        int num1, num2;
        switch (currentLevel) {
            case 1:
                num1 = 2;
                num2 = getRandomNumber(2, 9);
                break;
            case 2:
                num1 = getRandomNumber(3, 4);
                num2 = getRandomNumber(1, 5);
                break;
            case 3:
                num1 = getRandomNumber(3, 4);
                num2 = getRandomNumber(6, 9);
                break;
            case 4:
                num1 = getRandomNumber(2, 4);
                num2 = getRandomNumber(2, 9);
                break;
            case 5:
                num1 = 10;
                num2 = getRandomNumber(2, 10);
                break;
            case 6:
                num1 = 5;
                num2 = getRandomNumber(2, 9);
                break;
            case 7:
                num1 = getRandomNumber(6, 7);
                num2 = getRandomNumber(2, 5);
                break;
            case 8:
                num1 = getRandomNumber(6, 7);
                num2 = getRandomNumber(6, 9);
                break;
            case 9:
                num1 = getRandomNumber(8, 9);
                num2 = getRandomNumber(2, 5);
                break;
            case 10:
                num1 = getRandomNumber(8, 9);
                num2 = getRandomNumber(6, 9);
                break;
            case 11:
                num1 = getRandomNumber(6, 9);
                num2 = getRandomNumber(2, 4);
                break;
            case 12:
                num1 = getRandomNumber(6, 9);
                num2 = getRandomNumber(6, 9);
                break;
            case 13:
                num1 = 11;
                num2 = getRandomNumber(2, 9);
                break;
            case 14:
                num1 = 12;
                num2 = getRandomNumber(2, 9);
                break;
            case 15:
                num1 = getRandomNumber(13, 19);
                num2 = getRandomNumber(2, 9);
                break;
            case 16:
                num1 = getRandomNumber(2, 4) * 10 + getRandomNumber(2, 4);
                num2 = getRandomNumber(2, 4);
                break;
            case 17:
                num1 = getRandomNumber(2, 4) * 10 + getRandomNumber(2, 4);
                num2 = getRandomNumber(6, 9);
                break;
            case 18:
                num1 = getRandomNumber(6, 9) * 10 + getRandomNumber(6, 9);
                num2 = getRandomNumber(6, 9);
                break;
            case 19:
                num1 = getRandomNumber(2, 4) * 10 + getRandomNumber(2, 4);
                num2 = getRandomNumber(2, 4) * 10 + getRandomNumber(2, 4);
                break;
            case 20:
                num1 = getRandomNumber(6, 9) * 10 + getRandomNumber(6, 9);
                num2 = getRandomNumber(2, 4) * 10 + getRandomNumber(2, 4);
                break;
            case 21:
                num1 = getRandomNumber(6, 9) * 10 + getRandomNumber(6, 9);
                num2 = getRandomNumber(6, 9) * 10 + getRandomNumber(6, 9);
                break;
            case 22:
                // Level 22 moves to a three-digit by two-digit product with every digit drawn from
                // 6 to 9 or 2 to 5.
                num1 = getRandomNumber(6, 9) * 100 + getRandomNumber(6, 9) * 10 + getRandomNumber(6, 9);
                num2 = getRandomNumber(2, 5) * 10 + getRandomNumber(2, 5);
                break;
            default:
                // Every digit's lower bound is at least 1, so neither factor contains a zero
                // digit, and num2's tens and units start at 6, so num2 is at least 166.
                num1 = getRandomNumber(1, 9) * 1000 + getRandomNumber(1, 9) * 100 + getRandomNumber(1, 9) * 10 + getRandomNumber(1, 9);
                num2 = getRandomNumber(1, 9) * 100 + getRandomNumber(6, 9) * 10 + getRandomNumber(6, 9);
                break;
        }
        // From level 23 the product can reach seven digits (9999 × 999 = 9989001), so text and
        // cells shrink; levels 19 to 22 keep the wider cells but use text size 70. A level of zero
        // or below gets default numbers with the large layout, because only the < 23 test decides
        // the layout.
        if (currentLevel < 23) {
            if (currentLevel < 19)
                Constants.TEXT_SIZE = 90;
            else
                Constants.TEXT_SIZE = 70;
            Constants.ANSWER_WIDTH = ViewUtil.dpToPx(50);
            Constants.NUMBER_WIDTH = ViewUtil.dpToPx(50);
            Constants.TOP = -ViewUtil.dpToPx(18);
            Constants.BOTTOM = -ViewUtil.dpToPx(15);
        } else {
            Constants.TEXT_SIZE = 53;
            Constants.ANSWER_WIDTH = ViewUtil.dpToPx(35);
            Constants.NUMBER_WIDTH = ViewUtil.dpToPx(35);
            Constants.TOP = -ViewUtil.dpToPx(15);
            Constants.BOTTOM = -ViewUtil.dpToPx(12);
        }
        answer[0] = num1;
        answer[1] = num2;
    }

    @Override
    public int getLevelCount() {
        // Equals the last level, which is served by the default branch of getLevelNumbers.
        return 23;
    }

}
