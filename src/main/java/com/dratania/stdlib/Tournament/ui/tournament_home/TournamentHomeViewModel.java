/*
 * Feeds the tournament home screen through LiveData streams for toasts, scores, countdown texts
 * and the start-button state. setUpdateParameters loads the next-update time, the shared end time
 * and the tournament end time from a JSON model kept in CommonKeyValueStore. On resume, a loop
 * polls every 10 seconds and fetches fresh shared data from TournamentRepo when due, then
 * recomputes the races through TournamentLocalUpdateUtil and posts the results.
 * manageTournamentTime runs a second 10-second loop that reads the same timing fields. Both loops
 * run only while isResumeFlag is set.
 */
package com.dratania.stdlib.Tournament.ui.tournament_home;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.dratania.Models.User;
import com.dratania.stdlib.Account.AccountViewModel;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Repository;
import com.dratania.stdlib.Tournament.TournamentRepo;
import com.dratania.stdlib.Tournament.interfaces.BaseInterface;
import com.dratania.stdlib.Tournament.interfaces.SharedLastUpdateInterface;
import com.dratania.stdlib.Tournament.model.StartModelClass;
import com.dratania.stdlib.Tournament.model.archived.ArchivedModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Points;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Times;
import com.dratania.stdlib.Tournament.model.temp.UserDataModel;
import com.dratania.stdlib.Tournament.ui.BaseViewModel;
import com.dratania.stdlib.Tournament.utils.Constants;
import com.dratania.stdlib.Tournament.utils.Event;
import com.dratania.stdlib.Tournament.utils.TournamentLocalUpdateUtil;
import com.dratania.stdlib.Tournament.utils.UTILS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Triple;

import needle.Needle;

import timber.log.Timber;

public class TournamentHomeViewModel extends BaseViewModel {

    private static final String TAG = "TournamentHomeViewModel";
    private final Repository repo;
    /**
     * Run condition shared by both loops: onResume sets it and onPause clears it. Each loop checks
     * it once per pass.
     */
    private final AtomicBoolean isResumeFlag = new AtomicBoolean(true);
    /**
     * Incremented each time an update loop starts; older loops exit when it no longer matches.
     */
    private final AtomicInteger updateLoopGeneration = new AtomicInteger(0);
    /**
     * Set by onResume when the stored country has changed. It forces a fetch on the update loop's
     * next pass and is cleared when that fetch starts.
     */
    protected boolean tempCustomUpdateLoopTrigger = false;
    /**
     * Single-element array written by setUpdateParameters. Once the current time passes it, the
     * update loop fetches on every pass that has no fetch in flight.
     */
    private final long[] endTime = new long[]{0L};
    private long tournamentEndTime;

    /**
     * Null until setUpdateParameters first runs, so showMomentsAgo and manageTournamentStartButton
     * need it loaded before they run.
     */
    private long[] nextUpdateTimeInUnix;
    private long tournamentLastUpdate;
    private final MutableLiveData<Boolean> isSavedSuccess = new MutableLiveData<>();
    private final MutableLiveData<Pair<Boolean, UserDataModel>> userData = new MutableLiveData<>();
    private final MutableLiveData<ArchivedModel> archivedModelMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<AccountViewModel.EndpointState> endpointState = new MutableLiveData<>();
    private final MutableLiveData<Event<Pair<ArrayList<Top99Points>, ArrayList<Top99Times>>>> countrySwitchedData = new MutableLiveData<>();
    private final MutableLiveData<Event<StartModelClass>> newDataForStartModelClassToReflect = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> toast = new MutableLiveData<>();
    private final MutableLiveData<Event<Long>> numberOfRightsAnswer = new MutableLiveData<>();
    private final MutableLiveData<Event<Long>> userTotalPoints = new MutableLiveData<>();
    private final MutableLiveData<Event<String[]>> dayTimeLeft = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> nextExpectedUpdate = new MutableLiveData<>();
    private final MutableLiveData<Event<Triple<Boolean, String, String>>> tournamentStartButton = new MutableLiveData<>();


    public TournamentHomeViewModel(@NonNull Application application) {
        super(application);
        repo = Repository.getInstance();
    }

    public LiveData<Boolean> getSavedSuccess() {
        return isSavedSuccess;
    }

    public LiveData<Event<Long>> getNumberOfRights() {
        return numberOfRightsAnswer;
    }

    public LiveData<Event<Long>> getUserTotalPoints() {
        return userTotalPoints;
    }

    public LiveData<Pair<Boolean, UserDataModel>> getUserData() {
        return userData;
    }

    public LiveData<ArchivedModel> getArchivedData() {
        return archivedModelMutableLiveData;
    }

