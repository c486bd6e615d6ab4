/*
 * Holds game-screen state as LiveData: the current level, assignment data, an assignment flag, the
 * list of games and the count of successful trials. The level and the per-level trial count are
 * read from CommonKeyValueStore once, at construction. Games and successful trials also follow two
 * repository streams, which are subscribed on the io scheduler and delivered on the main thread.
 * Writes go out through the repository: storeUserProgress packs a game id, a trial count and a
 * move count into one level id, and storeUserExerciseData reports its result through
 * assignmentProgressSent.
 */
package com.melnodex.muhammed.operationsgames.activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonRepository;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Models.Assignmentsdata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OperationViewModel extends ViewModel {
    private CommonRepository commonRepository = CommonRepository.getInstance();
    private MutableLiveData<Integer> level;
    private MutableLiveData<Assignmentsdata> assignmentsdataMutableLiveData;
    private MutableLiveData<Boolean> exercisesAssignment;
    /**
     * Public so that observers can watch for the outcome of storeUserExerciseData; it holds the
     * flag that the repository callback passes back.
     */
    public MutableLiveData<Boolean> assignmentProgressSent;
    /**
     * A plain int read once at construction, so this instance never sees later changes in the
     * store.
     */
    private int levelSuccessfulTrials;
    private MutableLiveData<List<Game>> games = new MutableLiveData<>();
    private MutableLiveData<Integer> successfulTrials;

    public OperationViewModel() {
        level = new MutableLiveData<>();
        level.setValue(CommonKeyValueStore.getLevel());
        assignmentsdataMutableLiveData = new MutableLiveData<>();
        exercisesAssignment = new MutableLiveData<>();
        assignmentProgressSent = new MutableLiveData<>();
        levelSuccessfulTrials = CommonKeyValueStore.getLevelSuccessfulTrials();
        // Seeded with the repository's current list so that observers get a value before the
        // stream emits.
        games.setValue(CommonRepository.getInstance().getGames());
        successfulTrials = new MutableLiveData<>();

        // Results are observed on the main thread because onNext calls setValue, which LiveData
        // allows only on the main thread.
        CommonRepository.getInstance().getGamesSubject().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<List<Game>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Game> games) {
                        OperationViewModel.this.games.setValue(games);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        CommonRepository.getInstance().getSuccessfulTrialsSubject().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer trials) {
                        successfulTrials.setValue(trials);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * An unset flag is treated as false, so callers never unbox a null.
     */
    public Boolean getExercisesAssignment() {
        if (this.exercisesAssignment != null && this.exercisesAssignment.getValue() != null)
            return exercisesAssignment.getValue();
        return false;
    }

    public void setExercisesAssignment(Boolean exercisesAssignment) {
        this.exercisesAssignment.setValue(exercisesAssignment);
    }

    public MutableLiveData<Assignmentsdata> getAssignmentData() {
        return assignmentsdataMutableLiveData;
    }

    public void setAssignmentData(Assignmentsdata assignmentsdata) {
        assignmentsdataMutableLiveData.setValue(assignmentsdata);
    }

    public void setLevel(int newLevel) {
        level.setValue(newLevel);
    }

    public MutableLiveData<Integer> getLevel() {
        return level;
    }

    public int getLevelSuccessfulTrials() {
        return levelSuccessfulTrials;
    }

    public MutableLiveData<List<Game>> getGames() {
        return games;
    }

    /**
     * Returns 0 until the trials stream has emitted at least once.
     */
    public int getSuccessfulTrials() {
        if (this.successfulTrials != null && this.successfulTrials.getValue() != null)
            return successfulTrials.getValue();
        return 0;
    }

    public String getUsername() {
        return CommonKeyValueStore.getUsername();
    }

    public void storeUserProgress(int gameId, int numberOfSuccessfulTrials, int numberOfMoves) {
        // The three numbers are sent as one encoded level id, together with the stored username.
        commonRepository.addCompletedExcerciseData(CommonUtils.encodeLevelId(gameId, numberOfSuccessfulTrials, numberOfMoves), getUsername());
    }

    public void storeUserExerciseData(Assignmentsdata assignmentsdata) {
        commonRepository.addCompletedAssignmentData(assignmentsdata, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean completed) throws Exception {
                // The repository's completion flag is republished for observers of
                // assignmentProgressSent.
                assignmentProgressSent.setValue(completed);
            }
        });
    }

    public enum EndpointState {
        SUCCESS, FAILURE, LOADING;
    }

}
