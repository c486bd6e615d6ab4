/*
 * Holds state for the equation game screens and bridges them to the shared CommonRepository
 * singleton. The constructor subscribes to the repository's games stream and successful-trials
 * stream. Each stream is subscribed on the io scheduler and delivered on the main thread, where
 * each value is pushed into a LiveData that the UI observes. Setters and getters carry flags,
 * assignment data and the user name between screens, and two store methods hand results to the
 * repository. Both subscriptions go into one CompositeDisposable, which onCleared clears.
 */
package com.dratania.equation;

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

public class EquationViewModel extends ViewModel {

  /**
   * Plain int, not LiveData, so changes to it cannot be observed; callers read it through
   * getLevelSuccessfulTrials.
   */
  private int levelSuccessfulTrials;
  private CommonRepository commonRepository;
  private MutableLiveData<List<Game>> games;
  private MutableLiveData<Integer> successfulTrials;
  private MutableLiveData<Assignmentsdata> assignmentsdataMutableLiveData;
  private MutableLiveData<Boolean> exercisesAssignment;
  /**
   * Public so observers can attach directly; it receives the repository's result from the callback
   * in storeUserExerciseData.
   */
  public MutableLiveData<Boolean> assignmentProgressSent;
  private MutableLiveData<Boolean> teacherTestGame;
  private String username;
  /**
   * Collects both constructor subscriptions so onCleared can dispose them together.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  public EquationViewModel() {
    commonRepository = CommonRepository.getInstance();
    games = new MutableLiveData<>();
    successfulTrials = new MutableLiveData<>();
    assignmentsdataMutableLiveData = new MutableLiveData<>();
    exercisesAssignment = new MutableLiveData<>();
    assignmentProgressSent = new MutableLiveData<>();
    teacherTestGame = new MutableLiveData<>();

    // Delivery on the main thread is required because the onNext handlers use setValue, which
    // LiveData allows only on the main thread.
    CommonRepository.getInstance().getGamesSubject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<Game>>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(List<Game> gameList) {
          EquationViewModel.this.games.setValue(gameList);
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
                  disposables.add(d);
              }

              @Override
              public void onNext(Integer num) {
                  EquationViewModel.this.successfulTrials.setValue(num);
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
    // Returns false both when no value was ever set and when null was set, so callers never unbox
    // a null.
    if(teacherTestGame == null || teacherTestGame.getValue() == null) {
      return false;
    }
    return  teacherTestGame.getValue();
  }

  public void setTeacherTestGame(Boolean isTeacherGame) {
    this.teacherTestGame.setValue(isTeacherGame);
  }

  public Boolean getExercisesAssignment() {
    if(exercisesAssignment == null || exercisesAssignment.getValue() == null) {
      return false;
    }
    return  exercisesAssignment.getValue();
  }

  public void setExercisesAssignment(Boolean exerciseAssignment) {
    this.exercisesAssignment.setValue(exerciseAssignment);
  }

  public MutableLiveData<Assignmentsdata> getAssignmentData() {
    return assignmentsdataMutableLiveData;
  }

  public void setAssignmentData(Assignmentsdata assignmentData) {
    this.assignmentsdataMutableLiveData.setValue(assignmentData);
  }

  public void setLevelSuccessfulTrials(int numberTrials) {
    levelSuccessfulTrials = numberTrials;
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
    // Falls back to 0 until the repository stream delivers a first count.
    if(successfulTrials == null || successfulTrials.getValue() == null) {
      return 0;
    }
    return  successfulTrials.getValue();
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void storeUserProgress(int sourceType, int levelID, int index, String data) {
    // CommonUtils.encodeLevelId folds the source type, level and index into one key, and the data
    // is stored under that key.
    commonRepository.addCompletedExcerciseData(CommonUtils.encodeLevelId(sourceType, levelID, index), data);
  }

  public void storeUserExerciseData(Assignmentsdata assignmentData) {
    commonRepository.addCompletedAssignmentData(assignmentData, new Consumer<Boolean>() {
      @Override
      public void accept(Boolean aBoolean) throws Exception {
        // Because setValue is used, the repository must invoke this Consumer on the main thread.
        assignmentProgressSent.setValue(aBoolean);
      }
    });
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Disposing the subscriptions stops the repository subjects from pushing values into this
    // ViewModel's LiveData after it is cleared.
    disposables.clear();
  }

}
