/*
 * Checks the operands that the level helpers generate, which each screen's answer checks depend
 * on. Each test repeats its checks 100 times so that varying output gets sampled. The addition,
 * division and subtraction helpers write the first and second operand into the shared array r.
 * MultipleOpHelper instead returns an array of Operation steps, and the last test checks each step
 * and how the steps link.
 */
package com.melnodex.muhammed.operationsgames.levelhelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melnodex.muhammed.operationsgames.operations.Operation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The operand rules of the levels: each screen's checks rely on them. */
@RunWith(RobolectricTestRunner.class)
public class LevelHelpersTest {
    /**
     * Output buffer for getLevelNumbers: r[0] is the first operand and r[1] the second, read right
     * after the call that filled it.
     */
    private final int[] r = new int[2];

    @Test
    public void additionLevelsGrowFromOneDigitWithoutCarry() {
        AdditionLevelHelper helper = new AdditionLevelHelper();
        for (int n = 0; n < 100; n++) {
            helper.getLevelNumbers(1, r);
            assertTrue(r[0] + r[1] <= 9);
            helper.getLevelNumbers(2, r);
            // Level 2 must force a carry from single digits, as in 7 + 5 = 12.
            assertTrue(r[0] <= 9 && r[1] <= 9 && r[0] + r[1] >= 10);
            helper.getLevelNumbers(5, r);
            // Level 5 must not carry in the units, and its sum stays below 100, as in 34 + 25 =
            // 59.
            assertTrue(r[0] % 10 + r[1] % 10 < 10 && r[0] + r[1] < 100);
            helper.getLevelNumbers(7, r);
            // Level 7 must carry in the units and reach three digits, as in 58 + 47 = 105.
            assertTrue(r[1] >= 10 && r[0] % 10 + r[1] % 10 >= 10 && r[0] + r[1] >= 100);
            // The carry row sits over the first number, so it is never the shorter one.
            for (int level = -1; level <= 26; level++) {
                helper.getLevelNumbers(level, r);
                // The loop includes levels -1 and 0, so even levels out of range must give a
                // positive second operand.
                assertTrue(r[1] > 0 && String.valueOf(r[0]).length() >= String.valueOf(r[1]).length());
            }
        }
        helper.getLevelNumbers(helper.getLevelCount(), r);
        // The last level's first operand has five digits.
        assertEquals(5, String.valueOf(r[0]).length());
    }

    @Test
    public void divisionIsExactWithDividendNotBelowDivisor() {
        DivisionLevelHelper helper = new DivisionLevelHelper();
        for (int n = 0; n < 100; n++) {
            for (int level = -1; level <= 26; level++) {
                helper.getLevelNumbers(level, r);
                // Every level, including -1 and 0, gives an exact division with a divisor of at
                // least 2, as in 84 / 7 = 12.
                assertTrue(r[1] >= 2 && r[0] >= r[1] && r[0] % r[1] == 0);
            }
            helper.getLevelNumbers(1, r);
            assertTrue(r[0] <= 9);
            helper.getLevelNumbers(6, r);
            // Level 6 divides a four-digit number by one digit.
            assertTrue(r[0] >= 1000 && r[0] <= 9999 && r[1] <= 9);
            helper.getLevelNumbers(helper.getLevelCount(), r);
            // The last level uses a divisor of at least 11.
            assertTrue(r[0] >= 1000 && r[0] <= 9999 && r[1] >= 11);
        }
    }

    @Test
    public void subtractionNeverGoesNegativeAndEarlyLevelsDoNotBorrow() {
        SubtractionLevelHelper helper = new SubtractionLevelHelper();
        for (int n = 0; n < 100; n++) {
            for (int level = 1; level <= helper.getLevelCount(); level++) {
                helper.getLevelNumbers(level, r);
                assertTrue(r[0] >= r[1]);
            }
            helper.getLevelNumbers(10, r);
            // Level 10 must not borrow in the units, tens or hundreds, so each of those digits of
            // the first operand is at least the matching digit of the second.
            for (int d = 1; d <= 3; d++)
                assertTrue(digit(r[0], d) >= digit(r[1], d));
            helper.getLevelNumbers(11, r);
            // Level 11 forces a units borrow, as in 52 - 27.
            assertTrue(r[0] % 10 < r[1] % 10);
        }
    }

    @Test
    public void everyChainStepIsPositiveAndEveryDivisionExact() {
        MultipleOpHelper helper = new MultipleOpHelper();
        String[] format = {"1"};
        for (int n = 0; n < 100; n++) {
            for (int level = 1; level <= helper.getLevelCount(); level++) {
                for (Operation op : helper.getLevelNumbers(level, format)) {
                    assertNotNull(op);
                    assertTrue(op.num1 > 0 && op.num2 > 0);
                    if (op.sign.equals("-")) assertTrue(op.num1 >= op.num2);
                    if (op.sign.equals("/")) assertEquals(0, op.num1 % op.num2);
                }
            }
            // Level 10 shows "( a × b ) - ( c / d )", and its last step subtracts those results.
            Operation[] chain = helper.getLevelNumbers(10, format);
            // For (6 × 4) - (12 / 3), chain[2] must be 24 - 4.
            assertEquals(chain[0].num1 * chain[0].num2, chain[2].num1);
            assertEquals(chain[1].num1 / chain[1].num2, chain[2].num2);
        }
    }

    /**
     * Position 1 is the units digit; digit(352, 2) divides once to get 35 and returns 5.
     */
    private static int digit(int number, int position) {
        for (int i = 1; i < position; i++) number /= 10;
        return number % 10;
    }
}
