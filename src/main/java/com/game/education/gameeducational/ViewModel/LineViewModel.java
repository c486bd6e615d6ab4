/*
 * Holds the state of the number-line game screen as LiveData. At construction, level and section
 * come from CommonKeyValueStore. The game list is seeded from CommonRepository when it already has
 * games, then replaced by each emission of the repository's games stream, and a second stream
 * feeds the successful-trials count. Both streams are subscribed on the io scheduler and observed
 * on the Android main thread, which is where LiveData.setValue must be called. Progress writes go
 * back through the same repository, and the result of an assignment upload is published in
 * assignmentProgressSent.
 */
package com.game.education.gameeducational.ViewModel;

import android.app.Activity;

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

public class LineViewModel extends ViewModel {
    private CommonRepository commonRepository = CommonRepository.getInstance();
    private MutableLiveData<List<Game>> games = new MutableLiveData<>();
    private MutableLiveData<Integer> level = new MutableLiveData<>();
    private MutableLiveData<Integer> section = new MutableLiveData<>();
    private MutableLiveData<Assignmentsdata> assignmentsdataMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> exercisesAssignment = new MutableLiveData<>();
    public MutableLiveData<Boolean> assignmentProgressSent = new MutableLiveData<>();
    private MutableLiveData<Integer> successfulTrials = new MutableLiveData<>();

    /**
     * A plain int, read once from the store in the constructor; setLevelSuccessfulTrials changes
     * only this in-memory copy, and nothing in this class writes it back.
     */
    private int levelSuccessfulTrials;

    public LineViewModel() {
        level.setValue(CommonKeyValueStore.getLevel());
        section.setValue(CommonKeyValueStore.getLineSectionNo());
        levelSuccessfulTrials = CommonKeyValueStore.getLevelSuccessfulTrials();
        // Only a non-empty list is seeded here, so games stays null rather than holding an empty
        // list until the stream first emits.
        if(CommonRepository.getInstance().getGames().size()>0){
            games.setValue(CommonRepository.getInstance().getGames());
        }
        // Each emitted list replaces the games value as a whole; observeOn(mainThread) is what
        // lets the setValue inside onNext run, since LiveData.setValue throws when called off the
        // main thread.
        CommonRepository.getInstance().getGamesSubject().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Game>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Game> value) {
                        games.setValue(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });

        // Emissions from this stream, not the levelSuccessfulTrials field, are what
        // getSuccessfulTrials reports.
        CommonRepository.getInstance().getSuccessfulTrialsSubject().subscribeOn(Schedulers.io())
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
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    public MutableLiveData<Integer> getSection() {
        return section;
    }

    public void setSection(Integer section) {
        this.section.setValue(section);
    }

    public MutableLiveData<Boolean> getExercisesAssignment() {
        return exercisesAssignment;
    }

    public void setExercisesAssignment(Boolean assignment) {
        this.exercisesAssignment.setValue(assignment);
    }

    public MutableLiveData<Assignmentsdata> getAssignmentData() {
        return assignmentsdataMutableLiveData;
    }

    public void setAssignmentData(Assignmentsdata assignmentData) {
        this.assignmentsdataMutableLiveData.setValue(assignmentData);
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

    /**
     * Returns 0 until the successful-trials stream has emitted at least once, so callers get an
     * int instead of unboxing a null Integer.
     */
    public int getSuccessfulTrials() {
        if(successfulTrials!= null && successfulTrials.getValue()!= null) {
            return successfulTrials.getValue();
        }
        return 0;
    }

    public String getUsername() {
        return CommonKeyValueStore.getUsername();
    }

    /**
     * Section type, level number and exercise number are packed into one level id by
     * CommonUtils.encodeLevelId and stored against the username held in the key-value store.
     */
    public void storeUserProgress(int lineSectionType, int lineLevelNumber, int lineExerciseNo, Activity activity){
        commonRepository.addCompletedExcerciseData(CommonUtils.encodeLevelId(lineSectionType,lineLevelNumber,lineExerciseNo),getUsername(), activity);
    }

    public void storeUserExerciseData(Assignmentsdata assignmentsdata) {
        // The repository reports the outcome as a Boolean, which is posted unchanged to
        // assignmentProgressSent for the screen to observe.
        commonRepository.addCompletedAssignmentData(assignmentsdata, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                assignmentProgressSent.setValue(aBoolean);
            }
        });
    }
}