    public LiveData<Event<Pair<ArrayList<Top99Points>, ArrayList<Top99Times>>>> getCountrySwitchedData() {
        return countrySwitchedData;
    }

    public LiveData<Event<StartModelClass>> getNewDataForStartModelClassToReflect() {
        return newDataForStartModelClassToReflect;
    }

    public LiveData<Event<String>> getToast() {
        return toast;
    }

    public LiveData<Event<String[]>> getDayTimeLeft() {
        return dayTimeLeft;
    }

    public MutableLiveData<AccountViewModel.EndpointState> getEndpointState() {
        return endpointState;
    }

    public MutableLiveData<Event<String>> getNextExpectedUpdate() {
        return nextExpectedUpdate;
    }

    public LiveData<Event<Triple<Boolean, String, String>>> getTournamentStartButton() {
        return tournamentStartButton;
    }


    /**
     * Copies the name, city and country to CommonKeyValueStore only on SUCCESS, but posts the
     * message and the state either way. It uses setValue, so the callback must arrive on the main
     * thread.
     */
    public void updateUserTournamentInfo(User model) {
        repo.updateUser(model, "TournamentInfo", response -> {
            if (response.getResponseState() == AccountViewModel.EndpointState.SUCCESS) {
                CommonKeyValueStore.setTname(model.getTname());
                CommonKeyValueStore.setTcity(model.getTcity());
                CommonKeyValueStore.setTcountry(model.getTcountry());
            }
            toast.setValue(new Event<>(response.getMessage()));
            endpointState.setValue(response.getResponseState());
        });
    }

    /**
     * Posts the points list and the times list together as one Event, so observers get both in a
     * single update.
     */
    public void getCountryData(int countryId) {

        showProgress(true);

        TournamentRepo.getInstance().getCountryData(countryId, (data, countryWise) -> {

            showProgress(false);
            countrySwitchedData.postValue(new Event<>(new Pair<>(data, countryWise)));

        });
    }

    /**
     * Parses the stored JSON and recomputes every timing field. For example, lastUpdate 1,000,000
     * and updateInterval 600,000 give a next update at 1,610,000 ms.
     */
    private void setUpdateParameters() {
        String lastUpdateModelString = CommonKeyValueStore.getLastUpdateSharedModel();
        StartModelClass startModelClass = new Gson().fromJson(lastUpdateModelString, StartModelClass.class);
        long lastUpdate = startModelClass.getSharedLastUpdateModel().getLastUpdate();
        long updateInterval = startModelClass.getSharedLastUpdateModel().getUpdateInterval();
        endTime[0] = startModelClass.getSharedLastUpdateModel().getEndTime();
        // Next update is expected 10 seconds after the server's update interval elapses
        nextUpdateTimeInUnix = new long[]{lastUpdate + updateInterval + 10000L};
        tournamentEndTime = startModelClass.getTournamentEndTime();
        tournamentLastUpdate = startModelClass.getSharedLastUpdateModel().getLastUpdate();
    }


