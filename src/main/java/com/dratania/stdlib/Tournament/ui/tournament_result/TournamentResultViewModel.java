/*
 * Loads and publishes tournament result data for the result screens. The archived year league
 * table is fetched through TournamentRepo, and its arrival is posted alongside a progress flag. A
 * user's tournament info is saved through Repository, and on success the name, city and country
 * are mirrored into CommonKeyValueStore. A finished race's model is rebuilt with the latest shared
 * update data and posted as an Event for the stats screen. Observers only see the state through
 * the LiveData getters.
 */
package com.dratania.stdlib.Tournament.ui.tournament_result;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.dratania.Models.User;
import com.dratania.stdlib.Account.AccountViewModel;
import com.dratania.stdlib.Repository;
import com.dratania.stdlib.Tournament.TournamentRepo;
import com.dratania.stdlib.Tournament.interfaces.ArchivedYearLeagueTableInterface;
import com.dratania.stdlib.Tournament.model.TournamentResultModel;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.ArchivedYearLeagueTableModel;
import com.dratania.stdlib.Tournament.ui.BaseViewModel;
import com.dratania.stdlib.Tournament.utils.Event;
import com.dratania.stdlib.Tournament.utils.TournamentLocalUpdateUtil;

import java.util.ArrayList;

import timber.log.Timber;

public class TournamentResultViewModel extends BaseViewModel {

    private Repository repo = Repository.getInstance();
    private MutableLiveData<ArchivedYearLeagueTableModel> archivedYearLeagueTableModelMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> isShowProgressBar = new MutableLiveData<>();
    private MutableLiveData<Event<TournamentResultModel>> tournamentResultStats = new MutableLiveData<>();
    private MutableLiveData<AccountViewModel.EndpointState> endpointState = new MutableLiveData<>();
    private MutableLiveData<String> message = new MutableLiveData<>();


    public TournamentResultViewModel(Application application) {
        super(application);
    }

    public LiveData<Boolean> getIsShowProgress() {
        return isShowProgressBar;
    }


    public LiveData<ArchivedYearLeagueTableModel> getArchivedYearLeagueTableModelLiveData() {
        return archivedYearLeagueTableModelMutableLiveData;
    }

    public LiveData<Event<TournamentResultModel>> getTournamentResultStat() {
        return tournamentResultStats;
    }


    /**
     * The progress flag is raised before the request, and onSuccess lowers it only after the table
     * has been published, so observers see the data before the spinner goes away.
     */
    public void getArchivedYearLeagueTableData() {
        isShowProgressBar.setValue(true);
        TournamentRepo.getInstance().getArchivedYearLeagueTable(new ArchivedYearLeagueTableInterface() {

            @Override
            public void onSuccess(ArchivedYearLeagueTableModel response) {
                archivedYearLeagueTableModelMutableLiveData.setValue(response);
                isShowProgressBar.setValue(false);
            }

            @Override
            public void onFail(String errorMessage) {

            }
        });

    }


    public void updateUserTournamentInfo(User modifiedUser) {
        // The response callback reports a state and a message; "TournamentInfo" is passed through
        // to updateUser as given.
        repo.updateUser(modifiedUser, "TournamentInfo", (response) -> {
            // Local values are overwritten only on SUCCESS, so a failed update leaves the
            // previously stored name, city and country in place.
            if (response.getResponseState() == AccountViewModel.EndpointState.SUCCESS) {
                CommonKeyValueStore.setTname(modifiedUser.getTname());
                CommonKeyValueStore.setTcity(modifiedUser.getTcity());
                CommonKeyValueStore.setTcountry(modifiedUser.getTcountry());
            }
            // Message and state are published on every response, whether it succeeded or not.
            message.setValue(response.getMessage());
            endpointState.setValue(response.getResponseState());
        });
    }


    /**
     * Builds the stats model only once computeRacesBeforeNextUpdateLoop delivers fresh shared
     * data, so the posted model mixes this race's answers and times with up-to-date rankings.
     */
    public void prepareStatsDataAndNavigate(TournamentResultModel tournamentResultModel) {
        showProgress(true);
        Timber.e("ResultAfterLoopTriggering => " + "yesIt's triggering");
        TournamentLocalUpdateUtil.getInstance().computeRacesBeforeNextUpdateLoop((previousTime, currentTime, newDataEvent) -> {
            Timber.e("newDataEvent => " + "mTournamentData.getTotalPoints(): " + tournamentResultModel.getTotalPoints());

            // Stays 0 when the races list is null or empty; otherwise the last race's total is
            // taken, e.g. with three races the element at index 2.
            long TOTAL_POINTS = 0L;
            if (newDataEvent.getUserData().getRacesList() != null) {
                if (newDataEvent.getUserData().getRacesList().size() > 0) {
                    TOTAL_POINTS = newDataEvent.getUserData().getRacesList().get(newDataEvent.getUserData().getRacesList().size() - 1).getTotalPoints();
                }
            }
            Timber.e("TOTAL_POINTS_of LASTRACE => " + TOTAL_POINTS);

            // Counts, race times, week, year, days left, operator, old time, game start and the
            // country-selection flag come from the incoming model; ranking lists, start, end,
            // last-update time and update interval come from the shared update model. Each list is
            // wrapped in a new ArrayList, so the built model holds its own list objects.
            TournamentResultModel mDefaultModelTRM = new TournamentResultModel(
                    tournamentResultModel.getCorrectAnswer(),
                    tournamentResultModel.getWrongAnswer(),
                    tournamentResultModel.getNewRaceTime(),
                    tournamentResultModel.getWeek(),
                    tournamentResultModel.getYear(),
                    tournamentResultModel.getDaysLeft(),
                    tournamentResultModel.getOperatorType(),
                    new ArrayList<>(newDataEvent.getSharedLastUpdateModel().getTopTimes()),
                    tournamentResultModel.getOldTime(),
                    newDataEvent.getSharedLastUpdateModel().getStartTime(),
                    TOTAL_POINTS,
                    new ArrayList<>(newDataEvent.getSharedLastUpdateModel().getAllCountries()),
                    tournamentResultModel.getGameStartTime(),
                    new ArrayList<>(newDataEvent.getSharedLastUpdateModel().getTopCountryTimes()),
                    new ArrayList<>(newDataEvent.getSharedLastUpdateModel().getTopCountryPoints()),
                    tournamentResultModel.isAllowCountrySelection(),
                    new ArrayList<>(newDataEvent.getSharedLastUpdateModel().getTop99CountryPoints()),
                    new ArrayList<>(newDataEvent.getSharedLastUpdateModel().getTop99CountryTimes()),
                    newDataEvent.getSharedLastUpdateModel().getLastUpdate(),
                    newDataEvent.getSharedLastUpdateModel().getEndTime(),
                    newDataEvent.getSharedLastUpdateModel().getUpdateInterval()
            );
            // Progress is hidden before the result is posted.
            showProgress(false);
            // postValue is used because this runs inside the util's callback rather than a direct
            // main-thread call.
            tournamentResultStats.postValue(new Event<>(mDefaultModelTRM));
        });
    }

}
