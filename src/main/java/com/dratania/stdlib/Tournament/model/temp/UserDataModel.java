package com.dratania.stdlib.Tournament.model.temp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's document of the ongoing tournament: best time, last significant update, racer name
 * and the races, oldest first. The races list stays null when the no-argument constructor is used.
 */
public class UserDataModel implements Serializable {
    private long currentBestTime;
    private long lastSignificantUpdate;
    private ArrayList<Races> racesList;
    private String userName;

    public UserDataModel() {
    }

    public UserDataModel(long currentBestTime, long lastSignificantUpdate, ArrayList<Races> racesList, String userName) {
        this.currentBestTime = currentBestTime;
        this.lastSignificantUpdate = lastSignificantUpdate;
        this.racesList = racesList;
        this.userName = userName;
    }

    public long getCurrentBestTime() {
        return currentBestTime;
    }

    public void setCurrentBestTime(long currentBestTime) {
        this.currentBestTime = currentBestTime;
    }

    public void setLastSignificantUpdate(long lastSignificantUpdate) {
        this.lastSignificantUpdate = lastSignificantUpdate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ArrayList<Races> getRacesList() {
        return racesList;
    }

    public void setRacesList(ArrayList<Races> racesList) {
        this.racesList = racesList;
    }
}
