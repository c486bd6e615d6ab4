/*
 * Serializable record for a ranked time: rank, country ID, race time and username, each with a
 * getter and a setter. Unlike RacerModel, it keeps the race time as a long, so times can be
 * compared directly.
 */
package com.dratania.stdlib.Tournament.model;

import java.io.Serializable;

public class TimeRankModel implements Serializable {
    private int uRank;
    /**
     * The field is capitalized, so the constructor and setter assign CountryID without "this".
     * Their parameter is spelled countryId.
     */
    private int CountryID;
    private long uRaceTime;
    private String uUsername;

    /**
     * Leaves the numbers at 0 and the username null until the setters fill them.
     */
    public TimeRankModel() {
    }

    public TimeRankModel(int uRank, int countryId, long uRaceTime, String uUsername) {
        this.uRank = uRank;
        CountryID = countryId;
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
        return CountryID;
    }

    public void setCountryID(int countryId) {
        CountryID = countryId;
    }

    public long getuRaceTime() {
        return uRaceTime;
    }

    public void setuRaceTime(long uRaceTime) {
        this.uRaceTime = uRaceTime;
    }

    public String getuUsername() {
        return uUsername;
    }

    public void setuUsername(String uUsername) {
        this.uUsername = uUsername;
    }
}
