/*
 * Holds a country id, a username and a point total for one user's year points entry; all three can
 * be set after construction.
 */
package com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable;

import java.io.Serializable;

public class YltPointsSubModel implements Serializable{
    private int countryID;
    /**
     * Stored as long while YltCountriesModel keeps its total as int, so narrowing this value to
     * int drops the bits above Integer.MAX_VALUE.
     */
    private long nPoints;
    private String username;

    public YltPointsSubModel() {

    }

    public YltPointsSubModel(int countryID, long nPoints, String username) {
        this.countryID = countryID;
        this.nPoints = nPoints;
        this.username = username;
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public long getnPoints() {
        return nPoints;
    }

    public void setnPoints(long nPoints) {
        this.nPoints = nPoints;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