    /**
     * Loads the timing fields synchronously, then increments the generation before starting the
     * loop. Any earlier loop, even one that slept through a pause and resume, then exits at its
     * next check.
     */
    private void updateDataAfterMinutes() {

        setUpdateParameters();

        Timber.e("%s updateLoop Attached", TAG);
        // Prevents overlapping fetches. It is cleared when a fetch starts and set again only after
        // the success callback has posted its results, or on failure.
        AtomicBoolean fetchedStartCheck = new AtomicBoolean(true);
        final int loopGeneration = updateLoopGeneration.incrementAndGet();

        Needle.onBackgroundThread().execute(() -> {

            while (isResumeFlag.get() && loopGeneration == updateLoopGeneration.get()) {

                Timber.e("%s updateLoop running every 30 sec check", TAG);
                long utcCurrentTimeInMillis = UTILS.getInstance().getUTCCurrentTimeInMilliseconds();

                // For example, with the next update due at 1,610,000 and the time now 1,612,000,
                // the first condition holds and a fetch starts.
                if (fetchedStartCheck.get() && (utcCurrentTimeInMillis >= nextUpdateTimeInUnix[0] || utcCurrentTimeInMillis > endTime[0] || tempCustomUpdateLoopTrigger)) {

                    fetchedStartCheck.set(false);
                    tempCustomUpdateLoopTrigger = false;

                    showProgress(true);
                    Timber.e("showProgressDialog => true");

                    TournamentRepo.getInstance().getOGT_SharedLastUpdateData(Constants.T_CURRENT_USER_ID, Constants.T_CURRENT_USER_COUNTRY_ID(), new SharedLastUpdateInterface() {
                        @Override
                        public void success(StartModelClass startModelClass1) {

                            // Reloads the timing fields from the stored model, so the next due
                            // time reflects what is stored after the fetch.
                            setUpdateParameters();

                            // The progress indicator is hidden and the fetch guard reopened only
                            // inside this callback, after all three values are posted.
                            TournamentLocalUpdateUtil.getInstance().computeRacesBeforeNextUpdateLoop((currentUserRight, userTotalScore, newStartModelClass) -> {

                                // When REPORT_DATA_FIREBASE is on, the new model is also sent
                                // through reportLog, and its message is shown whether it succeeds
                                // or fails.
                                if (Constants.REPORT_DATA_FIREBASE) {
                                    TournamentRepo.getInstance().reportLog(newStartModelClass, new BaseInterface() {
                                        @Override
                                        public void success(String message) {


                                            toast.postValue(new Event<>(message));

                                        }

                                        @Override
                                        public void failed(String message) {


                                            toast.postValue(new Event<>(message));

                                        }
                                    });
                                }

                                newDataForStartModelClassToReflect.postValue(new Event<>(newStartModelClass));
                                numberOfRightsAnswer.postValue(new Event<>(currentUserRight));
                                userTotalPoints.postValue(new Event<>(userTotalScore));
                                Timber.e("UserTotalPoints => " + userTotalScore);

                                showProgress(false);
                                Timber.e("showProgressDialog => false");


                                fetchedStartCheck.set(true);

                            });
                        }

                        @Override
                        public void failed(String message) {

                            // Reopens the guard so that a later pass can retry; with the due time
                            // unchanged, the retry comes about 10 seconds later.
                            fetchedStartCheck.set(true);

                            showProgress(false);

                            toast.postValue(new Event<>("Failed To get data from firestore " + message));


                        }
                    });
                }

                // This sleep sets the 10-second polling rate. An interruption is shown as a toast
                // and the loop continues.
                try {
                    Thread.sleep(10000L);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast.postValue(new Event<>(e.getMessage()));
                }
            }
        });
    }


