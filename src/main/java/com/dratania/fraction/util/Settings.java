/*
 * Holds app settings in static fields. load reads three of them from a private SharedPreferences
 * file named after this class, and save writes those three back. isArabicNumber, userColor and
 * dayMode are neither read nor written here.
 */
package com.dratania.fraction.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class Settings {
    public static boolean isArabicNumber = false;
    public static int progressSeek = 80;
    public static int currentActivity = 0;
    public static int currentLevel = 0;
    public static boolean userColor = true;
    public static boolean dayMode = true;

    private static SharedPreferences settings;

    /**
     * Cached from the first non-null context. Before that, a null context returns null, and load
     * and save then do nothing.
     */
    private static SharedPreferences getSettingsPreferences(Context context) {
        if (settings == null && context != null) {
            settings = context.getSharedPreferences(Settings.class.getName(), Context.MODE_PRIVATE);
        }
        return settings;
    }

    public static void load(Context context) {
        try {
            SharedPreferences sharedPreferences = getSettingsPreferences(context);
            if (sharedPreferences != null) {
                // The defaults match the field initializers, used when a key is absent.
                progressSeek = sharedPreferences.getInt("progress_seek", 80);
                currentActivity = sharedPreferences.getInt("current_activity", 0);
                currentLevel = sharedPreferences.getInt("current_level", 0);
            }
        } catch (Exception ignored) {
        }
    }

    public static void save(Context context) {
        try {
            SharedPreferences sharedPreferences = getSettingsPreferences(context);
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // clear drops every other key in this file, so only the three written below
                // remain. apply writes in the background.
                editor.clear();
                editor.putInt("current_activity", currentActivity);
                editor.putInt("progress_seek", progressSeek);
                editor.putInt("current_level", currentLevel);
                editor.apply();
            }
        } catch (Exception ignored) {
        }
    }
}
