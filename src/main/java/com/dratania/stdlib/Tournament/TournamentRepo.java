/*
 * Reads and writes tournament data in Cloud Firestore under the Tournaments collection, turns raw
 * document maps into model objects, and reports each result through a callback interface. Most
 * public methods make one Firestore request. getOGT_SharedLastUpdateData chains several loaders in
 * a fixed order and builds a StartModelClass, which it also stores as JSON in CommonKeyValueStore.
 * getUserData mirrors the user's race data into CommonKeyValueStore, and it clears that local
 * state when the tournament has ended or the document is missing. The single instance holds two
 * mutable fields shared by every caller: the countryReading probe counter and the fistRunFlag used
 * by the snapshot listener.
 */
package com.dratania.stdlib.Tournament;

import android.util.Pair;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.stdlib.Tournament.interfaces.ArchivedInterface;
import com.dratania.stdlib.Tournament.interfaces.ArchivedYearLeagueTableInterface;
import com.dratania.stdlib.Tournament.interfaces.BaseInterface;
import com.dratania.stdlib.Tournament.interfaces.SharedLastUpdateInterface;
import com.dratania.stdlib.Tournament.interfaces.UserDataInterface;
import com.dratania.stdlib.Tournament.model.StartModelClass;
import com.dratania.stdlib.Tournament.model.archived.ArchivedModel;
import com.dratania.stdlib.Tournament.model.archived.PastRacesIterativeModel;
import com.dratania.stdlib.Tournament.model.archived.PastRacesModel;
import com.dratania.stdlib.Tournament.model.archived.PointsTrophyCountry;
import com.dratania.stdlib.Tournament.model.archived.PointsTrophyModel;
import com.dratania.stdlib.Tournament.model.archived.SpeedMedalsModel;
import com.dratania.stdlib.Tournament.model.archived.SpeedTrophyCountry;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.ArchivedYearLeagueTableModel;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.CountriesTrophiesModel;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.TrophiesModel;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.YltCountriesModel;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.YltPointsModel;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.YltPointsSubModel;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.YltTimeModel;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.YltTimeSubModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.AllCountries;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.CountryRacePoint;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.SharedLastUpdateModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Points;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99PointsSubModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Times;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99TimesSubModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.TopCountryPoint;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.TopCountryTimes;
import com.dratania.stdlib.Tournament.model.temp.Races;
import com.dratania.stdlib.Tournament.model.temp.UserDataModel;
import com.dratania.stdlib.Tournament.utils.UTILS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import timber.log.Timber;

/**
 * Callers reach this class through getInstance, so countryReading and fistRunFlag are shared by
 * every request made through it, including chains that overlap in time.
 */
public class TournamentRepo {
    /**
     * Prefix used in the Timber messages written while the shared lastUpdate model is assembled.
     */
    private static final String TAG = "TournamentRepo";
    /**
     * Created lazily by getInstance and kept for the rest of the process.
     */
    private static TournamentRepo tournamentRepo;
    /**
     * Counts failed top300 probes in getCountryDataOfUser and doubles as the next country id to
     * probe. It is reset to 0 when a document is found or when the count reaches 300.
     */
    private int countryReading = 0;

    /**
     * Makes the manageRacerLogout listener ignore one event. The flag is set to false once and
     * nothing in this class sets it back, so only the first event the instance ever receives is
     * skipped.
     */
    boolean fistRunFlag = true;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TournamentRepo getInstance() {
        if (tournamentRepo == null) {
            tournamentRepo = new TournamentRepo();
        }
        return tournamentRepo;
    }

    /**
     * Uses set without merge options, so the document at
     * Tournaments/OngoingTournament/UserData/{userUid} is replaced and any field missing from
     * userData is removed. A failure passes e.toString() to failed.
     */
    public void saveUserData(String userUid, Map userData, BaseInterface baseInterface) {
        FirebaseFirestore.getInstance().collection("Tournaments")
                .document("OngoingTournament")
                .collection("UserData")
                .document(userUid)
                .set(userData)
                .addOnFailureListener(e -> baseInterface.failed(e.toString()))
                .addOnSuccessListener(runnable -> baseInterface.success("Saved Successfully"));
    }