    /**
     * Shows the countdown once on the calling thread, then refreshes all three displays every 10
     * seconds. It does not check the generation, so each call adds another loop, and all of them
     * stop when isResumeFlag is cleared.
     */
    void manageTournamentTime() {
        Context mContext = getApplication().getApplicationContext();

        showTimeDayLeft(mContext);
        Needle.onBackgroundThread().execute(() -> {
            while (isResumeFlag.get()) {

                showMomentsAgo(mContext);
                showTimeDayLeft(mContext);
                manageTournamentStartButton();

                try {
                    Thread.sleep(10000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void manageTournamentStartButton() {
        Context mContext = getApplication().getApplicationContext();

        long utcMilliSecond = UTILS.getInstance().getUTCCurrentTimeInMilliseconds();


        boolean isEnded = utcMilliSecond > tournamentEndTime;
        boolean isRacesComplete = false;
        boolean isTournamentStartedDisabled = false;
        boolean isTournamentUpdateDisbled = false;
        String timeLeft = "", racesToday = "";


        ArrayList<String> racesDates = CommonKeyValueStore.getRacesDateBonus();
        // Today's race count is the number of times the current date, measured against 2pm UTC,
        // appears in the stored dates. Five or more means today's races are complete.
        int frequency = Collections.frequency(racesDates, UTILS.getInstance().getCurrentDateWRT2pmUTC());
        Timber.e("RacesDates => " + racesDates);
        if (frequency >= 5) {
            isRacesComplete = true;
        }

        if (Constants.DISABLE_TOURNAMENT_START_TILL > utcMilliSecond) {
            isTournamentStartedDisabled = true;
        }
        if (utcMilliSecond > nextUpdateTimeInUnix[0]) {
            isTournamentUpdateDisbled = true;
        }

        boolean isDisabled = isEnded || isRacesComplete || isTournamentStartedDisabled || isTournamentUpdateDisbled;

        // The wait text is filled only when today's races are complete. It counts down to the next
        // reset, with the unit words shortened to d, h and m.
        if (isRacesComplete) {

            long todayEndTime = manage2pmUTCTime(utcMilliSecond);

            Timber.e("TodayEndTime in Milliseconds" + todayEndTime);

            timeLeft = UTILS.getInstance().
                    getTimeLeft(mContext, utcMilliSecond, todayEndTime)
                    .replace(mContext.getString(R.string.days_left), "d")
                    .replace(mContext.getString(R.string.hour_left), "h")
                    .replace(mContext.getString(R.string.minutes_left), "m");


        }
        // Shows the raw count over 5, so it reads 6/5 if six matching dates are stored.
        racesToday = mContext.getString(R.string.races_today) + " " + (frequency) + "/5";


        tournamentStartButton.postValue(new Event<>(new Triple<>(isDisabled, timeLeft, racesToday)));
    }

    /**
     * Returns the next daily reset, capped at the tournament end. For example, at 15:00 UTC
     * today's 2pm has passed, so adding 86,400,000 ms gives tomorrow's 2pm.
     */
    private long manage2pmUTCTime(long utcTimeInMillis) {
        long today2pmUTCInMilliseconds = UTILS.getInstance().get2pmUtcInMilliseconds();
        // Once today's 2pm UTC has passed, the daily reset moves to tomorrow
        if (utcTimeInMillis > today2pmUTCInMilliseconds) {
            today2pmUTCInMilliseconds += 86400000L;
        }
        // A reset time that differs from the stored one is saved, and the record of today's races
        // is cleared. Only the races-complete branch calls this method.
        if (today2pmUTCInMilliseconds != CommonKeyValueStore.getTRacesTodayCheck()) {
            CommonKeyValueStore.setTRacesTodayCheck(today2pmUTCInMilliseconds);
            CommonKeyValueStore.clearTRacesToday();
        }
        return Math.min(tournamentEndTime, today2pmUTCInMilliseconds);
    }

    private void showTimeDayLeft(Context mContext) {
        long utcCurrentTimeInMillis = UTILS.getInstance().getUTCCurrentTimeInMilliseconds();

        String timeLeft = UTILS.getInstance().getTimeLeft(mContext, utcCurrentTimeInMillis, tournamentEndTime);

        // Splitting on single spaces lets observers place each token of the time-left text
        // separately.
        String timeLeftArray[] = timeLeft.split(" ");


        dayTimeLeft.postValue(new Event<>(timeLeftArray));

    }

    private void showMomentsAgo(Context mContext) {

        long utcCurrentTimeInMillis = UTILS.getInstance().getUTCCurrentTimeInMilliseconds();

        long differenceInMilliSeconds = nextUpdateTimeInUnix[0] - utcCurrentTimeInMillis;

        // toMinutes truncates toward zero, so 150,000 ms gives 2 and an overdue -90,000 ms gives
        // -1.
        long differenceInMinutes = TimeUnit.MILLISECONDS.toMinutes(differenceInMilliSeconds);


        String finalTime = mContext.getResources().getString(R.string.next_update_minutes, differenceInMinutes);

        nextExpectedUpdate.postValue(new Event<>(finalTime));

    }

    /**
     * Both loops stop at their next check, which can be up to 10 seconds later. A fetch already in
     * flight still completes and posts its results.
     */
    public void onPause() {
        Timber.e("isResumeFlag onPause");
        isResumeFlag.set(false);

    }

    /**
     * After restarting the update loop, a change of country sets the trigger so that the loop
     * fetches without waiting for the due time. The local recompute below posts results straight
     * away, without waiting for the network.
     */
    protected void onResume() {
        Timber.e("isResumeFlag onResume");

        isResumeFlag.set(true);

        updateDataAfterMinutes();


        if (CommonKeyValueStore.getTcountry() != Constants.userOldCountryId) {
            tempCustomUpdateLoopTrigger = true;
        }

        // Recorded after the comparison, so the trigger fires only once for each change of
        // country.
        Constants.userOldCountryId = CommonKeyValueStore.getTcountry();

        showProgress(true);

        TournamentLocalUpdateUtil.getInstance().computeRacesBeforeNextUpdateLoop((currentUserRight, userTotalScore, newStartModelClass) -> {

            if (Constants.REPORT_DATA_FIREBASE) {
                TournamentRepo.getInstance().reportLog(newStartModelClass, new BaseInterface() {
                    @Override
                    public void success(String message) {
                        toast.postValue(new Event<>("OnResumeLoad" + message));
                    }

                    @Override
                    public void failed(String message) {

                        toast.postValue(new Event<>(message));

                    }
                });
            }

            showProgress(false);

            newDataForStartModelClassToReflect.postValue(new Event<>(newStartModelClass));
            numberOfRightsAnswer.postValue(new Event<>(currentUserRight));
            userTotalPoints.postValue(new Event<>(userTotalScore));

        });

    }

    /**
     * Shows the result message as a toast whether the reset succeeds or fails.
     */
    public void resetTournament() {
        TournamentRepo.getInstance().resetTournament(new BaseInterface() {
            @Override
            public void success(String message) {
                toast.postValue(new Event<>(message));
            }

            @Override
            public void failed(String message) {
                toast.postValue(new Event<>(message));

            }
        });
    }


}
