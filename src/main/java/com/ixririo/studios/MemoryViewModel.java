/*
 * Holds the memory game's screen state in LiveData and sends finished boards and assignments to
 * the shared CommonRepository. The constructor seeds the games list from the repository's current
 * list, then follows the repository's games subject so that each later list replaces it. Level,
 * section, the two flags and the assignment are LiveData that the activity's fragments can
 * observe, while username and levelSuccessfulTrials are plain fields with no notification.
 * storeUserExerciseData reports the repository's answer back through assignmentProgressSent, which
 * callers observe to learn whether the assignment was sent.
 */
package com.ixririo.studios;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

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

/**
 * Activity-scoped state of the memory game: level (0-based), section (1-based), the games list,
 * the assignment or teacher-test flags and the assignment being played.
 */
public class MemoryViewModel extends ViewModel {
    /**
     * Used by the two store methods; the constructor calls CommonRepository.getInstance() directly
     * instead.
     */
    private CommonRepository commonRepository = CommonRepository.getInstance();
    private MutableLiveData<List<Game>> games = new MutableLiveData<>();
    private MutableLiveData<Integer> level = new MutableLiveData<>();
    private MutableLiveData<Integer> section = new MutableLiveData<>();
    private MutableLiveData<Boolean> exercisesAssignment = new MutableLiveData<>();
    private MutableLiveData<Boolean> teacherTestGame = new MutableLiveData<>();
    private MutableLiveData<Assignmentsdata> assignmentData = new MutableLiveData<>();
    public MutableLiveData<Boolean> assignmentProgressSent = new MutableLiveData<>();
    private String username;
    private int levelSuccessfulTrials;

    public MemoryViewModel() {
        // Seeds the list at once, so observers have data before the subject emits anything.
        games.setValue(CommonRepository.getInstance().getGames());
        // The subscription works on the io scheduler but delivers on the main thread, which
        // LiveData.setValue in onNext requires.
        CommonRepository.getInstance().getGamesSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Game>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Game> value) {
                        // Each emitted list replaces the whole value and notifies every active
                        // observer of games.
                        games.setValue(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public MutableLiveData<List<Game>> getGames() {
        return games;
    }

    public MutableLiveData<Integer> getLevel() {
        return level;
    }

    public void setLevel(int level) {
        // setValue, so this and the other setters here must be called on the main thread.
        this.level.setValue(level);
    }

    public MutableLiveData<Integer> getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section.setValue(section);
    }

    /**
     * False until a value is set, so callers can use it in an if.
     */
    public Boolean getTeacherTestGame() {
        return Boolean.TRUE.equals(teacherTestGame.getValue());
    }

    public void setTeacherTestGame(Boolean teacherTestGame) {
        this.teacherTestGame.setValue(teacherTestGame);
    }

    public Boolean getExercisesAssignment() {
        // Same rule as the teacher-test flag: unset or null reads as false.
        return Boolean.TRUE.equals(exercisesAssignment.getValue());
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

    public int getLevelSuccessfulTrials() {
        return levelSuccessfulTrials;
    }

    public void setLevelSuccessfulTrials(int levelSuccessfulTrials) {
        // A plain field, so changing it notifies no observer; readers must fetch it again after a
        // change.
        this.levelSuccessfulTrials = levelSuccessfulTrials;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Records one finished board under encodeLevelId(game, section, level) for the user.
     */
    public void storeUserProgress(int game, int section, int level, String username) {
        // The username is passed in by the caller rather than read from the stored username field.
        commonRepository.addCompletedExcerciseData(CommonUtils.encodeLevelId(game, section, level), username);
    }

    public void storeUserExerciseData(Assignmentsdata assignmentsdata) {
        commonRepository.addCompletedAssignmentData(assignmentsdata, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Observers of assignmentProgressSent receive whatever Boolean the repository
                // hands to this callback.
                assignmentProgressSent.setValue(aBoolean);
            }
        });
    }
}
