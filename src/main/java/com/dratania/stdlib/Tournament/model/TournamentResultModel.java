/*
 * Bundle of a race outcome and the tournament context around it. It holds the correct and wrong
 * answer counts, the new and previous race times, week, year and days-left strings, point totals,
 * several timestamps, and lists of country and top-99 rankings. Only oldTime and currentRacePoints
 * can change after construction; every other field is set once by the constructor and read through
 * getters. getAdjustedNewRaceTime picks the lower of newRaceTime and oldTime. oldTimeBackup keeps
 * oldTime as it was at construction, so that value stays readable after setOldTime changes
 * oldTime.
 */
package com.dratania.stdlib.Tournament.model;

import com.dratania.stdlib.Tournament.model.ogt_s_last_update.AllCountries;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Points;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Times;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.TopCountryPoint;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.TopCountryTimes;

import java.io.Serializable;
import java.util.ArrayList;

public class TournamentResultModel implements Serializable {
    private int correctAnswer;
    private int wrongAnswer;
    private long newRaceTime;
    private String week;
    private String year;
    private String daysLeft;
    private int operatorType;
    private ArrayList<Long> topTimes;
    private long oldTime;
    private long oldTimeBackup;
    private ArrayList<AllCountries> allCountriesArrayList;
    private ArrayList<TopCountryTimes> topCountryTimes;
    private ArrayList<TopCountryPoint> topCountryPoints;
    private long totalPoints;
    private long gameStartTime;
    private boolean allowCountrySelection;
    /**
     * Not a constructor argument, so it stays 0 until setCurrentRacePoints runs.
     */
    private long currentRacePoints;
    private ArrayList<Top99Points> top99CountryPoints;
    private ArrayList<Top99Times> top99CountryTimes;
    private long lastUpdate;
    private long tournamentEndTime;
    private long updateInterval;

    /**
     * Parameter order differs from field order: totalPoints comes before allCountriesArrayList.
     * Runs of adjacent longs, such as oldTime, oldTimeBackup and totalPoints, or lastUpdate,
     * tournamentEndTime and updateInterval, still compile if the arguments are swapped. Check each
     * argument's position when calling this.
     */
    public TournamentResultModel(int correctAnswer,
                                 int wrongAnswer,
                                 long newRaceTime,
                                 String week,
                                 String year,
                                 String daysLeft,
                                 int operatorType,
                                 ArrayList<Long> topTimes,
                                 long oldTime,
                                 long oldTimeBackup,
                                 long totalPoints,
                                 ArrayList<AllCountries> allCountriesArrayList,
                                 long gameStartTime,
                                 ArrayList<TopCountryTimes> topCountryTimes,
                                 ArrayList<TopCountryPoint> topCountryPoints,
                                 boolean allowCountrySelection,
                                 ArrayList<Top99Points> top99CountryPoints,
                                 ArrayList<Top99Times> top99CountryTimes,
                                 long lastUpdate,
                                 long tournamentEndTime,
                                 long updateInterval) {

        this.correctAnswer = correctAnswer;
        this.wrongAnswer = wrongAnswer;
        this.newRaceTime = newRaceTime;
        this.week = week;
        this.year = year;
        this.daysLeft = daysLeft;
        this.operatorType = operatorType;
        // The lists are stored by reference, not copied. Changes made later to the caller's list,
        // or to a list returned by a getter, show up in this object.
        this.topTimes = topTimes;
        this.oldTime = oldTime;
        // oldTimeBackup is taken from the constructor's oldTime. Because setOldTime changes only
        // oldTime, getOldTimeBackup keeps returning the starting value.
        this.oldTimeBackup = oldTime;
        this.totalPoints = totalPoints;
        this.allCountriesArrayList = allCountriesArrayList;
        this.gameStartTime = gameStartTime;
        this.topCountryTimes = topCountryTimes;
        this.topCountryPoints = topCountryPoints;
        this.allowCountrySelection = allowCountrySelection;
        this.top99CountryPoints = top99CountryPoints;
        this.top99CountryTimes = top99CountryTimes;
        this.lastUpdate = lastUpdate;
        this.tournamentEndTime = tournamentEndTime;
        this.updateInterval = updateInterval;

    }

    public long getGameStartTime() {
        return gameStartTime;
    }

    public ArrayList<AllCountries> getAllCountriesArrayList() {
        return allCountriesArrayList;
    }

    public long getTotalPoints() {
        return totalPoints;
    }

    public long getOldTime() {
        return oldTime;
    }

    public long getOldTimeBackup() {
        return oldTimeBackup;
    }

    public void setOldTime(long oldTime) {
        this.oldTime = oldTime;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public int getWrongAnswer() {
        return wrongAnswer;
    }

    public long getNewRaceTime() {
        return newRaceTime;
    }

    /**
     * Returns the lower of the two times, and treats an oldTime of 0 as "no earlier time". For
     * example, new 45000 and old 50000 give 45000; new 52000 and old 50000 give 50000; new 52000
     * and old 0 give 52000. Equal times return oldT, which is the same value.
     */
    public long getAdjustedNewRaceTime() {
        long newT = getNewRaceTime();
        long oldT = getOldTime();

        if (newT < oldT || oldT == 0) {
            return newT;
        }

        return oldT;
    }

    public String getWeek() {
        return week;
    }

    public String getYear() {
        return year;
    }

    public String getDaysLeft() {
        return daysLeft;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public ArrayList<Long> getTopTimes() {
        return topTimes;
    }

    public ArrayList<TopCountryTimes> getTopCountryTimes() {
        return topCountryTimes;
    }

    public ArrayList<TopCountryPoint> getTopCountryPoints() {
        return topCountryPoints;
    }

    public long getCurrentRacePoints() {
        return currentRacePoints;
    }

    public void setCurrentRacePoints(long currentRacePoints) {
        this.currentRacePoints = currentRacePoints;
    }

    public boolean isAllowCountrySelection() {
        return allowCountrySelection;
    }

    public ArrayList<Top99Points> getTop99CountryPoints() {
        return top99CountryPoints;
    }

    public ArrayList<Top99Times> getTop99CountryTimes() {
        return top99CountryTimes;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public long getTournamentEndTime() {
        return tournamentEndTime;
    }

    public long getUpdateInterval() {
        return updateInterval;
    }
}
