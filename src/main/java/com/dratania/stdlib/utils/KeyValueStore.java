/*
 * Keeps the user's session, profile, word lists and flags in Android SharedPreferences through
 * static methods, and reads tuning values from Firebase Remote Config. Run initPref or
 * initPrefContext before any other preference method, because every reader and writer uses the
 * static sharedPref and editor they set. Run initRemoteConfig before the Remote Config getters.
 * Lists are stored as one string, either joined with a separator or serialized by Gson. All writes
 * use apply, so they reach disk asynchronously.
 */
package com.dratania.stdlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.reflect.TypeToken;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.dratania.Account.teacherModel.PersonModel;
import com.dratania.common.dratania.Models.User;
import com.dratania.stdlib.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class KeyValueStore {

    /**
     * Shared by every method and null until an init method runs.
     */
    private static SharedPreferences sharedPref;
    /**
     * A single editor reused across calls; each writer puts its values and then applies them.
     */
    private static SharedPreferences.Editor editor;

    private static FirebaseRemoteConfig remoteConfig;

    /**
     * Opens the app's default preferences file, which is a different file from the "preferences"
     * file that initPrefContext opens, so data written after one init is not visible after the
     * other.
     */
    public static void initPref(Activity activity) {
        sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        editor = sharedPref.edit();
    }

    public static void initPrefContext(Context context) {
        sharedPref = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
    }

    /**
     * Sets the bundled XML defaults and a one-hour minimum fetch interval, then starts a fetch and
     * an activation without waiting for either, so early reads may still return the defaults.
     */
    public static void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.fetch();
        remoteConfig.activate();
    }

    public static void login(User user) {
        editor.putString("username", user.getName());
        editor.putString("email", user.getEmail());
        editor.apply();
    }

    /**
     * Wipes every key, including the login data and test mode, then stores a new random UUID as
     * userId so that getUserId still has an anonymous id.
     */
    public static void logout() {
        editor.clear();
        editor.putString("userId", UUID.randomUUID().toString());
        editor.apply();
    }

    /**
     * Clears all keys, including the random userId, and keeps only the given username, which
     * getUserId then returns.
     */
    public static void clearRandomIdData(String username) {
        editor.clear();
        editor.putString("username", username);
        editor.apply();
    }

    public static void userDetails(User user) {
        editor.putInt("gender", user.getGender());
        editor.putString("location", user.getLocation());
        editor.putString("language", user.getLanguage());
        editor.putBoolean("numerals", user.isNumerals());
        editor.putBoolean("mode", user.isMode());
        editor.apply();
    }

    /**
     * Each teacher becomes its own JSON string, and putListString joins these strings, so a JSON
     * string that contains the separator would split wrongly when read back.
     */
    public static void putListTeachers(String key, ArrayList<PersonModel> teachers) {
        CommonKeyValueStore.checkForNullKey(key);

        Gson gson = new Gson();
        ArrayList<String> teacherList = new ArrayList<>();
        for (PersonModel teacher : teachers) {
            teacherList.add(gson.toJson(teacher));
        }
        putListString(key, teacherList);
    }

    /**
     * Reverses putListTeachers by splitting the stored string and parsing each piece with the
     * given class, then casting it, so the class must be PersonModel or a subclass.
     */
    public static ArrayList<PersonModel> getListTeachers(String key, Class<?> type) {
        final Gson gson = new Gson();
        final ArrayList<String> listString = getListString(key);
        ArrayList<PersonModel> teacherList = new ArrayList<>();
        for (String item : listString) {
            teacherList.add((PersonModel) gson.fromJson(item, type));
        }
        return teacherList;
    }

    public static ArrayList<String> getListString(String key) {
        // A missing key falls back to the default empty string, which splits into an empty array,
        // so the result is an empty list and not a list holding one empty string.
        return new ArrayList<>(Arrays.asList(TextUtils.split(sharedPref.getString(key, ""), "‚‗‚")));
    }

    public static void putListString(String key, ArrayList<String> stringList) {
        CommonKeyValueStore.checkForNullKey(key);
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        // Uses a fresh editor instead of the shared one, but both write to the same preferences
        // file.
        sharedPref.edit().putString(key, TextUtils.join("‚‗‚", myStringList)).apply();
    }


    /**
     * Each field defaults to an empty string. login stores only the username and email, so
     * password stays empty unless something else wrote it under that key.
     */
    public static User getLoginDetails(){
        String usernameT = sharedPref.getString("username", "");
        String email = sharedPref.getString("email", "");
        String password = sharedPref.getString("password", "");
        User u = new User();
        u.setName(usernameT);
        u.setEmail(email);
        u.setPassword(password);
        return u;
    }
    /**
     * Opens the "preferences" file first if no init has run, and returns null instead of throwing
     * on any failure.
     */
    public static User getLoginDetails(Context context) {
        try {
            if (sharedPref == null)
                KeyValueStore.initPrefContext(context);

            String usernameT = sharedPref.getString("username", "");
            String email = sharedPref.getString("email", "");
            String password = sharedPref.getString("password", "");
            User u = new User();
            u.setName(usernameT);
            u.setEmail(email);
            u.setPassword(password);
            return u;
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveList(List<String> lst) {
        Gson gson = new Gson();
        String json = gson.toJson(lst);
        editor.putString("word", json);
        editor.apply();
    }

    public static List<String> getSavedWordList() {
        String lst = sharedPref.getString("word", "");
        Log.d("DBG_d", "getAchievementWords: " + lst);
        // The TypeToken keeps the String element type, which a plain class argument would lose to
        // erasure.
        List<String> obj = (ArrayList<String>) fromJson(lst, new TypeToken<ArrayList<String>>() {
        }.getType());
        return obj;
    }

    public static Object fromJson(String json, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static void setAchievementData(String words, String date) {
        editor.putString("words", words);
        editor.putString("date", date);
        editor.apply();
    }

    public static String getAchievementWord() {
        return sharedPref.getString("words", "");
    }

    public static String getAchievementDate() {
        return sharedPref.getString("date", "");
    }


    /**
     * Prefers the username; only when it is null or empty is the anonymous userId returned. For
     * example, after logout the username is gone, so the UUID is returned.
     */
    public static String getUserId() {
        String username = sharedPref.getString("username", "");
        String user = sharedPref.getString("userId", "");
        return CommonUtils.isStringNullOrEmpty(username) ? user : username;
    }


    public static String getUserIdOnly() {
        return sharedPref.getString("userId", "");
    }

    public static String getUserName() {
        return sharedPref.getString("username", "");
    }

    public static String getString(String key) {
        return sharedPref.getString(key, "");
    }

    public static long getLong(String key, long defValue) {
        return sharedPref.getLong(key, defValue);
    }

    public static void putLong(String key, long num) {
        CommonKeyValueStore.checkForNullKey(key);
        sharedPref.edit().putLong(key, num).apply();
    }

    /**
     * Passes both the key and the value through CommonKeyValueStore checks before writing.
     */
    public static void putString(String key, String num) {
        CommonKeyValueStore.checkForNullKey(key);
        CommonKeyValueStore.checkForNullValue(num);
        sharedPref.edit().putString(key, num).apply();
    }

    /**
     * Until a fetched value is activated, this returns the bundled default.
     */
    public static long getNoOfLevelsToUnlock() {
        return remoteConfig.getLong("levels_to_unlock");
    }

    public static boolean getTestMode() {
        return sharedPref.getBoolean("testMode", false);
    }

    public static void setTestMode(boolean testMode) {
        editor.putBoolean("testMode", testMode);
        editor.apply();
    }

    /**
     * A fixed value, not read from Remote Config or from preferences.
     */
    public static long getUsersPerEmailLimit() {
        return 5;
    }

    /**
     * Expects the Remote Config value to be a JSON array of strings, the same format that saveList
     * writes.
     */
    public static List<String> getAchievementWords() {
        String lst = remoteConfig.getString("achievement_words");
        Log.d("DBG_", "getAchievementWords: " + lst);
        List<String> obj = (ArrayList<String>) fromJson(lst, new TypeToken<ArrayList<String>>() {
        }.getType());
        Log.d("DBG___", "getAchievementWords: " + obj.toString());
        return obj;
    }

    /**
     * A missing key yields an empty string, which Gson turns into null.
     */
    public static Object getObject(String key, Class<?> class1, Activity activity) {
        String result = getString(key, activity);
        Gson gson = new Gson();
        Object object = gson.fromJson(result, class1);
        return object == null ? null : object;
    }

    public static String getString(String key, Activity activity) {
        // Falls back to the default preferences of the activity when no init has run.
        if (sharedPref == null) {
            KeyValueStore.initPref(activity);
            return sharedPref.getString(key, "");
        } else {
            return sharedPref.getString(key, "");
        }
    }

    /**
     * Builds a new nine-element array of drawable ids on each call, so callers can modify it
     * without affecting one another.
     */
    public static int[] getImages() {
        int[] images = new int[]{
                R.drawable.ic_racing_logo,
                R.drawable.ic_operations_logo,
                R.drawable.ic_number_logo,
                R.drawable.ic_match_logo,
                R.drawable.ic_graphic_logo,
                R.drawable.ic_fractions_logo,
                R.drawable.ic_geometry_logo,
                R.drawable.ic_equations_logo,
                R.drawable.ic_coding_logo
        };
        return images;
    }

}
