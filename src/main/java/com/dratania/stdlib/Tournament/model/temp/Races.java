/*
 * Holds one set of race statistics as plain mutable fields: fifteen long values plus the boolean
 * weeklyBonus. An instance is built either in one call through the full constructor, or empty and
 * then filled through setters. The class is Serializable and carries Jackson's @JsonSerialize
 * annotation with default settings. Getters and setters only read and write the fields, with no
 * validation or derived values.
 */
package com.dratania.stdlib.Tournament.model.temp;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonSerialize()
public class Races implements Serializable {


    /**
     * The parameter order differs from the field order below: totalPoints comes thirteenth here,
     * and cityID comes last after weeklyBonus, so positional callers must follow this list and not
     * the field declarations.
     */
    public Races(long bestTime, long bonusRanking, long countryID, long fifthRaceOfDay,
                 long firstRaceOfDay, long nErrors, long nRacers, long nRight, long nWrong
            , long racePoints, long raceTime, long startTime, long totalPoints,
                 long uRank, boolean weeklyBonus, long cityID) {
        this.bestTime = bestTime;
        this.bonusRanking = bonusRanking;
        this.countryID = countryID;
        this.fifthRaceOfDay = fifthRaceOfDay;
        this.firstRaceOfDay = firstRaceOfDay;
        this.nErrors = nErrors;
        this.nRacers = nRacers;
        this.nRight = nRight;
        this.nWrong = nWrong;
        this.racePoints = racePoints;
        this.raceTime = raceTime;
        this.startTime = startTime;
        this.totalPoints = totalPoints;
        this.uRank = uRank;
        this.weeklyBonus = weeklyBonus;
        this.cityID = cityID;
    }

    /**
     * Leaves every long at 0 and weeklyBonus false, so an instance can be created before any value
     * is known and filled through setters afterwards.
     */
    public Races() {
    }

    private long totalPoints;
    private long bestTime;
    private long bonusRanking;
    private long countryID;
    private long fifthRaceOfDay;
    private long firstRaceOfDay;
    private long nErrors;
    private long nRacers;
    private long nRight;
    private long nWrong;
    private long racePoints;
    private long raceTime;
    private long startTime;
    private long uRank;
    private boolean weeklyBonus;
    private long cityID;

    /**
     * Despite the is prefix this returns the stored long value, not a flag; the same holds for
     * isFifthRaceOfDay and isFirstRaceOfDay.
     */
    public long isBestTime() {
        return bestTime;
    }

    public void setBestTime(long bestTime) {
        this.bestTime = bestTime;
    }

    public long getBonusRanking() {
        return bonusRanking;
    }

    /**
     * Takes an int and widens it into the long field, so a value outside the int range can only be
     * stored through the constructor; the same applies to every other setter below that takes an
     * int.
     */
    public void setBonusRanking(int bonusRanking) {
        this.bonusRanking = bonusRanking;
    }

    public long getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public long isFifthRaceOfDay() {
        return fifthRaceOfDay;
    }

    public void setFifthRaceOfDay(long fifthRaceOfDay) {
        this.fifthRaceOfDay = fifthRaceOfDay;
    }

    public long isFirstRaceOfDay() {
        return firstRaceOfDay;
    }

    public void setFirstRaceOfDay(long firstRaceOfDay) {
        this.firstRaceOfDay = firstRaceOfDay;
    }

    public long getnErrors() {
        return nErrors;
    }

    public void setnErrors(long nErrors) {
        this.nErrors = nErrors;
    }

    public long getnRacers() {
        return nRacers;
    }

    public void setnRacers(int nRacers) {
        this.nRacers = nRacers;
    }

    public long getnRight() {
        return nRight;
    }

    public void setnRight(int nRight) {
        this.nRight = nRight;
    }

    public long getnWrong() {
        return nWrong;
    }

    public void setnWrong(int nWrong) {
        this.nWrong = nWrong;
    }

    public long getRacePoints() {
        return racePoints;
    }

    public void setRacePoints(int racePoints) {
        this.racePoints = racePoints;
    }

    public long getRaceTime() {
        return raceTime;
    }

    public void setRaceTime(long raceTime) {
        this.raceTime = raceTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public long getuRank() {
        return uRank;
    }

    public void setuRank(int uRank) {
        this.uRank = uRank;
    }

    public boolean isWeeklyBonus() {
        return weeklyBonus;
    }

    public void setWeeklyBonus(boolean weeklyBonus) {
        this.weeklyBonus = weeklyBonus;
    }

    public long getCityID() {
        return cityID;
    }

    public void setCityID(long cityID) {
        this.cityID = cityID;
    }
}
