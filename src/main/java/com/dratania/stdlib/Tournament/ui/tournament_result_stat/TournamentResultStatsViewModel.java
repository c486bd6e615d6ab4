/*
 * Builds the ranking views for a tournament result screen. It covers race times and race points,
 * each either within the user's country or across all countries, plus a ranking of country totals.
 * Each setup method sorts the entries, finds the user's entry, and takes up to eight neighbours on
 * each side. The method stores those rows together with a summary of percentage text, rank-change
 * text, rank and total in a pair of cache fields. Every call then re-posts both to the two
 * LiveData streams. setUpModelData supplies the model all five methods read, and getDataOfTime and
 * getDataOfPoint turn a single value into a row by looking up its country and city.
 */
package com.dratania.stdlib.Tournament.ui.tournament_result_stat;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.dratania.stdlib.Tournament.model.TournamentResultModel;
import com.dratania.stdlib.Tournament.model.TournamentResultStatsGenricRecylModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.AllCountries;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Points;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Times;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.TopCountryPoint;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.TopCountryTimes;
import com.dratania.stdlib.Tournament.model.utilModel.PointWithCountry;
import com.dratania.stdlib.Tournament.model.utilModel.TimeWithCountry;
import com.dratania.stdlib.Tournament.model.utilModel.TopResultViewUtil;
import com.dratania.stdlib.Tournament.ui.BaseViewModel;
import com.dratania.stdlib.Tournament.utils.Constants;
import com.dratania.stdlib.Tournament.utils.Event;
import com.dratania.stdlib.Tournament.utils.UTILS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import kotlin.Triple;

/**
 * showProgress is not declared here, so it comes from BaseViewModel or its ancestors.
 */
public class TournamentResultStatsViewModel extends BaseViewModel {

    /**
     * Set by setUpModelData. Each setup method calls model getters outside its null guard, so this
     * must be set before any setup method runs.
     */
    private TournamentResultModel model;

    /**
     * Each triple caches one view's result: the rows, the user's index in the full sorted list
     * (not the user's position among the rows), and true for time rows or false for point rows. A
     * triple stays null until its setup method first runs and is reused on every later call.
     */
    private Triple<List<TournamentResultStatsGenricRecylModel>, Integer, Boolean> countryPointComputationTriple = null;
    private Triple<List<TournamentResultStatsGenricRecylModel>, Integer, Boolean> globalPointComputationTriple = null;
    private Triple<List<TournamentResultStatsGenricRecylModel>, Integer, Boolean> globalSpeedComputationTriple = null;
    private Triple<List<TournamentResultStatsGenricRecylModel>, Integer, Boolean> countrySpeedComputationTriple = null;
    private Triple<List<TournamentResultStatsGenricRecylModel>, Integer, Boolean> globalAllCountriesRankComputationTriple = null;

    /**
     * Header summaries cached alongside the triple of the same view. Each is built in the same
     * block, so it is non-null exactly when its triple is.
     */
    private TopResultViewUtil topResultViewUtilSpeed = null;
    private TopResultViewUtil topResultViewUtilCountrySpeed = null;
    private TopResultViewUtil topResultViewUtilPoint = null;
    private TopResultViewUtil topResultViewUtilCountryPoint = null;
    private TopResultViewUtil topResultViewUtilGlobalAllCountryPoint = null;

    /**
     * The Boolean in the Pair is true for the global speed, global point and all-countries views,
     * and false for the two country-scoped views.
     */
    private MutableLiveData<Event<Pair<Boolean, Triple<List<TournamentResultStatsGenricRecylModel>, Integer, Boolean>>>>
            tournamentResultStats = new MutableLiveData<>();

    private MutableLiveData<Event<TopResultViewUtil>> topResultViewUtil = new MutableLiveData<>();


    public TournamentResultStatsViewModel(Application application) {
        super(application);
    }

