/*
 * Groups a level number with its race times and its best time. The no-argument constructor leaves
 * both references null, and the level-and-best-time constructor leaves raceTimes null. Callers
 * should therefore check getRaceTimes and getBestTime for null before using them.
 */
package com.dratania.racing.module_time;

public class MainLevels {

    int level;
    RaceTimes raceTimes;
    BestTime bestTime;

    public MainLevels() {
    }

    public int getLevel() {
        return level;
    }

    public MainLevels(int level, RaceTimes raceTimes, BestTime bestTime) {
        this.level = level;
        this.raceTimes = raceTimes;
        this.bestTime = bestTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public RaceTimes getRaceTimes() {
        return raceTimes;
    }

    public void setRaceTimes(RaceTimes raceTimes) {
        this.raceTimes = raceTimes;
    }

    public BestTime getBestTime() {
        return bestTime;
    }

    public void setBestTime(BestTime bestTime) {
        this.bestTime = bestTime;
    }

    public MainLevels(int level, BestTime bestTime) {
        this.level = level;
        this.bestTime = bestTime;
    }
}
