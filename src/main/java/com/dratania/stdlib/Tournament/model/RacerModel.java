/*
 * Serializable record for one racer: rank, country ID, race time and username, each with a getter
 * and a setter. The race time is kept as a String, so unlike TimeRankModel it cannot be compared
 * numerically without parsing it first.
 */
package com.dratania.stdlib.Tournament.model;

import java.io.Serializable;

public class RacerModel implements Serializable {
    private int uRank;
    private int countryID;
    private String uRaceTime;
    private String uUsername;

    /**
     * Leaves rank and country ID at 0 and both strings null until the setters fill them.
     */
    public RacerModel() {
    }

    public RacerModel(int uRank, int countryID, String uRaceTime, String uUsername) {
        this.uRank = uRank;
        this.countryID = countryID;
        this.uRaceTime = uRaceTime;
        this.uUsername = uUsername;
    }

    public int getuRank() {
        return uRank;
    }

    public void setuRank(int uRank) {
        this.uRank = uRank;
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public String getuRaceTime() {
        return uRaceTime;
    }

    public void setuRaceTime(String uRaceTime) {
        this.uRaceTime = uRaceTime;
    }

    public String getuUsername() {
        return uUsername;
    }

    public void setuUsername(String uUsername) {
        this.uUsername = uUsername;
    }
}