    /**
     * Always ends in userDataInterface.success, with the cleared model, the parsed model or the
     * placeholder from prepareEmptyUserData. When the document exists and the tournament is still
     * running, the race data comes from the fetched document only when the formatted start time
     * differs from the stored key. Otherwise it comes from the local copy saved by an earlier
     * call, and the fetched data is not read.
     */
    public void getUserData(String userUid, long tournamentStartTime, long tournamentEndTime, UserDataInterface userDataInterface) {
        FirebaseFirestore.getInstance().collection("Tournaments")
                .document("OngoingTournament").collection("UserData")
                .document(userUid).get()
                .addOnSuccessListener(documentSnapshot -> {

                    // On the cleared path this default-constructed model is what reaches the
                    // callback, carrying whatever defaults UserDataModel sets, not the placeholder
                    // from prepareEmptyUserData.
                    UserDataModel userDataModel = new UserDataModel();

                    Map<String, Object> data = documentSnapshot.getData();
                    // With tournamentEndTime 1000 and a current time of 1001, the local data is
                    // cleared even though the document exists.
                    long currentRacesDate = UTILS.getInstance().getUTCCurrentTimeInMilliseconds();
                    if (data == null || currentRacesDate > tournamentEndTime) {
                        Timber.e("RacesDates => Cleared");
                        CommonKeyValueStore.clearUserRaceData();
                        CommonKeyValueStore.clearTRacesToday();
                        CommonKeyValueStore.clearRacesDateBonus();
                        CommonKeyValueStore.resetTpoint();
                        // After clearing, the store gets the 2pm UTC time computed by UTILS as its
                        // next TRacesToday check value.
                        CommonKeyValueStore.setTRacesTodayCheck(UTILS.getInstance().get2pmUtcInMilliseconds());
                    } else {
                        // The formatted start time is the key that ties the local copy to one
                        // tournament. When it matches the stored key, the fetched document is
                        // ignored and the cached map is parsed instead.
                        String RaceDate = UTILS.getInstance().ConvertMilliToDateTime(tournamentStartTime);
                        if (!RaceDate.equals(CommonKeyValueStore.getLastUpdateTournamentDate())) {
                            Timber.e("TournamentUpdate => updated");
                            // The key and the raw map are saved before any field is parsed. If a
                            // parse below throws, the next call with the same start time takes the
                            // cached branch and reads this saved map.
                            CommonKeyValueStore.saveLastUpdateTournamentDate(RaceDate);
                            CommonKeyValueStore.saveUserRaceData(data);
                            ArrayList<Races> racesArrayList = new ArrayList<>();
                            // Values are read through toString and then parsed, so they work
                            // whether Firestore returned a number or a string. A missing field
                            // makes toString throw inside the listener.
                            long currentBestTime = Long.parseLong(data.get("currentBestTime").toString());
                            long lastSignificantUpdate = Long.parseLong(data.get("lastSignificantUpdate").toString());
                            String name = data.get("userName").toString();
                            userDataModel.setCurrentBestTime(currentBestTime);
                            userDataModel.setLastSignificantUpdate(lastSignificantUpdate);
                            userDataModel.setUserName(name);
                            // The racesMap keys are dropped. Each value becomes a Races object,
                            // and the list order comes from the sort that follows, not from the
                            // map.
                            Map<String, Object> racesMap = UTILS.getMapper().convertValue(data.get("racesMap"), Map.class);
                            for (Map.Entry<String, Object> entry1 : racesMap.entrySet()) {
                                Races races = UTILS.getMapper().convertValue(entry1.getValue(), Races.class);
                                racesArrayList.add(races);
                            }
                            // Sorts ascending by start time, so the list runs from the earliest
                            // race to the latest whatever order the map iteration gave.
                            Collections.sort(racesArrayList, Comparator.comparing(Races::getStartTime));
                            userDataModel.setRacesList(racesArrayList);
                        } else {
                            Map<String, Object> racesTempMap;
                            ArrayList<Races> racesArrayList = new ArrayList<>();

                            // This branch relies on the map saved by saveUserRaceData in an
                            // earlier call that had the same tournament date key.
                            racesTempMap = CommonKeyValueStore.getUserRaceData();

                            long currentBestTime = Long.parseLong(racesTempMap.get("currentBestTime").toString());
                            long lastSignificantUpdate = Long.parseLong(racesTempMap.get("lastSignificantUpdate").toString());
                            String name = racesTempMap.get("userName").toString();
                            userDataModel.setCurrentBestTime(currentBestTime);
                            userDataModel.setLastSignificantUpdate(lastSignificantUpdate);
                            userDataModel.setUserName(name);

                            // The cached racesMap is turned back into text with String.valueOf and
                            // parsed as JSON, so its string form must be a valid JSON object for
                            // getAsJsonObject to succeed. Pretty printing only affects output and
                            // has no effect on this parse.
                            JsonElement json = new GsonBuilder().setPrettyPrinting().create().fromJson(String.valueOf(racesTempMap.get("racesMap")), JsonElement.class);
                            JsonObject jsonObject = json.getAsJsonObject();
                            Gson gson = new Gson();
                            // Gson's default Map parsing turns JSON numbers into Double. The
                            // mapper then converts each entry value into a Races object.
                            Map<String, Object> printData = gson.fromJson(jsonObject, Map.class);
                            for (Map.Entry<String, Object> entry1 : printData.entrySet()) {
                                Races races = UTILS.getMapper().convertValue(entry1.getValue(), Races.class);
                                racesArrayList.add(races);
                            }
                            Collections.sort(racesArrayList, Comparator.comparing(Races::getStartTime));
                            userDataModel.setRacesList(racesArrayList);

                        }
                        // Runs only for existing, unexpired data, and after the list has been
                        // sorted.
                        computeTodayRaces(userDataModel);
                    }
                    // Every successful read reaches this call, including the cleared case, where
                    // the model is still default-constructed.
                    userDataInterface.success(userDataModel);
                })
                .addOnFailureListener(e -> {
                    // A failed read clears the same local values as the missing-data case. Then,
                    // unlike that case, it returns the zero-filled placeholder.
                    Timber.e("Tournament => user old data erased");
                    Timber.e("RacesDates => Cleared");
                    CommonKeyValueStore.clearUserRaceData();
                    CommonKeyValueStore.clearRacesDateBonus();
                    CommonKeyValueStore.clearTRacesToday();
                    CommonKeyValueStore.resetTpoint();
                    CommonKeyValueStore.setTRacesTodayCheck(UTILS.getInstance().get2pmUtcInMilliseconds());

                    UserDataModel userDataModel = prepareEmptyUserData();
                    // success runs before failed, so a caller first receives the placeholder model
                    // and then the error text. The chain in getOGT_SharedLastUpdateData continues
                    // from success.
                    userDataInterface.success(userDataModel);
                    userDataInterface.failed(e.toString());
                });
    }

    /**
     * Counts the races that started on the current calendar day and stores the count and the date,
     * joined by a comma. For example, three races give "3," followed by the formatted date. When
     * the count is zero nothing is written, so an earlier stored value remains.
     */
    private void computeTodayRaces(UserDataModel userDataModel) {
        int totalRacesToday = 0;
        // The current time and each race start go through this same formatter, with no time zone
        // set, so both are compared as calendar days in the device's default zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String strDate = simpleDateFormat.format(new Date(UTILS.getInstance().getUTCCurrentTimeInMilliseconds()));
        for (Races races : userDataModel.getRacesList()) {
            // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so a
            // numeric start time can be passed straight in.
            String racesDate = simpleDateFormat.format(races.getStartTime());
            if (racesDate.equals(strDate)) {
                totalRacesToday++;
            }
        }
        if (totalRacesToday > 0) {
            CommonKeyValueStore.setTRacesToday(totalRacesToday + "," + strDate);
        }
    }

    /**
     * Zero times, an empty race list and the literal text "userName" as the name. getUserData uses
     * this only when the Firestore read fails.
     */
    private UserDataModel prepareEmptyUserData() {
        long currentBestTime = 0;
        long lastSignificantUpdate = 0;
        String name = "userName";
        ArrayList<Races> racesArrayList = new ArrayList<>();
        return new UserDataModel(currentBestTime, lastSignificantUpdate, racesArrayList, name);
    }

