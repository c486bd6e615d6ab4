/*
 * Holds eleven int values for one past race record (counts, speed, points, and ranks overall and
 * per country), with a getter for each and no setters.
 */
package com.dratania.stdlib.Tournament.model.archived;

import java.io.Serializable;

public class PastRacesModel implements Serializable {
    /**
     * These are plain ints with no range checks, so any count or rank, including a negative one,
     * is stored as given.
     */
    private int opType, totalRacers, racerSpeed, totalPoints, nRights, rankPoints, rankPointsCountry, rankSpeed, rankSpeedCountry, totalRacersCountry, userCountryLT;

    /**
     * Every field stays 0, and with no setters an instance built this way keeps those zeros.
     */
    public PastRacesModel() {
    }

    /**
     * All eleven parameters are int, so passing two in the wrong order still compiles; the
     * arguments must follow this list exactly, e.g. rankPoints is the sixth argument and rankSpeed
     * the eighth.
     */
    public PastRacesModel(int opType, int totalRacers, int racerSpeed, int totalPoints, int nRights, int rankPoints, int rankPointsCountry, int rankSpeed, int rankSpeedCountry, int totalRacersCountry, int userCountryLT) {
        this.opType = opType;
        this.totalRacers = totalRacers;
        this.racerSpeed = racerSpeed;
        this.totalPoints = totalPoints;
        this.nRights = nRights;
        this.rankPoints = rankPoints;
        this.rankPointsCountry = rankPointsCountry;
        this.rankSpeed = rankSpeed;
        this.rankSpeedCountry = rankSpeedCountry;
        this.totalRacersCountry = totalRacersCountry;
        this.userCountryLT = userCountryLT;
    }

    public int getOpType() {
        return opType;
    }

    public int getTotalRacers() {
        return totalRacers;
    }

    public int getRacerSpeed() {
        return racerSpeed;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public int getnRights() {
        return nRights;
    }

    public int getRankPoints() {
        return rankPoints;
    }

    public int getRankPointsCountry() {
        return rankPointsCountry;
    }

    public int getRankSpeed() {
        return rankSpeed;
    }

    public int getRankSpeedCountry() {
        return rankSpeedCountry;
    }

    public int getTotalRacersCountry() {
        return totalRacersCountry;
    }

    public int getUserCountryLT() {
        return userCountryLT;
    }
}
