/*
 * Holds the state of a level-based exercise screen as LiveData: the current level, the game list,
 * a successful-trial count, assignment flags and data, and a test-mode flag. On construction it
 * fills the game list from the shared repository at once. It then subscribes to two repository
 * streams and copies each emission, on the main thread, into games and successfulTrials.
 * storeUserExerciseData passes assignment data to the repository and publishes the reported status
 * in assignmentProgressSent. username and levelSuccessfulTrials are plain fields that nothing
 * observes.
 */
package com.dratania.code;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dratania.common.common.CommonRepository;
import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Models.Assignmentsdata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CodingViewModel extends ViewModel {

    /**
     * Ten states; setLevel maps a 1-based number n to values()[n-1].
     */
    public enum LevelState {
        ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN
    }

    private CommonRepository commonRepository;
    private MutableLiveData<LevelState> level;
    private MutableLiveData<List<Game>> games;
    private MutableLiveData<Integer> successfulTrials;
    private MutableLiveData<Boolean> exercisesAssignment;
    private MutableLiveData<Assignmentsdata> assignmentData;
    /**
     * Receives the Boolean status reported back through storeUserExerciseData, so observers can
     * react once saving finishes.
     */
    public MutableLiveData<Boolean> assignmentProgressSent;
    private MutableLiveData<Boolean> teacherTestGame;
    private String username;
    private int levelSuccessfulTrials;

    public CodingViewModel() {
        commonRepository = CommonRepository.getInstance();
        level = new MutableLiveData<>();
        games = new MutableLiveData<>();
        successfulTrials = new MutableLiveData<>();
        exercisesAssignment = new MutableLiveData<>();
        assignmentData = new MutableLiveData<>();
        assignmentProgressSent = new MutableLiveData<>();
        teacherTestGame = new MutableLiveData<>();
        // games holds the repository's current list immediately, before the subject delivers any
        // emission.
        games.setValue(CommonRepository.getInstance().getGames());
        // Emissions are switched to the main thread because LiveData.setValue must be called
        // there.
        CommonRepository.getInstance().getGamesSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Game>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Game> value) {
                        // Each emitted list replaces the previous value and notifies active
                        // observers.
                        games.setValue(value);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // successfulTrials follows this stream alone, which is separate from the plain
        // levelSuccessfulTrials field.
        CommonRepository.getInstance().getSuccessfulTrialsSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer value) {
                        successfulTrials.setValue(value);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public Boolean getTeacherTestGame() { return teacherTestGame.getValue(); }

    public void setTeacherTestGame(Boolean testMode) { teacherTestGame.setValue(testMode); }

    public LiveData<LevelState> getLevel() {
        return level;
    }

    // level is 1-based
    public void setLevel(int level) {
        // Accepts 1 to 10. For example, 3 sets THREE, while 0 or 11 leave the level unchanged.
        if (level > 0 && LevelState.values().length >= level) {
            this.level.setValue(LevelState.values()[level-1]);
        }
    }

    public Boolean getExercisesAssignment() {
        // Returns false while no value has been set or when it was set to null.
        return exercisesAssignment != null && exercisesAssignment.getValue() != null ?
                exercisesAssignment.getValue() : false;
    }

    public void setExercisesAssignment(Boolean assignmentAvailable) {
        exercisesAssignment.setValue(assignmentAvailable);
    }

    public MutableLiveData<Assignmentsdata> getAssignmentData() {
        return assignmentData;
    }

    public void setAssignmentData(Assignmentsdata assignmentData) {
        this.assignmentData.setValue(assignmentData);
    }

    public void setLevelSuccessfulTrials(int levelSuccessfulTrials) {
        this.levelSuccessfulTrials = levelSuccessfulTrials;
    }

    public int getLevelSuccessfulTrials() {
        return levelSuccessfulTrials;
    }

    public MutableLiveData<List<Game>> getGames() {
        return games;
    }

    public int getSuccessfulTrials() {
        // Returns 0 until the repository stream first emits.
        return successfulTrials != null && successfulTrials.getValue() != null ?
                successfulTrials.getValue() : 0;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void storeUserExerciseData(Assignmentsdata assignmentData) {
        // The repository's callback status, true or false, is written to assignmentProgressSent.
        commonRepository.addCompletedAssignmentData(assignmentData, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean status) throws Exception {
                assignmentProgressSent.setValue(status);
            }
        });
    }
}
