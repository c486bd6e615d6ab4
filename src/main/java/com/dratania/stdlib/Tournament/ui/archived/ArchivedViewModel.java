/*
 * Holds LiveData for a text label and for a list of past races, and starts a fetch of archived
 * tournament data for a given user through the TournamentRepo singleton.
 */
package com.dratania.stdlib.Tournament.ui.archived;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dratania.stdlib.Tournament.TournamentRepo;
import com.dratania.stdlib.Tournament.interfaces.ArchivedInterface;
import com.dratania.stdlib.Tournament.model.archived.ArchivedModel;
import com.dratania.stdlib.Tournament.model.archived.PastRacesIterativeModel;

import java.util.List;

public class ArchivedViewModel extends ViewModel {

    private MutableLiveData<String> mText = new MutableLiveData<>();

    private MutableLiveData<List<PastRacesIterativeModel>> pastRacesModelMutableLiveData = new MutableLiveData<>();

    /**
     * The text starts as a fixed string set at construction, so every observer receives it as soon
     * as it subscribes.
     */
    public ArchivedViewModel() {
        mText.setValue("This is home fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }

    public LiveData<List<PastRacesIterativeModel>> getPastRacesModel() {
        return pastRacesModelMutableLiveData;
    }

    /**
     * Passes userId straight to the repository; the result comes back through the success or
     * failed method of the anonymous ArchivedInterface, not as a return value.
     */
    public void getPastRacesList(String userId) {
        TournamentRepo.getInstance().getArchivedTournamentsData(userId, new ArchivedInterface() {
            @Override
            public void success(ArchivedModel message) {
            }

            @Override
            public void failed(String message) {
            }
        });
    }
}
