/*
 * Exposes a LiveData stream of Event wrappers that carries show or hide requests for a progress
 * dialog to an observing screen.
 */
package com.dratania.stdlib.Tournament.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dratania.stdlib.Tournament.utils.Event;

public class BaseViewModel extends AndroidViewModel {

    private final MutableLiveData<Event<Boolean>> showProgressDialog = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Event<Boolean>> getShowProgressDialog() {
        return showProgressDialog;
    }

    /**
     * postValue can be called from any thread; if several posts arrive before the main thread
     * runs, only the latest value is delivered.
     */
    protected void showProgress(Boolean show) {
        showProgressDialog.postValue(new Event<>(show));
    }
}
