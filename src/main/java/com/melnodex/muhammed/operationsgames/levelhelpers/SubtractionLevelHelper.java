/*
 * Picks the two operands for a subtraction exercise at a given difficulty level, using MathUtil's
 * random numbers and digit lookups. Each level builds num1 and num2 from its own ranges, and some
 * levels tie a place of num2 to the matching digit of num1. The pair is then ordered so the first
 * number is never smaller than the second and written into the caller's array. getLevelCount tells
 * callers how many levels exist.
 */
package com.melnodex.muhammed.operationsgames.levelhelpers;

import com.melnodex.muhammed.operationsgames.util.MathUtil;

public class SubtractionLevelHelper implements LevelHelper {

    /**
     * Static, so one value is shared by every instance and every caller.
     */
    public static int currentLevel;

    /**
     * The caller supplies result with at least two slots, which this method overwrites. Levels 1
     * to 17 have their own ranges, and any other value, including 0, negatives and 18 or more,
     * uses the default branch.
     */
    public void getLevelNumbers(int level, int[] result) {
        int num1;
        int num2;
        switch (level) {
            case 1:
                num1 = MathUtil.getRandomNumber(3, 9);
                num2 = MathUtil.getRandomNumber(1, 3);
                break;
            case 2:
                num1 = MathUtil.getRandomNumber(4, 9);
                // num2 is num1 minus a small random amount, so the answer is that amount: num1 = 7
                // with a random 2 gives 7 - 5 = 2.
                num2 = num1 - MathUtil.getRandomNumber(1, 3);
                break;
            case 3:
                num1 = MathUtil.getRandomNumber(7, 9);
                num2 = MathUtil.getRandomNumber(4, 6);
                break;
            case 4:
                num1 = MathUtil.getRandomNumber(14, 19);
                num2 = MathUtil.getRandomNumber(2, 4);
                break;
            case 5:
                num1 = MathUtil.getRandomNumber(16, 19);
                // The upper bound is the smaller of 7 and num1's digit at position 1, so num2
                // stays tied to that digit of num1.
                num2 = MathUtil.getRandomNumber(5, Math.min(MathUtil.getNumberAtDigit(num1, 1), 7));
                break;
            case 6:
                num1 = MathUtil.getRandomNumber(26, 29);
                num2 = MathUtil.getRandomNumber(4, Math.min(MathUtil.getNumberAtDigit(num1, 1), 7));
                break;
            case 7:
                num1 = MathUtil.getRandomNumber(15, 19);
                num2 = MathUtil.getRandomNumber(14, Math.min(num1, 17));
                break;
            case 8:
                num1 = 10 * MathUtil.getRandomNumber(2, 9) + MathUtil.getRandomNumber(2, 9);
                num2 = MathUtil.getRandomNumber(2, Math.min(MathUtil.getNumberAtDigit(num1, 1), 9));
                break;
            case 9:
                num1 = 10 * MathUtil.getRandomNumber(2, 9) + MathUtil.getRandomNumber(2, 9);
                // Each place of num2 is capped at the digit in the same position of num1
                // (positions 2 and 1), and at 9.
                num2 = 10 * MathUtil.getRandomNumber(2, Math.min(MathUtil.getNumberAtDigit(num1, 2), 9)) + MathUtil.getRandomNumber(2, Math.min(MathUtil.getNumberAtDigit(num1, 1), 9));
                break;
            case 10:
                num1 = 100 * MathUtil.getRandomNumber(2, 9) + 10 * MathUtil.getRandomNumber(2, 9) + 1 * MathUtil.getRandomNumber(2, 9);
                num2 = 100 * MathUtil.getRandomNumber(2, Math.min(MathUtil.getNumberAtDigit(num1, 3), 9)) + 10 * MathUtil.getRandomNumber(2, Math.min(MathUtil.getNumberAtDigit(num1, 2), 9)) + 1 * MathUtil.getRandomNumber(2, Math.min(MathUtil.getNumberAtDigit(num1, 1), 9));
                break;
            case 11:
                num1 = MathUtil.getRandomNumber(10, 18);
                // From here on, num2's digit is drawn starting one above num1's digit at position
                // 1, so that place of num2 is larger than the same place of num1.
                num2 = MathUtil.getRandomNumber(MathUtil.getNumberAtDigit(num1, 1) + 1, 9);
                break;
            case 12:
                num1 = MathUtil.getRandomNumber(11, 19);
                // num2 is 10 plus a value below num1's digit at position 1.
                num2 = 10 + MathUtil.getRandomNumber(0, MathUtil.getNumberAtDigit(num1, 1) - 1);
                break;
            case 13:
                num1 = MathUtil.getRandomNumber(20, 28);
                num2 = 10 + MathUtil.getRandomNumber(MathUtil.getNumberAtDigit(num1, 1) + 1, 9);
                break;
            case 14:
                num1 = 10 * MathUtil.getRandomNumber(2, 9) + MathUtil.getRandomNumber(1, 8);
                // num2's tens multiplier is drawn below num1's digit at position 2, while its
                // units start one above num1's digit at position 1.
                num2 = 10 * MathUtil.getRandomNumber(1, (MathUtil.getNumberAtDigit(num1, 2) - 1)) + MathUtil.getRandomNumber(MathUtil.getNumberAtDigit(num1, 1) + 1, 9);
                break;
            case 15:
                num1 = 100 * MathUtil.getRandomNumber(1, 9) + 10 * MathUtil.getRandomNumber(0, 8) + 1 * MathUtil.getRandomNumber(0, 8);
                num2 = 10 * MathUtil.getRandomNumber((MathUtil.getNumberAtDigit(num1, 2) + 1), 9) + MathUtil.getRandomNumber(MathUtil.getNumberAtDigit(num1, 1) + 1, 9);
                break;
            case 16:
                num1 = 100 * MathUtil.getRandomNumber(2, 9) + 10 * MathUtil.getRandomNumber(0, 8) + 1 * MathUtil.getRandomNumber(0, 8);
                num2 = 100 * MathUtil.getRandomNumber(1, (MathUtil.getNumberAtDigit(num1, 3) - 1)) + 10 * MathUtil.getRandomNumber((MathUtil.getNumberAtDigit(num1, 2) + 1), 9) + MathUtil.getRandomNumber(MathUtil.getNumberAtDigit(num1, 1) + 1, 9);
                break;
            case 17:
                num1 = 1000 * MathUtil.getRandomNumber(2, 9) + 100 * MathUtil.getRandomNumber(0, 8) + 10 * MathUtil.getRandomNumber(0, 8) + 1 * MathUtil.getRandomNumber(0, 8);
                num2 = 1000 * MathUtil.getRandomNumber(1, (MathUtil.getNumberAtDigit(num1, 4) - 1)) + 100 * MathUtil.getRandomNumber((MathUtil.getNumberAtDigit(num1, 3) + 1), 9) + 10 * MathUtil.getRandomNumber((MathUtil.getNumberAtDigit(num1, 2) + 1), 9) + MathUtil.getRandomNumber(MathUtil.getNumberAtDigit(num1, 1) + 1, 9);
                break;
            default:
                num1 = 10000 * MathUtil.getRandomNumber(2, 7) + 1000 * MathUtil.getRandomNumber(0, 8) + 100 * MathUtil.getRandomNumber(0, 8) + 10 * MathUtil.getRandomNumber(0, 8) + MathUtil.getRandomNumber(0, 8);
                // Every place of num2 starts one above num1's digit in the same position, giving
                // five-place operands.
                num2 = 10000 * MathUtil.getRandomNumber(MathUtil.getNumberAtDigit(num1, 5) + 1, 8) + 1000 * MathUtil.getRandomNumber((MathUtil.getNumberAtDigit(num1, 4) + 1), 9) + 100 * MathUtil.getRandomNumber((MathUtil.getNumberAtDigit(num1, 3) + 1), 9) + 10 * MathUtil.getRandomNumber((MathUtil.getNumberAtDigit(num1, 2) + 1), 9) + MathUtil.getRandomNumber(MathUtil.getNumberAtDigit(num1, 1) + 1, 9);
                break;
        }
        // Swaps the operands when num2 is larger so the difference is never negative: num1 = 12
        // and num2 = 15 become {15, 12}.
        if (num1 - num2 < 0) {
            result[0] = num2;
            result[1] = num1;
        } else {
            result[0] = num1;
            result[1] = num2;
        }
    }

    @Override
    public int getLevelCount() {
        // Counts cases 1 to 17 plus the default branch, which a caller reaches by passing 18.
        return 18;
    }
}
