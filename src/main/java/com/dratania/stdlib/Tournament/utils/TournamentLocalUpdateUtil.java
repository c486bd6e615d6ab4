/*
 * Rebuilds the leaderboard snapshot on the device between server updates and passes the result to
 * a LocalUpdateInterface callback. It takes the last shared model saved in CommonKeyValueStore and
 * the user's race data, totals rights and points, and merges races newer than the snapshot into
 * the time, point and country rankings. It then re-sorts those rankings, attaches the user's race
 * list to the model and hands the totals and the changed model to the callback. All changes are
 * made in place on the one model parsed at the start.
 */
package com.dratania.stdlib.Tournament.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.stdlib.Tournament.interfaces.LocalUpdateInterface;
import com.dratania.stdlib.Tournament.model.StartModelClass;
import com.dratania.stdlib.Tournament.model.archived.PastRacesIterativeModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.AllCountries;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.CountryRacePoint;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Points;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99PointsSubModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Times;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99TimesSubModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.TopCountryPoint;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.TopCountryTimes;
import com.dratania.stdlib.Tournament.model.temp.Races;
import com.dratania.stdlib.Tournament.model.temp.UserDataModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.stream.Collectors;

import timber.log.Timber;

public class TournamentLocalUpdateUtil {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static TournamentLocalUpdateUtil tournamentLocalUpdateUtil;
    public static TournamentLocalUpdateUtil getInstance (){

        if (tournamentLocalUpdateUtil == null){
            tournamentLocalUpdateUtil = new TournamentLocalUpdateUtil();
        }

        return tournamentLocalUpdateUtil;
    }

