/*
 * Serializable record that pairs a country ID and a username with an int value, nSGold. Each field
 * has a getter and a setter.
 */
package com.dratania.stdlib.Tournament.model;

import java.io.Serializable;

public class LeagueSpeedModel implements Serializable {
    private int nSGold;
    private int countryID;
    private String username;

    /**
     * Leaves both ints at 0 and username null until the setters fill them.
     */
    public LeagueSpeedModel() {

    }

    public LeagueSpeedModel(int nSGold, int countryID, String username) {
        this.nSGold = nSGold;
        this.countryID = countryID;
        this.username = username;
    }

    /**
     * The accessors drop the field's leading "n" and are named getSGold and setSGold, while the
     * field and the constructor parameter stay nSGold.
     */
    public int getSGold() {
        return nSGold;
    }

    public void setSGold(int nSGold) {
        this.nSGold = nSGold;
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