    /**
     * Replaces only the model, not the cached triples and summaries. A view that has already been
     * computed keeps posting its earlier result after a new model is set.
     */
    public void setUpModelData(TournamentResultModel model) {
        this.model = model;
    }

    public MutableLiveData<Event<Pair<Boolean, Triple<List<TournamentResultStatsGenricRecylModel>, Integer, Boolean>>>> getTournamentResultStatRecylModel() {
        return tournamentResultStats;
    }

    public MutableLiveData<Event<TopResultViewUtil>> getTopResultViewUtil() {
        return topResultViewUtil;
    }

    /**
     * Builds one time row: formatted time text, the country of the first entry with this exact
     * time (-1 if none), and the city of the first top-99 race with this time (-1 if none).
     */
    private TournamentResultStatsGenricRecylModel getDataOfTime(long time, List<TimeWithCountry> allTimeWithCountryList, int timeRank) {

        String racerTimeString = UTILS.getInstance().convertMilliToMinSecMilli(time);


        int countryId = -1;

        // Matching is by time alone, so when two countries share a time, both rows get the country
        // of whichever entry comes first in the list.
        List<TimeWithCountry> timeWithCountryList = allTimeWithCountryList.stream()
                .filter(timeWithCountryNode -> time == timeWithCountryNode.getTime())
                .collect(Collectors.toList());

        if (timeWithCountryList.size() > 0) {
            countryId = timeWithCountryList.get(0).getCountryId();
        }


        int cityId = -1;
        // The city is looked up in the model's top-99 country times, not in the list passed in, so
        // a time missing there yields city -1 even when its country was found.
        List<Top99Times> times = model.getTop99CountryTimes().stream()
                .filter(topCountryTimes -> time == topCountryTimes.getTop99TimesSubModel().getRaceTime())
                .collect(Collectors.toList());

        if (times.size() > 0) {
            Top99Times top99Times = times.get(0);
            cityId = top99Times.getTop99TimesSubModel().getCityID();
        }


        // Math.toIntExact throws ArithmeticException if the time does not fit in an int. timeRank
        // is stored exactly as the caller passes it.
        return new TournamentResultStatsGenricRecylModel(racerTimeString, countryId, Math.toIntExact(time), timeRank, cityId);

    }

    /**
     * Builds one point row: point text, the entry's country if an entry with the same country and
     * point exists in allCountryPoint (else -1), and the city of the first top-99 entry with the
     * same total points.
     */
    private TournamentResultStatsGenricRecylModel getDataOfPoint(PointWithCountry country, List<PointWithCountry> allCountryPoint, int pointRank) {

        String racerPointsString = Long.toString(country.getPoint());


        int countryId = -1;

        // Both fields must match, so countryId ends up as country's own id whenever it is in the
        // list, and -1 when it is not.
        List<PointWithCountry> pointWithCountries = allCountryPoint.stream()
                .filter(pointWithCountryNode -> (country.getCountryId() == pointWithCountryNode.getCountryId()) && (country.getPoint() == pointWithCountryNode.getPoint()))
                .collect(Collectors.toList());

        if (pointWithCountries.size() > 0) {
            countryId = pointWithCountries.get(0).getCountryId();
        }

        int cityId = -1;
        // City matching uses the point value only. If another racer in the top-99 list has the
        // same total, the first such racer's city is used.
        List<Top99Points> top99Points = model.getTop99CountryPoints().stream()
                .filter(topCountryTimes -> country.getPoint() == topCountryTimes.getTop99TimesSubModel().getTotalPoints())
                .collect(Collectors.toList());

        if (top99Points.size() > 0) {
            Top99Points points = top99Points.get(0);
            cityId = points.getTop99TimesSubModel().getCityID();
        }


        // Throws ArithmeticException if the point total exceeds int range.
        return new TournamentResultStatsGenricRecylModel(racerPointsString, countryId, Math.toIntExact(country.getPoint()), pointRank, cityId);

    }

