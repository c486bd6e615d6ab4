/*
 * Holds one static `SharedPreferences` handle. It stores levels, star counts and stacks of
 * `Serializable` items under caller-given keys. `init` must run before any save or load method,
 * because they all use the static handle. Stacks are turned into strings through `StackUtil` and
 * `ObjectSerializer`. The language and dark-mode checks read `CommonKeyValueStore` rather than
 * these preferences.
 */
package com.melnodex.muhammed.operationsgames.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dratania.common.common.CommonKeyValueStore;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

public class SharedPreferencesUtil {
    /**
     * Stays null until `init` runs. Until then, each preference method here throws a
     * `NullPointerException`.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * `stackToString` returns null when the stack is null or cannot be serialized. That null is
     * passed straight to `putString`.
     */
    public static <T extends Serializable> void saveStack(Deque<T> stack,String name) {
        sharedPreferences.edit().putString(name, StackUtil.stackToString(stack)).apply();
    }

    public static <T extends Serializable> Deque<T> loadStack(String name) {
        // A key that was never saved yields a new empty deque instead of null.
        String serialized = sharedPreferences.getString(name, null);

        if (serialized == null) {
            return new ArrayDeque<>();
        }

        return StackUtil.stringToStack(serialized);
    }


    public static void init(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveStarCount(int star, String type){
        sharedPreferences.edit().putInt(type, star).apply();
    }

    public static int loadStarCount(String type){
      // Returns 2 when no star count has been saved under this key.
      return   sharedPreferences.getInt(type, 2);
    }

    /**
     * The `context` argument is not used. The check is true if the store's Arabic flag is set or
     * the device locale language is "ar".
     */
    public static boolean isArabicLanguageUsed(Context context){
        return CommonKeyValueStore.isArabicLanguage() || Locale.getDefault().getLanguage().equals("ar");
    }

    public static boolean isDark(){
        return CommonKeyValueStore.getUserMode();
    }

    public static void saveLevel(int level, String key) {
        sharedPreferences.edit().putInt(key, level).apply();
    }

    /**
     * Returns level 1 when no level has been saved under this key.
     */
    public static int getLevel(String key) {return sharedPreferences.getInt(key, 1);}
}