    /**
     * Same full-document set as saveUserData, but written under ArchivedTournaments. Fields
     * missing from userData are removed from the stored document.
     */
    public void setArchivedTournamentsData(String userUid, Map userData, BaseInterface baseInterface) {
        FirebaseFirestore.getInstance().collection("Tournaments")
                .document("ArchivedTournaments")
                .collection("UserData")
                .document(userUid)
                .set(userData)
                .addOnFailureListener(e -> baseInterface.failed(e.toString()))
                .addOnSuccessListener(runnable -> baseInterface.success("Saved Successfully"));
    }

    /**
     * Reports through success in all three outcomes. An existing document is parsed field by
     * field, a missing document gives default-constructed medal models with "0" points, and a
     * failed read gives the zero-filled model from prepareArchivedEmptyData, followed by failed.
     */
    public void getArchivedTournamentsData(String userUid, ArchivedInterface archivedInterface) {
        FirebaseFirestore.getInstance().collection("Tournaments")
                .document("ArchivedTournaments")
                .collection("UserData")
                .document(userUid)
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    ArchivedModel archivedModel;
                    ArrayList<PastRacesIterativeModel> pastRacesArrayList = new ArrayList<>();
                    Map<String, Object> data = documentSnapshot.getData();
                    if (data != null) {
                        // totalPointYTD is kept as text. If the field is absent, toString throws
                        // and neither callback runs.
                        String pointYTD = data.get("totalPointYTD").toString();

                        Map<String, Object> speedMedalsCountryHashMap;
                         Map<String, Object> pointsTrophyCountryHashMap;
                        ArrayList<PointsTrophyCountry> pointsTrophyCountryArrayList = new ArrayList<>();

                        // Each past race keeps its map key inside PastRacesIterativeModel. The
                        // list follows the map's iteration order and is not sorted.
                        Map<String, Object> pastRacesMap = UTILS.getMapper().convertValue(data.get("pastRaces"), Map.class);
                        for (Map.Entry<String, Object> entry1 : pastRacesMap.entrySet()) {
                            PastRacesModel pastRacesModel = UTILS.getMapper().convertValue(entry1.getValue(), PastRacesModel.class);
                            pastRacesArrayList.add(new PastRacesIterativeModel(entry1.getKey().toString(), pastRacesModel));
                            // Writes each entry to standard output, separate from the Timber
                            // logging used elsewhere in this class.
                            System.out.println(entry1.getKey() + " " + entry1.getValue());
                        }
                        Map<String, Object> speedMedalsHashMap = UTILS.getMapper()
                                .convertValue(data.get("speedMedals"), Map.class);
                        SpeedMedalsModel speedMedalsModel = UTILS.getMapper().convertValue(speedMedalsHashMap, SpeedMedalsModel.class);

                        Map<String, Object> pointsTrophyHashMap = UTILS.getMapper().convertValue(data.get("pointsTrophy"), Map.class);
                        PointsTrophyModel pointsTrophyModel = UTILS.getMapper().convertValue(pointsTrophyHashMap, PointsTrophyModel.class);

                        ArrayList<SpeedTrophyCountry> speedTrophyCountryArrayList = new ArrayList<>();
                        speedMedalsCountryHashMap = UTILS.getMapper()
                                .convertValue(data.get("speedMedalsCountry"), Map.class);
                        for (Map.Entry<String, Object> entry1 : speedMedalsCountryHashMap.entrySet()) {
                            SpeedMedalsModel speedMedalsModel2 = UTILS.getMapper().convertValue(entry1.getValue(), SpeedMedalsModel.class);
                            // Keys are parsed as integer country ids, so a non-numeric key throws
                            // NumberFormatException.
                            speedTrophyCountryArrayList.add(new SpeedTrophyCountry(Integer.parseInt(entry1.getKey().toString()), speedMedalsModel2));
                            System.out.println(entry1.getKey() + " " + entry1.getValue());
                        }

                        pointsTrophyCountryHashMap = UTILS.getMapper().convertValue(data.get("pointsTrophyCountry"), Map.class);
                        for (Map.Entry<String, Object> entry1 : pointsTrophyCountryHashMap.entrySet()) {
                            PointsTrophyModel pointsTrophyModel2 = UTILS.getMapper().convertValue(entry1.getValue(), PointsTrophyModel.class);
                            pointsTrophyCountryArrayList.add(new PointsTrophyCountry(Integer.parseInt(entry1.getKey().toString()), pointsTrophyModel2));
                            System.out.println(entry1.getKey() + " " + entry1.getValue());
                        }

                        // The points-by-country list comes before the speed-by-country list, which
                        // is the order the ArchivedModel constructor takes here.
                        archivedModel = new ArchivedModel(pastRacesArrayList, speedMedalsModel, pointsTrophyModel,
                                pointsTrophyCountryArrayList, speedTrophyCountryArrayList, pointYTD);
                    } else {
                        // Default constructors are used here, whereas prepareArchivedEmptyData
                        // passes explicit zeros.
                        SpeedMedalsModel speedMedalsModel = new SpeedMedalsModel();
                        PointsTrophyModel pointsTrophyModel = new PointsTrophyModel();
                        archivedModel = new ArchivedModel(pastRacesArrayList, speedMedalsModel, pointsTrophyModel,
                                new ArrayList<>(), new ArrayList<>(), "0");
                    }
                    archivedInterface.success(archivedModel);
                })
                .addOnFailureListener(e -> {
                    // A failed read yields the zero-filled model. success runs before failed, as
                    // in getUserData.
                    ArchivedModel archivedModel = prepareArchivedEmptyData();
                    archivedInterface.success(archivedModel);
                    archivedInterface.failed(e.toString());
                });
    }

    /**
     * Empty lists, both medal models built with three zeros, and "0" as the year-to-date points.
     */
    private ArchivedModel prepareArchivedEmptyData() {
        ArrayList<PastRacesIterativeModel> pastRacesArrayList = new ArrayList<>();
        SpeedMedalsModel speedMedalsModel = new SpeedMedalsModel(0, 0, 0);
        PointsTrophyModel pointsTrophyModel = new PointsTrophyModel(0, 0, 0);
        return new ArchivedModel(pastRacesArrayList, speedMedalsModel, pointsTrophyModel, new ArrayList<>(),
                new ArrayList<>(), "0");
    }

    /**
     * Loads the league table for the current year. On success, null data becomes a model of four
     * empty lists. On failure, onFail runs first and then onSuccess gets four empty lists, the
     * reverse of the order used by the other loaders.
     */
    public void getArchivedYearLeagueTable(ArchivedYearLeagueTableInterface archivedYearLeagueTableInterface) {

        // substring(2) drops the first two characters, so a four-character year string gives its
        // last two characters as the document id. A string shorter than two characters would
        // throw.
        String currentYear = UTILS.getInstance().getCurrentYear();
        FirebaseFirestore.getInstance().collection("Tournaments")
                .document("ArchivedTournaments")
                .collection("YearLeagueTables")
                .document(currentYear.substring(2))
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    ArchivedYearLeagueTableModel archivedYearLeagueTableModel;
                    // A missing document gives null data, which prepareDataAndReturnObject turns
                    // into empty lists.
                    archivedYearLeagueTableModel = prepareDataAndReturnObject(documentSnapshot.getData());
                    archivedYearLeagueTableInterface.onSuccess(archivedYearLeagueTableModel);
                })
                .addOnFailureListener(e -> {
                    // Because onSuccess follows, the chain in getOGT_SharedLastUpdateData still
                    // completes, using an empty table, after its onFail logs the error.
                    archivedYearLeagueTableInterface.onFail(e.toString());
                    ArchivedYearLeagueTableModel archivedYearLeagueTableModel;
                    archivedYearLeagueTableModel = new ArchivedYearLeagueTableModel(new ArrayList<>(), new ArrayList<>(),
                            new ArrayList<>(), new ArrayList<>());
                    archivedYearLeagueTableInterface.onSuccess(archivedYearLeagueTableModel);
                });
    }

    /**
     * Each of the four sections is optional: an absent key leaves its list empty and unsorted. The
     * constructor takes the trophies list first, then countries, points and times.
     */
    private ArchivedYearLeagueTableModel prepareDataAndReturnObject(Map<String, Object> data) {
        ArchivedYearLeagueTableModel archivedYearLeagueTableModel;
        if (data == null) {
            archivedYearLeagueTableModel = new ArchivedYearLeagueTableModel(new ArrayList<>(), new ArrayList<>(),
                    new ArrayList<>(), new ArrayList<>());
            return archivedYearLeagueTableModel;
        }
        ArrayList<YltCountriesModel> yltCountriesModelArrayList = new ArrayList<>();
        if (data.get("ylt_countries") != null) {
            for (Map.Entry<String, Object> entry1 : ((Map<String, Object>) UTILS.getMapper().convertValue(data.get("ylt_countries"), Map.class)).entrySet()) {
                // Keys are country ids and values are point totals, both parsed through toString
                // into int.
                yltCountriesModelArrayList.add(new YltCountriesModel(Integer.parseInt(entry1.getKey().toString()), Integer.parseInt(entry1.getValue().toString())));
            }
            // Descending by points: country 5 with 120 and country 7 with 90 give [5, 7].
            Collections.sort(yltCountriesModelArrayList, Comparator.comparing(YltCountriesModel::getnPoints, Comparator.reverseOrder()));
        }

        ArrayList<CountriesTrophiesModel> countriesTrophiesModelArrayList = new ArrayList<>();
        if (data.get("countries_trophies") != null) {
            for (Map.Entry<String, Object> entry1 : ((Map<String, Object>) UTILS.getMapper().convertValue(data.get("countries_trophies"), Map.class)).entrySet()) {
                TrophiesModel trophiesModel = UTILS.getMapper().convertValue(entry1.getValue(), TrophiesModel.class);
                countriesTrophiesModelArrayList.add(new CountriesTrophiesModel(entry1.getKey().toString(), trophiesModel));
            }
            // Ascending by getCountryID.
            Collections.sort(countriesTrophiesModelArrayList, Comparator.comparing(CountriesTrophiesModel::getCountryID));
        }

        ArrayList<YltPointsModel> yltPointsModelArrayList = new ArrayList<>();
        if (data.get("ylt_point") != null) {
            for (Map.Entry<String, Object> entry1 : ((Map<String, Object>) UTILS.getMapper().convertValue(data.get("ylt_point"), Map.class)).entrySet()) {
                YltPointsSubModel yltPointsModels = UTILS.getMapper().convertValue(entry1.getValue(), YltPointsSubModel.class);
                yltPointsModelArrayList.add(new YltPointsModel(entry1.getKey().toString(), yltPointsModels));
            }
            // Descending by each entry's nPoints, so the highest scorer comes first.
            Collections.sort(yltPointsModelArrayList, Comparator.comparing(p -> p.getYltPnPointsModel().getnPoints(), Comparator.reverseOrder()));
        }

        ArrayList<YltTimeModel> yltTimeModels = new ArrayList<>();
        if (data.get("ylt_time") != null) {
            for (Map.Entry<String, Object> entry1 : ((Map<String, Object>) UTILS.getMapper().convertValue(data.get("ylt_time"), Map.class)).entrySet()) {
                YltTimeSubModel yltTimeModels1 = UTILS.getMapper().convertValue(entry1.getValue(), YltTimeSubModel.class);
                yltTimeModels.add(new YltTimeModel(entry1.getKey().toString(), yltTimeModels1));
            }
            // Descending by gold count, so the racer with the most golds comes first.
            Collections.sort(yltTimeModels, Comparator.comparing(p -> p.getYltTimeSubModel().getNsGold(), Comparator.reverseOrder()));
        }
        archivedYearLeagueTableModel = new ArchivedYearLeagueTableModel(countriesTrophiesModelArrayList,
                yltCountriesModelArrayList, yltPointsModelArrayList, yltTimeModels);
        return archivedYearLeagueTableModel;
    }

    /**
     * Decides which top300 country document to fetch. If topTimes has a key equal to uCountry, it
     * returns (true, uCountry). If topTimes has other keys, it returns (true, the first key in map
     * iteration order). If topTimes is empty or absent, it returns (false, uCountry). For example,
     * keys 3 and 9 with uCountry 5 give (true, 3 or 9).
     */
    private Pair<Boolean, Integer> isAnyOneRace(Map<String, Object> data, int uCountry) {
        boolean isPresent;
        int countryIdToSearch;
        Map<String, Object> topTimes;
        ArrayList<Long> topTimesLongArrayList = new ArrayList<>();
        ArrayList<TopCountryTimes> topCountryTimesArrayList = new ArrayList<>();
        topTimes = UTILS.getMapper().convertValue(data.get("topTimes"), Map.class);
        if (topTimes != null) {
            for (Map.Entry<String, Object> entry1 : topTimes.entrySet()) {
                ArrayList<Long> topArrayList = UTILS.getMapper().convertValue(entry1.getValue(),
                        ArrayList.class);
                topCountryTimesArrayList.add(new TopCountryTimes(Integer.parseInt(entry1.getKey().toString()), topArrayList));
                topTimesLongArrayList.addAll(topArrayList);

            }
        }
        // The filtered list is empty exactly when no entry's country id equals uCountry.
        if (topCountryTimesArrayList.stream()
                .filter(i -> i.getCountryId() == uCountry)
                .collect(Collectors.toList()).isEmpty()) {

            if (!topCountryTimesArrayList.isEmpty()) {
                countryIdToSearch = topCountryTimesArrayList.get(0).getCountryId();
                isPresent = true;
            } else {
                isPresent = false;
                countryIdToSearch = uCountry;
            }
        } else {
            isPresent = true;
            countryIdToSearch = uCountry;
        }
        return new Pair<>(isPresent, countryIdToSearch);
    }

    /**
     * The first read is the Shared/lastUpdate document. A failure of that read goes straight to
     * failed, and none of the chained loaders run.
     */
    public void getOGT_SharedLastUpdateData(String userUid, int uCountry, SharedLastUpdateInterface sharedLastUpdateInterface) {
        FirebaseFirestore.getInstance().collection("Tournaments")
                .document("OngoingTournament")
                .collection("Shared")
                .document("lastUpdate")
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    // A one-element array lets the nested anonymous callbacks, which can only
                    // capture effectively final locals, read the model assigned inside onSuccess.
                    SharedLastUpdateModel[] sharedLastUpdateModel = new SharedLastUpdateModel[1];
                    // The steps run strictly in sequence: country top300 document, archived user
                    // data, ongoing user data, then year league table. Only the last step calls
                    // sharedLastUpdateInterface.success. The inner failed and onFail handlers only
                    // log. Each of those loaders, however, calls its success path with an empty
                    // model before reporting failure, so the chain still completes with defaults.
                    // When the lastUpdate document has no data, a log line is written and
                    // sharedLastUpdateInterface.failed is called.
                    if (documentSnapshot.getData() != null) {
                        // When isAnyOneRace returns false, getCountryDataOfUser does no read and
                        // passes an empty map.
                        Pair<Boolean, Integer> anyOneRacePair = isAnyOneRace(documentSnapshot.getData(), uCountry);
                        getCountryDataOfUser(anyOneRacePair.first, anyOneRacePair.second, new OnCountryInterface() {
                            @Override
                            public void onSuccess(Map<String, Object> countryData) {
                                // countryData may be an empty map, which leaves the
                                // country-specific lists in the model empty.
                                sharedLastUpdateModel[0] =
                                        prepareDataForOnGoingTournamentLastUpdate(documentSnapshot.getData(), countryData);
                                getArchivedTournamentsData(userUid, new ArchivedInterface() {
                                    @Override
                                    public void success(ArchivedModel archivedModel) {
                                        // getLastUpdate is passed as getUserData's
                                        // tournamentStartTime, so the local cache key there
                                        // changes whenever the shared lastUpdate value changes.
                                        getUserData(userUid, sharedLastUpdateModel[0].getLastUpdate(),
                                                sharedLastUpdateModel[0].getEndTime(), new UserDataInterface() {
                                                    @Override
                                                    public void success(UserDataModel userDataModel) {
                                                        getArchivedYearLeagueTable(new ArchivedYearLeagueTableInterface() {
                                                            @Override
                                                            public void onSuccess(ArchivedYearLeagueTableModel archivedYearLeagueTableModel) {
                                                                // The week label and the year come from lastUpdate,
                                                                // while the value passed as the start time is the
                                                                // current UTC time at the moment of assembly.
                                                                String tournamentWeekNumber = UTILS.getInstance().ConvertMilliToTime(sharedLastUpdateModel[0].getLastUpdate());
                                                                int tournamentWeekYear = UTILS.getInstance().ConvertMilliToYear(sharedLastUpdateModel[0].getLastUpdate());
                                                                long tournamentStartTime = UTILS.getInstance().getUTCCurrentTimeInMilliseconds();
                                                                long tournamentEnd = sharedLastUpdateModel[0].getEndTime();
                                                                int tournamentCurrentWeek = Integer.parseInt(UTILS.getInstance().getCurrentWeekNo());
                                                                StartModelClass smc = new StartModelClass(1, 0, tournamentStartTime,
                                                                        tournamentEnd, 0,
                                                                        tournamentCurrentWeek,
                                                                        tournamentWeekYear,
                                                                        tournamentWeekNumber,
                                                                        sharedLastUpdateModel[0], archivedModel, userDataModel,
                                                                        archivedYearLeagueTableModel);
                                                                // The whole model is serialized with Gson and stored
                                                                // before success is called, so the stored copy
                                                                // matches what the caller receives.
                                                                String preference1 = new Gson().toJson(smc);
                                                                Timber.e("%s New Data Of StartModelClass Updated locally %s", TAG, smc.getSharedLastUpdateModel().getLastUpdate());
                                                                CommonKeyValueStore.saveLastUpdateSharedModel(preference1);
                                                                sharedLastUpdateInterface.success(smc);
                                                            }

                                                            @Override
                                                            public void onFail(String failed) {
                                                                Timber.e("Error getArchivedYearLeagueTable=> %s", failed);
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void failed(String msg) {
                                                        Timber.e("Error ArchivedTournamentsData=> %s", msg);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void failed(String msg) {
                                        Timber.e("Error ArchivedModel=> %s", msg);
                                    }
                                });
                            }
                        });
                    } else {
                        Timber.e("Error: %s", "No data available");
                        sharedLastUpdateInterface.failed("No data available");
                    }
                })
                .addOnFailureListener(e -> {
                    sharedLastUpdateInterface.failed(e.toString());
                });
    }

    /**
     * The scalar fields come from the lastUpdate document, and each of them is required: a missing
     * one makes toString throw. top300Points and top300Times come from the country document. The
     * country-level lists are filled only when that document's top300Points names the stored
     * country. allCountries, topTimes and topPoints come from the lastUpdate document.
     */
    private SharedLastUpdateModel prepareDataForOnGoingTournamentLastUpdate(Map<String, Object> data,
                                                                            Map<String, Object> top99CountryPoints) {
        SharedLastUpdateModel sharedLastUpdateModel = new SharedLastUpdateModel();
        long lastUpdate = Long.parseLong(data.get("lastUpdate").toString());
        long updateInterval = Long.parseLong(data.get("updateInterval").toString());
        int minimumSupportedVersion = Integer.parseInt(data.get("minimumSupportedVersion").toString());
        int level = Integer.parseInt(data.get("level").toString());
        int opType = Integer.parseInt(data.get("opType").toString());
        long tournamentStart = Long.parseLong(data.get("tournamentStartTime").toString());
        long tournamentEnd = Long.parseLong(data.get("tournamentEndTime").toString());
        long tournamentDuration = Long.parseLong(data.get("tournamentDuration").toString());
        sharedLastUpdateModel.setLastUpdate(lastUpdate);
        sharedLastUpdateModel.setLevel(level);
        sharedLastUpdateModel.setMinimumSupportedVersion(minimumSupportedVersion);
        sharedLastUpdateModel.setUpdateInterval(updateInterval);
        sharedLastUpdateModel.setOpType(opType);
        sharedLastUpdateModel.setStartTime(tournamentStart);
        sharedLastUpdateModel.setEndTime(tournamentEnd);

        sharedLastUpdateModel.setTournamentDuration(tournamentDuration);

        ArrayList<Top99Points> top99PointsArrayList = new ArrayList<>();
        Map<String, Object> top300PointsHashMap;
        // Becomes true only if some entry of top300Points has a uCountry equal to
        // CommonKeyValueStore.getTcountry().
        boolean isCountryTop300ToBeFetched = false;
        if (top99CountryPoints != null) {
            top300PointsHashMap = UTILS.getMapper().convertValue(top99CountryPoints.get("top300Points"),
                    Map.class);
            if (top300PointsHashMap != null) {
                for (Map.Entry<String, Object> entry : top300PointsHashMap.entrySet()) {
                    Top99PointsSubModel top99PointsSubModel = UTILS.getMapper().convertValue(entry.getValue(),
                            Top99PointsSubModel.class);
                    Top99Points top99Points = new Top99Points(entry.getKey().toString(), top99PointsSubModel);
                    top99PointsArrayList.add(top99Points);
                    // The check is against the stored country, not the uCountry passed to
                    // getOGT_SharedLastUpdateData. When probing loaded another country's document,
                    // the country lists are filled only if one of its entries carries the stored
                    // country.
                    if (top99Points.getTop99TimesSubModel().getuCountry() == CommonKeyValueStore.getTcountry()) {
                        isCountryTop300ToBeFetched = true;
                    }
                }
                // Descending by total points, so the top scorer is first.
                Collections.sort(top99PointsArrayList, Comparator.comparing(o -> o.getTop99TimesSubModel().getTotalPoints(),
                        Comparator.reverseOrder()));
            }
        }

        sharedLastUpdateModel.setTop99Points(top99PointsArrayList);

        ArrayList<Top99Points> top99CountryPointsArrayList = new ArrayList<>();
        // Skipped when the country document is null or when the stored country is not among the
        // top300Points entries.
        if (top99CountryPoints != null && isCountryTop300ToBeFetched) {
            Map<String, Object> countryTop300Points = UTILS.getMapper().convertValue(top99CountryPoints.get("countryTop300Points"),
                    Map.class);
            if (countryTop300Points != null) {
                for (Map.Entry<String, Object> entry : countryTop300Points.entrySet()) {
                    Top99PointsSubModel top99PointsSubModel = UTILS.getMapper().convertValue(entry.getValue(),
                            Top99PointsSubModel.class);
                    Top99Points top99Points = new Top99Points(entry.getKey().toString(), top99PointsSubModel);
                    top99CountryPointsArrayList.add(top99Points);
                }
                Collections.sort(top99CountryPointsArrayList, Comparator.comparing(o -> o.getTop99TimesSubModel().getTotalPoints(),
                        Comparator.reverseOrder()));
            }
        }
        sharedLastUpdateModel.setTop99CountryPoints(top99CountryPointsArrayList);

        ArrayList<Top99Times> top99TimesArrayList = new ArrayList<>();
        Map<String, Object> top300TimesHashMap;
        if (top99CountryPoints != null) {
            top300TimesHashMap = UTILS.getMapper().convertValue(top99CountryPoints.get("top300Times"),
                    Map.class);
            if (top300TimesHashMap != null) {
                for (Map.Entry<String, Object> entry : top300TimesHashMap.entrySet()) {
                    Top99TimesSubModel top99TimesSubModel = UTILS.getMapper()
                            .convertValue(entry.getValue(), Top99TimesSubModel.class);
                    Top99Times top99Times = new Top99Times(entry.getKey().toString(), top99TimesSubModel);
                    top99TimesArrayList.add(top99Times);
                }
                // Ascending by race time, so the fastest time comes first.
                Collections.sort(top99TimesArrayList, Comparator.comparing(o -> o.getTop99TimesSubModel().getRaceTime()));
            }
        }
        Timber.e("%s toptimesReflection", TAG);
        sharedLastUpdateModel.setTop99Times(top99TimesArrayList);

        ArrayList<Top99Times> top99CountryTimesArrayList = new ArrayList<>();
        if (top99CountryPoints != null && isCountryTop300ToBeFetched) {
            Map<String, Object> countryTop300Times = UTILS.getMapper().convertValue(top99CountryPoints.get("countryTop300Times"),
                    Map.class);
            if (countryTop300Times != null) {
                for (Map.Entry<String, Object> entry : countryTop300Times.entrySet()) {
                    Top99TimesSubModel top99TimesSubModel = UTILS.getMapper().convertValue(entry.getValue(),
                            Top99TimesSubModel.class);
                    Top99Times top99Times = new Top99Times(entry.getKey().toString(), top99TimesSubModel);
                    top99CountryTimesArrayList.add(top99Times);
                }
                Collections.sort(top99CountryTimesArrayList, Comparator.comparing(o -> o.getTop99TimesSubModel().getRaceTime()));
            }
        }
        sharedLastUpdateModel.setTop99CountryTimes(top99CountryTimesArrayList);
        ArrayList<AllCountries> allCountriesArrayList = new ArrayList<>();
        // Keys are parsed as integer country ids. A missing allCountries field leaves the list
        // empty.
        Map<String, Object> allCountryHashMap = UTILS.getMapper().convertValue(data.get("allCountries"), Map.class);
        if (allCountryHashMap != null) {
            for (Map.Entry<String, Object> entry : allCountryHashMap.entrySet()) {
                CountryRacePoint countryRacePoints = UTILS.getMapper().convertValue(entry.getValue(), CountryRacePoint.class);
                allCountriesArrayList.add(new AllCountries(Integer.parseInt(entry.getKey().toString()), countryRacePoints));
            }
            // Descending by race points. Collections.reverseOrder gives the same ordering as
            // Comparator.reverseOrder used elsewhere.
            Collections.sort(allCountriesArrayList, Comparator.comparing(o -> o.getCountryRacePoint().getRacePoints(), Collections.reverseOrder()));
        }
        sharedLastUpdateModel.setAllCountries(allCountriesArrayList);
        ArrayList<Long> topTimesLongArrayList = new ArrayList<>();
        ArrayList<TopCountryTimes> topCountryTimesArrayList = new ArrayList<>();
        // Each country's list is sorted ascending, and all times are then merged and sorted again.
        // For example, {"1":[30,10],"2":[20]} gives [10,30] and [20] per country and [10,20,30]
        // overall.
        Map<String, Object> topTimes = UTILS.getMapper().convertValue(data.get("topTimes"), Map.class);
        if (topTimes != null) {
            for (Map.Entry<String, Object> entry : topTimes.entrySet()) {
                ArrayList<Long> topArrayList = UTILS.getMapper().convertValue(entry.getValue(),
                        ArrayList.class);
                Collections.sort(topArrayList);
                topCountryTimesArrayList.add(new TopCountryTimes(Integer.parseInt(entry.getKey().toString()), topArrayList));
                topTimesLongArrayList.addAll(topArrayList);
            }
            Collections.sort(topTimesLongArrayList);
        }
        sharedLastUpdateModel.setTopTimes(topTimesLongArrayList);
        sharedLastUpdateModel.setTopCountryTimes(topCountryTimesArrayList);
        ArrayList<Long> topPointsArrayList = new ArrayList<>();
        ArrayList<TopCountryPoint> topCountryPointsArrayList = new ArrayList<>();
        Map<String, Object> topPoints = UTILS.getMapper().convertValue(data.get("topPoints"), Map.class);
        if (topPoints != null) {
            for (Map.Entry<String, Object> entry : topPoints.entrySet()) {
                ArrayList<Long> topArrayList = UTILS.getMapper().convertValue(entry.getValue(),
                        ArrayList.class);
                // Points are sorted in the opposite direction to times. For example,
                // {"4":[5,40],"6":[12]} gives [40,5] and [12] per country and [40,12,5] overall.
                Collections.sort(topArrayList, Collections.reverseOrder());
                int countryId = Integer.parseInt(entry.getKey().toString());
                topCountryPointsArrayList.add(new TopCountryPoint(countryId, topArrayList));
                topPointsArrayList.addAll(topArrayList);
            }
            Collections.sort(topPointsArrayList, Collections.reverseOrder());
        }
        sharedLastUpdateModel.setTopPoints(topPointsArrayList);
        sharedLastUpdateModel.setTopCountryPoints(topCountryPointsArrayList);
        return sharedLastUpdateModel;
    }

    // When the requested country has no top300 document, successive country ids are probed,
    // giving up with an empty result after 300 attempts.
    private void getCountryDataOfUser(boolean isAnyOneRace, int countryIdToSearch, OnCountryInterface onCountryInterface) {
        // When isAnyOneRace is false, no document is read and an empty map is returned at once.
        if (isAnyOneRace) {
            FirebaseFirestore.getInstance().collection("Tournaments")
                    .document("OngoingTournament")
                    .collection("Shared")
                    .document("top300_" + countryIdToSearch)
                    .get()
                    .addOnSuccessListener(documentSnapshot -> {
                        if (documentSnapshot.getData() != null) {
                            // Resetting here means the next chain starts probing from zero again.
                            countryReading = 0;
                            onCountryInterface.onSuccess(documentSnapshot.getData());
                        } else {
                            // After a miss, the counter is incremented and used as the next id, so
                            // probing continues from 1 rather than from the requested id. If every
                            // document is missing, ids 1 to 300 are tried after the first read,
                            // 301 reads in all, before the empty map is returned.
                            if (countryReading == 300) {
                                countryReading = 0;
                                onCountryInterface.onSuccess(new HashMap<>());
                                return;
                            }
                            countryReading++;
                            getCountryDataOfUser(isAnyOneRace, countryReading, onCountryInterface);
                        }
                    })
                    .addOnFailureListener(e -> {
                        // A failed read counts the same as a missing document, so a persistent
                        // error also causes up to 300 further reads before the empty result.
                        if (countryReading == 300) {
                            countryReading = 0;
                            onCountryInterface.onSuccess(new HashMap<>());
                            return;
                        }
                        countryReading++;
                        getCountryDataOfUser(isAnyOneRace, countryReading, onCountryInterface);
                    });
        } else {
            onCountryInterface.onSuccess(new HashMap<>());
        }
    }

    /**
     * Writes the model to Debug/{userId}/{currentDate}/{UTC}. A second report with the same getUTC
     * value in the same date collection replaces the earlier document.
     */
    public void reportLog(StartModelClass startModelClass, BaseInterface baseInterface) {
        FirebaseFirestore.getInstance().collection("Debug")
                .document(CommonKeyValueStore.getUserId())
                .collection(UTILS.getInstance().getCurrentDate())
                .document(UTILS.getInstance().getUTC())
                .set(startModelClass)
                .addOnSuccessListener(runnable -> baseInterface.success("Successfully Report Debug"))
                .addOnFailureListener(e -> baseInterface.failed(e.toString()));
    }

    /**
     * Reports through onSuccess in every case. A missing document or a failed read gives two empty
     * lists, so the caller cannot tell these outcomes from a country with no entries.
     */
    public void getCountryData(int tCountry, OnCountrySwitchInterface onCountrySwitchInterface) {
        FirebaseFirestore.getInstance().collection("Tournaments")
                .document("OngoingTournament")
                .collection("Shared")
                .document("top300_" + tCountry)
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    Map<String, Object> data = documentSnapshot.getData();
                    ArrayList<Top99Points> top99PointsArrayList = new ArrayList<>();
                    Map<String, Object> top300PointsHashMap;
                    if (data != null) {
                        top300PointsHashMap = UTILS.getMapper().convertValue(data.get("top300Points"),
                                Map.class);
                        if (top300PointsHashMap != null) {
                            for (Map.Entry<String, Object> entry : top300PointsHashMap.entrySet()) {
                                Top99PointsSubModel top99PointsSubModel = UTILS.getMapper().convertValue(entry.getValue(),
                                        Top99PointsSubModel.class);
                                Top99Points top99Points = new Top99Points(entry.getKey().toString(), top99PointsSubModel);
                                top99PointsArrayList.add(top99Points);
                            }
                            // Descending by total points, matching the order used in
                            // prepareDataForOnGoingTournamentLastUpdate.
                            Collections.sort(top99PointsArrayList, Comparator.comparing(o -> o.getTop99TimesSubModel().getTotalPoints(),
                                    Comparator.reverseOrder()));
                        }
                    }
                    ArrayList<Top99Times> top99TimesArrayList = new ArrayList<>();
                    Map<String, Object> top300TimesHashMap;
                    if (data != null) {
                        top300TimesHashMap = UTILS.getMapper().convertValue(data.get("top300Times"),
                                Map.class);
                        if (top300TimesHashMap != null) {
                            for (Map.Entry<String, Object> entry : top300TimesHashMap.entrySet()) {
                                Top99TimesSubModel top99TimesSubModel = UTILS.getMapper().convertValue(entry.getValue(),
                                        Top99TimesSubModel.class);
                                Top99Times top99Times = new Top99Times(entry.getKey().toString(), top99TimesSubModel);
                                top99TimesArrayList.add(top99Times);
                            }
                            // Ascending by race time, so the fastest time comes first.
                            Collections.sort(top99TimesArrayList, Comparator.comparing(o -> o.getTop99TimesSubModel().getRaceTime()));
                        }
                    }
                    onCountrySwitchInterface.onSuccess(top99PointsArrayList, top99TimesArrayList);
                }).addOnFailureListener(e -> {
                    onCountrySwitchInterface.onSuccess(new ArrayList<>(), new ArrayList<>());
                });
    }

    /**
     * Uses an exact equality query on Tname, so only a stored value identical to nameToCheck
     * counts as a match.
     */
    public void isNameUnique(String nameToCheck, InterfaceNameExist interfaceNameExist) {
        FirebaseFirestore.getInstance().collection("users")
                .whereEqualTo("Tname",nameToCheck)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // The callback receives true when at least one user already has this Tname, so
                    // true means the name is taken. A failed query also reports true, so the name
                    // is treated as taken.
                    if (queryDocumentSnapshots.isEmpty()) {
                        interfaceNameExist.onSuccess(false);
                    } else {
                        interfaceNameExist.onSuccess(true);
                    }
                })
                .addOnFailureListener(e -> interfaceNameExist.onSuccess(true));
    }
    /**
     * Listens to users/{userId} and reports true only when the document has a non-null
     * deviceUniqueId that differs from android_id. The listener registration is not kept, so
     * nothing in this class removes it.
     */
    public void manageRacerLogout(String android_id, InterfaceUserSignedInOnOther interfaceUserSignedInOnOther) {
        FirebaseFirestore.getInstance()
                .collection("users")
                .document(CommonKeyValueStore.getUserId())
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                        // Stays false when the document does not exist or has no deviceUniqueId,
                        // and false is reported in those cases.
                        Boolean isUserSignedInOnOtherDevices = false;
                        // A Firestore snapshot listener delivers the document's current state as
                        // soon as it is registered, and this skip drops that first event. Because
                        // the flag is never set back, a later registration on the same instance
                        // does not skip its own first event.
                        if (fistRunFlag){
                            fistRunFlag = false;
                            return;
                        }
                        if (value.exists()) {
                        if(value.contains("deviceUniqueId") && value.get("deviceUniqueId") != null) {
                            String deviceU_ID = value.get("deviceUniqueId").toString();
                            // A stored id "abc" with android_id "abc" reports false; a stored id
                            // "xyz" reports true.
                            isUserSignedInOnOtherDevices = !deviceU_ID.equals(android_id);
                            interfaceUserSignedInOnOther.onSuccess(isUserSignedInOnOtherDevices);
                        }else{
                            interfaceUserSignedInOnOther.onSuccess(isUserSignedInOnOtherDevices);
                        }
                    }else{
                    interfaceUserSignedInOnOther.onSuccess(isUserSignedInOnOtherDevices);
                    }
                    }
                });
    }

    /**
     * Writes tournamentCycle into Tournaments/Settings. No method in this class reads that
     * document.
     */
    public void resetTournament(BaseInterface baseInterface){

        Map<String,Object> map = new HashMap<>();
        map.put("tournamentCycle",4);
        // The merge writes only tournamentCycle and keeps every other Settings field. A
        // successful write is reported through success and a failed one through failed.
        FirebaseFirestore.getInstance().collection("Tournaments").document("Settings")
                .set(map, SetOptions.merge())
                .addOnSuccessListener(o -> baseInterface.success("Tournament rest on cloud initiate and will rest on coming update loop"))
                .addOnFailureListener(e -> baseInterface.failed("Failed to reset tournament on coming update loop"));
    }

    /**
     * Receives true when some user already has the requested Tname, or when the query failed.
     */
    public interface InterfaceNameExist {
        void onSuccess(Boolean isNameExist);
    }

    /**
     * Receives true when the user document's deviceUniqueId differs from this device's id, and
     * false otherwise.
     */
    public interface InterfaceUserSignedInOnOther {
        void onSuccess(Boolean isUserSignedInOnOtherDevice);
    }

    /**
     * getCountryDataOfUser passes either the fetched top300 document data or an empty HashMap,
     * never null.
     */
    private interface OnCountryInterface {
        void onSuccess(Map<String, Object> data);
    }

    /**
     * The points list arrives sorted descending by total points and the times list ascending by
     * race time. Both are empty when the document is missing or the read failed.
     */
    public interface OnCountrySwitchInterface {
        void onSuccess(ArrayList<Top99Points> top99PointsArrayList, ArrayList<Top99Times> top99TimesArrayList);
    }
}
