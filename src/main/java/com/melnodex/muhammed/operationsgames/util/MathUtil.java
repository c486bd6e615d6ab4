package com.melnodex.muhammed.operationsgames.util;

import java.util.Random;

public class MathUtil {

    private static Random random = new Random();

    /**
     * Both bounds are inclusive, e.g. (3, 7) gives 3..7. Swapped bounds are put back in order, so
     * (9, 8) gives 8 or 9.
     */
    public static int getRandomNumber(int min, int max) {
        int realMin = Math.min(min, max);
        int realMax = Math.max(min, max);
        return random.nextInt(realMax - realMin + 1) + realMin;
    }

    /**
     * Digit at a 1-based position counted from the right: (352, 1) gives 2, (352, 3) gives 3 and
     * (352, 4) gives 0.
     */
    public static int getNumberAtDigit(int number, int position) {
        for (int i = 1; i < position; i++) {
            number /= 10;
        }
        return Math.abs(number % 10);
    }

    /**
     * Maps ASCII digits to Arabic-Indic digits and moves a leading minus to the end: "-1" gives
     * "١-".
     */
    public static String englishToArabic(String str) {
        char[] numMap = {'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};
        StringBuilder stringBuilder = new StringBuilder();
        boolean negative = str.startsWith("-");
        for (int i = negative ? 1 : 0; i < str.length(); i++) {
            stringBuilder.append(numMap[str.charAt(i) - '0']);
        }
        if (negative) {
            stringBuilder.append('-');
        }
        return stringBuilder.toString();
    }
}
