/*
 * Keeps the game screen's shared state: the current level, section, assignment data, flags and the
 * repository's list of games and successful-trial count. The constructor fills games at once from
 * the repository's current list, then subscribes to two repository streams so later updates reach
 * games and successfulTrials. Each subscription is collected so onCleared can stop both. Progress
 * is written back through the repository, and the result of sending assignment data arrives in
 * assignmentProgressSent.
 */
package com.dratania.geometry;

import androidx.lifecycle.LiveData;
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

public class GeometryViewModel extends ViewModel {
    /**
     * Repository singleton used for the two store methods.
     */
    private CommonRepository commonRepository = CommonRepository.getInstance();
    /**
     * Collects both constructor subscriptions so they can be disposed together in onCleared.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MutableLiveData<Integer> level = new MutableLiveData<>();
    private String username;
    /**
     * Plain int set only by its setter, separate from the repository-driven successfulTrials, so
     * observers are not notified when it changes.
     */
    private int levelSuccessfulTrials;
    private MutableLiveData<List<Game>> games = new MutableLiveData<>();
    private MutableLiveData<Integer> section = new MutableLiveData<>();
    private MutableLiveData<Integer> successfulTrials = new MutableLiveData<>();

    private MutableLiveData<Assignmentsdata> assignmentsdataMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> exercisesAssignment = new MutableLiveData<>();

    private MutableLiveData<Boolean> teacherTestGame = new MutableLiveData<>();

    /**
     * Public so views can observe it directly; it takes the Boolean that the repository's callback
     * passes to storeUserExerciseData.
     */
    public MutableLiveData<Boolean> assignmentProgressSent = new MutableLiveData<>();
    private MutableLiveData<Boolean> arabicNumeral = new MutableLiveData<>();

    public GeometryViewModel() {
        // Seeds the list right away so observers have data before the subject emits its first
        // update.
        games.setValue(CommonRepository.getInstance().getGames());

        // Work is subscribed on the io scheduler but delivered on the main thread, because
        // LiveData.setValue in onNext must run on the main thread.
        CommonRepository.getInstance().getGamesSubject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<Game>>() {
                @Override
                public void onSubscribe(Disposable d) { disposables.add(d); }

                @Override
                public void onNext(List<Game> t) {
                    games.setValue(t);
                }

                @Override
                public void onError(Throwable e) { }

                @Override
                public void onComplete() { }
            });

        // Same pattern as above, feeding the successful-trial count.
        CommonRepository.getInstance().getSuccessfulTrialsSubject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Integer t) {
                    successfulTrials.setValue(t);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
    }

    @Override
    protected void onCleared() {
        // Disposes every collected subscription so the repository streams stop calling into this
        // cleared ViewModel.
        disposables.clear();
        super.onCleared();
    }

    public Boolean getTeacherTestGame() {
        // The field is always set, but its value is null until a setter runs, so the method falls
        // back to false.
        if (teacherTestGame != null && teacherTestGame.getValue() != null) {
            return teacherTestGame.getValue();
        }

        return false;
    }

    public void setTeacherTestGame(Boolean teacherTestGame) {
        this.teacherTestGame.setValue(teacherTestGame);
    }

    public MutableLiveData<Integer> getSection() {
        return section;
    }

    public void setSection(Integer section) {
        this.section.setValue(section);
    }

    public Boolean getExercisesAssignment() {
        // Same default as getTeacherTestGame: false until a value has been set.
        if (exercisesAssignment != null && exercisesAssignment.getValue() != null) {
            return exercisesAssignment.getValue();
        }

        return false;
    }

    public void setExercisesAssignment(Boolean exercisesAssignment) {
        this.exercisesAssignment.setValue(exercisesAssignment);
    }

    public MutableLiveData<Assignmentsdata> getAssignmentData() {
        return assignmentsdataMutableLiveData;
    }

    public void setAssignmentData(Assignmentsdata assignmentsdata) {
        this.assignmentsdataMutableLiveData.setValue(assignmentsdata);
    }

    public MutableLiveData<Boolean> getArabicNumeral() {
        return arabicNumeral;
    }

    public void setArabicNumeral(Boolean arabicNumeral) {
        this.arabicNumeral.setValue(arabicNumeral);
    }
    /**
     * Unlike the other getters, this one returns the read-only LiveData type, so callers change
     * the level only through setLevel.
     */
    public LiveData<Integer> getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level.setValue(level);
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

    public String getUsername() {
        return username;
    }

    public int getSuccessfulTrials() {
        // Returns 0 until the repository's successful-trials stream has emitted a value.
        if (successfulTrials != null && successfulTrials.getValue() != null) {
            return successfulTrials.getValue();
        }

        return 0;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void storeUserProgress(int category, int level, int successes, String username) {
        // Folds category, level and successes into one id with CommonUtils.encodeLevelId and
        // records it under the given username, not the stored one.
        commonRepository.addCompletedExcerciseData(CommonUtils.encodeLevelId(category, level, successes), username);
    }

    public void storeUserExerciseData(Assignmentsdata assignmentsdata) {
        // The repository calls this Consumer back with a Boolean, which is written to
        // assignmentProgressSent for observers.
        commonRepository.addCompletedAssignmentData(assignmentsdata, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                assignmentProgressSent.setValue(aBoolean);
            }
        });
    }
}
