/*
 * Holds the state of a graphic fraction session: the game list, chosen level, success counts,
 * assignment data, and flags for assignment or teacher test play. The constructor seeds games from
 * CommonRepository and subscribes to the repository's games and successful-trials streams. Each
 * value from those streams is pushed into LiveData on the main thread, and onCleared drops the
 * subscriptions. Progress and finished assignments go back to the repository, and the assignment
 * result arrives through assignmentProgressSent.
 */
package com.dratania.graphicfraction;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dratania.common.common.CommonRepository;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Models.Assignmentsdata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GraphicFractionViewModel extends ViewModel {

    private CommonRepository commonRepository;
    /**
     * Collects both repository subscriptions so onCleared can end them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MutableLiveData<List<Game>> games;
    /**
     * Set by callers such as the test screen, which stores its chosen sublevel here.
     */
    private MutableLiveData<Integer> level;
    private String username;
    /**
     * A plain field rather than LiveData, so changes to it cannot be observed.
     */
    private int levelSuccessfulTrials;
    private MutableLiveData<Integer> successfulTrials;
    private MutableLiveData<Boolean> exercisesAssignment;
    private MutableLiveData<Boolean> teacherTestGame;
    private MutableLiveData<Assignmentsdata> assignmentData;
    /**
     * Set from the repository callback in storeUserExerciseData. It is package-visible so
     * observers in this package can watch it directly.
     */
    MutableLiveData<Boolean> assignmentProgressSent;

    public GraphicFractionViewModel() {

        commonRepository = CommonRepository.getInstance();
        games = new MutableLiveData<>();
        level = new MutableLiveData<>();
        successfulTrials = new MutableLiveData<>();
        exercisesAssignment = new MutableLiveData<>();
        assignmentData = new MutableLiveData<>();
        assignmentProgressSent = new MutableLiveData<>();
        teacherTestGame = new MutableLiveData<>();

        // Seeds the current games so getGames has a value before the first stream update.
        games.setValue(CommonRepository.getInstance().getGames());
        // Subscribes on the io scheduler and delivers on the main thread, which LiveData's
        // setValue requires.
        CommonRepository.getInstance().getGamesSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Game>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<Game> games) {

                        GraphicFractionViewModel.this.games.setValue(games);
                    }

                    // Errors are dropped. After an error the stream sends nothing more, and games
                    // keeps its last value.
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
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Integer successfulTrials) {
                        GraphicFractionViewModel.this.successfulTrials.setValue(successfulTrials);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public Boolean getTeacherTestGame() {

        // Reads false when the flag was never set or holds null.
        return !(teacherTestGame == null) && Boolean.TRUE.equals(teacherTestGame.getValue());
    }

    public void setTeacherTestGame(Boolean isTeacherTestGame) {
        // Uses setValue, so this must run on the main thread.
        this.teacherTestGame.setValue(isTeacherTestGame);
    }

    public Boolean getExercisesAssignment() {
        // Reports false until a value has been set.
        if(exercisesAssignment == null || exercisesAssignment.getValue() ==null)
            return false;

        return exercisesAssignment.getValue();
    }

    public void setExercisesAssignment(Boolean exercisesAssignment) {
        this.exercisesAssignment.setValue(exercisesAssignment);
    }


    public MutableLiveData<Assignmentsdata> getAssignmentData() {
        return assignmentData;
    }

    public void setAssignmentData(Assignmentsdata assignmentData) {
        this.assignmentData.setValue(assignmentData);
    }

    public void setLevelSuccessfulTrials(int levelSuccessfulTrials){
        this.levelSuccessfulTrials = levelSuccessfulTrials;
    }
    public int getLevelSuccessfulTrials(){
        return this.levelSuccessfulTrials;
    }

    public MutableLiveData<List<Game>> getGames() {
        return games;
    }

    public MutableLiveData<Integer> getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level.setValue(level);
    }

    public String getUsername() {
        return username;
    }

    public int getSuccessfulTrials() {
        // Gives 0 until the repository stream has delivered a count.
        if(successfulTrials ==null || successfulTrials.getValue() ==null)
            return 0;
        return successfulTrials.getValue();
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void storeUserExerciseData(Assignmentsdata data){
        // The callback receives whether the data was sent and publishes that through
        // assignmentProgressSent.
        commonRepository.addCompletedAssignmentData(data, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isProgressSent) throws Exception {
                assignmentProgressSent.setValue(isProgressSent);
            }
        });
    }

    public void storeUserProgress(int level, int sublevel, int trial, String progressDetailsJSON) {
        // CommonUtils packs level, sublevel and trial into one id, and the repository stores the
        // JSON under that id.
        String levelId = CommonUtils.encodeLevelId(level, sublevel, trial);
        commonRepository.addCompletedExcerciseData(levelId, progressDetailsJSON);
    }

    @Override
    protected void onCleared() {
        // Disposing the subscriptions here stops repository updates from reaching this model once
        // its owner is gone.
        disposables.clear();
        super.onCleared();
    }

}
