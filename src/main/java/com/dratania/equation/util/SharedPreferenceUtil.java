/*
 * Static store over the default SharedPreferences for equation stacks, per-mode level and index
 * pairs, a solved-equations count and language, theme and text-colour settings; init must run
 * before any other method, since every method reads the field it sets. Stacks are turned into
 * strings by StackUtil and back; stack, level and count writes use apply, settings writes use
 * commit.
 */
package com.dratania.equation.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dratania.equation.equation.tree.EquationTree;

import java.util.ArrayDeque;
import java.util.Deque;

public class SharedPreferenceUtil {
    private static SharedPreferences sharedPreferences;
    private static String EQUATIONS_COUNT = "EquationsCount";

    private static final String LEVEL_MODE_LEVEL = "LevelModeLevel";
    private static final String LEVEL_MODE_INDEX = "LevelModeIndex";
    private static final String FREE_MODE_LEVEL = "FreeModeLevel";
    private static final String FREE_MODE_INDEX = "FreeModeIndex";

    /**
     * A null from stackToString, for a null stack or a failed encoding, is passed straight to
     * putString.
     */
    public static void saveStack(Deque<EquationTree> stack, String key) {
        sharedPreferences.edit().putString(key, StackUtil.stackToString(stack)).apply();
    }

    /**
     * A missing key gives an empty deque, and StackUtil also returns an empty deque when decoding
     * fails.
     */
    public static Deque<EquationTree> loadStack(String key) {
        String strStack = sharedPreferences.getString(key, null);

        if (strStack == null) {
            return new ArrayDeque<>();
        } else {
            return StackUtil.stringToStack(strStack);
        }
    }

    /**
     * levelAndIndex[0] is the level and [1] the index; any source other than
     * EQUATION_LEVELS_STACK, free stack included, goes to the free-mode keys.
     */
    public static void saveLevel(int[] levelAndIndex, String source) {
        if (source.equals(Constants.EQUATION_LEVELS_STACK)) {
            sharedPreferences.edit()
                    .putInt(LEVEL_MODE_LEVEL, levelAndIndex[0])
                    .putInt(LEVEL_MODE_INDEX, levelAndIndex[1])
                    .apply();
        } else {
            sharedPreferences.edit()
                    .putInt(FREE_MODE_LEVEL, levelAndIndex[0])
                    .putInt(FREE_MODE_INDEX, levelAndIndex[1])
                    .apply();
        }
    }

    /**
     * Returns {0, 0} for a mode never saved.
     */
    public static int[] getLevel(String source) {
        int[] levelAndIndex;
        if (source.equals(Constants.EQUATION_LEVELS_STACK)) {
            levelAndIndex = new int[]{
                    sharedPreferences.getInt(LEVEL_MODE_LEVEL, 0),
                    sharedPreferences.getInt(LEVEL_MODE_INDEX, 0)
            };
        } else {
            levelAndIndex = new int[]{
                    sharedPreferences.getInt(FREE_MODE_LEVEL, 0),
                    sharedPreferences.getInt(FREE_MODE_INDEX, 0)
            };
        }
        return levelAndIndex;
    }

    /**
     * Replaces the stored stack with just its last element, e.g. [a, b, c] becomes [c]; an empty
     * or missing stack makes getLast throw NoSuchElementException.
     */
    public static void repeatEquation(String source) {
        Deque<EquationTree> newStack = new ArrayDeque<>(1);
        newStack.add(SharedPreferenceUtil.loadStack(source).getLast());
        SharedPreferenceUtil.saveStack(newStack, source);
    }

    /**
     * apply updates the in-memory values at once, so back-to-back calls each read the previous
     * increment.
     */
    public static void addToEquationsCount() {
        sharedPreferences
                .edit()
                .putInt(EQUATIONS_COUNT, getEquationsCount() + 1)
                .apply();
    }

    public static int getEquationsCount() {
        return sharedPreferences.getInt(EQUATIONS_COUNT, 0);
    }

    public static void init(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean useArabicLanguageIsTrue(Context context) {
        return sharedPreferences.getBoolean("pref_lang", false);
    }

    public static void useArabicLanguage(boolean b) {
        // commit writes synchronously, unlike the apply used for stacks and levels.
        sharedPreferences.edit().putBoolean("pref_lang", b).commit();
    }

    public static String getCurrentTheme() {
        // Falls back to "theme_day" when no theme has been stored.
        return sharedPreferences.getString("current_theme", "theme_day");
    }

    public static void setCurrentTheme(String theme) {
        sharedPreferences.edit().putString("current_theme", theme).commit();
    }
    public static boolean useTealTextIsTrue(Context context) {
        return sharedPreferences.getBoolean("pref_tealColor", false);
    }

    public static void useTealText(boolean b) {
        sharedPreferences.edit().putBoolean("pref_tealColor", b).commit();
    }

}
