/*
 * Holds one process-wide numeral flag in a static field; it is false at start and is never
 * persisted.
 */
package com.dratania.stdlib.utils;

public class Settings {
    private static boolean arabicNumberal = false;

    public static boolean isArabicNumberal() {
        return arabicNumberal;
    }

    public static void setArabicNumberal(boolean arabicNumberal) {
        Settings.arabicNumberal = arabicNumberal;
    }
}
