/*
 * Holds screen state as LiveData: level, game list, successful-trial count, assignment data and
 * related flags. The constructor seeds level, levelSuccessfulTrials and games from
 * CommonKeyValueStore and CommonRepository. It then subscribes to the repository's games and
 * successful-trials streams and copies each emission into the matching LiveData. Progress writes
 * go through CommonRepository, and the assignment write reports back through
 * assignmentProgressSent.
 */
package com.dratania.fraction.activity;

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

public class FractionViewModel extends ViewModel {

    private MutableLiveData<Integer> level;
    private MutableLiveData<List<Game>> games;
    private MutableLiveData<Integer> successfulTrials;
    private CommonRepository commonRepository = CommonRepository.getInstance();
    /**
     * Read once in the constructor and never refreshed, unlike successfulTrials, which follows the
     * repository stream.
     */
    private int levelSuccessfulTrials;

    private MutableLiveData<Assignmentsdata> assignmentsdataMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> exercisesAssignment = new MutableLiveData<>();
    /**
     * Package-private; holds the flag the repository passes back after storeUserExerciseData.
     */
    MutableLiveData<Boolean> assignmentProgressSent = new MutableLiveData<>();

    public MutableLiveData<Boolean> getExercisesAssignment() {
        return exercisesAssignment;
    }

    public void setExercisesAssignment(Boolean flag) {
        this.exercisesAssignment.setValue(flag);
    }

    public MutableLiveData<Assignmentsdata> getAssignmentData() {
        return assignmentsdataMutableLiveData;
    }

    public void setAssignmentData(Assignmentsdata assignmentsdata) {
        this.assignmentsdataMutableLiveData.setValue(assignmentsdata);
    }

    public FractionViewModel() {
        level = new MutableLiveData<>();
        successfulTrials = new MutableLiveData<>();
        // Level starts from the value stored in CommonKeyValueStore; setLevel changes only this
        // LiveData.
        level.setValue(CommonKeyValueStore.getLevel());
        levelSuccessfulTrials = CommonKeyValueStore.getLevelSuccessfulTrials();
        games = new MutableLiveData<>();
        // Seeds the list with the repository's current games, so observers have a value even
        // before the stream emits.
        games.setValue(CommonRepository.getInstance().getGames());
        // The subscription runs on the io scheduler but is observed on the main thread, because
        // MutableLiveData.setValue must be called on the main thread.
        CommonRepository.getInstance().getGamesSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Game>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Game> games) {
                        FractionViewModel.this.games.setValue(games);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        CommonRepository.getInstance().getSuccessfulTrialsSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer successfulTrials) {
                        FractionViewModel.this.successfulTrials.setValue(successfulTrials);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void setLevel(int level) {
        this.level.setValue(level);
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

    public int getSuccessfulTrials() {
        // Yields 0 until the successful-trials stream has emitted, since that LiveData starts with
        // no value.
        if (successfulTrials == null || successfulTrials.getValue() == null) {
            return 0;
        }
        return successfulTrials.getValue();
    }

    public String getUsername() {
        return CommonKeyValueStore.getUsername();
    }

    public void storeUserProgress(int levelNo, int activityNo, int exerciseNo) {
        // Packs the level, activity and exercise numbers into one id with
        // CommonUtils.encodeLevelId and records it under the stored username.
        commonRepository.addCompletedExcerciseData(CommonUtils.encodeLevelId(levelNo, activityNo, exerciseNo), getUsername());
    }

    public void storeUserExerciseData(Assignmentsdata assignmentsdata) {
        // The Boolean the repository hands to this Consumer is forwarded unchanged to
        // assignmentProgressSent for observers.
        commonRepository.addCompletedAssignmentData(assignmentsdata, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean flag) throws Exception {
                assignmentProgressSent.setValue(flag);
            }
        });
    }
}
