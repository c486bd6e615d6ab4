/*
 * Builds chained arithmetic puzzles for ten levels, each made of two or three Operation rows where
 * a row's first operand is often the previous row's result, so the player works the chain from top
 * to bottom. getLevelNumbers draws random digits for the level and back-solves some operands so
 * that splits, differences and divisions land on planned whole values. It then writes a label into
 * levelName[0] and sets shared layout sizes in Constants for the screen to read. exist limits one
 * multiplier to listed primes, and getLevelCount gives the number of levels the switch covers.
 */
package com.melnodex.muhammed.operationsgames.levelhelpers;

import android.util.Log;

import com.melnodex.muhammed.operationsgames.operations.Operation;
import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;

import static com.melnodex.muhammed.operationsgames.util.MathUtil.getRandomNumber;

public class MultipleOpHelper {
    /**
     * The method parameter of the same name shadows this field, so getLevelNumbers reads only its
     * argument.
     */
    public static int currentLevel;

    /**
     * levelName is an out-parameter: only index 0 is written, with "1" or "2", so callers must
     * pass an array of at least one element. A level outside 1 to 10 matches no case, leaves
     * levelName untouched and returns the initial three-element array, whose entries are all null.
     */
    public Operation[] getLevelNumbers(int currentLevel, String[] levelName) {
        Operation[] operations = new Operation[3];
        switch (currentLevel) {
            case 1:
                operations = new Operation[2];
                for (int i = 0; i < 2; i++)
                    operations[i] = new Operation();
                // Three-digit operands are built digit by digit so that each digit's range is set
                // on its own; the second row starts from the first row's sum, making the chain a +
                // b + c.
                operations[0].num1 = getRandomNumber(4, 9) * 100 + getRandomNumber(3, 9) * 10 + getRandomNumber(3, 9);
                operations[0].num2 = getRandomNumber(4, 9) * 100 + getRandomNumber(3, 9) * 10 + getRandomNumber(3, 9);
                operations[1].num1 = operations[0].num1 + operations[0].num2;
                operations[1].num2 = getRandomNumber(4, 9) * 100 + getRandomNumber(3, 9) * 10 + getRandomNumber(3, 9);
                operations[0].sign = "+";
                operations[1].sign = "+";
                levelName[0] = "1";
                break;
            case 2:
                operations = new Operation[2];
                for (int i = 0; i < 2; i++)
                    operations[i] = new Operation();
                operations[0].num1 = getRandomNumber(4, 9) * 100 + getRandomNumber(3, 9) * 10 + getRandomNumber(3, 9);
                operations[0].num2 = getRandomNumber(4, 9) * 100 + getRandomNumber(3, 9) * 10 + getRandomNumber(3, 9);
                operations[1].num1 = operations[0].num1 + operations[0].num2;
                // The subtrahend is at most 7*100+9*10+9 = 799, while the running sum is at least
                // 433+433 = 866, so the result stays positive.
                operations[1].num2 = getRandomNumber(4, 7) * 100 + getRandomNumber(5, 9) * 10 + getRandomNumber(5, 9);
                operations[0].sign = "+";
                operations[1].sign = "-";
                levelName[0] = "1";
                break;
            case 3:
                operations = new Operation[2];
                for (int i = 0; i < 2; i++)
                    operations[i] = new Operation();
                // The minuend is 800 to 944 and each subtrahend at most 399, so the first
                // difference is at least 401 and the second at least 2.
                operations[0].num1 = getRandomNumber(8, 9) * 100 + getRandomNumber(0, 4) * 10 + getRandomNumber(0, 4);
                operations[0].num2 = getRandomNumber(1, 3) * 100 + getRandomNumber(3, 9) * 10 + getRandomNumber(3, 9);
                operations[1].num1 = operations[0].num1 - operations[0].num2;
                operations[1].num2 = getRandomNumber(1, 3) * 100 + getRandomNumber(3, 9) * 10 + getRandomNumber(3, 9);
                operations[0].sign = "-";
                operations[1].sign = "-";
                levelName[0] = "1";
                break;
            case 4:
                int num1 = getRandomNumber(7, 9) * 100 + getRandomNumber(0, 9) * 10 + getRandomNumber(0, 9);
                int num2 = num1 - getRandomNumber(1, 3) * 100 + getRandomNumber(0, 9) * 10 + getRandomNumber(0, 9);
                Log.d("operationsProb", num1 + "");
                operations = new Operation[3];
                for (int i = 0; i < 3; i++)
                    operations[i] = new Operation();
                // The hundreds draw is capped at num1's hundreds digit minus 2, so the split-off
                // part stays below num1, and op0.num2 takes the rest, so row 0 sums back to num1.
                // For example, with num1 = 845 the cap is 6, and drawing 3, 2, 1 gives op0.num1 =
                // 845 − 321 = 524 and op0.num2 = 321.
                operations[0].num1 = num1 - (getRandomNumber(1, (int) Math.floor((num1 / 100 % 10)) - 2) * 100 + getRandomNumber(0, 9) * 10 + getRandomNumber(0, 9));
                operations[0].num2 = num1 - operations[0].num1;
                // The same split is applied to num2, with the cap taken from num2's own hundreds
                // digit.
                operations[1].num1 = num2 - (getRandomNumber(1, (int) Math.floor((num2 / 100 % 10)) - 2) * 100 + getRandomNumber(0, 9) * 10 + getRandomNumber(0, 9));
                operations[1].num2 = num2 - operations[1].num1;
                // The third row subtracts the two rebuilt sums, that is num1 − num2.
                operations[2].num1 = operations[0].num1 + operations[0].num2;
                operations[2].num2 = operations[1].num1 + operations[1].num2;
                Log.d("operationsProb", operations[0].num1 + " " + operations[0].num2 + " " + operations[1].num1 + " " + operations[1].num2 + " " + operations[2].num1 + " " + operations[2].num2);
                operations[0].sign = "+";
                operations[1].sign = "+";
                operations[2].sign = "-";

                levelName[0] = "1";
                break;
            case 5:
                num1 = getRandomNumber(6, 9) * 100 + getRandomNumber(6, 9) * 10 + getRandomNumber(6, 9);
                num2 = getRandomNumber(6, 9) * 1000 + getRandomNumber(6, 9) * 100 + getRandomNumber(6, 9) * 10 + getRandomNumber(6, 9);
                operations = new Operation[3];
                for (int i = 0; i < 3; i++)
                    operations[i] = new Operation();
                // num2 is split as in level 4, with the thousands draw running from 2 up to num2's
                // thousands digit minus 2. For example, with num2 = 7868 the cap is 5, and drawing
                // 3, 4, 5, 6 gives 4412 + 3456.
                operations[0].num1 = num2 - (getRandomNumber(2, (int) Math.floor((num2 / 1000 % 10)) - 2) * 1000 + getRandomNumber(0, 9) * 100 + getRandomNumber(0, 9) * 10 + getRandomNumber(0, 9));
                operations[0].num2 = num2 - operations[0].num1;
                operations[1].num1 = operations[0].num1 + operations[0].num2;
                // Row 1 starts from num2, so subtracting num2 − num1 leaves exactly num1 for the
                // final multiplication.
                operations[1].num2 = num2 - num1;
                operations[2].num1 = operations[1].num1 - operations[1].num2;
                operations[2].num2 = getRandomNumber(4, 9) * 10 + getRandomNumber(4, 9);
                operations[0].sign = "+";
                operations[1].sign = "-";
                operations[2].sign = "×";
                levelName[0] = "2";
                break;
            case 6:
                int temp = getRandomNumber(3, 9);
                int n1 = getRandomNumber(7, 9) * 100 + getRandomNumber(6, 9) * 10 + getRandomNumber(6, 9);
                num1 = n1 * temp;
                operations = new Operation[3];
                for (int i = 0; i < 3; i++)
                    operations[i] = new Operation();
                // num1 = n1 × temp lies between about 2298 and 8991, and the thousands draw is
                // capped at its thousands digit minus 1. When that digit is 2, the draw is fixed
                // at 1.
                operations[0].num1 = num1 - (getRandomNumber(1, (int) (Math.floor((num1 / 1000 % 10)) - 1)) * 1000 + getRandomNumber(0, 9) * 100 + getRandomNumber(0, 9) * 10 + getRandomNumber(0, 9));
                operations[0].num2 = num1 - operations[0].num1;
                operations[1].num1 = operations[0].num1 + operations[0].num2;
                operations[1].num2 = temp;
                // The division is exact because num1 was built as n1 × temp, so the third row
                // starts from n1.
                operations[2].num1 = operations[1].num1 / operations[1].num2;
                operations[2].num2 = getRandomNumber(23, 89);
                // Redraw until the multiplier is one of the primes listed in exist.
                while (exist(operations[2].num2) == -1)
                    operations[2].num2 = getRandomNumber(23, 89);
                operations[0].sign = "+";
                operations[1].sign = "/";
                operations[2].sign = "×";
                levelName[0] = "2";
                break;
            case 7:
                operations = new Operation[3];
                for (int i = 0; i < 3; i++)
                    operations[i] = new Operation();
                int temp1 = getRandomNumber(2, 8) * 10 + getRandomNumber(0, 9);
                int temp2 = getRandomNumber(6, 9) * 10 + getRandomNumber(6, 9);
                temp2 = temp1 * temp2;
                operations[0].num1 = getRandomNumber(1, 9) * 100 + getRandomNumber(1, 9) * 10 + getRandomNumber(1, 9);
                operations[0].num2 = getRandomNumber(1, 9) * 100 + getRandomNumber(1, 9) * 10 + getRandomNumber(1, 9);
                operations[1].num1 = operations[0].num1 * operations[0].num2;
                // This is chosen so that row 1's difference is exactly temp2, that is temp1 times
                // a number from 66 to 99. Row 2's division then returns that second factor. For
                // example, temp1 = 25 and 78 give temp2 = 1950, and 1950 / 25 = 78.
                operations[1].num2 = operations[0].num1 * operations[0].num2 - temp2;
                operations[2].num1 = operations[1].num1 - operations[1].num2;
                operations[2].num2 = temp1;
                operations[0].sign = "×";
                operations[1].sign = "-";
                operations[2].sign = "/";
                levelName[0] = "2";
                break;
            case 8:
                operations = new Operation[3];
                for (int i = 0; i < 3; i++)
                    operations[i] = new Operation();
                operations[0].num2 = getRandomNumber(11, 19);
                // num1 is num2 times a three-digit number, so row 0's division is exact and row 1
                // starts from that quotient.
                operations[0].num1 = operations[0].num2 * (getRandomNumber(1, 5) * 100 + getRandomNumber(1, 5) * 10 + getRandomNumber(1, 5));
                operations[1].num1 = operations[0].num1 / operations[0].num2;
                operations[1].num2 = getRandomNumber(6, 9) * 100 + getRandomNumber(4, 9) * 10 + getRandomNumber(1, 9);
                operations[2].num1 = operations[1].num1 + operations[1].num2;
                operations[2].num2 = getRandomNumber(4, 9) * 10 + getRandomNumber(3, 9);
                operations[0].sign = "/";
                operations[1].sign = "+";
                operations[2].sign = "×";
                levelName[0] = "2";
                break;
            case 9:
                int a = getRandomNumber(4, 9) * 10 + getRandomNumber(3, 9);
                int b = getRandomNumber(6, 9) * 100 + getRandomNumber(4, 9) * 10 + getRandomNumber(1, 9);
                int c = b + a;
                // d is a multiple of a. From the lower bounds, d is at least 43 × 333 = 14319,
                // which is above any four-digit op0.num1, so op0.num2 = d − op0.num1 stays
                // positive and row 0 sums to d.
                int d = a * (getRandomNumber(3, 9) * 100 + getRandomNumber(3, 9) * 10 + getRandomNumber(3, 9));
                operations = new Operation[3];
                for (int i = 0; i < 3; i++)
                    operations[i] = new Operation();
                operations[0].num1 = getRandomNumber(5, 9) * 1000 + getRandomNumber(7, 9) * 100 + getRandomNumber(6, 9) * 10 + getRandomNumber(6, 9);
                operations[0].num2 = d - operations[0].num1;
                operations[1].num1 = c;
                operations[1].num2 = b;
                operations[2].num1 = operations[0].num1 + operations[0].num2;
                // c − b equals a, and d is a multiple of a, so the final division is exact.
                operations[2].num2 = c - b;
                operations[0].sign = "+";
                operations[1].sign = "-";
                operations[2].sign = "/";
                levelName[0] = "1";
                break;
            case 10:
                int temp11 = getRandomNumber(4, 9) * 10 + getRandomNumber(3, 9);
                int temp22 = getRandomNumber(3, 9) * 100 + getRandomNumber(3, 9) * 10 + getRandomNumber(3, 9);
                int temp33 = temp22 * temp11;
                operations = new Operation[3];
                for (int i = 0; i < 3; i++)
                    operations[i] = new Operation();
                // Both factors are at least 32, so the product (at least 1024) stays above temp22
                // (at most 999) and the last step's difference is positive.
                operations[0].num1 = getRandomNumber(3, 5) * 10 + getRandomNumber(2, 5);
                operations[0].num2 = getRandomNumber(3, 5) * 10 + getRandomNumber(2, 5);
                // temp33 / temp11 gives back temp22 exactly, and row 2 subtracts that quotient
                // from row 0's product.
                operations[1].num1 = temp33;
                operations[1].num2 = temp11;
                operations[2].num1 = operations[0].num1 * operations[0].num2;
                operations[2].num2 = temp33 / temp11;
                operations[0].sign = "×";
                operations[1].sign = "/";
                operations[2].sign = "-";
                levelName[0] = "1";
                break;
        }
        // Layout sizes go into static fields that MultiplicationLevelHelper also writes, so
        // whichever helper runs last decides them, and the screen must read them after this call.
        Constants.TEXT_SIZE = 90;
        Constants.ANSWER_WIDTH = ViewUtil.dpToPx(50);
        Constants.NUMBER_WIDTH = ViewUtil.dpToPx(55);
        Constants.TOP = -ViewUtil.dpToPx(18);
        Constants.BOTTOM = -ViewUtil.dpToPx(15);
        return operations;
    }

    // Position of the number in the list of primes from 23 to 89, or -1 if it is not one of them
    int exist(int number) {
        String kk = "23, 29, 31, 37, 41, 43, 47, 53, 59, 61, 67, 71, 73, 79, 83, 89";
        // indexOf searches the comma-separated text, so a hit returns a character offset, not the
        // list position; the caller only compares the result with -1.
        return kk.indexOf("" + number);
    }

    public int getLevelCount() {
        // Matches the ten cases handled in getLevelNumbers.
        return 10;
    }
}
