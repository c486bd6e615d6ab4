/*
 * Serializable row that holds a label, a country ID, an int value, a rank and a city ID. Its
 * isAnimated flag starts true and is the only field with a setter.
 */
package com.dratania.stdlib.Tournament.model;

import java.io.Serializable;

public class TournamentResultStatsGenricRecylModel implements Serializable {
    private String topText;
    private int value;
    private int rank;
    private int countryID, cityId;

    /**
     * Starts true for every new row; setAnimated is the only way to change it.
     */
    private boolean isAnimated = true;

    /**
     * Argument order differs from field order: countryID comes second, before value and rank. All
     * of these are ints, so swapped arguments still compile.
     */
    public TournamentResultStatsGenricRecylModel(String topText, int countryID, int value, int rank, int cityId) {
        this.topText = topText;
        this.rank = rank;
        this.countryID = countryID;
        this.value = value;
        this.cityId = cityId;
    }

    public int getValue() {
        return value;
    }

    public String getTopText() {
        return topText;
    }

    public int getCountryID() {
        return countryID;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    public void setAnimated(boolean animated) {
        isAnimated = animated;
    }

    public int getRank() {
        return rank;
    }

    public int getCityId() {
        return cityId;
    }
}
