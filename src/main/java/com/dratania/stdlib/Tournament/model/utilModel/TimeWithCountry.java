/*
 * Pairs a country ID with a long time value; both are set once in the constructor, only read
 * through getters, and the class is Serializable.
 */
package com.dratania.stdlib.Tournament.model.utilModel;

import java.io.Serializable;

public class TimeWithCountry implements Serializable {

    private int countryId;
    private long time;

    public TimeWithCountry(int countryId, long time) {
        this.countryId = countryId;
        this.time = time;
    }

    public int getCountryId() {
        return countryId;
    }

    public long getTime() {
        return time;
    }
}
