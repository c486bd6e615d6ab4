/*
 * Turns an int into display text, passing it through `MathUtil.englishToArabic` whenever
 * `SharedPreferencesUtil` reports that Arabic is in use.
 */
package com.melnodex.muhammed.operationsgames.util;

import android.content.Context;

public class StringUtil {
    public static String valueOf(Context context, int number) {
        return SharedPreferencesUtil.isArabicLanguageUsed(context) ? MathUtil.englishToArabic(String.valueOf(number)) : String.valueOf(number);
    }
}