    //list of times, index of new time
    public void setupGlobalSpeedData() {

        // The progress flag is on only while the cached result is missing and being built. The off
        // call and the posts below run on every call.
        showProgress(true);

        if (globalSpeedComputationTriple == null) {

            List<TournamentResultStatsGenricRecylModel> timeList = new ArrayList<>();

            List<Long> allTimesList = new ArrayList<>();

            List<TimeWithCountry> timeWithCountryList = new ArrayList<>();
            if (model != null) {
                // Flattens every country's top times into one list, and in parallel into
                // country-tagged entries so rows can show a country.
                model.getTopCountryTimes().forEach(topCountryTimes -> {

                    allTimesList.addAll(topCountryTimes.getTopTimes());

                    for (Long time : topCountryTimes.getTopTimes()) {
                        TimeWithCountry timeWithCountry = new TimeWithCountry(topCountryTimes.getCountryId(), time);
                        timeWithCountryList.add(timeWithCountry);
                    }

                });

            }

            // Ascending order, so index 0 is the fastest time and rank = index + 1.
            Collections.sort(allTimesList);


            // Collections.sort is stable: entries with equal times keep their collection order,
            // which decides the country getDataOfTime picks.
            Collections.sort(timeWithCountryList, Comparator.comparing(TimeWithCountry::getTime));

            List<Long> allTimeBehindUserList = new ArrayList<>();

            List<Long> allTimeAheadOfUser = new ArrayList<>();

            // An old time of 0 means there is no earlier time, so the new time is used. Otherwise
            // the better (smaller) of the two is used, e.g. old 61000 and new 59500 gives 59500.
            boolean isLowestTime = (model.getOldTime() == 0);

            Long newPracticeTime = isLowestTime ? model.getNewRaceTime() : Math.min(model.getNewRaceTime(), model.getOldTime());

            // indexOf returns -1 when the time is absent. Then the first loop adds nothing, the
            // user row gets rank -1, and the second loop starts at 0 and lists the first eight
            // times.
            int userIndex = allTimesList.indexOf(newPracticeTime);

            int size = allTimesList.size();
            int userRank = userIndex + 1;


            // Window example: with 20 times and userIndex 10, rows come from indices 2 to 9, then
            // the user, then 11 to 18, giving 17 rows. With size 0 or 1, only the user row is
            // added.
            if (size > 1) {
                int start = Math.max(userIndex - 8, 0);
                for (int i = start; i < userIndex; ++i) {
                    long time = allTimesList.get(i);
                    // The rank passed is the index of the first equal time, not i. It is
                    // zero-based, and equal times share one index.
                    timeList.add(getDataOfTime(time, timeWithCountryList, allTimesList.indexOf(time)));

                    allTimeBehindUserList.add(time);

                }
            }


            timeList.add(getDataOfTime(newPracticeTime, timeWithCountryList, allTimesList.indexOf(newPracticeTime)));


            if (size > 1) {
                // Clamped to the last index so the loop stays in bounds near the end of the list.
                int end = Math.min(userIndex + 8, size - 1);
                for (int i = userRank; i <= end; ++i) {

                    long time = allTimesList.get(i);
                    timeList.add(getDataOfTime(time, timeWithCountryList, allTimesList.indexOf(time)));

                    allTimeAheadOfUser.add(time);

                }
            }

            // The stored index is the user's index in allTimesList, so with eight rows above it
            // the user row sits at position 8 of timeList.
            globalSpeedComputationTriple = new Triple<>(timeList, userIndex, true);


            // Only the first element of the pair racerPercentage returns is kept, as the header's
            // percentage text.
            String globalTimePercentage = UTILS.getInstance().racerPercentage(userRank, allTimesList.size()).first;


            // Speed views carry an empty rank-change string; only point views compute one.
            topResultViewUtilSpeed = new TopResultViewUtil(globalTimePercentage, "", userRank, allTimesList.size());

        }
        showProgress(false);
        // postValue may be called from any thread and delivers on the main thread. Each call wraps
        // the cached objects in a fresh Event.
        this.topResultViewUtil.postValue(new Event<>(topResultViewUtilSpeed));
        tournamentResultStats.postValue(new Event<>(new Pair<>(true, globalSpeedComputationTriple)));

    }

