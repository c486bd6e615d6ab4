/*
 * Holds one points leaderboard entry: a point total, a username, a country number and a city ID.
 * Each of the two value constructors fills a different subset, and any field a constructor skips
 * stays 0 or null.
 */
package com.dratania.stdlib.Tournament.model.ogt_s_last_update;

import java.io.Serializable;

public class Top99PointsSubModel implements Serializable
{
    private long totalPoints;
    private int uCountry;
    private String username;
    private int cityID;

    public Top99PointsSubModel()
    {}

    /**
     * Sets the country number and leaves cityID at 0.
     */
    public Top99PointsSubModel(long totalPoints, int uCountry, String username)
    {
        this.totalPoints = totalPoints;
        this.uCountry = uCountry;
        this.username = username;
    }

    /**
     * Differs from the previous constructor only in argument order. An argument list of (long,
     * String, int) selects this one, which sets cityID and leaves uCountry at 0; for example, new
     * Top99PointsSubModel(120L, "a", 3) yields cityID 3 and uCountry 0.
     */
    public Top99PointsSubModel(long totalPoints, String username, int cityID)
    {
        this.totalPoints = totalPoints;
        this.username = username;
        this.cityID = cityID;
    }

    public int getCityID()
    {
        return cityID;
    }

    public void setCityID(int cityID)
    {
        this.cityID = cityID;
    }

    public long getTotalPoints()
    {
        return totalPoints;
    }

    public void setTotalPoints(long totalPoints)
    {
        this.totalPoints = totalPoints;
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
