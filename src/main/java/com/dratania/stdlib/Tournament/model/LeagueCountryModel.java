/*
 * Serializable record that pairs a country ID and a username with an int point value, cPointsY.
 * Each field has a getter and a setter.
 */
package com.dratania.stdlib.Tournament.model;

import java.io.Serializable;

public class LeagueCountryModel implements Serializable {
    private int cPointsY;
    private int countryID;
    private String username;

    /**
     * Leaves both ints at 0 and username null until the setters fill them.
     */
    public LeagueCountryModel() {

    }

    public LeagueCountryModel(int cPointsY, int countryID, String username) {
        this.cPointsY = cPointsY;
        this.countryID = countryID;
        this.username = username;
    }

    /**
     * The getter keeps the field's lowercase first letter after "get": it is getcPointsY, not
     * getCPointsY.
     */
    public int getcPointsY() {
        return cPointsY;
    }

    public void setcPointsY(int cPointsY) {
        this.cPointsY = cPointsY;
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