    public void setUpCountrySpeedData() {

        showProgress(true);
        // Read on every call, but only used when the cache is empty, so a later change of country
        // does not affect a cached result.
        int userCountry = Constants.T_CURRENT_USER_COUNTRY_ID();
        if (countrySpeedComputationTriple == null) {

            List<TournamentResultStatsGenricRecylModel> genricRecylModels = new ArrayList<>();

            List<Long> allTimesList = new ArrayList<>();

            List<TimeWithCountry> timeWithCountryList = new ArrayList<>();

            if (model != null) {
                // Only the first time group whose country matches is used. If none matches, both
                // lists stay empty and only the user row is built.
                List<TopCountryTimes> countryTimesList = model.getTopCountryTimes().stream()
                        .filter(topCountryTimes -> userCountry == topCountryTimes.getCountryId())
                        .collect(Collectors.toList());

                if (!countryTimesList.isEmpty()) {
                    TopCountryTimes countryTimes = countryTimesList.get(0);

                    allTimesList.addAll(countryTimes.getTopTimes());


                    for (Long time : countryTimes.getTopTimes()) {
                        if (time == model.getOldTimeBackup()) {
                            timeWithCountryList.add(new TimeWithCountry(countryTimes.getCountryId(), time));
                        } else {
                            timeWithCountryList.add(new TimeWithCountry(countryTimes.getCountryId(), time));
                        }

                    }


                }

            }

            // Same ascending order as the global view, so the window and rank logic below mirror
            // setupGlobalSpeedData.
            Collections.sort(allTimesList);


            Collections.sort(timeWithCountryList, Comparator.comparing(TimeWithCountry::getTime));

            List<Long> allTimeBehindUserList = new ArrayList<>();

            List<Long> allTimeAheadOfUser = new ArrayList<>();

            boolean isLowestTime = (model.getOldTime() == 0);

            Long newPracticeTime = isLowestTime ? model.getNewRaceTime() : Math.min(model.getNewRaceTime(), model.getOldTime());

            int userIndex = allTimesList.indexOf(newPracticeTime);

            int size = allTimesList.size();
            int userRank = userIndex + 1;


            if (size > 1) {
                int start = Math.max(userIndex - 8, 0);
                for (int i = start; i < userIndex; ++i) {
                    long time = allTimesList.get(i);
                    genricRecylModels.add(getDataOfTime(time, timeWithCountryList, allTimesList.indexOf(time)));

                    allTimeBehindUserList.add(time);

                }
            }


            genricRecylModels.add(getDataOfTime(newPracticeTime, timeWithCountryList, allTimesList.indexOf(newPracticeTime)));


            if (size > 1) {
                int end = Math.min(userIndex + 8, size - 1);
                for (int i = userRank; i <= end; ++i) {

                    long time = allTimesList.get(i);
                    genricRecylModels.add(getDataOfTime(time, timeWithCountryList, allTimesList.indexOf(time)));

                    allTimeAheadOfUser.add(time);

                }
            }

            countrySpeedComputationTriple = new Triple<>(genricRecylModels, userIndex, true);


            // timeWithCountryList holds one entry per time here, so its size equals allTimesList's
            // size.
            String globalTimePercentage = UTILS.getInstance().racerPercentage(userRank, timeWithCountryList.size()).first;


            topResultViewUtilCountrySpeed = new TopResultViewUtil(globalTimePercentage, "", userRank, timeWithCountryList.size());

        }
        showProgress(false);
        this.topResultViewUtil.postValue(new Event<>(topResultViewUtilCountrySpeed));
        // Posted with false to mark the country scope.
        tournamentResultStats.postValue(new Event<>(new Pair<>(false, countrySpeedComputationTriple)));


    }


