/*
 * Keeps the app's settings, user identity, level progress and tournament state in the default
 * SharedPreferences through static helpers, and turns hardcoded per-operation integer tables into
 * 100-step scales. initPref fills the shared sharedPreferences and editor fields and must run
 * before nearly every other method; only getUserId(Activity), getString and getObject (through
 * getString) initialise them lazily. Most setters stage values on the one shared editor and flush
 * with apply, a few use commit or a fresh editor, and paired getters read the same keys with their
 * own defaults. runStartEndValuesForScale picks two table entries for a level, splits their gap
 * into 100 steps and builds the scale, which caluclateMiniPercentile can then search for a value's
 * position.
 */
package com.dratania.common.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratania.common.common.Models.TournamentUserInfo;
import com.dratania.common.dratania.Models.Assignmentsdata;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonKeyValueStore {

    /**
     * Null until initPref runs; getters wrapped in try/catch then fall back to their default
     * value, while the unguarded ones throw a NullPointerException.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * One editor shared by every setter that uses it, so values staged by one call are also
     * written by whichever later call runs apply or commit; logout's clear goes through it as
     * well.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Kept only in memory, so it is lost when the process ends; set through setTempTPoints and
     * zeroed by resetTpoint, separate from the stored TRacePoint total.
     */
    private static int tempTPoints = 0;

    public static boolean isTeacherApp = false;

    public static final int TPOINTS_LIMIT = 2000;


    //addition levels Start & End

    public static ArrayList<Integer> additionStartEnd ()
    {
        // Built anew on each call, so callers may change the returned list; order matters because
        // runStartEndValuesForScale reads entries by position, not by value.
        ArrayList<Integer> AdditionLevelsStartEnd = new ArrayList<>();

        //Addition feeder racing points

        AdditionLevelsStartEnd.add(66252);

        //Acquisition racing points

        AdditionLevelsStartEnd.add(66240);
        AdditionLevelsStartEnd.add(66252);
        AdditionLevelsStartEnd.add(66402);
        AdditionLevelsStartEnd.add(66328);
        AdditionLevelsStartEnd.add(66519);
        AdditionLevelsStartEnd.add(88059);
        AdditionLevelsStartEnd.add(88302);
        AdditionLevelsStartEnd.add(87818);

        //Fluency racing points

        AdditionLevelsStartEnd.add(88067);
        AdditionLevelsStartEnd.add(87988);
        AdditionLevelsStartEnd.add(88132);
        AdditionLevelsStartEnd.add(87863);
        AdditionLevelsStartEnd.add(88150);

        //addition Levels Feeder levels

        AdditionLevelsStartEnd.add(38414);
        AdditionLevelsStartEnd.add(39917);
        AdditionLevelsStartEnd.add(40739);
        AdditionLevelsStartEnd.add(43372);
        AdditionLevelsStartEnd.add(43655);
        AdditionLevelsStartEnd.add(39089);

        // acquisition levels

        AdditionLevelsStartEnd.add(53460);
        AdditionLevelsStartEnd.add(50992);
        AdditionLevelsStartEnd.add(46591);
        AdditionLevelsStartEnd.add(52604);
        AdditionLevelsStartEnd.add(52417);
        AdditionLevelsStartEnd.add(51464);
        AdditionLevelsStartEnd.add(47087);
        AdditionLevelsStartEnd.add(44822);


        // 28 entries; runStartEndValuesForScale pairs index k with index k+14, so valid level
        // numbers run from 1 to 14.
        return AdditionLevelsStartEnd ;
    }

    //subtraction levels Start & End
    public static ArrayList<Integer> subtractionStartEnd ()
    {
        ArrayList<Integer> subtractionLevelsStartEnd = new ArrayList<>();

        //Subtraction feeder racing points

        subtractionLevelsStartEnd.add(91145);

        //Acquisition racing points

        subtractionLevelsStartEnd.add(91179);
        subtractionLevelsStartEnd.add(91184);
        // Repeated values stay as separate positions, since lookups go by index.
        subtractionLevelsStartEnd.add(91184);
        subtractionLevelsStartEnd.add(91184);
        subtractionLevelsStartEnd.add(80356);
        subtractionLevelsStartEnd.add(80387);
        subtractionLevelsStartEnd.add(80326);
        subtractionLevelsStartEnd.add(80379);
        subtractionLevelsStartEnd.add(80366);
        subtractionLevelsStartEnd.add(80647);
        subtractionLevelsStartEnd.add(80353);
        subtractionLevelsStartEnd.add(80557);

        //Fluency racing points

        subtractionLevelsStartEnd.add(50204);
        subtractionLevelsStartEnd.add(50204);
        subtractionLevelsStartEnd.add(51773);

        //subtraction Levels Feeder levels

        subtractionLevelsStartEnd.add(59422);
        subtractionLevelsStartEnd.add(55192);
        subtractionLevelsStartEnd.add(43013);
        subtractionLevelsStartEnd.add(39447);
        subtractionLevelsStartEnd.add(48043);
        subtractionLevelsStartEnd.add(33816);

        // acquisition levels

        subtractionLevelsStartEnd.add(49883);
        subtractionLevelsStartEnd.add(50583);
        subtractionLevelsStartEnd.add(32164);
        subtractionLevelsStartEnd.add(46863);



        // 26 entries; runStartEndValuesForScale pairs index k with index k+13, so valid level
        // numbers run from 1 to 13.
        return subtractionLevelsStartEnd ;
    }

    //multiplication levels Start & End

    public static ArrayList<Integer> multiplicationStartEnd ()
    {
        ArrayList<Integer> multiplicationLevelsStartEnd = new ArrayList<>();

        //Multiplication feeder racing points

        multiplicationLevelsStartEnd.add(79509);

        //Acquisition racing points

        multiplicationLevelsStartEnd.add(79484);
        multiplicationLevelsStartEnd.add(79640);
        multiplicationLevelsStartEnd.add(79820);
        multiplicationLevelsStartEnd.add(79750);
        multiplicationLevelsStartEnd.add(92443);
        multiplicationLevelsStartEnd.add(95114);
        multiplicationLevelsStartEnd.add(92782);
        multiplicationLevelsStartEnd.add(92268);
        multiplicationLevelsStartEnd.add(91948);
        multiplicationLevelsStartEnd.add(92469);
        multiplicationLevelsStartEnd.add(91968);

        //Fluency racing points

        multiplicationLevelsStartEnd.add(93657);
        multiplicationLevelsStartEnd.add(93657);
        multiplicationLevelsStartEnd.add(51230);

        //multiplication Levels Feeder levels

        multiplicationLevelsStartEnd.add(53252);
        multiplicationLevelsStartEnd.add(54582);
        multiplicationLevelsStartEnd.add(49286);
        multiplicationLevelsStartEnd.add(54474);
        multiplicationLevelsStartEnd.add(53246);
        multiplicationLevelsStartEnd.add(62378);

        // acquisition levels

        multiplicationLevelsStartEnd.add(63742);
        multiplicationLevelsStartEnd.add(54861);
        multiplicationLevelsStartEnd.add(56405);
        multiplicationLevelsStartEnd.add(53192);
        multiplicationLevelsStartEnd.add(57947);
        multiplicationLevelsStartEnd.add(62238);
        multiplicationLevelsStartEnd.add(62106);





        // 28 entries; runStartEndValuesForScale pairs index k with index k+14, so valid level
        // numbers run from 1 to 14.
        return multiplicationLevelsStartEnd ;
    }

    //division levels Start & End

    public static ArrayList<Integer> divisionStartEnd ()
    {
        ArrayList<Integer> divisionLevelsStartEnd = new ArrayList<>();

        //Division feeder racing points

        divisionLevelsStartEnd.add(80409);

        //Acquisition racing points

        divisionLevelsStartEnd.add(80420);
        divisionLevelsStartEnd.add(80432);
        divisionLevelsStartEnd.add(80441);
        divisionLevelsStartEnd.add(80631);
        divisionLevelsStartEnd.add(80411);
        divisionLevelsStartEnd.add(72757);
        divisionLevelsStartEnd.add(73084);
        divisionLevelsStartEnd.add(72915);

        //Fluency racing points

        divisionLevelsStartEnd.add(73231);
        divisionLevelsStartEnd.add(73231);
        divisionLevelsStartEnd.add(72868);

        //Division Levels Feeder levels

        divisionLevelsStartEnd.add(72935);
        divisionLevelsStartEnd.add(72876);
        divisionLevelsStartEnd.add(73026);
        divisionLevelsStartEnd.add(50166);
        divisionLevelsStartEnd.add(57745);
        divisionLevelsStartEnd.add(46592);

        // acquisition levels

        divisionLevelsStartEnd.add(56058);
        divisionLevelsStartEnd.add(46356);
        divisionLevelsStartEnd.add(41477);
        divisionLevelsStartEnd.add(38076);
        divisionLevelsStartEnd.add(37557);
        divisionLevelsStartEnd.add(38007);
        divisionLevelsStartEnd.add(59170);
        divisionLevelsStartEnd.add(37911);
        divisionLevelsStartEnd.add(39425);
        divisionLevelsStartEnd.add(36584);
        divisionLevelsStartEnd.add(44406);
        divisionLevelsStartEnd.add(45104);






        // 30 entries; runStartEndValuesForScale pairs index k with index k+15, so valid level
        // numbers run from 1 to 15.
        return divisionLevelsStartEnd ;
    }
    /**
     * Reads the entry at levelNumber-1 as the top and the entry half the table further on as the
     * bottom, then returns 100 evenly stepped values above the bottom. The offsets added to the
     * level (+13, +12, +13, +14) each land exactly half the table's length away. Matching on the
     * operation name is case-sensitive; an unknown name returns an empty list, a null name throws,
     * and a level outside the table's range throws IndexOutOfBoundsException.
     */
    public static ArrayList<Integer> runStartEndValuesForScale(String Operation_nname, int levelNumber)
    {
        ArrayList<Integer> ScaleNodeStartEndValues = new ArrayList<>();

        if (Operation_nname.equals("Addition")) {

            Log.d("Operation_nname",Operation_nname);
            ArrayList<Integer> AdditionLevelsTmp = CommonKeyValueStore.additionStartEnd();

            // Example: level 1 reads index 0 (66252) and index 14 (38414), a gap of 27838 that
            // gives a step of 278.
            int divisionMaximumValue = AdditionLevelsTmp.get(levelNumber-1);
            int divisionMinimumValue = AdditionLevelsTmp.get(levelNumber+13);

            int scaleNodeDivisionValue = divideStartEndValue(divisionMaximumValue,divisionMinimumValue);

            //creates the nodes of scale start & end
            ScaleNodeStartEndValues = create_hundred_node_list(scaleNodeDivisionValue , AdditionLevelsTmp.get(levelNumber+13));

        } else if (Operation_nname.equals("Subtraction")) {
            ArrayList<Integer> AdditionLevelsTmp = CommonKeyValueStore.subtractionStartEnd();

            int divisionMaximumValue = AdditionLevelsTmp.get(levelNumber-1);
            // Example: level 1 reads index 0 (91145) and index 13 (50204), so the step is
            // 40941/100 = 409.
            int divisionMinimumValue = AdditionLevelsTmp.get(levelNumber+12);

            int scaleNodeDivisionValue = divideStartEndValue(divisionMaximumValue,divisionMinimumValue);

            //creates the nodes of scale start & end
            ScaleNodeStartEndValues = create_hundred_node_list(scaleNodeDivisionValue , AdditionLevelsTmp.get(levelNumber+12));

        } else if (Operation_nname.equals("Multiplication")) {

            ArrayList<Integer> AdditionLevelsTmp = CommonKeyValueStore.multiplicationStartEnd();

            int divisionMaximumValue = AdditionLevelsTmp.get(levelNumber-1);
            // Example: level 1 reads index 0 (79509) and index 14 (51230), a gap of 28279 that
            // gives a step of 282.
            int divisionMinimumValue = AdditionLevelsTmp.get(levelNumber+13);

            int scaleNodeDivisionValue = divideStartEndValue(divisionMaximumValue,divisionMinimumValue);

            //creates the nodes of scale start & end
            ScaleNodeStartEndValues = create_hundred_node_list(scaleNodeDivisionValue , AdditionLevelsTmp.get(levelNumber+13));


        } else if (Operation_nname.equals("Division")) {

            ArrayList<Integer> AdditionLevelsTmp = CommonKeyValueStore.divisionStartEnd();

            int divisionMaximumValue = AdditionLevelsTmp.get(levelNumber-1);
            // Example: level 1 reads index 0 (80409) and index 15 (50166), a gap of 30243 that
            // gives a step of 302.
            int divisionMinimumValue = AdditionLevelsTmp.get(levelNumber+14);

            int scaleNodeDivisionValue = divideStartEndValue(divisionMaximumValue,divisionMinimumValue);

            //creates the nodes of scale start & end
            ScaleNodeStartEndValues = create_hundred_node_list(scaleNodeDivisionValue , AdditionLevelsTmp.get(levelNumber+14));

        }


        return ScaleNodeStartEndValues;
    }

    /**
     * The step is added before each value is stored, so the first value is bottom+step and the
     * hundredth is bottom+100*step; the bottom itself is never included. Because the step was
     * truncated, the last value can fall up to 99 short of the top: from 38414 with step 278 the
     * list runs 38692, 38970, and so on to 66214, which is 38 below 66252. A zero step yields 100
     * copies of the bottom.
     */
    private static ArrayList<Integer> create_hundred_node_list(int scaleNodeDivisionValue, int bottomNumberOfFraction) {

        ArrayList<Integer> scaleNodeStartEndValue = new ArrayList<>();


        for (int i = 0; i<100 ; i++)
        {
            bottomNumberOfFraction += scaleNodeDivisionValue*1;
            scaleNodeStartEndValue.add(bottomNumberOfFraction);
        }

        return scaleNodeStartEndValue ;
    }


    private static int divideStartEndValue(int divisionMaximumValue, int divisionMinimumValue) {
        // Integer division truncates toward zero: a gap of 27838 gives 278, a gap under 100 gives
        // 0, and a reversed pair gives a negative step so the scale descends.
        return (divisionMaximumValue - divisionMinimumValue)/100;

    }

    //returns the 1-based position of level_number within the scale values, 100 when it lies beyond them
    public static Integer caluclateMiniPercentile(List<Integer> subtractionLevelsStartEnd, int level_number) {
        ArrayList<Integer> percentileTotalList = new ArrayList<Integer>();
        // Stays 0 when the list is empty, or when its only element is below level_number, because
        // neither case sets a value.
        int percentileValue = 0;

        // The search expects ascending values, as a positive step produces; it stops at the first
        // exact match or at the first pair of neighbours that brackets level_number.
        for (int index = 0; index < subtractionLevelsStartEnd.size(); index++)
        {
            Integer i = subtractionLevelsStartEnd.get(index);

            // At the first element an exact match or any larger element both give position 1, so
            // values below the scale's start count as position 1; a smaller first element just
            // moves on.
            if( index == 0)
            {
                if(i.equals(level_number)){
                    percentileValue = index + 1;
                    break;
                }else if (i > level_number){

                    percentileValue = index + 1;
                    break;
                }

            }else
            {
                if (i.equals(level_number)){
                    percentileValue = index + 1;

                    break;
                }else if (subtractionLevelsStartEnd.get(index-1) < level_number
                        && i > level_number)
                {
                    // Strictly between two neighbours, the result is the 1-based position of the
                    // lower one: in 38692, 38970 and onward the value 38800 returns 1.
                    percentileValue = index;
                    break;
                }else
                {
                    // Set on every element that neither matches nor brackets the value, so a value
                    // above the last element ends the loop with 100; a later match or bracket
                    // overwrites it and breaks.
                    percentileValue = 100;

                }
            }
        }

        return percentileValue;
    }





    /**
     * Uses the app's default preferences file, so these keys share a namespace with anything else
     * stored there; calling it again replaces both the instance and the shared editor, dropping
     * anything staged on the old editor but not yet applied.
     */
    public static void initPref(Activity activity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        editor = sharedPreferences.edit();
    }

    /**
     * Reads the raw device id that logout replaces with a random UUID; returns null if nothing was
     * ever stored, unlike getUserId which falls back to "".
     */
    public static String getLoggedOutUserId() {
        return sharedPreferences.getString("userId", null);
    }

    /**
     * Every exception is swallowed, including the NullPointerException from checkForNullKey and
     * one from an uninitialised editor, so a failed write is silent.
     */
    public static void putInt(String key, int value) {
        try {
            checkForNullKey(key);
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns 0 both for a missing key and for any failed read, such as a key holding a non-int
     * value.
     */
    public static int getInt(String key) {
        try {
            return sharedPreferences.getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setUserID(String userID) {
        editor.putString("userId", userID);
        editor.apply();
    }

    /**
     * The editor's clear is carried out before its puts in the same apply, whatever the call
     * order, so afterwards the file keeps only the new random userId plus anything still staged on
     * the shared editor; username, settings and tournament values are wiped, and getUserId falls
     * back to that UUID.
     */
    public static void logout() {
        editor.clear();
        editor.putString("userId", UUID.randomUUID().toString());
        editor.apply();
    }

    /**
     * A stored username wins over the device userId; when both are absent the result is "".
     */
    public static String getUserId() {
        String Username = sharedPreferences.getString("username", "");
        String userId = sharedPreferences.getString("userId", "");

        return CommonUtils.isStringNullOrEmpty(Username) ? userId : Username;
    }

    /**
     * Same lookup, but initialises the preferences first when initPref has not run, so it works
     * before any other setup.
     */
    public static String getUserId(Activity activity) {
        if (sharedPreferences == null) {
            initPref(activity);
        }

        String Username = sharedPreferences.getString("username", "");
        String userId = sharedPreferences.getString("userId", "");

        return CommonUtils.isStringNullOrEmpty(Username) ? userId : Username;
    }


    /**
     * An unset gender reads as 1.
     */
    public static int getUserGender() {
        return sharedPreferences.getInt("gender", 1);
    }

    public static String getUserLocation() {
        return sharedPreferences.getString("location", "");
    }

    /**
     * Both a missing key and a failed read give "English"; this string key is separate from the
     * pref_lang flag read by isArabicLanguage.
     */
    public static String getUserLanguage() {
        try {
            return sharedPreferences.getString("language", "English");
        } catch (Exception e) {
            return "English";
        }
    }

    public static boolean getUserNumerals() {
        try {
            return sharedPreferences.getBoolean("numerals", false);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean getUserMode() {
        try {
            return sharedPreferences.getBoolean("mode",false);
        } catch (Exception e) {
            Log.d("DBG_", "getUserMode: ");
            return false;
        }
    }



    public static void updateUserMode(boolean mode) {
        editor.putBoolean("mode", mode);
        editor.apply();
    }

    public static void updateUserLang(String Lang) {
        editor.putString("language", Lang);
        editor.apply();
    }

    /**
     * An absent key reads as true, but a failed read such as one before initPref gives false.
     */
    public static boolean useTealTextIsTrue(Context context) {
        try {
            return sharedPreferences.getBoolean("pref_tealColor", true);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * All five values go out in one apply, so they are written together under the keys read by
     * getUserGender, getUserLocation, getUserLanguage, getUserNumerals and getUserMode.
     */
    public static void userDetails(int gender, String location, String language, boolean learnNumbers, boolean game_theme) {
        editor.putInt("gender", gender);
        editor.putString("location", location);
        editor.putString("language", language);
        editor.putBoolean("numerals", learnNumbers);
        editor.putBoolean("mode", game_theme);
        editor.apply();
    }

    public static boolean useTealTextIsTrue() {
        try {
            return sharedPreferences.getBoolean("pref_tealColor", true);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses a fresh editor and a synchronous commit, so the write finishes before returning and
     * does not flush anything staged on the shared editor.
     */
    public static void useTealText(boolean useTealText) {
        sharedPreferences.edit().putBoolean("pref_tealColor", useTealText).commit();
    }

    // save int array of levels and its at which index user is
    public static void saveLevel(int[] keysLevelsModes, String Mode) {
       // Only "LevelsStack" selects the LevelMode keys; any other mode string writes the FreeMode
       // pair. The array needs at least two entries, index 0 the level and index 1 the position,
       // or it throws; a null mode throws too.
       if (Mode.equals("LevelsStack")) {
           sharedPreferences.edit()
                   .putInt("LevelModeLevel", keysLevelsModes[0])
                   .putInt("LevelModeIndex", keysLevelsModes[1])
                   .apply();
       }else {
           sharedPreferences.edit()
                   .putInt("FreeModeLevel", keysLevelsModes[0])
                   .putInt("FreeModeIndex", keysLevelsModes[1])
                   .apply();
       }
    }

    //get int array of level and its index in which user stopped at
    public static int[] getLevel(String Mode) {
        Log.d("DBG_ + ", "getLevel: LevelModeIndex");

        // Key choice mirrors saveLevel; a mode never saved returns {0, 0}.
        if (Mode.equals("LevelsStack")) {
            return new int[]{sharedPreferences.getInt("LevelModeLevel",   0),
                    sharedPreferences.getInt("LevelModeIndex", 0)};

        }else
            return  new int[]{sharedPreferences.getInt("FreeModeLevel",   0),
                    sharedPreferences.getInt("FreeModeIndex", 0)};
    }


    /**
     * Independent of the "language" string, so changing one does not update the other.
     */
    public static boolean isArabicLanguage(){
        try {
            return sharedPreferences.getBoolean("pref_lang", false);
        }catch (Exception e)
        {
            Log.d("DBG_", "isArabicLanguage: ");
            return false;
        }
    }

    public static void useArabicLanguage(boolean useArabic) {
        sharedPreferences.edit().putBoolean("pref_lang", useArabic).commit();
    }


    /**
     * Stored under "level", separate from the LevelModeLevel and FreeModeLevel values of
     * saveLevel.
     */
    public static void setLevel(int level_no) {
        editor.putInt("level", level_no);
        editor.apply();
    }

    public static int getLevel() {
        try {
            return sharedPreferences.getInt("level", 0);
        } catch (Exception e) {
            Log.d("DBG_", "getLevel: ");
            return 0;
        }
    }

    public static void setUsername(String username) {
        editor.putString("username", username);
        editor.apply();
    }

    public static void setReview(boolean review) {
        editor.putBoolean("review", review);
        editor.apply();
    }

    public static boolean getReview() {
        try {
            return sharedPreferences.getBoolean("review", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The id goes under "username", so getUserId returns it in preference to the device userId
     * afterwards.
     */
    public static void login(String userId, String userEmail) {
        editor.putString("username", userId);
        editor.putString("email", userEmail);
        editor.apply();
    }

    public static void setLevelSuccessfulTrials(int trials) {
        editor.putInt("successfultrails", trials);
        editor.apply();
    }

    public static int getLevelSuccessfulTrials() {
        try {
            return sharedPreferences.getInt("successfultrails", 0);
        } catch (Exception e) {
            Log.d("DBG_", "getLevelSuccessfulTrials: ");
            return 0;
        }
    }

    public static String getUsername() {
        try {
            return sharedPreferences.getString("username", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shares the "sectionNo" key with saveLineSectionNo, so racing and line section numbers
     * overwrite each other; getRacingSectionNo defaults to 0 and getLineSectionNo to 1.
     */
    public static void saveRacingSectionNo(int value) {
        editor.putInt("sectionNo", value);
        editor.apply();
    }

    public static int getRacingSectionNo() {
        try {
            return sharedPreferences.getInt("sectionNo", 0);
        } catch (Exception e) {
            Log.d("DBG_", "getRacingSectionNo: ");
            return 0;
        }
    }

    /**
     * Shares the "levelNo" key with saveLineLevelNo; both getters default to 1.
     */
    public static void saveRacingLevelNo(int value) {
        editor.putInt("levelNo", value);
        editor.apply();
    }

    public static int getRacingLevelNo() {
        try {
            return sharedPreferences.getInt("levelNo", 1);
        } catch (Exception e) {
            Log.d("DBG_", "getRacingSectionNo: ");
            return 1;
        }
    }

    /**
     * Writes the long that getReviewTime reads, under "reviewTime"; the levelNo key read by
     * getRacingLevelNo is left untouched.
     */
    public static void setRacingLevelNo(long time) {
        editor.putLong("reviewTime", time);
        editor.apply();
    }

    /**
     * An unset time reads as 1, not 0.
     */
    public static long getReviewTime() {
        try {
            return sharedPreferences.getLong("reviewTime", 1);
        } catch (Exception e) {
            Log.d("DBG_", "getRacingSectionNo: ");
            return 1;
        }
    }


    public static void saveSpeedLevel(float value) {
        editor.putFloat("speedLevel", value);
        editor.apply();
    }

    /**
     * No try/catch here, so calling before initPref throws rather than returning the default 1.
     */
    public static float getSpeedLevel() {
        return sharedPreferences.getFloat("speedLevel", 1);
    }

    public static void saveLineSectionNo(int value) {
        editor.putInt("sectionNo", value);
        editor.apply();
    }

    public static int getLineSectionNo() {
        try {
            return sharedPreferences.getInt("sectionNo", 1);
        } catch (Exception e) {
            Log.d("DBG_", "getLineSectionNo: ");
            return 0;
        }
    }

    public static void saveLineLevelNo(int value) {
        editor.putInt("levelNo", value);
        editor.apply();
    }

    public static int getLineLevelNo() {
        return sharedPreferences.getInt("levelNo", 1);
    }

    /**
     * Splits on the fixed three-character separator written by putListString; an absent or empty
     * value gives an empty list, so a saved list holding one empty string reads back empty, and an
     * element that itself contains the separator comes back split.
     */
    public static ArrayList<String> getListString(String key) {
        return new ArrayList<>(Arrays.asList(TextUtils.split(sharedPreferences.getString(key, ""), "\u201a\u2017\u201a")));
    }

    /**
     * Each stored piece is parsed with Gson as mClass and then cast, so a class that is not
     * Assignmentsdata or a subtype throws ClassCastException.
     */
    public static ArrayList<Assignmentsdata> getListObject(String key, Class<?> mClass) {
        Gson gson = new Gson();

        ArrayList<String> objStrings = getListString(key);
        ArrayList<Assignmentsdata> arrayListObj = new ArrayList<>();

        for (String jObjString : objStrings) {
            Assignmentsdata value = (Assignmentsdata) gson.fromJson(jObjString, mClass);
            arrayListObj.add(value);
        }

        return arrayListObj;
    }

    /**
     * Each element becomes its own JSON string before putListString joins them, the format
     * getListObject expects.
     */
    public static void putListObject(String key, ArrayList<Assignmentsdata> arrayListObj) {
        checkForNullKey(key);
        Gson gson = new Gson();
        ArrayList<String> objJObjStrings = new ArrayList<>();

        for (Object obj : arrayListObj) {
            objJObjStrings.add(gson.toJson(obj));
        }

        putListString(key, objJObjStrings);
    }

    public static void putListString(String key, ArrayList<String> stringList) {
        checkForNullKey(key);
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        // Written with a fresh editor, so nothing staged on the shared editor goes out with it.
        sharedPreferences.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", myStringList)).apply();
    }

    /**
     * Fails early with a NullPointerException instead of passing a null key on to the editor.
     */
    public static void checkForNullKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    /**
     * A missing key reads as "", which Gson turns into null, so null means nothing was stored;
     * text that is not valid JSON for mClass makes Gson throw.
     */
    public static Object getObject(String key, Class<?> mClass, Activity activity) {
        String json = getString(key, activity);
        Gson gson = new Gson();
        Object obj = gson.fromJson(json, mClass);

        if (obj == null) {
            return null;
        } else {
            return obj;
        }
    }

    /**
     * Gson writes a null object as the text null, which getObject reads back as null.
     */
    public static void putObject(String key, Object obj) {
        checkForNullKey(key);
        Gson gson = new Gson();
        putString(key, gson.toJson(obj));
    }

    public static void putString(String key, String value) {
        checkForNullKey(key);
        checkForNullValue(value);

        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void checkForNullValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Initialises the preferences on first use, which is how getObject works before initPref; a
     * missing key gives "".
     */
    public static String getString(String key, Activity activity) {

        if (sharedPreferences == null) {
            initPref(activity);
            return sharedPreferences.getString(key, "");
        } else {
            return sharedPreferences.getString(key, "");
        }
    }

    public static void putBoolean(String key, boolean value) {
        checkForNullKey(key);

        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Unset keys read as false; throws if initPref has not run.
     */
    public static boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    //tournament

    public static void setTname(String Tname) {
        editor.putString("Tname", Tname);
        editor.apply();
    }

    public static String getTname() {
        return sharedPreferences.getString("Tname", "");
    }

    public static void setTRacesTodayCheck(long milliseconds) {
        editor.putLong("TRacesTodayCheck", milliseconds);
        editor.apply();
    }

    public static long getTRacesTodayCheck() {
        // -1 means no check time has been stored.
        return sharedPreferences.getLong("TRacesTodayCheck", -1);
    }

    /**
     * Writes the same "new_race" text that getTRacesToday returns for a missing key, so a cleared
     * value and a never-set one look alike.
     */
    public static void clearTRacesToday() {
        editor.putString("TRacesToday", "new_race");
        editor.apply();
    }

    public static void setTRacesToday(String TRacesToday) {
        editor.putString("TRacesToday", TRacesToday);
        editor.apply();
    }

    public static String getTRacesToday() {
        return sharedPreferences.getString("TRacesToday", "new_race");
    }

    public static void setTcity(int Tcity) {
        editor.putInt("Tcity", Tcity);
        editor.apply();
    }

    public static int getTcity() {
        // -1 when no city was stored, as getTcountry does for the country.
        return sharedPreferences.getInt("Tcity", -1);
    }

    public static void setTcountry(int Tcountry) {
        editor.putInt("Tcountry", Tcountry);
        editor.apply();
    }

    public static int getTcountry() {
        return sharedPreferences.getInt("Tcountry", -1);
    }

    /**
     * Stored as JSON object text; getTournamentGameResult parses it back into the same string
     * pairs.
     */
    public static void saveTournamentGameResult(HashMap<String, String> result) {
        JSONObject jsonObject = new JSONObject(result);
        String jsonString = jsonObject.toString();

        editor.putString("tournament_game_result_of", jsonString);
        editor.apply();
    }

    public static HashMap<String, String> getTournamentGameResult() {
        HashMap<String, String> outMap = new HashMap<>();

        try {
            // Defaults to the text of an empty JSON object, so a missing key parses to an empty
            // map; malformed text fails at parsing, which is caught and printed, leaving the map
            // empty.
            String jsonString = sharedPreferences.getString("tournament_game_result_of", new JSONObject().toString());
            if (jsonString != null) {
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    String value = jsonObject.getString(key);
                    outMap.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return outMap;
    }

    public static void clearTournamentGameResult() {
        HashMap<String, String> emptyMap = new HashMap<>();
        // Writes the same empty-object text that the getter uses as its default.
        JSONObject jsonObject = new JSONObject(emptyMap);
        String jsonString = jsonObject.toString();

        editor.putString("tournament_game_result_of", jsonString);
        editor.apply();
    }

    public static void clearUserRaceData() {
        HashMap<String, Object> emptyMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject(emptyMap);
        String jsonString = jsonObject.toString();

        editor.putString("tournament_ongoing_user_data", jsonString);
        editor.apply();
    }

    /**
     * Gson leaves out entries whose value is null, and getUserRaceData reads every value back
     * through getString, so an Integer 3 returns as the string "3" and a nested map as its JSON
     * text.
     */
    public static void saveUserRaceData(Map<String, Object> outMap) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(outMap);

        editor.putString("tournament_ongoing_user_data", jsonString);
        editor.apply();
    }

    public static Map<String, Object> getUserRaceData() {
        Map<String, Object> outMap = new HashMap<>();

        try {
            String jsonString = sharedPreferences.getString("tournament_ongoing_user_data", new JSONObject().toString());
            if (jsonString != null) {
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    String value = jsonObject.getString(key);
                    outMap.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return outMap;
    }

    public static void saveLastDailyBonus(String bonus) {
        editor.putString("tournament_daily_bonus", bonus);
        editor.apply();
    }

    public static String getLastDailyBonus() {
        return sharedPreferences.getString("tournament_daily_bonus", "");
    }

    public static void saveLastUpdateTournamentDate(String Tname) {
        editor.putString("tournament_last_update_date", Tname);
        editor.apply();
    }

    public static String getLastUpdateTournamentDate() {
        return sharedPreferences.getString("tournament_last_update_date", "");
    }

    /**
     * Reads the whole stored list, appends one entry and writes it all back; duplicates are kept.
     */
    public static void addRacesDateBonus(String Tname) {
        ArrayList<String> arrayList = getRacesDateBonus();

        arrayList.add(Tname);
        saveArrayList(arrayList,"tournament_races");
    }

    public static void clearRacesDateBonus() {
        ArrayList<String> arrayList = new ArrayList<>();

        saveArrayList(arrayList,"tournament_races");
    }

    public static ArrayList<String> getRacesDateBonus() {
        return getArrayList("tournament_races");
    }

    /**
     * commit writes synchronously and also flushes any other values still staged on the shared
     * editor.
     */
    public static void saveLastUpdateSharedModel(String model) {
        editor.putString("tournament_start_model_before_next_update", model);
        editor.commit();
    }

    public static String getLastUpdateSharedModel() {
        return sharedPreferences.getString("tournament_start_model_before_next_update", "");
    }

    public static void setTournamentInfo(TournamentUserInfo userInfo) {
        Gson gson = new Gson();
        String json = gson.toJson(userInfo);

        editor.putString("tournament_user_info", json);
        editor.commit();
    }

    /**
     * A missing key reads as "", which Gson parses to null, so callers get null until
     * setTournamentInfo has run.
     */
    public static TournamentUserInfo getTournamentUserInfo() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString("tournament_user_info", "");

        TournamentUserInfo userInfo = gson.fromJson(json, TournamentUserInfo.class);

        return userInfo;
    }


    /**
     * Adds to the stored total instead of replacing it: a stored 150 plus saveTpoint(30) gives
     * 180. The sum is stored as is, with no clamping.
     */
    public static void saveTpoint(int Tpoints) {
        Tpoints += getTpoint();
        editor.putInt("TRacePoint", Tpoints);
        editor.apply();
    }

    /**
     * Also puts tournament_speed back to 0.5, the same value getTournamentSpeed uses when unset,
     * and zeroes the in-memory counter.
     */
    public static void resetTpoint() {
        tempTPoints = 0;

        editor.putInt("TRacePoint", 0);
        editor.putFloat("tournament_speed", 0.5f);
        editor.apply();
    }

    public static int getTpoint() {
        return sharedPreferences.getInt("TRacePoint", 0);
    }

    public static int getTempTPoints() {
        return tempTPoints;
    }

    public static void setTempTPoints(int tempTPoints) {
        CommonKeyValueStore.tempTPoints = tempTPoints;
    }

    /**
     * Stores a Gson JSON array, a different format from putListString's separator-joined text, so
     * the two helpers cannot read each other's keys.
     */
    private static void saveArrayList(ArrayList<String> list, String key) {
        Gson gson = new Gson();
        String json = gson.toJson(list);

        editor.putString(key, json);
        editor.apply();
    }

    private static ArrayList<String> getArrayList(String key) {
        Gson gson = new Gson();
        // String.valueOf of an empty ArrayList is "[]", which Gson parses to an empty list, so a
        // missing key yields an empty list rather than null.
        String json = sharedPreferences.getString(key, String.valueOf(new ArrayList<>()));
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    public static void setTournamentSpeed(float speed) {
        editor.putFloat("tournament_speed", speed);
        editor.apply();
    }

    public static void setTournamentTrackDistance(float distance) {
        editor.putFloat("tournament_track_distance", distance);
        editor.apply();
    }

    public static float getTournamentTrackDistance() {
        // An unset distance reads as 36.
        return sharedPreferences.getFloat("tournament_track_distance", 36);
    }

    public static float getTournamentSpeed() {
        return sharedPreferences.getFloat("tournament_speed", 0.5f);
    }




    //raises the speed by a fixed step until 80% of maxSpeed, then closes 20% of the remaining gap to maxSpeed
    public static float calculateTournamentSpeed(float speed, float maxSpeed) {

        Log.d("DBG_", "calculateTournamentSpeed: " + speed + "   " + maxSpeed);

        // Worked in double and then narrowed to float. Example: speed 0.5 with maxSpeed 2 is not
        // above 1.6, so it becomes 0.6; speed 1.8 is above, so it gains 20% of the 0.2 gap and
        // becomes 1.84; a speed above maxSpeed moves down toward it, 2.5 becoming 2.4.
        double calculatedSpeed = speed;

        if (calculatedSpeed > maxSpeed * 0.8) {
            calculatedSpeed += (maxSpeed - speed) * 0.2;
        } else {
            calculatedSpeed += 0.1;
        }

        return (float) calculatedSpeed;
    }

    public static void setLinkParams(String linkSchoolId, String linkId) {
        editor.putString("linkSchoolId", linkSchoolId);
        editor.putString("linkId", linkId);
        editor.apply();
    }

    public static ArrayList<String> getLinkParams() {
        // Fixed order: index 0 is the school id and index 1 the link id, each "" when unset.
        ArrayList<String> linkParams=new ArrayList<>();
        linkParams.add(sharedPreferences.getString("linkSchoolId",""));
        linkParams.add(sharedPreferences.getString("linkId",""));

        return linkParams;
    }
}
