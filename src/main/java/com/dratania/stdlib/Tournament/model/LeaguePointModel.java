/*
 * Serializable record that pairs a country ID and a username with an int point value, nPoints.
 * Each field has a getter and a setter.
 */
package com.dratania.stdlib.Tournament.model;

import java.io.Serializable;

public class LeaguePointModel implements Serializable {
    private int nPoints;
    private int countryID;
    private String username;

    /**
     * Leaves both ints at 0 and username null until the setters fill them.
     */
    public LeaguePointModel() {

    }

    public LeaguePointModel(int nPoints, int countryID, String username) {
        this.nPoints = nPoints;
        this.countryID = countryID;
        this.username = username;
    }

    /**
     * The accessor name keeps the field's lowercase prefix, so it is getnPoints and not
     * getNPoints.
     */
    public int getnPoints() {
        return nPoints;
    }

    public void setnPoints(int nPoints) {
        this.nPoints = nPoints;
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