    public void computeRacesBeforeNextUpdateLoop (LocalUpdateInterface lui) {
        // Every later step changes this parsed object in place, and the same object is passed to
        // the callback at the end.
        StartModelClass previousStartModelClass = new Gson().fromJson(CommonKeyValueStore.getLastUpdateSharedModel(), StartModelClass.class);

        // Running totals: rights start from the archived past races and points from the archived
        // year-to-date total, then each race in the user's races map adds to both.
        long userTotalRightPyd, userTotalPointsYLD;
        userTotalRightPyd = 0;
        userTotalPointsYLD = 0;

//      Fetching User New Data
        Map<String, Object> userNewData = CommonKeyValueStore.getUserRaceData();

//      Fetching Last Update DATA

        ArrayList<Long> topTimes = previousStartModelClass.getSharedLastUpdateModel().getTopTimes();
        ArrayList<Long> topPoints = previousStartModelClass.getSharedLastUpdateModel().getTopPoints();
        previousStartModelClass.getSharedLastUpdateModel().getTopCountryPoints();
        ArrayList<Top99Times> top99Times = previousStartModelClass.getSharedLastUpdateModel().getTop99Times();
        ArrayList<Top99Points> top99Points = previousStartModelClass.getSharedLastUpdateModel().getTop99Points();
        ArrayList<AllCountries> allCountries = previousStartModelClass.getSharedLastUpdateModel().getAllCountries();
        ArrayList<Top99Points> top99CountryPoints = previousStartModelClass.getSharedLastUpdateModel().getTop99CountryPoints();
        ArrayList<Top99Times> top99CountryTimes = previousStartModelClass.getSharedLastUpdateModel().getTop99CountryTimes();

//      Fetching Past Races Data
        for(PastRacesIterativeModel iterativeModel : previousStartModelClass.getArchivedModel().getPastRacesIterativeModel()){
            // Sums the right answers of every archived race.
            userTotalRightPyd += iterativeModel.getPastRacesModel().getnRights();
        }
        try {
            // If the stored total is not numeric, the error is printed and the points total stays
            // 0, so only the new races' points are counted.
            userTotalPointsYLD = Long.parseLong(previousStartModelClass.getArchivedModel().getTotalPointYTD());
        }catch(Exception e){
            e.printStackTrace();
        }

        // With no user data the rankings are left as they were, and the callback still gets the
        // archived totals.
        if (userNewData.size() > 0){

            String cUserName = userNewData.get("userName").toString();
            String cUserId = Constants.T_CURRENT_USER_ID;
            // A missing or non-numeric currentBestTime or lastSignificantUpdate throws here and
            // ends the method without reaching the callback.
            long cCurrentBestTime = Long.parseLong(userNewData.get("currentBestTime").toString());
            UserDataModel userNewDataModel = new UserDataModel();
            userNewDataModel.setCurrentBestTime(cCurrentBestTime);
            userNewDataModel.setLastSignificantUpdate(Long.parseLong(userNewData.get("lastSignificantUpdate").toString()));
            userNewDataModel.setUserName(cUserName);

            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.setPrettyPrinting().create();

            String raceMapString = String.valueOf(userNewData.get("racesMap"));
            JsonElement raceJsonElement = gson.fromJson(raceMapString,
                    JsonElement.class);
            JsonObject obj = raceJsonElement.getAsJsonObject();
            Gson gson1 = new Gson();

            // The races map is stored as a JSON string, so it is parsed to a JsonObject and then
            // into a TreeMap so that it is ordered by key. The keys are race timestamps, since
            // they are compared with lastUpdate and startTime.
            TreeMap<Object, Object> parsedRacesMap = gson1.fromJson(obj, TreeMap.class);
            // Descending Order
            NavigableMap<Object, Object> racesMap = parsedRacesMap.descendingMap();

            ArrayList<Races> racesData = new ArrayList<>();

            // Long.MAX_VALUE and 0 mean that no earlier best time or total was found; removing
            // either by value below then does nothing.
            long userOldBestTime = Long.MAX_VALUE;
            long userOldTotalPoints = 0;
            boolean storedOldBestTime = false;
            boolean storedOldBTotalPoints = false;

            /* To get user old global temp maximum for best time and total points */
            Iterator<Map.Entry<Object, Object>> reversable_iterator = racesMap.entrySet().iterator();
            // Walks the races newest first and looks only at those inside the window (startTime,
            // lastUpdate), the races the saved snapshot already counted. The first such race gives
            // the user's old total points and the first best-time race in the window gives the old
            // best time; the loop stops once both are found. Example: with keys 500, 400 and 300,
            // lastUpdate 450 and startTime 100, key 500 is skipped, 400 supplies the total, and
            // 300 supplies the best time if 400 was not a best time.
            while (reversable_iterator.hasNext()) {
                Map.Entry<Object, Object> reverseEntry = reversable_iterator.next();
                Long key = Long.parseLong(reverseEntry.getKey().toString());
                Races races_common = UTILS.getMapper().convertValue(reverseEntry.getValue(), Races.class);
                if (key < previousStartModelClass.getSharedLastUpdateModel().getLastUpdate() && key > previousStartModelClass.getSharedLastUpdateModel().getStartTime()){
                    if(!storedOldBTotalPoints) {
                        userOldTotalPoints = races_common.getTotalPoints();
                        storedOldBTotalPoints = true;
                    }
                    if(races_common.isBestTime() == 1 && !storedOldBestTime) {
                        userOldBestTime = races_common.getRaceTime();
                        storedOldBestTime = true;
                    }
                }
                if(storedOldBTotalPoints && storedOldBestTime){
                    break;
                }
            }

            Timber.e("userOldTotalPoints => " + userOldTotalPoints);
            // These flags let only the newest qualifying race change the time and point rankings,
            // because the map is walked newest first.
            boolean reverse_store_current_best_time = true;
            boolean reverse_store_total_points = true;

//      Fetching User New Races Data
            Iterator<Map.Entry<Object, Object>> iterator = racesMap.entrySet().iterator();
            // Every race is added to racesData and to both totals. Only races after both
            // lastUpdate and startTime change the rankings.
            while (iterator.hasNext()) {

                Map.Entry<Object, Object> entry = iterator.next();
                Long key = Long.parseLong(entry.getKey().toString());
                Races races = UTILS.getMapper().convertValue(entry.getValue(), Races.class);
                racesData.add(races);
                long sharedPreferenceLastUpdate = previousStartModelClass.getSharedLastUpdateModel().getLastUpdate();
                Timber.e("TimeComperision => RaceTime:" + key + ", UpdateTime:" + sharedPreferenceLastUpdate +", isRaceTimeGreater:"+ (key > sharedPreferenceLastUpdate));

                userTotalRightPyd += races.getnRight();
                userTotalPointsYLD += races.getRacePoints();

                // Only races done after the last shared update and after the tournament start
                if (key > previousStartModelClass.getSharedLastUpdateModel().getLastUpdate() && key > previousStartModelClass.getSharedLastUpdateModel().getStartTime()) {

                    if(races.isBestTime() == 1 && reverse_store_current_best_time){
                        if(userOldBestTime != 0) {
                            // ArrayList<Long>.remove with a long argument boxes it and removes by
                            // value, not by index, so the user's old best time is swapped for the
                            // new one.
                            topTimes.remove(userOldBestTime);
                        }
                        topTimes.add(races.getRaceTime());

                        if (!top99Times.isEmpty()) {
                            // Drops the user's existing entry first so that the user appears once.
                            // The break straight after remove ends the for-each before the
                            // iterator can see the changed list.
                            for ( Top99Times time: top99Times ) {
                                if (time.getUid().equals(cUserId)) {
                                    top99Times.remove(time);
                                    break;
                                }
                            }
                            // Once the list holds more than 300 entries, the new time is added
                            // only if it beats the last entry. The sort near the end of the method
                            // leaves that entry as the slowest.
                            if (top99Times.size() > 300){
                                Top99Times un_needed_item = top99Times.get(top99Times.size() - 1);
                                if (races.getRaceTime() < un_needed_item.getTop99TimesSubModel().getRaceTime()){
                                    top99Times.add(new Top99Times(cUserId, new Top99TimesSubModel(races.getRaceTime(), Math.toIntExact(races.getCountryID()), cUserName)));
                                }
                            }else{
                                top99Times.add(new Top99Times(cUserId, new Top99TimesSubModel(races.getRaceTime(), Math.toIntExact(races.getCountryID()), cUserName)));
                            }
                        }else{
                            top99Times.add(new Top99Times(cUserId, new Top99TimesSubModel(races.getRaceTime(), Math.toIntExact(races.getCountryID()), cUserName)));
                        }

                        // Same steps for the country-scope time list, which records the city id.
                        // When the list is empty the constructor is also given the country id.
                        if (!top99CountryTimes.isEmpty()) {
                            for ( Top99Times time: top99CountryTimes ) {
                                if (time.getUid().equals(cUserId)) {
                                    top99CountryTimes.remove(time);
                                    break;
                                }
                            }
                            if (top99CountryTimes.size() > 300){
                                Top99Times un_needed_item = top99CountryTimes.get(top99CountryTimes.size() - 1);
                                if (races.getRaceTime() < un_needed_item.getTop99TimesSubModel().getRaceTime()){
                                    top99CountryTimes.add(new Top99Times(cUserId, new Top99TimesSubModel(races.getRaceTime(), cUserName, Math.toIntExact(races.getCityID()))));
                                }
                            }else{
                                top99CountryTimes.add(new Top99Times(cUserId, new Top99TimesSubModel(races.getRaceTime(), cUserName, Math.toIntExact(races.getCityID()))));
                            }
                        }else{
                            top99CountryTimes.add(new Top99Times(cUserId, new Top99TimesSubModel(races.getRaceTime(), cUserName, Math.toIntExact(races.getCityID()), Math.toIntExact(races.getCountryID()))));
                        }
                        reverse_store_current_best_time = false;
                    }

                    // Runs for the newest qualifying race whether or not it was a best time, and
                    // replaces the old total points with that race's total.
                    if (reverse_store_total_points) {
                        if(userOldBestTime != 0 && userOldTotalPoints != 0) {
                            topPoints.remove(userOldTotalPoints);
                        }
                        topPoints.add(races.getTotalPoints());

                        for ( Top99Points points: top99Points ) {
                            if (points.getUid().equals(cUserId)) {
                                top99Points.remove(points);
                                break;
                            }
                        }
                        // Over 300 entries, the new total is added only if it is higher than the
                        // last entry, which the descending sort below leaves as the lowest.
                        if (top99Points.size() > 300){
                            Top99Points un_needed_item = top99Points.get(top99Points.size() - 1);
                            if (races.getTotalPoints() > un_needed_item.getTop99TimesSubModel().getTotalPoints() ){
                                top99Points.add(new Top99Points(cUserId, new Top99PointsSubModel(races.getTotalPoints(), Math.toIntExact(races.getCountryID()), cUserName)));
                            }
                        }else{
                            top99Points.add(new Top99Points(cUserId, new Top99PointsSubModel(races.getTotalPoints(), Math.toIntExact(races.getCountryID()), cUserName)));
                        }

                        // Same steps for the country-scope points list, keyed by city id. An empty
                        // list simply skips the loop.
                        for ( Top99Points points: top99CountryPoints ) {
                            if (points.getUid().equals(cUserId) ) {
                                top99CountryPoints.remove(points);
                                break;
                            }
                        }
                        if (top99CountryPoints.size() > 300){
                            Top99Points un_needed_item = top99CountryPoints.get(top99CountryPoints.size() - 1);
                            if (races.getTotalPoints() > un_needed_item.getTop99TimesSubModel().getTotalPoints() ){
                                top99CountryPoints.add(new Top99Points(cUserId, new Top99PointsSubModel(races.getTotalPoints(), cUserName, Math.toIntExact(races.getCityID()))));
                            }
                        }else{
                            top99CountryPoints.add(new Top99Points(cUserId, new Top99PointsSubModel(races.getTotalPoints(), cUserName, Math.toIntExact(races.getCityID()))));
                        }
                        reverse_store_total_points = false;
                    }

                    boolean isFoundExist = false;

                    // Unlike the rankings above, every qualifying race adds its race points to its
                    // country's sum. Example: country 7 at 120 plus a race worth 30 becomes 150.
                    // The entry is moved to the end of the list, and the sort below puts it back
                    // in order.
                    for (AllCountries singleCountryIterate : allCountries) {
                        if (singleCountryIterate.getCountryID() == races.getCountryID()) {
                            long previousRacePoint = singleCountryIterate.getCountryRacePoint().getRacePoints();
                            long newRacePoints = previousRacePoint + races.getRacePoints();
                            singleCountryIterate.getCountryRacePoint().setRacePoints(newRacePoints);
                            allCountries.remove(singleCountryIterate);
                            allCountries.add(singleCountryIterate);
                            isFoundExist = true;
                            break;
                        }
                    }

                    // The first race from a country not yet in the list starts that country's sum
                    // at the race's points.
                    if (!isFoundExist) {
                        allCountries.add(new AllCountries(Math.toIntExact(races.getCountryID()), new CountryRacePoint(races.getRacePoints())));
                    }
                }
            }

            // Restores the orders the over-300 checks rely on: countries and points descending,
            // times ascending, so a list's last entry is its weakest.
            Collections.sort(allCountries, Comparator.comparing(o -> o.getCountryRacePoint().getRacePoints(), Collections.reverseOrder()));
            Collections.sort(topTimes);
            Collections.sort(topPoints, Collections.reverseOrder());
            Collections.sort(top99Points, Comparator.comparing(o -> o.getTop99TimesSubModel().getTotalPoints(), Comparator.reverseOrder()));
            Collections.sort(top99Times, Comparator.comparing(o -> o.getTop99TimesSubModel().getRaceTime()));
            Collections.sort(top99CountryPoints, Comparator.comparing(o -> o.getTop99TimesSubModel().getTotalPoints(), Comparator.reverseOrder()));
            Collections.sort(top99CountryTimes, Comparator.comparing(o -> o.getTop99TimesSubModel().getRaceTime()));
            // Save all sorting to shared model
            previousStartModelClass.getSharedLastUpdateModel().setAllCountries(allCountries);
            previousStartModelClass.getSharedLastUpdateModel().setTopTimes(topTimes);
            previousStartModelClass.getSharedLastUpdateModel().setTopPoints(topPoints);

            previousStartModelClass.getSharedLastUpdateModel().setTop99Points(top99Points);
            previousStartModelClass.getSharedLastUpdateModel().setTop99Times(top99Times);
            previousStartModelClass.getSharedLastUpdateModel().setTop99CountryPoints(top99CountryPoints);
            previousStartModelClass.getSharedLastUpdateModel().setTop99CountryTimes(top99CountryTimes);

            // racesData was filled newest first. Reversing it puts the newest race last, which is
            // the one getUserLastRace reads.
            Collections.reverse(racesData);
            userNewDataModel.setRacesList(racesData);
            previousStartModelClass.setUserData(userNewDataModel);

            // Keeps one times entry for the user's country. If none exists, one is created holding
            // cCurrentBestTime; otherwise the old best time is swapped by value for
            // cCurrentBestTime and the entry is moved to the end of the list.
            List<TopCountryTimes> subList = previousStartModelClass.getSharedLastUpdateModel().getTopCountryTimes().stream().filter(p -> p.getCountryId() == Constants.T_CURRENT_USER_COUNTRY_ID()).collect(Collectors.toList());
            if (subList.size() <= 0){
                previousStartModelClass.getSharedLastUpdateModel().getTopCountryTimes().add(new TopCountryTimes(Constants.T_CURRENT_USER_COUNTRY_ID(), new ArrayList<>(Collections.singletonList(cCurrentBestTime))));
            }else{
                TopCountryTimes currentIndexCountryTimes = subList.get(0);
                previousStartModelClass.getSharedLastUpdateModel().getTopCountryTimes().remove(currentIndexCountryTimes);
                currentIndexCountryTimes.getTopTimes().remove(userOldBestTime);
                currentIndexCountryTimes.getTopTimes().add(cCurrentBestTime);
                previousStartModelClass.getSharedLastUpdateModel().getTopCountryTimes().add(currentIndexCountryTimes);
            }

            // Same for country points, using the newest race's total points. getUserLastRace falls
            // back to 0 when the race list is empty.
            List<TopCountryPoint> subList2 = previousStartModelClass.getSharedLastUpdateModel().getTopCountryPoints().stream().filter(p -> p.getCountryId() == Constants.T_CURRENT_USER_COUNTRY_ID()).collect(Collectors.toList());
            if (subList2.size() <= 0){
                previousStartModelClass.getSharedLastUpdateModel().getTopCountryPoints().add(new TopCountryPoint(Constants.T_CURRENT_USER_COUNTRY_ID(), new ArrayList<>(Collections.singletonList(getUserLastRace(previousStartModelClass).getTotalPoints()))));
                Timber.e("AddingCountryPoints => Directly Adding");
            }else{
                TopCountryPoint currentIndexCountryPoints = subList2.get(0);
                previousStartModelClass.getSharedLastUpdateModel().getTopCountryPoints().remove(currentIndexCountryPoints);
                currentIndexCountryPoints.getTopPoints().remove(userOldTotalPoints);
                currentIndexCountryPoints.getTopPoints().add(getUserLastRace(previousStartModelClass).getTotalPoints());
                Timber.e("AddingCountryPoints => After Removing");
                previousStartModelClass.getSharedLastUpdateModel().getTopCountryPoints().add(currentIndexCountryPoints);
            }
        }

        // The timestamp is only written to the log.
        String DateTo = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
        Timber.e("newDataEvent => trigger 510__" + DateTo);
        // Reached on both paths, so the callback always runs once, with the totals and the changed
        // model.
        lui.onLocalUpdateDone(userTotalRightPyd, userTotalPointsYLD, previousStartModelClass);
    }
    /**
     * Returns the last race in the model's user race list, which is the newest after the reversal
     * above. A null or empty list gives a new Races with the user's country and 0 total points.
     */
    private Races getUserLastRace (StartModelClass startModelClassFinal){
        Races races;
        if (startModelClassFinal.getUserData().getRacesList() != null && startModelClassFinal.getUserData().getRacesList().size() > 0){
            races = startModelClassFinal.getUserData().getRacesList().get(startModelClassFinal.getUserData().getRacesList().size() - 1);
        }else{
            races = new Races();
            races.setCountryID(Constants.T_CURRENT_USER_COUNTRY_ID());
            races.setTotalPoints(0);
        }

        return races;
    }
}