    public void setUpGlobalPointData() {

        showProgress(true);

        int userCountry = Constants.T_CURRENT_USER_COUNTRY_ID();


        if (globalPointComputationTriple == null) {

            List<TournamentResultStatsGenricRecylModel> genricRecylModels = new ArrayList<>();

            List<Long> allPointsList = new ArrayList<>();

            List<PointWithCountry> timeWithCountryList = new ArrayList<>();

            int previousRank = -1;

            if (model != null) {


                // The loop overwrites this on each match, so it ends as the last entry in
                // collection order that has the user's country and the old total.
                PointWithCountry prevUserPointCountry = null;
                for (TopCountryPoint topCountryPoint : model.getTopCountryPoints()) {

                    allPointsList.addAll(topCountryPoint.getTopPoints());

                    for (Long points : topCountryPoint.getTopPoints()) {
                        PointWithCountry pointWithCountry = new PointWithCountry(topCountryPoint.getCountryId(), points);

                        if (pointWithCountry.getPoint() == model.getTotalPoints() && pointWithCountry.getCountryId() == userCountry) {
                            prevUserPointCountry = pointWithCountry;
                        }
                        timeWithCountryList.add(pointWithCountry);

                    }

                }

                // The previous rank is taken from the list sorted by points. indexOf returning -1
                // makes it 0.
                Collections.sort(timeWithCountryList, Comparator.comparing(PointWithCountry::getPoint, Collections.reverseOrder()));
                previousRank = timeWithCountryList.indexOf(prevUserPointCountry) + 1;

            }

            // allPointsList is sorted but not read again; the ranking uses timeWithCountryList.
            Collections.sort(allPointsList, Collections.reverseOrder());

            Collections.sort(timeWithCountryList, Comparator.comparing(PointWithCountry::getPoint, Collections.reverseOrder()));

            List<Long> allTimeBehindUserList = new ArrayList<>();

            List<Long> allTimeAheadOfUser = new ArrayList<>();

            // The user's entry is searched at the new total, totalPoints plus currentRacePoints,
            // and must also carry the user's country.
            List<PointWithCountry> pointWithCountryList2 = timeWithCountryList.stream()
                    .filter(pointWithCountry -> (pointWithCountry.getPoint() == (model.getTotalPoints() + model.getCurrentRacePoints())) && (pointWithCountry.getCountryId() == userCountry))
                    .collect(Collectors.toList());

            PointWithCountry userPointsWC = null;
            int userIndex = -1;

            // If no entry matches, userEntry appends one and re-sorts the list, so size and all
            // indices below include it. previousRank was taken before that insertion.
            userPointsWC = userEntry(timeWithCountryList, pointWithCountryList2, userCountry, model.getTotalPoints() + model.getCurrentRacePoints());
            userIndex = timeWithCountryList.indexOf(userPointsWC);

            int size = timeWithCountryList.size();
            // indexOf relies on PointWithCountry.equals to find the object returned by userEntry.
            int userRank = userIndex + 1;


            if (size > 1) {
                int start = Math.max(userIndex - 8, 0);
                for (int i = start; i < userIndex; ++i) {

                    PointWithCountry pointWithCountry = timeWithCountryList.get(i);

                    genricRecylModels.add(getDataOfPoint(pointWithCountry, timeWithCountryList, timeWithCountryList.indexOf(pointWithCountry)));

                    allTimeBehindUserList.add(pointWithCountry.getPoint());

                }
            }


            // The user row gets the zero-based userIndex as its rank, in the same way the
            // neighbour rows get their indexOf value.
            genricRecylModels.add(getDataOfPoint(userPointsWC, timeWithCountryList, userIndex));


            if (size > 1) {
                int end = Math.min(userIndex + 8, size - 1);
                for (int i = userRank; i <= end; ++i) {

                    PointWithCountry pointWithCountry = timeWithCountryList.get(i);

                    genricRecylModels.add(getDataOfPoint(pointWithCountry, timeWithCountryList, timeWithCountryList.indexOf(pointWithCountry)));

                    allTimeAheadOfUser.add(pointWithCountry.getPoint());

                }
            }

            // false as the third element marks point rows.
            globalPointComputationTriple = new Triple<>(genricRecylModels, userIndex, false);


            String globalTimePercentage = UTILS.getInstance().racerPercentage(userRank, timeWithCountryList.size()).first;

            // Example: previous rank 12 and new rank 9 gives "+3". A drop, no change, or a
            // previousRank of 0 (old entry not found) gives a non-positive value and leaves the
            // string empty.
            int rankChanged = previousRank - userRank;
            String rankChangedString = "";

            if (rankChanged > 0) {
                rankChangedString = "+" + rankChanged;
            }

            topResultViewUtilPoint = new TopResultViewUtil(globalTimePercentage, rankChangedString, userRank, timeWithCountryList.size());

        }
        showProgress(false);
        this.topResultViewUtil.postValue(new Event<>(topResultViewUtilPoint));
        tournamentResultStats.postValue(new Event<>(new Pair<>(true, globalPointComputationTriple)));

    }

