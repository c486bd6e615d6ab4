/*
 * Records a long point value for a country ID, optionally with a city ID. The two-argument
 * constructor leaves cityId at 0, and no getter exposes cityId, so it is only carried through Java
 * serialization.
 */
package com.dratania.stdlib.Tournament.model.utilModel;

import java.io.Serializable;

public class PointWithCountry implements Serializable {

    public PointWithCountry(int countryId, long point) {
        this.countryId = countryId;
        this.point = point;
    }

    private int countryId;
    private long point;
    private int cityId;

    public PointWithCountry(int countryId, long point, int cityId) {
        this.countryId = countryId;
        this.point = point;
        this.cityId = cityId;
    }

    public int getCountryId() {
        return countryId;
    }

    public long getPoint() {
        return point;
    }
}
