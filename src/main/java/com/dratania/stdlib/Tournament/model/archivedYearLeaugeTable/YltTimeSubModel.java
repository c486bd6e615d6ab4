/*
 * Holds a country id, a username and an int nsGold value for one user's entry in the year time
 * list. It mirrors YltPointsSubModel, with nsGold in place of the long point total.
 */
package com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable;

import java.io.Serializable;

public class YltTimeSubModel implements Serializable{
    private int countryID;
    private int nsGold;
    private String username;

    /**
     * Every field starts at 0 or null and keeps that value until the setters run.
     */
    public YltTimeSubModel() {

    }

    public YltTimeSubModel(int countryID, int nsGold, String username) {
        this.countryID = countryID;
        this.nsGold = nsGold;
        this.username = username;
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public int getNsGold() {
        return nsGold;
    }

    public void setNsGold(int nsGold) {
        this.nsGold = nsGold;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
