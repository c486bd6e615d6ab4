/*
 * Formats a long as decimal text, in Arabic-Indic digits when CommonKeyValueStore reports the
 * Arabic language.
 */
package com.dratania.fraction.util;

import com.dratania.common.common.CommonKeyValueStore;

public class StringUtil {

    public static String valueOf(long number) {
        if (CommonKeyValueStore.isArabicLanguage()) {
            return MathUtil.englishToArabic(String.valueOf(number));
        } else {
            return String.valueOf(number);
        }
    }

}
