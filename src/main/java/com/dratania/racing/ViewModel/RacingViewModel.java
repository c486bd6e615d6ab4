/*
 * Holds the racer's user id as LiveData and passes race results to the shared CommonRepository: a
 * finished level race is saved as a completed exercise, and assignment progress is sent with a
 * callback whose boolean outcome is published in assignmentProgressSent for the screen to observe.
 */
package com.dratania.racing.ViewModel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonRepository;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.dratania.Models.Assignmentsdata;

/**
 * Keeps the racer's user id and sends the race results that count as exercises: a completed race
 * of a level, or the progress of an assignment.
 */
public class RacingViewModel extends ViewModel {
    private CommonRepository commonRepository = CommonRepository.getInstance();
    private MutableLiveData<String> userId = new MutableLiveData<>();
    public MutableLiveData<Boolean> assignmentProgressSent = new MutableLiveData<>();

    public MutableLiveData<String> getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId.setValue(userId);
    }

    public void storeUserProgress(int game, int section, int level, Activity activity) {
        // The username is read from CommonKeyValueStore, not from the userId LiveData above.
        commonRepository.addCompletedExcerciseData(CommonUtils.encodeLevelId(game, section, level),
                CommonKeyValueStore.getUsername(), activity);
    }

    public void storeUserExerciseData(Assignmentsdata assignmentsdata) {
        // LiveData.setValue must run on the main thread, so this relies on the repository calling
        // back there.
        commonRepository.addCompletedAssignmentData(assignmentsdata,
                aBoolean -> assignmentProgressSent.setValue(aBoolean));
    }
}
