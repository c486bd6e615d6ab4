/*
 * Keeps tournament settings and reads the current user's id, name and country from
 * CommonKeyValueStore. It also keeps a per-day race counter in that store as a "count,date"
 * string: one method reads the counter and the other increments it.
 */
package com.dratania.stdlib.Tournament.utils;

import com.dratania.common.common.CommonKeyValueStore;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Constants {

    /**
     * Read once, when the class is first loaded, so a user id changed in the store later is not
     * seen here. The name and country accessors below read the store on every call.
     */
    public static String T_CURRENT_USER_ID = CommonKeyValueStore.getUserId();
    public static String T_CURRENT_USER_NAME (){ return CommonKeyValueStore.getTname(); }
    public static int T_CURRENT_USER_COUNTRY_ID(){
        return CommonKeyValueStore.getTcountry();
    }
    /**
     * Returns today's race count from a stored value of the form count,yyyy/MM/dd. The marker
     * "new_race", or any date other than today, gives 0; for example "3,<today>" yields 3 and
     * "3,<yesterday>" yields 0.
     */
    public static int T_CURRENT_USER_TODAY_RACES(){
        String currentTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        String saved_data = CommonKeyValueStore.getTRacesToday();
        return saved_data.equals("new_race") ? 0 : saved_data.split(",")[1].equals(currentTime) ? Integer.parseInt(saved_data.split(",")[0]) : 0;
    }
    /**
     * Works out the count as above, adds one and stores it with today's date. The first race of a
     * new day therefore stores "1,<today>", whatever count was saved before.
     */
    public static void updateT_CURRENT_USER_TODAY_RACES (){
        String currentTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        String saved_data = CommonKeyValueStore.getTRacesToday();
        int current_races_today = saved_data.equals("new_race") ? 0 : saved_data.split(",")[1].equals(currentTime) ? Integer.parseInt(saved_data.split(",")[0]) : 0;
        CommonKeyValueStore.setTRacesToday(current_races_today+1+","+currentTime);
    }
    public static final boolean DOES_USER_START_TOURNAMENT_THIS_WEEK = true;
    public static int userOldCountryId = -1;
    public final static Boolean REPORT_DATA_FIREBASE = false;
    public static long DISABLE_TOURNAMENT_START_TILL = 0;
    public final static String ONGOING_TOURNAMENT = "OngoingTournament";
    public final static String USER_DATA = "UserData";
    public final static String PAST_RACES = "pastRaces";
    public static final String POINTS_TROPHY = "pointsTrophy";
    public static final String SPEED_MEDALS = "speedMedals";
    public static final String TOURNAMENTS = "Tournaments";
    public final static String CONST_START_MODEL_CLASS = "ConstStartModelClass";
    public final static String CONST_TOURNAMENT_RESULT_CLASS = "ConstStartModelClass";
    public final static String CONST_TOURNAMENT_RESULT_STAT_CLASS = "ConstTournamentResultStatClass";
    public final static String CONST_ARCHIVED_MODEL_CLASS = "ConstArchivedModelClass";
    public final static String ARCHIVED_TOURNAMENTS = "ArchivedTournaments";
    public final static String MILLION = "M";
    public final static String THOUSAND = "k";
    public final static int MAX_RACE_TODAY = 5;
    public final static String DEEP_LINK = "https://app.mathrace.example/math";

}
