/*
 * Random-number and digit-formatting helpers sharing one static Random; getRandom draws from an
 * inclusive range, and the other generators build on it by adding a random sign, a prime filter or
 * a leading "+", while englishToArabic swaps ASCII digits for the digits in its table.
 */
package com.dratania.equation.util;

import java.util.Random;

public class MathUtil {

    private static Random random = new Random();

    public static int getRandomSign() {
        // Draws 501..1000 give -1 and 1..500 give +1, so each sign has 500 of 1000 chances.
        return getRandom(1, 1000) > 500 ? -1 : 1;
    }

    public static String getNumberWithSign(int number) {
        return (number >= 0 ? "+" + number : "" + number);
    }

    /**
     * Redraws until isPrime accepts a value, so the range must hold at least one such value or
     * this never returns.
     */
    public static int getRandomPrime(int min, int max) {
        int index = getRandom(min, max);
        while (!isPrime(index))
            index = getRandom(min, max);
        return index;
    }

    /**
     * Trial division up to number/2; for any number below 4 the loop never runs, so 0, 1, 2, 3 and
     * negatives return true.
     */
    private static boolean isPrime(int number) {
        for (int i = 2; i <= number / 2; i++) {
            if (number % i == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Bounds are inclusive and may come in either order: getRandom(7, 3) gives 3..7 via nextInt(5)
     * + 3.
     */
    public static int getRandom(int min, int max) {
        int realMax = Math.max(min, max);
        int realMin = Math.min(min, max);

        //account for case where both bounds are not positive
        if (realMax <= 0) return realMax - random.nextInt((realMax - realMin) + 1);
        return random.nextInt((realMax - realMin) + 1) + realMin;
    }

    public static String getRandomWithSign(int min, int max) {
        return getNumberWithSign(getRandom(min, max));
    }

    public static int getRandomWithRandomSignInt(int min, int max) {
        return getRandom(min, max) * getRandomSign();
    }

    public static String getRandomWithRandomSignString(int min, int max) {
        return getNumberWithSign(getRandom(min, max) * getRandomSign());
    }


    /**
     * A leading '-' is moved to the end, so "-12" becomes the two mapped digits followed by "-".
     */
    public static String englishToArabic(String number) {
        char[] ar = {'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};
        StringBuilder out = new StringBuilder();
        boolean negative = false;
        for (int i = 0; i < number.length(); i++) {
            if (number.charAt(0) == '-' && i == 0) {
                negative = true;
                // skip the leading '-'; it is appended at the end instead.
                continue;
            }
            try {
                // Chars outside '0'..'9' give an index below 0 or above 9; the thrown exception is
                // caught and the char is copied unchanged, e.g. '.' in "3.5".
                out.append(ar[(int) number.charAt(i) - 48]);
            } catch (Exception ex) {
                out.append(number.charAt(i));
            }
        }
        if (negative) {
            out.append("-");
        }
        return out.toString();
    }
}
