/*
 * Holds one timed leaderboard entry: race time, username, country number and city ID. Three value
 * constructors cover different subsets of these fields, and any field a constructor does not set
 * stays 0 or null.
 */
package com.dratania.stdlib.Tournament.model.ogt_s_last_update;

import java.io.Serializable;

public class Top99TimesSubModel implements Serializable
{
    private long raceTime;
    private int uCountry;
    private String username;
    private int cityID;

    public Top99TimesSubModel()
    {}

    /**
     * Sets the country number and leaves cityID at 0.
     */
    public Top99TimesSubModel(long raceTime, int uCountry, String username)
    {
        this.raceTime = raceTime;
        this.uCountry = uCountry;
        this.username = username;
    }

    /**
     * Chosen over the previous overload when the String argument comes second. It sets cityID and
     * leaves uCountry at 0, so new Top99TimesSubModel(5000L, "a", 7) has cityID 7 and uCountry 0.
     */
    public Top99TimesSubModel(long raceTime, String username, int cityID)
    {
        this.raceTime = raceTime;
        this.username = username;
        this.cityID = cityID;
    }

    /**
     * Only this constructor sets all four fields. cityID comes before uCountry, so swapping the
     * two int arguments still compiles but stores each value in the other field.
     */
    public Top99TimesSubModel(long raceTime, String username, int cityID, int uCountry)
    {
        this.raceTime = raceTime;
        this.username = username;
        this.cityID = cityID;
        this.uCountry = uCountry;
    }

    public int getCityID()
    {
        return cityID;
    }

    public void setCityID(int cityID)
    {
        this.cityID = cityID;
    }

    public long getRaceTime()
    {
        return raceTime;
    }

    public void setRaceTime(long raceTime)
    {
        this.raceTime = raceTime;
    }

    public int getuCountry()
    {
        return uCountry;
    }

    public void setuCountry(int uCountry)
    {
        this.uCountry = uCountry;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }
}