    public void setUpCountryPointData() {

        showProgress(true);

        int userCountry = Constants.T_CURRENT_USER_COUNTRY_ID();

        if (countryPointComputationTriple == null) {

            List<TournamentResultStatsGenricRecylModel> genricRecylModels = new ArrayList<>();

            List<Long> allPointsList = new ArrayList<>();

            List<PointWithCountry> timeWithCountryList = new ArrayList<>();

            int previousRank = -1;

            if (model != null) {

                // Only the first points group for the user's country is used. An empty result
                // leaves the list empty, so userEntry adds the sole entry and the user ranks 1 of
                // 1.
                List<TopCountryPoint> countryTimesList = model.getTopCountryPoints().stream()
                        .filter(topCountryTimes -> userCountry == topCountryTimes.getCountryId())
                        .collect(Collectors.toList());


                if (!countryTimesList.isEmpty()) {
                    TopCountryPoint countryTimes = countryTimesList.get(0);

                    allPointsList.addAll(countryTimes.getTopPoints());


                    for (Long points : countryTimes.getTopPoints()) {
                        if (points == model.getTotalPoints()) {
                            timeWithCountryList.add(new PointWithCountry(countryTimes.getCountryId(), points));
                        } else {
                            timeWithCountryList.add(new PointWithCountry(countryTimes.getCountryId(), points));
                        }

                    }


                }

                // Computed from the list in the order getTopPoints returned it, before the
                // descending sort below. orElse(-1) + 1 turns a missing old total into 0.
                previousRank = IntStream.range(0, timeWithCountryList.size())
                        .filter(i -> timeWithCountryList.get(i).getPoint() == (model.getTotalPoints()))
                        .findFirst().orElse(-1) + 1;


            }

            Collections.sort(allPointsList, Collections.reverseOrder());

            // Descending, so index 0 holds the most points. A stable sort keeps equal totals in
            // their original order.
            Collections.sort(timeWithCountryList, Comparator.comparing(PointWithCountry::getPoint, Collections.reverseOrder()));

            List<Long> allTimeBehindUserList = new ArrayList<>();

            List<Long> allTimeAheadOfUser = new ArrayList<>();




            List<PointWithCountry> pointWithCountryList2 = timeWithCountryList.stream()
                    .filter(pointWithCountry -> (pointWithCountry.getPoint() == (model.getTotalPoints() + model.getCurrentRacePoints())) && (pointWithCountry.getCountryId() == userCountry))
                    .collect(Collectors.toList());

            int userIndex = -1;
            PointWithCountry userPointsWC = null;

            // As in the global view, a missing new total is inserted and the list re-sorted before
            // the user's index is read.
            userPointsWC = userEntry(timeWithCountryList, pointWithCountryList2, userCountry, model.getTotalPoints() + model.getCurrentRacePoints());
            userIndex = timeWithCountryList.indexOf(userPointsWC);

            int size = timeWithCountryList.size();
            int userRank = userIndex + 1;


            if (size > 1) {
                int start = Math.max(userIndex - 8, 0);
                for (int i = start; i < userIndex; ++i) {

                    PointWithCountry pointWithCountry = timeWithCountryList.get(i);

                    genricRecylModels.add(getDataOfPoint(pointWithCountry, timeWithCountryList, timeWithCountryList.indexOf(pointWithCountry)));

                    allTimeBehindUserList.add(pointWithCountry.getPoint());

                }
            }


            // The user row is built the same way as its neighbours, but with userIndex passed
            // directly.
            genricRecylModels.add(getDataOfPoint(userPointsWC, timeWithCountryList, userIndex));


            if (size > 1) {
                int end = Math.min(userIndex + 8, size - 1);
                for (int i = userRank; i <= end; ++i) {

                    PointWithCountry pointWithCountry = timeWithCountryList.get(i);

                    genricRecylModels.add(getDataOfPoint(pointWithCountry, timeWithCountryList, timeWithCountryList.indexOf(pointWithCountry)));

                    allTimeAheadOfUser.add(pointWithCountry.getPoint());

                }
            }

            // Stored index is the user's position in timeWithCountryList, not in the row list.
            countryPointComputationTriple = new Triple<>(genricRecylModels, userIndex, false);


            String globalTimePercentage = UTILS.getInstance().racerPercentage(userRank, timeWithCountryList.size()).first;

            // Same rank-change rule as the global point view: only an improvement produces text.
            int rankChanged = previousRank - userRank;
            String rankChangedString = "";

            if (rankChanged > 0) {
                rankChangedString = "+" + rankChanged;
            }

            topResultViewUtilCountryPoint = new TopResultViewUtil(globalTimePercentage, rankChangedString, userRank, timeWithCountryList.size());

        }
        showProgress(false);

        this.topResultViewUtil.postValue(new Event<>(topResultViewUtilCountryPoint));
        // Posted with false for the country scope.
        tournamentResultStats.postValue(new Event<>(new Pair<>(false, countryPointComputationTriple)));

    }


