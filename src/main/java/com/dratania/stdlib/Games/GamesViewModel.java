/*
 * Keeps the home screen's game list and the student's open assignments as LiveData, filled through
 * callbacks from the shared Repository singleton. refreshGames and getNewAssignments ask the
 * repository and push its results in with setValue. The remaining calls forward the user name and
 * data to the repository, and nothing they return reaches this model.
 */
package com.dratania.stdlib.Games;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Account.teacherModel.PersonModel;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.stdlib.Repository;

import java.util.ArrayList;
import java.util.List;

/**
 * The games of the home screen with the player's progress, and the student's open assignments.
 */
public class GamesViewModel extends AndroidViewModel {

    private final Repository repository = Repository.getInstance();
    private final MutableLiveData<List<Game>> games = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Assignmentsdata>> activeAssignments = new MutableLiveData<>();

    public GamesViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<Game>> getGames() {
        return games;
    }

    public void setGames(List<Game> games) {
        this.games.setValue(games);
    }

    /** Builds the games from the assets and fills in the progress stored for the player. */
    public void refreshGames() {
        // The method reference is the callback; LiveData.setValue throws off the main thread, so
        // the repository must deliver the games there.
        repository.getGames(getApplication(), games::setValue, false);
    }

    public void getNewAssignments(String userName) {
        repository.getAssignments(userName, activeAssignments::setValue);
    }

    public void postArchiveAssignments(String userName, ArrayList<Assignmentsdata> assignments) {
        // The empty callback drops the archive result, so activeAssignments is not updated by this
        // call.
        repository.postAssignmentsArchive(userName, assignments, archived -> {
        });
    }

    public void removeAssignments(String userName, ArrayList<Assignmentsdata> assignments) {
        repository.removeAssignments(userName, assignments);
    }

    public void checkTokenUdate(ArrayList<PersonModel> teachers, String userName) {
        repository.checkTokenUdate(teachers, userName);
    }

    /** Records when the student last read the assignments. */
    public void studentsInvitationsHub(String userName, Long lastAssignmentReadAt) {
        repository.postAssignmentsTime(userName, lastAssignmentReadAt);
    }
}
