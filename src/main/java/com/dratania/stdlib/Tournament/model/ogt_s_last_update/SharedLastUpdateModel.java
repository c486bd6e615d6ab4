/*
 * Serializable snapshot of tournament state held in one object: scalar settings and times, bare
 * lists of top times and points, per-user top-99 entries, and per-country totals and rankings
 * built from the sibling model classes. It is a passive bean, where callers fill it through
 * setters and read it back through getters. Nothing here sorts, trims or cross-checks any list.
 * The user-level and country-level top-99 lists share the Top99Times and Top99Points element
 * types, so only the field that holds a list tells the two kinds apart.
 */
package com.dratania.stdlib.Tournament.model.ogt_s_last_update;

import java.io.Serializable;
import java.util.ArrayList;

public class SharedLastUpdateModel implements Serializable
{
    private int opType;
    private int level;
    private int minimumSupportedVersion;
    /**
     * startTime, endTime and tournamentDuration are stored independently; no code here derives one
     * from the others or checks that they agree.
     */
    private long startTime, endTime;
    private long tournamentDuration;
    private long updateInterval;
    private long lastUpdate;
    /**
     * Bare long values with no user or country attached; element order is whatever list the setter
     * was given.
     */
    private ArrayList<Long> topTimes;
    private ArrayList<Long> topPoints;

    private ArrayList<Top99Times> top99Times;
    private ArrayList<Top99Points> top99Points;

    private ArrayList<AllCountries> allCountries; // Countries with their race points and country id
    private ArrayList<TopCountryTimes> topCountryTimes; // Contains Country Id and TopTimes
    private ArrayList<TopCountryPoint> topCountryPoints; // Contains Country Id and TopPoints
    /**
     * These reuse the user-level element types, so only the field name separates these
     * country-scoped lists from top99Times and top99Points.
     */
    private ArrayList<Top99Times> top99CountryTimes;
    private ArrayList<Top99Points> top99CountryPoints;

    /**
     * Leaves every list null and every number 0, so readers must null-check a list before
     * iterating unless its setter has run.
     */
    public SharedLastUpdateModel()
    {

    }

    public int getOpType()
    {
        return opType;
    }

    public void setOpType(int opType)
    {
        this.opType = opType;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public int getMinimumSupportedVersion()
    {
        return minimumSupportedVersion;
    }

    public void setMinimumSupportedVersion(int minimumSupportedVersion)
    {
        this.minimumSupportedVersion = minimumSupportedVersion;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public long getTournamentDuration()
    {
        return tournamentDuration;
    }

    public void setTournamentDuration(long tournamentDuration)
    {
        this.tournamentDuration = tournamentDuration;
    }

    public long getUpdateInterval()
    {
        return updateInterval;
    }

    public void setUpdateInterval(long updateInterval)
    {
        this.updateInterval = updateInterval;
    }

    public long getLastUpdate()
    {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate)
    {
        this.lastUpdate = lastUpdate;
    }

    /**
     * List getters return the stored list itself and setters keep the caller's list, so adding or
     * removing elements on either side changes this model.
     */
    public ArrayList<Long> getTopTimes()
    {
        return topTimes;
    }

    public void setTopTimes(ArrayList<Long> topTimes)
    {
        this.topTimes = topTimes;
    }

    public void setTopPoints(ArrayList<Long> topPoints)
    {
        this.topPoints = topPoints;
    }

    public ArrayList<Long> getTopPoints()
    {
        return topPoints;
    }

    public ArrayList<Top99Times> getTop99Times()
    {
        return top99Times;
    }

    public void setTop99Times(ArrayList<Top99Times> top99Times)
    {
        this.top99Times = top99Times;
    }

    public ArrayList<Top99Points> getTop99Points()
    {
        return top99Points;
    }

    public void setTop99Points(ArrayList<Top99Points> top99Points)
    {
        this.top99Points = top99Points;
    }


    public ArrayList<AllCountries> getAllCountries()
    {
        return allCountries;
    }

    public void setAllCountries(ArrayList<AllCountries> allCountries)
    {
        this.allCountries = allCountries;
    }

    public ArrayList<TopCountryTimes> getTopCountryTimes()
    {
        return topCountryTimes;
    }

    public void setTopCountryTimes(ArrayList<TopCountryTimes> topCountryTimes)
    {
        this.topCountryTimes = topCountryTimes;
    }

    public ArrayList<TopCountryPoint> getTopCountryPoints()
    {
        return topCountryPoints;
    }

    public void setTopCountryPoints(ArrayList<TopCountryPoint> topCountryPoints)
    {
        this.topCountryPoints = topCountryPoints;
    }

    public ArrayList<Top99Times> getTop99CountryTimes()
    {
        return top99CountryTimes;
    }

    public void setTop99CountryTimes(ArrayList<Top99Times> top99CountryTimes)
    {
        this.top99CountryTimes = top99CountryTimes;
    }

    public ArrayList<Top99Points> getTop99CountryPoints()
    {
        return top99CountryPoints;
    }

    public void setTop99CountryPoints(ArrayList<Top99Points> top99CountryPoints)
    {
        this.top99CountryPoints = top99CountryPoints;
    }
}