    public void setUpGlobalCountryData() {

        showProgress(true);

        int userCountry = Constants.T_CURRENT_USER_COUNTRY_ID();

        if (globalAllCountriesRankComputationTriple == null) {

            List<TournamentResultStatsGenricRecylModel> genricRecylModels = new ArrayList<>();

            List<PointWithCountry> timeWithCountryList = new ArrayList<>();

            int previousRank = -1;

            PointWithCountry prevUserCountry = null;

            if (model != null) {

                // One entry per country with its race points. The entry for the user's country is
                // kept so it can be replaced below; if the country appears twice, the last one is
                // kept.
                for (AllCountries allCountries : model.getAllCountriesArrayList()) {
                    long point = allCountries.getCountryRacePoint().getRacePoints();
                    if (allCountries.getCountryID() == userCountry) {
                        prevUserCountry = new PointWithCountry(allCountries.getCountryID(), point);
                        timeWithCountryList.add(prevUserCountry);
                    } else {
                        timeWithCountryList.add(new PointWithCountry(allCountries.getCountryID(), point));
                    }
                }

                // Position in the order the model supplies the countries, before any sorting. It
                // is 0 when the user's country is absent, since indexOf returns -1.
                previousRank = timeWithCountryList.indexOf(prevUserCountry) + 1;
                long prevPoints = 0;
                if (prevUserCountry != null) {
                    // ArrayList.remove(Object) drops the first element equal to the saved entry,
                    // so the old total is not ranked twice.
                    timeWithCountryList.remove(prevUserCountry);
                    prevPoints = prevUserCountry.getPoint();
                }

                // Example: 100 stored points plus 30 from this race gives 130. A missing country
                // starts from 0, so it enters with just the race points.
                long newPointGained = prevPoints + model.getCurrentRacePoints();
                prevUserCountry = new PointWithCountry(Constants.T_CURRENT_USER_COUNTRY_ID(), newPointGained);
                // The new entry is appended last, so after the stable sort below it comes after
                // any country with the same total.
                timeWithCountryList.add(prevUserCountry);
            }


            // Descending by points, so index 0 is the leading country.
            Collections.sort(timeWithCountryList, Comparator.comparing(PointWithCountry::getPoint, Collections.reverseOrder()));

            List<Long> allTimeBehindUserList = new ArrayList<>();

            List<Long> allTimeAheadOfUser = new ArrayList<>();


            // Looks up the replacement entry, which the model-null branch would leave null.
            int userIndex = timeWithCountryList.indexOf(prevUserCountry);

            int size = timeWithCountryList.size();
            int userRank = userIndex + 1;


            if (size > 1) {
                int start = Math.max(userIndex - 8, 0);
                for (int i = start; i < userIndex; ++i) {

                    PointWithCountry pointWithCountry = timeWithCountryList.get(i);
                    long allPoints = pointWithCountry.getPoint();

                    genricRecylModels.add(getDataOfPoint(pointWithCountry, timeWithCountryList, timeWithCountryList.indexOf(pointWithCountry)));

                    allTimeBehindUserList.add(allPoints);

                }
            }

            long userPoint = prevUserCountry.getPoint();
            // The user's country row takes its rank from indexOf, which equals userIndex.
            genricRecylModels.add(getDataOfPoint(prevUserCountry, timeWithCountryList, timeWithCountryList.indexOf(prevUserCountry)));


            if (size > 1) {
                int end = Math.min(userIndex + 8, size - 1);
                for (int i = userRank; i <= end; ++i) {

                    PointWithCountry pointWithCountry = timeWithCountryList.get(i);
                    long allPoints = pointWithCountry.getPoint();

                    genricRecylModels.add(getDataOfPoint(pointWithCountry, timeWithCountryList, timeWithCountryList.indexOf(pointWithCountry)));

                    allTimeAheadOfUser.add(allPoints);

                }
            }

            // The third element is false because these rows show point totals.
            globalAllCountriesRankComputationTriple = new Triple<>(genricRecylModels, userIndex, false);


            String globalTimePercentage = UTILS.getInstance().racerPercentage(userRank, timeWithCountryList.size()).first;

            int rankChanged = previousRank - userRank;
            String rankChangedString = "";

            // A positive difference means the country moved up, e.g. from 7th to 4th gives "+3".
            // Otherwise the string stays empty.
            if (rankChanged > 0) {
                rankChangedString = "+" + rankChanged;
            }

            topResultViewUtilGlobalAllCountryPoint = new TopResultViewUtil(globalTimePercentage, rankChangedString, userRank, timeWithCountryList.size());

        }
        showProgress(false);

        this.topResultViewUtil.postValue(new Event<>(topResultViewUtilGlobalAllCountryPoint));
        // Posted with true, as the all-countries ranking is a global view.
        tournamentResultStats.postValue(new Event<>(new Pair<>(true, globalAllCountriesRankComputationTriple)));

    }

    /**
     * The user's entry: the first of matches, or else a new entry of the user's country with
     * points, added to list in descending points order.
     */
    private static PointWithCountry userEntry(List<PointWithCountry> list, List<PointWithCountry> matches, int country, long points) {
        // A match from the caller is already in list, so list is left unchanged.
        if (matches.size() > 0)
            return matches.get(0);
        PointWithCountry entry = new PointWithCountry(country, points);
        // This mutates the caller's list, which is why callers read size and indices only after
        // this call.
        list.add(entry);
        // The stable sort places the new entry after existing entries with the same points, since
        // it was appended last.
        Collections.sort(list, Comparator.comparing(PointWithCountry::getPoint, Collections.reverseOrder()));
        return entry;
    }
}
